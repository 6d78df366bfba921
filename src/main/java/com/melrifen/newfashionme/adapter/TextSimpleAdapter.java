/*
 * Shows slide categories as a RecyclerView of text labels. The constructor inserts two placeholder
 * entries at the front of the caller's list, and binding always labels them "我的衣橱" and "收藏"; every
 * other entry shows its category name. Each entry's state chooses between a plain look and a
 * highlighted look. Row clicks report their position to an optional listener.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.SlideCategory;

import java.util.ArrayList;

public class TextSimpleAdapter extends RecyclerView.Adapter<TevtViewHolder> implements AbsListView.OnScrollListener {

    private LayoutInflater mInflater;

    private Context mContext;

    private ArrayList<SlideCategory> mDatas;

    private int lastPoition;

    public interface OnItemClickLitener {
        void onItemClick(int position);

    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public TextSimpleAdapter(Context context, ArrayList<SlideCategory> datas) {
        mContext = context;
        // These inserts change the list passed in, so the caller's list grows by two and its own
        // entries move to index 2 onward; a list of 5 categories ends up as 7 rows.
        datas.add(0, new SlideCategory("  ", 0L, 0, 0L));
        datas.add(1, new SlideCategory("  ", 0L, 0, 1L));
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(final TevtViewHolder holder, final int position) {
        lastPoition = position;

        SlideCategory slideCategory = mDatas.get(position);
        int state = slideCategory.getState();
        // State 0 gets the transparent background and gray text; any other value gets the tag
        // background and white text.
        if (state == 0) {
            holder.tv.setBackgroundResource(R.drawable.bg_transparent);
            holder.tv.setTextColor(Color.parseColor("#FF666666"));
        } else {
            holder.tv.setBackgroundResource(R.drawable.tag_slide_background);
            holder.tv.setTextColor(Color.parseColor("#FFFFFFFF"));
        }

        holder.tv.setText(mDatas.get(position).getCategoryName());

        // These fixed labels replace whatever name is stored at positions 0 and 1.
        if (position == 0) {
            holder.tv.setText("我的衣橱");
        } else if (position == 1) {
            holder.tv.setText("收藏");
        }

        // The listener is read at bind time, so one set after rows are bound takes effect only for
        // rows bound later; each click reports the position from its own bind.
        if (mOnItemClickLitener != null) {
            holder.show_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(position);
                }
            });
        }
    }

    public ArrayList<SlideCategory> getmDatas() {
        return mDatas;
    }

    /**
     * Clearing also removes the two front entries, so whatever is added next at positions 0 and 1
     * still gets the fixed labels.
     */
    public void clearDatas() {
        if (mDatas != null) {
            mDatas.clear();
        }
    }

    @Override
    public TevtViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_single_textview, viewGroup, false);
        TevtViewHolder viewHolder = new TevtViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
