package com.melrifen.newfashionme.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向条目列表：smoothToCenter 把某一项平滑滚到正中，滚动停下后回调 ScrollFinishListener。
 */
public class MyScrollRecycleView extends RecyclerView {

    private ScrollFinishListener scrollFinishListener;
    private boolean centering;

    public MyScrollRecycleView(Context context) {
        super(context);
    }

    public MyScrollRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollFinishListener(ScrollFinishListener listener) {
        this.scrollFinishListener = listener;
    }

    /** 把 position 对应的项滚到中间；该项不在屏幕上时先滚到它 */
    public void smoothToCenter(final int position) {
        View child = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(position);
        if (child == null) {
            scrollToPosition(position);
            post(new Runnable() {
                @Override
                public void run() {
                    if (getLayoutManager().findViewByPosition(position) != null) {
                        smoothToCenter(position);
                    }
                }
            });
            return;
        }
        int dx = (child.getLeft() + child.getRight()) / 2 - getWidth() / 2;
        if (dx == 0) {
            centering = false;
            if (scrollFinishListener != null) {
                scrollFinishListener.onFinishScroll();
            }
            return;
        }
        centering = true;
        smoothScrollBy(dx, 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && centering) {
            centering = false;
            if (scrollFinishListener != null) {
                scrollFinishListener.onFinishScroll();
            }
        }
    }

    public interface ScrollFinishListener {
        void onFinishScroll();
    }
}
