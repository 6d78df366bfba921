/*
 * Grid that lets a long-pressed item be dragged as a floating snapshot. The long-click listener
 * set in the constructor calls startDrag, which adds a bitmap of the item to the window manager as
 * a non-touchable overlay and hides the real item; onTouchEvent then moves the overlay. On release
 * stopDrag removes the overlay and onDrop picks an adapter callback from the drop point.
 */
package com.melrifen.newfashionme.view.draggridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.melrifen.newfashionme.R;

/**
 * 可拖动单品的衣橱网格：长按一项后拖动它的影像，松手时
 * 落在“搭配”按钮上调用 daPei，落在“试穿”按钮上调用 tryWear，落在网格的另一项上调用 reorderItems。
 */
public class DragGridView extends GridView {

    private final WindowManager windowManager;
    private ImageView dragImageView;
    private WindowManager.LayoutParams windowParams;
    private View dragItemView;
    /**
     * Adapter position being dragged; INVALID_POSITION when none, so onDrop ignores a release that
     * did not start a drag.
     */
    private int dragPosition = INVALID_POSITION;
    /**
     * Last touch-down point in grid coordinates, saved because the long-click callback receives no
     * coordinates.
     */
    private float downX, downY;
    /**
     * Distance from the item's top-left corner to the finger, kept so the overlay stays under the
     * same spot while moving.
     */
    private int offsetX, offsetY;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        super.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                startDrag(view, position);
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded on every down before the grid handles the event, so startDrag knows where the
        // press began.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startDrag(View itemView, int position) {
        // createBitmap rejects a zero width or height, so such items do not start a drag.
        if (itemView.getWidth() == 0 || itemView.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(itemView.getWidth(), itemView.getHeight(), Bitmap.Config.ARGB_8888);
        itemView.draw(new Canvas(bitmap));
        dragItemView = itemView;
        dragPosition = position;
        // Example: a press at x 130 on an item whose left is 100 gives offsetX 30; while moving,
        // the overlay's x is rawX - 30.
        offsetX = (int) downX - itemView.getLeft();
        offsetY = (int) downY - itemView.getTop();
        int[] location = new int[2];
        getLocationOnScreen(location);

        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.width = itemView.getWidth();
        windowParams.height = itemView.getHeight();
        windowParams.alpha = 0.7f;
        // The overlay neither takes focus nor receives touches, so every event keeps reaching this
        // grid.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        windowParams.token = getWindowToken();
        windowParams.x = location[0] + itemView.getLeft();
        windowParams.y = location[1] + itemView.getTop();
        dragImageView = new ImageView(getContext());
        dragImageView.setImageBitmap(bitmap);
        windowManager.addView(dragImageView, windowParams);
        itemView.setVisibility(INVISIBLE);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragImageView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                windowParams.x = (int) ev.getRawX() - offsetX;
                windowParams.y = (int) ev.getRawY() - offsetY;
                windowManager.updateViewLayout(dragImageView, windowParams);
                // 拖到网格上下边缘时滚动网格
                int edge = getHeight() / 8;
                // Example: a grid 800 px tall gives edge 100; a finger above y 100 scrolls up 50
                // px over 50 ms, one between 700 and 800 scrolls down, and one below the grid
                // scrolls nothing.
                if (ev.getY() < edge) {
                    smoothScrollBy(-edge / 2, 50);
                } else if (ev.getY() > getHeight() - edge && ev.getY() < getHeight()) {
                    smoothScrollBy(edge / 2, 50);
                }
                break;
            case MotionEvent.ACTION_UP:
                stopDrag();
                // Position under the finger in grid coordinates; INVALID_POSITION when the release
                // is not over a cell.
                onDrop((int) ev.getRawX(), (int) ev.getRawY(), pointToPosition((int) ev.getX(), (int) ev.getY()));
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
        }
        return true;
    }

    private void stopDrag() {
        windowManager.removeView(dragImageView);
        dragImageView = null;
        if (dragItemView != null) {
            dragItemView.setVisibility(VISIBLE);
            dragItemView = null;
        }
    }

    private void onDrop(int rawX, int rawY, int gridPosition) {
        if (!(getAdapter() instanceof DragGridBaseAdapter) || dragPosition == INVALID_POSITION) {
            return;
        }
        DragGridBaseAdapter adapter = (DragGridBaseAdapter) getAdapter();
        // Cleared before the callbacks so a later release without a new drag does nothing.
        int position = dragPosition;
        dragPosition = INVALID_POSITION;
        // Buttons are tested before cells, so a drop over a button wins; a drop on the item's own
        // cell changes nothing.
        if (isOver(R.id.my_wardrobe_dapei_ly, rawX, rawY)) {
            adapter.daPei(position);
        } else if (isOver(R.id.my_wardrobe_shichuan_ly, rawX, rawY)) {
            adapter.tryWear(position);
        } else if (gridPosition != INVALID_POSITION && gridPosition != position) {
            adapter.reorderItems(position, gridPosition);
        }
    }

    /** 松手点是否落在界面上 id 对应的可见 View 上 */
    private boolean isOver(int id, int rawX, int rawY) {
        // Searched from the root view so buttons outside the grid are found; a hidden or absent
        // view never matches.
        View target = getRootView().findViewById(id);
        if (target == null || !target.isShown()) {
            return false;
        }
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + target.getWidth(), location[1] + target.getHeight())
                .contains(rawX, rawY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes an overlay still on screen when the grid leaves the window mid-drag.
        if (dragImageView != null) {
            stopDrag();
        }
        super.onDetachedFromWindow();
    }

    public interface DragGridBaseAdapter {
        /** 把 oldPosition 的项移到 newPosition */
        void reorderItems(int oldPosition, int newPosition);

        /** 拖到“搭配”上 */
        void daPei(int position);

        /** 拖到“试穿”上 */
        void tryWear(int position);
    }
}
