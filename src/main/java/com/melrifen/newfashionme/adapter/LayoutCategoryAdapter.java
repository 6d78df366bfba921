/*
 * Shows category cells, each with an icon in a CircleImageView and a name, in two modes chosen by
 * type. Type 1 shows each category's parent name and icon. Type 2 shows category names and icons
 * and, unless the adapter was built from the edit-clothes screen, puts a back cell at position 0
 * and shifts each category down by one. getCount and getView use the same rule for that extra
 * cell, so the counts stay in step.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.ItemCategory;
import com.melrifen.newfashionme.view.CircleImageView;

import java.util.List;

public class LayoutCategoryAdapter extends BaseAdapter {

    private static final String TAG = "LayoutCategoryAdapter";
    private Context mContext;
    private List<ItemCategory> categoryList;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    //type 1表示系统分类界面 type 2表示自定义分类界面
    private int type;
    /**
     * Only the four-argument constructor sets this. The three-argument one leaves it false, which
     * in type 2 adds the back cell.
     */
    private boolean isFromEditClothes = false;


    public LayoutCategoryAdapter(Context mContext, List<ItemCategory> categoryList, int type) {
        this.mContext = mContext;
        this.categoryList = categoryList;
        this.type = type;
        initImageLoader();
        initOptions();
    }

    public LayoutCategoryAdapter(Context mContext, List<ItemCategory> categoryList, int type, boolean isFromEditClothes) {
        this.mContext = mContext;
        this.categoryList = categoryList;
        this.type = type;
        this.isFromEditClothes = isFromEditClothes;
        initImageLoader();
        initOptions();
    }


    private void initImageLoader() {
        imageLoader = FashionApplication.getImageLoader(mContext);
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        }
    }

    /**
     * Sets only caching: bitmaps are kept in memory and on disk, with no placeholder images.
     */
    private void initOptions() {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    @Override
    public int getCount() {
        if (categoryList != null) {
            int count = categoryList.size();
            // With a back cell the count is one higher. For example, four categories in type 2 not
            // from edit clothes give five cells.
            if (type == 2 && !isFromEditClothes) {
                count++;
            }
            return count;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_category_layout, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.item_text = (TextView) convertView.findViewById(R.id.category_name);
            holder.item_img = (CircleImageView) convertView.findViewById(R.id.category_circle_image);
            convertView.setTag(holder);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        // Type values other than 1 and 2 bind nothing, so the row keeps whatever it showed before.
        if (type == 1) {
            ItemCategory itemCategory = categoryList.get(position);
            holder.item_text.setText(itemCategory.getParentName());
            imageLoader.displayImage(itemCategory.getIcon(), holder.item_img, options);
        } else if (type == 2) {
            if (isFromEditClothes) {
                ItemCategory itemCategory = categoryList.get(position);
                holder.item_text.setText(itemCategory.getCategoryName());
                imageLoader.displayImage(itemCategory.getCategoryIcon(), holder.item_img, options);
            } else {
                //第一项为返回按钮，其余项向后错一位
                if (position == 0) {
                    // The back cell clears its text and shows only its image.
                    holder.item_text.setText("");
                    // Cancels any pending load for this recycled view, so a late download cannot
                    // replace the back drawable.
                    imageLoader.cancelDisplayTask(holder.item_img);
                    holder.item_img.setImageResource(R.drawable.back);
                } else {
                    // Each later cell shows the category one before its position. For example,
                    // position 3 shows categoryList entry 2.
                    ItemCategory itemCategory = categoryList.get(position - 1);
                    holder.item_text.setText(itemCategory.getCategoryName());
                    imageLoader.displayImage(itemCategory.getCategoryIcon(), holder.item_img, options);
                }
            }
        }

        return convertView;
    }

    private class ViewHolder {
        TextView item_text;
        CircleImageView item_img;

    }

}
