/*
 * Stand-in for com.baoyz.swipemenulistview.SwipeMenuListView (the library is not served by any
 * registry): a ListView whose rows, swiped sideways, show a menu built by a SwipeMenuCreator. A tap
 * on a menu item calls the OnMenuItemClickListener with the row position and the item index.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * Wraps the given adapter so every row becomes a RowLayout that holds the row's view beside a menu
 * laid out just outside its bounds. handleSwipe, run from both onInterceptTouchEvent and
 * onTouchEvent, turns a sideways drag past the touch slop into a translation of the touched row.
 * On release it snaps the row open or shut. At most one row is kept open, in mOpenRow; touching
 * another row or rebinding that row closes it.
 */
public class SwipeMenuListView extends ListView {

    /** 向左滑动，菜单在行的右侧出现 */
    public static final int DIRECTION_LEFT = 1;
    /** 向右滑动，菜单在行的左侧出现 */
    public static final int DIRECTION_RIGHT = -1;

    private static final int ANIMATION_DURATION = 150;

    public interface OnMenuItemClickListener {
        /**
         * @return false 关闭菜单；true 保持菜单打开
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private int mDirection = DIRECTION_LEFT;
    private final int mTouchSlop;

    private float mDownX;
    private float mDownY;
    private boolean mGestureDecided;
    private boolean mSwiping;
    private int mStartOpen;
    /** 手指按下时所在的、有菜单的行 */
    private RowLayout mTouchRow;
    /** 当前菜单打开着的行 */
    private RowLayout mOpenRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
        // 已显示的行重新绑定，以便得到菜单
        invalidateViews();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setSwipeDirection(int direction) {
        mDirection = direction;
        mOpenRow = null;
        invalidateViews();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOpenRow = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (handleSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (handleSwipe(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * @return true 表示该事件用于横向滑动某一行
     */
    private boolean handleSwipe(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = ev.getX();
                mDownY = ev.getY();
                mGestureDecided = false;
                mSwiping = false;
                int position = pointToPosition((int) mDownX, (int) mDownY);
                View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                mTouchRow = child instanceof RowLayout && ((RowLayout) child).hasMenu() ? (RowLayout) child : null;
                if (mOpenRow != null && mOpenRow != mTouchRow) {
                    mOpenRow.setOpen(0, true);
                    mOpenRow = null;
                }
                mStartOpen = mTouchRow != null ? mTouchRow.mOpen : 0;
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mTouchRow == null) {
                    return false;
                }
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (!mGestureDecided) {
                    if (Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) {
                        return false;
                    }
                    mGestureDecided = true;
                    if (Math.abs(dx) <= Math.abs(dy)) {
                        // 纵向手势交给 ListView 滚动
                        mTouchRow = null;
                        return false;
                    }
                    mSwiping = true;
                    mDownX = ev.getX();
                    dx = 0;
                    // 取消 ListView 自己的按下/点击状态
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (!mSwiping) {
                    return false;
                }
                mTouchRow.setOpen(mStartOpen - (int) (dx * mDirection), false);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!mSwiping) {
                    mTouchRow = null;
                    return false;
                }
                mSwiping = false;
                // Only the final offset decides here, unlike the library, which also opens or
                // closes on a fast fling, so a quick short swipe that shows less than half the
                // menu closes again; e.g. with a 180 px menu, 91 px shown opens it and 90 px
                // closes it.
                boolean open = mTouchRow.mOpen > mTouchRow.mMenuWidth / 2;
                mTouchRow.setOpen(open ? mTouchRow.mMenuWidth : 0, true);
                mOpenRow = open ? mTouchRow : null;
                mTouchRow = null;
                return true;
            }
            default:
                return mSwiping;
        }
    }

    /**
     * 一行：原来的内容视图，加上一个平时藏在行外、滑动时移入的菜单。
     */
    private class RowLayout extends ViewGroup {
        private View mContent;
        private LinearLayout mMenuView;
        private SwipeMenu mMenu;
        private int mMenuWidth;
        private int mPosition;
        /** 菜单已露出的宽度，0..mMenuWidth */
        private int mOpen;

        RowLayout(Context context) {
            super(context);
            setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        View getContentView() {
            return mContent;
        }

        void setContentView(View content) {
            if (content == mContent) {
                return;
            }
            if (mContent != null) {
                removeView(mContent);
            }
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            mContent = content;
            addView(content, 0);
            content.setTranslationX(-mOpen * mDirection);
        }

        boolean hasMenu() {
            return mMenu != null && mMenuWidth > 0;
        }

        void setMenu(SwipeMenu menu) {
            mMenu = menu;
            mMenuView = new LinearLayout(getContext());
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            mMenuWidth = 0;
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                mMenuView.addView(createItemView(item, i),
                        new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
                mMenuWidth += item.getWidth();
            }
            addView(mMenuView);
        }

        private View createItemView(SwipeMenuItem item, final int index) {
            FrameLayout itemView = new FrameLayout(getContext());
            itemView.setBackground(item.getBackground());
            if (item.getIconRes() != 0) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(item.getIconRes());
                itemView.addView(icon, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean keepOpen = mOnMenuItemClickListener != null
                            && mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index);
                    if (!keepOpen) {
                        setOpen(0, true);
                        if (mOpenRow == RowLayout.this) {
                            mOpenRow = null;
                        }
                    }
                }
            });
            return itemView;
        }

