/*
 * Row-recycling base adapter that inflates a row only when no recycled view is given and keeps its
 * ChatViewHolderHelper as the view's tag. setItemChildListener runs once per inflated row, while
 * fillData runs on every bind with the current position and model.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrifen.newfashionme.view.index.ChatViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表Adapter基类：子类在 fillData 里用 ChatViewHolderHelper 填充条目，
 * 在 setItemChildListener 里给条目里的控件设置监听
 */
public abstract class ChatAdapterViewAdapter<M> extends BaseAdapter {
    protected Context mContext;
    protected final int mItemLayoutId;
    protected List<M> mDatas;

    public ChatAdapterViewAdapter(Context context, int itemLayoutId) {
        this.mContext = context;
        this.mItemLayoutId = itemLayoutId;
        // Starts with an empty list so getCount is 0 before setDatas is called.
        this.mDatas = new ArrayList<M>();
    }

    /**
     * 设置数据（保存的是传入的列表本身，之后修改该列表再 notifyDataSetChanged 即可）
     */
    public void setDatas(List<M> datas) {
        // A null argument is replaced by a new empty list, so getCount never sees null.
        this.mDatas = datas == null ? new ArrayList<M>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public M getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatViewHolderHelper helper;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
            helper = new ChatViewHolderHelper(convertView);
            convertView.setTag(helper);
            // Runs only when a row is inflated, so a listener set here must not rely on the
            // position or model of the first bind, because the view is later reused for other
            // rows.
            setItemChildListener(helper);
        } else {
            helper = (ChatViewHolderHelper) convertView.getTag();
        }
        // Called for fresh and recycled rows alike, so fillData must set every field it uses or
        // old values from another row remain.
        fillData(helper, position, getItem(position));
        return convertView;
    }

    protected abstract void setItemChildListener(ChatViewHolderHelper viewHolderHelper);

    public abstract void fillData(ChatViewHolderHelper viewHolderHelper, int position, M model);
}
