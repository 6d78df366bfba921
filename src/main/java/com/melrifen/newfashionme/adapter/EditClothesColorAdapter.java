/*
 * Shows colour choices as a swatch and a name, and highlights the row whose position was last
 * passed to setSeclection. The highlight is stored only as a position, starting at -1, which marks
 * no row. setSeclection does not notify the view, so the caller must refresh it.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.Color;

import java.util.List;

public class EditClothesColorAdapter extends BaseAdapter {
    private Context mContext;
    private List<Color> colorList;

    /**
     * -1 means no row is highlighted.
     */
    private int clickItem = -1;

    public EditClothesColorAdapter(Context mContext, List<Color> colorList) {
        this.mContext = mContext;
        this.colorList = colorList;
    }

    @Override
    public int getCount() {
        return colorList != null ? colorList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return colorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        Color color = colorList.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.colorlist_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.colorImg = (ImageView) convertView.findViewById(R.id.item_color);
            viewHolder.colorName = (TextView) convertView.findViewById(R.id.item_color_name);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.colorName.setText(color.getColorName());
        // getRgb must be a string parseColor accepts, such as "#FF0000", or parseColor throws.
        int background= android.graphics.Color.parseColor(color.getRgb());
        viewHolder.colorImg.setBackgroundColor(background);
        // Recycled rows need the transparent reset in the else branch, or a highlight would stay
        // on a reused view.
        if (clickItem == position) {
            convertView.setBackgroundResource(R.drawable.bg_login_input_error);
        } else {
            convertView.setBackgroundColor(0);
        }
        return convertView;
    }


    /**
     * Only stores the position; the highlight appears on the next redraw.
     */
    public void setSeclection(int position) {
        clickItem = position;
    }

    private class ViewHolder {
        ImageView colorImg;
        TextView colorName;
    }
}
