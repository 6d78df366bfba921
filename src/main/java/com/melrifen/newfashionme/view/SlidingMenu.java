/*
 * Stacks two full-size FrameLayouts: the menu behind and the content in front, and opening slides
 * the content right by setting its translationX to the menu width. Open or closed is never stored;
 * it is read back from the content's translation, so animations and drags change it just by moving
 * the content. onInterceptTouchEvent decides when to take a gesture away from the children.
 * onTouchEvent then follows the finger and, on release, snaps with animateTo. Every position
 * change goes through setOffset, which clamps the value and shows or hides the menu.
 */
package com.melrifen.newfashionme.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * 左侧菜单 + 中间内容的侧滑布局。中间内容向右拉开露出左侧菜单；showLeftView 切换菜单的开合。
 * setCanSliding 控制能否用手势拉开；在搭配间页面（setIsFromMatchRoom(true)）时向右拖动拉开菜单，
 * 其它页面的横向拖动留给中间的 ViewPager。菜单打开时任何页面都可以向左拖动或点击内容收起。
 */
public class SlidingMenu extends RelativeLayout {

    /**
     * Added first, so it is drawn beneath centerContainer; it stays invisible while the content
     * covers it.
     */
    private final FrameLayout leftContainer;
    private final FrameLayout centerContainer;
    private final int touchSlop;
    private boolean canSlideLeft;
    private boolean isFromMatchRoom;
    private float downX, downY, lastX;
    private boolean dragging;
    private ValueAnimator animator;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        leftContainer = new FrameLayout(context);
        leftContainer.setVisibility(INVISIBLE);
        addView(leftContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        centerContainer = new FrameLayout(context);
        addView(centerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 菜单占宽度的 4/5，露出一条中间内容
        LayoutParams lp = (LayoutParams) leftContainer.getLayoutParams();
        // With a width of 1080 the menu gets 864px. If the menu is already open, the offset is
        // re-applied so the content's left edge stays at the menu's new right edge after a resize.
        lp.width = w * 4 / 5;
        leftContainer.setLayoutParams(lp);
        if (getIsExpand()) {
            setOffset(lp.width);
        }
    }

    public void setLeftView(View view) {
        leftContainer.removeAllViews();
        leftContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setCenterView(View view) {
        centerContainer.removeAllViews();
        centerContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * @param left  能否拖出左侧菜单
     * @param right 能否拖出右侧菜单（本布局没有右侧菜单）
     */
    public void setCanSliding(boolean left, boolean right) {
        // Only the left flag is kept; the right flag has no effect.
        this.canSlideLeft = left;
    }

    public void setIsFromMatchRoom(boolean isFromMatchRoom) {
        this.isFromMatchRoom = isFromMatchRoom;
    }

    /** 左侧菜单是否打开 */
    public boolean getIsExpand() {
        // While a closing animation runs, the menu still counts as open until the translation
        // reaches exactly 0.
        return centerContainer.getTranslationX() > 0;
    }

    /** 切换左侧菜单：关着就打开，开着就收起 */
    public void showLeftView() {
        animateTo(getIsExpand() ? 0 : menuWidth());
    }

    private int menuWidth() {
        // Before onSizeChanged has set an explicit width, the params hold MATCH_PARENT (negative),
        // so 4/5 of the current width is used instead.
        return leftContainer.getLayoutParams().width > 0 ? leftContainer.getLayoutParams().width : getWidth() * 4 / 5;
    }

    private void setOffset(float offset) {
        // Clamped to [0, menuWidth]: a drag that would reach -30 gives 0 and hides the menu, and
        // one past the menu width stops at the menu width.
        offset = Math.max(0, Math.min(menuWidth(), offset));
        centerContainer.setTranslationX(offset);
        leftContainer.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
    }

    private void animateTo(int target) {
        // A running animation is cancelled so two animators never fight over the translation. The
        // new one starts from the current translation, so reversing mid-way does not jump.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(centerContainer.getTranslationX(), target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with fresh state; lastX is the base for the per-event deltas
                // applied in onTouchEvent.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // 菜单打开时点到中间内容：拦下来收起菜单
                return getIsExpand() && ev.getX() >= centerContainer.getTranslationX();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A drag is only considered once it passes the touch slop and is more horizontal
                // than vertical.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    // Opening needs all of these to hold. On pages where isFromMatchRoom is false,
                    // a rightward drag is never taken here and stays with the child, such as a
                    // ViewPager.
                    boolean open = dx > 0 && canSlideLeft && isFromMatchRoom && !getIsExpand();
                    boolean close = dx < 0 && getIsExpand();
                    if (open || close) {
                        dragging = true;
                        // lastX is reset at the moment of takeover, so the distance already moved
                        // inside the slop is not applied as a jump.
                        lastX = ev.getX();
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // When the menu is closed, DOWN is not claimed, so the rest of that gesture does
                // not come here.
                return getIsExpand();
            case MotionEvent.ACTION_MOVE:
                // Covers gestures this view received without a drag being marked, such as a DOWN
                // intercepted on the content. There is no direction check here; setOffset clamps
                // whatever results.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Applies the movement since the last event: with translation 400 and lastX
                    // 300, a move to x 320 gives 420.
                    setOffset(centerContainer.getTranslationX() + ev.getX() - lastX);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Snaps to the nearer end: with a menu 864px wide, a release at 500 opens the
                    // menu fully and a release at 400 closes it.
                    animateTo(centerContainer.getTranslationX() > menuWidth() / 2 ? menuWidth() : 0);
                } else if (getIsExpand()) {
                    // A tap without a drag while the menu is open closes it.
                    animateTo(0);
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
