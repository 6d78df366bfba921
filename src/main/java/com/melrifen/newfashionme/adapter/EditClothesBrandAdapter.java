/*
 * Lists brands for a picker and marks the row whose brand id equals the brandId given at
 * construction. It also implements SectionIndexer over the first letter of each brand's
 * full-character string, so a letter bar can jump to the first row for that letter. Sections are
 * character codes, and letters outside A–Z fall under '#'. getSections returns null.
 * updateListView replaces the whole list.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.Brand;

import java.util.List;

public class EditClothesBrandAdapter extends BaseAdapter implements SectionIndexer {


    private Context mContext;
    private List<Brand> brandList;
    /**
     * Fixed at construction; the tick follows this id, not taps on the list.
     */
    private long brandId;

    public EditClothesBrandAdapter(Context mContext, List<Brand> brandList, long brandId) {
        this.mContext = mContext;
        this.brandList = brandList;
        this.brandId = brandId;
    }

    public void updateListView(List<Brand> dataList) {
        this.brandList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return brandList != null ? brandList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return brandList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Brand brand = brandList.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.material_listview_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.letter = (TextView) convertView.findViewById(R.id.material_item_letter);
            viewHolder.content = (TextView) convertView.findViewById(R.id.material_item_tv);
            viewHolder.selected = (ImageView) convertView.findViewById(R.id.material_item_select);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        // INVISIBLE rather than GONE keeps the tick's space, so names stay aligned across rows.
        if (brandId == brand.getBrandId()) {
            viewHolder.selected.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selected.setVisibility(View.INVISIBLE);
        }
        viewHolder.content.setText(brand.getBrandName());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    //得到第一次出现这个字母的位置
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            // Returns the first row whose section equals sectionIndex; initials outside A–Z
            // belong to the '#' section. With "1x" then "Bag", section 'B' returns 1.
            if (getSectionForPosition(i) == sectionIndex) {
                return i;
            }
        }
        // -1 means no row falls in that section.
        return -1;
    }

    //根据position获取分类的首字母的Char ascii值
    @Override
    public int getSectionForPosition(int position) {
        // getFullCharacter must be non-empty. "bag" yields 'B' (66), and "1x" yields '#' (35).
        char letter = brandList.get(position).getFullCharacter().toUpperCase().charAt(0);
        if (letter < 'A' || letter > 'Z') letter = '#';
        return letter;
    }

    static class ViewHolder {
        TextView letter;
        TextView content;
        ImageView selected;
    }
}
