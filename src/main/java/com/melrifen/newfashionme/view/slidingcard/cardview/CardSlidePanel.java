/*
 * Stacks up to four ImageViews showing consecutive items from a list and lets the user drag the
 * front one sideways. If it is released past a quarter of the width or flung fast enough, it
 * animates off to the side. The same view is then reused at the back of the stack with a later
 * item, while the data index keeps advancing. The cards list holds front-to-back order and
 * FrameLayout's child order is back-to-front; both are reordered together. fillData builds the
 * stack, and touches are ignored while a swipe-away animation runs.
 */
package com.melrifen.newfashionme.view.slidingcard.cardview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.model.ItemDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 叠在一起的单品卡片，最上面一张可以左右划走；划走后它放到最底下并显示下一件，循环显示。
 * 每次划走回调 onCardVanish(被划走的序号, 方向)，然后 onShow(新的最上面一张的序号)，序号一直递增。
 */
public class CardSlidePanel extends FrameLayout {

    public static final int VANISH_TYPE_LEFT = 0;
    public static final int VANISH_TYPE_RIGHT = 1;
    private static final int MAX_VISIBLE = 4;

    /** 下标 0 是最上面的卡片 */
    private final List<ImageView> cards = new ArrayList<ImageView>();
    private List<ItemDetail> dataList;
    /**
     * Number of cards fillData builds, kept in 1–4 by setSize. It only takes effect on the next
     * fillData.
     */
    private int size = MAX_VISIBLE;
    /**
     * Data index of the front card. It grows by one on each swipe and never wraps; bind applies
     * the modulo.
     */
    private int showIndex;
    private CardSwitchListener cardSwitchListener;
    private final int touchSlop;
    private final int minFlingVelocity;
    /**
     * Obtained on the first touch event and recycled and cleared on up or cancel.
     */
    private VelocityTracker velocityTracker;
    private float downX, downY;
    private boolean dragging;
    /**
     * True from the start of vanish until its end callback. Both touch handlers return false while
     * it is set.
     */
    private boolean animating;

    public CardSlidePanel(Context context) {
        this(context, null);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // The fling threshold is eight times the system minimum. Example: a 50 px/s minimum gives
        // 400 px/s.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 8;
    }

    /** 叠放的卡片张数（最多 4 张） */
    public void setSize(int size) {
        // Example: setSize(10) gives 4 and setSize(0) gives 1.
        this.size = Math.max(1, Math.min(MAX_VISIBLE, size));
    }

    public void fillData(List<ItemDetail> list) {
        dataList = list;
        showIndex = 0;
        removeAllViews();
        cards.clear();
        if (list == null || list.isEmpty()) {
            return;
        }
        // A short list builds fewer cards. Example: 2 items with size 4 build 2 cards.
        int count = Math.min(size, list.size());
        int margin = dp(12);
        for (int i = 0; i < count; i++) {
            ImageView card = new ImageView(getContext());
            card.setBackgroundColor(Color.WHITE);
            card.setScaleType(ImageView.ScaleType.FIT_CENTER);
            card.setPadding(dp(4), dp(4), dp(4), dp(4));
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The bottom margin grows with the card count to leave room for the lower cards, which
            // arrangeStack shifts down 10 dp each. Example: 4 cards give a 60 dp bottom margin.
            lp.setMargins(margin, margin, margin, margin * (count + 1));
            cards.add(card);
            // Inserting at child index 0 puts each new card behind the earlier ones, so
            // cards.get(0) is drawn on top.
            addView(card, 0, lp);
            bind(card, i);
        }
        arrangeStack();
    }

    public void setCardSwitchListener(CardSwitchListener listener) {
        this.cardSwitchListener = listener;
    }

    private void bind(ImageView card, int offset) {
        // The modulo wraps around the list. Example: 3 items, showIndex 5 and offset 1 give item
        // (5 + 1) % 3 = 0.
        ItemDetail detail = dataList.get((showIndex + offset) % dataList.size());
        FashionApplication.getImageLoader(getContext()).displayImage(detail.getMainImage(), card);
    }

