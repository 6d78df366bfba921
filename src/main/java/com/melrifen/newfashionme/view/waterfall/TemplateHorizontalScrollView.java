/*
 * Builds a horizontal strip of item views inside one LinearLayout and reports two things: item
 * clicks by position, and the index of the leftmost child still visible after a scroll. initDatas
 * clears the strip, adds one view per adapter item, scrolls to the start and reports index 0.
 * Later scrolls report only when that leftmost index changes. Both kinds of report first reset
 * every item's background to white, which lets the listener highlight one item.
 */
package com.melrifen.newfashionme.view.waterfall;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.melrifen.newfashionme.adapter.TemplateHorizontalScrollViewAdapter;

/**
 * 横向滑动的图片条：由适配器一次建出全部项。点击项回调 OnItemClickListener，
 * 最左侧可见项变化时回调 CurrentImageChangeListener；两种回调前都先把各项背景还原为白色。
 */
public class TemplateHorizontalScrollView extends HorizontalScrollView {

    private LinearLayout container;
    /**
     * The last reported leftmost index. It is -1 after a rebuild so the next report always fires,
     * even for index 0.
     */
    private int firstVisibleIndex = -1;
    private CurrentImageChangeListener currentImageChangeListener;
    private OnItemClickListener onItemClickListener;

    public TemplateHorizontalScrollView(Context context) {
        super(context);
    }

    public TemplateHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initDatas(TemplateHorizontalScrollViewAdapter adapter) {
        LinearLayout items = prepareContainer();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as convertView means the adapter creates every item view fresh.
            addItemView(adapter.getView(i, null, items));
        }
        onItemsAdded();
    }

    /** 取得（必要时建出）放各项的横向容器，并清空旧项 */
    protected LinearLayout prepareContainer() {
        if (container == null) {
            // An existing LinearLayout child, such as one from XML, is reused as the container,
            // since a HorizontalScrollView holds only one direct child.
            if (getChildCount() > 0 && getChildAt(0) instanceof LinearLayout) {
                container = (LinearLayout) getChildAt(0);
            } else {
                container = new LinearLayout(getContext());
                container.setOrientation(LinearLayout.HORIZONTAL);
                addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        container.removeAllViews();
        firstVisibleIndex = -1;
        return container;
    }

    protected void addItemView(View view) {
        // Captured once per view as the child count before adding it, which is the item's index in
        // the strip.
        final int position = container.getChildCount();
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetBackgrounds();
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, position);
                }
            }
        });
        container.addView(view);
    }

    protected void onItemsAdded() {
        scrollTo(0, 0);
        notifyFirstVisible(0);
    }

    private void resetBackgrounds() {
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setBackgroundColor(Color.WHITE);
        }
    }

    private void notifyFirstVisible(int index) {
        // Ignores repeats and indexes past the end. The index is stored even with no listener, so
        // a listener set later hears only the next change.
        if (container == null || index == firstVisibleIndex || index >= container.getChildCount()) {
            return;
        }
        firstVisibleIndex = index;
        if (currentImageChangeListener != null) {
            resetBackgrounds();
            currentImageChangeListener.onCurrentImgChanged(index, container.getChildAt(index));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            // The first child whose right edge lies past the scroll offset is the leftmost one
            // still partly visible. For example, 120 px items scrolled to 130 give index 1.
            if (container.getChildAt(i).getRight() > l) {
                notifyFirstVisible(i);
                break;
            }
        }
    }

    public void setCurrentImageChangeListener(CurrentImageChangeListener listener) {
        this.currentImageChangeListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** 最左侧可见项变化 */
    public interface CurrentImageChangeListener {
        void onCurrentImgChanged(int position, View viewIndicator);
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
