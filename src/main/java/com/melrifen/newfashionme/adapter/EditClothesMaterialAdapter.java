/*
 * Lists materials for a picker and marks the row whose material id equals the materialId given at
 * construction. It also implements SectionIndexer keyed on the first character of
 * getFirstCharacter. getSectionForPosition returns that character as stored. getPositionForSection
 * compares the upper-cased character instead and does no '#' folding. getSections returns null,
 * and updateListView replaces the whole list.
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
import com.melrifen.newfashionme.model.Material;

import java.util.List;

public class EditClothesMaterialAdapter extends BaseAdapter implements SectionIndexer {

    private Context mContext;
    private List<Material> materialList;
    /**
     * Fixed at construction; the tick follows this id, not taps on the list.
     */
    private int materialId;

    public EditClothesMaterialAdapter(Context mContext, List<Material> materialList, int materialId) {
        this.mContext = mContext;
        this.materialList = materialList;
        this.materialId = materialId;
    }

    public void updateListView(List<Material> dataList) {
        this.materialList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return materialList != null ? materialList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return materialList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final Material material = materialList.get(position);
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
        // Only the row with the matching id shows the tick.
        if (material.getMaterialId() == materialId) {
            viewHolder.selected.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the tick's space, so names stay aligned across
            // rows.
            viewHolder.selected.setVisibility(View.INVISIBLE);
        }
        viewHolder.content.setText(material.getMaterialName());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    //得到第一次出现这个字母的位置
    @Override
    public int getPositionForSection(int sectionIndex) {
        // With initials "c" then "D", section 'D' (68) returns 1, and 'c' is matched only by
        // section 'C' (67). If nothing matches, the result is -1.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = materialList.get(i).getFirstCharacter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    //根据position获取分类的首字母的Char ascii值
    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw character code with no upper-casing, so "m" gives 109; getFirstCharacter
        // must be non-empty.
        return materialList.get(position).getFirstCharacter().charAt(0);
    }

    static class ViewHolder {
        TextView letter;
        TextView content;
        ImageView selected;
    }
}