    /** 下面的卡片逐张缩小、下移，露出边缘 */
    private void arrangeStack() {
        for (int i = 0; i < cards.size(); i++) {
            ImageView card = cards.get(i);
            // Example: the fourth card (i = 3) is scaled to 0.85 and shifted down 30 dp.
            float scale = 1 - 0.05f * i;
            card.setScaleX(scale);
            card.setScaleY(scale);
            // Resetting translation and rotation clears whatever a drag or the swipe-away
            // animation left on a recycled card.
            card.setTranslationX(0);
            card.setTranslationY(dp(10) * i);
            card.setRotation(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (cards.isEmpty() || animating) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only when x has moved past the slop and more than y has, so
                // vertical gestures go to the children or the parent.
                if (Math.abs(ev.getRawX() - downX) > touchSlop
                        && Math.abs(ev.getRawX() - downX) > Math.abs(ev.getRawY() - downY)) {
                    dragging = true;
                    // Once a horizontal drag starts, ancestors are stopped from intercepting the
                    // rest of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (cards.isEmpty() || animating) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        View top = cards.get(0);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                // Returning true on down makes this view receive the following moves when no child
                // consumed the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                // This covers a drag that starts here rather than in onInterceptTouchEvent, as
                // when the down landed on this view itself.
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    top.setTranslationX(dx);
                    top.setTranslationY(ev.getRawY() - downY);
                    // Tilt is proportional to the horizontal offset. Example: dx of half the width
                    // gives 7.5°.
                    top.setRotation(dx / getWidth() * 15);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float vx = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                float moved = top.getTranslationX();
                // Example: at width 1000, moving 300 passes the 250 threshold. Direction comes
                // from moved + vx/10, so moved 100 with vx −2000 gives −100, a left swipe: a
                // strong fling outweighs a small offset.
                if (dragging && (Math.abs(moved) > getWidth() / 4 || Math.abs(vx) > minFlingVelocity)) {
                    vanish(moved + vx / 10 < 0 ? VANISH_TYPE_LEFT : VANISH_TYPE_RIGHT);
                } else {
                    // Snaps the card back. The listener is cleared so a leftover vanish listener
                    // on this view's animator does not run again.
                    top.animate().translationX(0).translationY(0).rotation(0).setDuration(200).setListener(null);
                }
                dragging = false;
                return true;
        }
        return true;
    }

    private void vanish(final int type) {
        animating = true;
        final ImageView top = cards.get(0);
        // Sending the card 1.5 widths away carries it fully out of the panel even while tilted.
        float target = (type == VANISH_TYPE_LEFT ? -1.5f : 1.5f) * getWidth();
        top.animate().translationX(target).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view's animator is shared across animations, so the listener is removed
                // before later snap-backs reuse it.
                top.animate().setListener(null);
                // Captured before the increment so the callback reports the index of the card that
                // left.
                int vanished = showIndex;
                showIndex++;
                // 划走的卡片放到最底下，显示后面一件
                cards.remove(0);
                // Moving the card to the end of the list puts it at the back of the front-to-back
                // order.
                cards.add(top);
                removeView(top);
                // Child index 0 makes the FrameLayout draw the card behind all the others.
                addView(top, 0);
                // showIndex has already advanced, so the offset size − 1 reaches the new last
                // slot. Example: 4 cards and showIndex 1 bind item 4, taken modulo the list size.
                bind(top, cards.size() - 1);
                arrangeStack();
                // Cleared before the listeners run, so touches are accepted again by the time they
                // are called.
                animating = false;
                if (cardSwitchListener != null) {
                    cardSwitchListener.onCardVanish(vanished, type);
                    cardSwitchListener.onShow(showIndex);
                }
            }
        });
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. Example: 12 dp at density 2.75 gives 33 + 0.5, truncated to
        // 33.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface CardSwitchListener {
        /** 新的最上面一张卡片 */
        void onShow(int index);

        /** 卡片被划走，type 为 VANISH_TYPE_LEFT 或 VANISH_TYPE_RIGHT */
        void onCardVanish(int index, int type);
    }
}