        void setOpen(int open, boolean animate) {
            mOpen = Math.max(0, Math.min(open, mMenuWidth));
            float translation = -mOpen * mDirection;
            translate(mContent, translation, animate);
            translate(mMenuView, translation, animate);
        }

        private void translate(View view, float translation, boolean animate) {
            if (view == null) {
                return;
            }
            view.animate().cancel();
            if (animate) {
                view.animate().translationX(translation).setDuration(ANIMATION_DURATION);
            } else {
                view.setTranslationX(translation);
            }
        }

        /**
         * 让外层（如 ViewPager）知道这一行还能横向滑动，不抢走手势。
         */
        @Override
        public boolean canScrollHorizontally(int direction) {
            if (!hasMenu()) {
                return super.canScrollHorizontally(direction);
            }
            // direction > 0：手指向左移动
            boolean opening = direction * mDirection > 0;
            return opening ? mOpen < mMenuWidth : mOpen > 0;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            int width = resolveSize(mContent.getMeasuredWidth(), widthMeasureSpec);
            int height = mContent.getMeasuredHeight();
            if (mMenuView != null) {
                mMenuView.measure(MeasureSpec.makeMeasureSpec(mMenuWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            mContent.layout(0, 0, width, height);
            if (mMenuView != null) {
                if (mDirection == DIRECTION_LEFT) {
                    mMenuView.layout(width, 0, width + mMenuWidth, height);
                } else {
                    mMenuView.layout(-mMenuWidth, 0, 0, height);
                }
            }
        }
    }

    /**
     * 把原适配器的每一行包进 RowLayout，其余全部转交原适配器。
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowLayout row = convertView instanceof RowLayout ? (RowLayout) convertView : null;
            View content = mAdapter.getView(position, row != null ? row.getContentView() : null, parent);
            if (row == null) {
                row = new RowLayout(getContext());
            }
            row.setContentView(content);
            if (row.mMenu == null && mMenuCreator != null) {
                // Each row's menu is built once, when the row is first bound, and kept when the
                // row is reused. The SwipeMenu here carries no view type, unlike the library,
                // which sets it from the adapter so that a creator can build a different menu for
                // each type of row.
                SwipeMenu menu = new SwipeMenu();
                mMenuCreator.create(menu);
                row.setMenu(menu);
            }
            row.mPosition = position;
            // 复用的行总是以关闭状态显示
            row.setOpen(0, false);
            if (mOpenRow == row) {
                mOpenRow = null;
            }
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
