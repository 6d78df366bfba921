/*
 * Covers the wardrobe grid screen: items added through Social.item, the grid filled from the
 * backend, and drags onto the try-on and match targets. drag builds a long-press gesture from
 * MotionEvents aimed at the centres of the cell and the target, and touch dispatches each event to
 * the activity. A drop on the try-on target raises its count and the item reaches
 * MatchRoomFragment's ids, while a drop on the match target starts the look-book screen with the
 * item's id. scrollToEnd shows the last cell and reports an idle scroll by hand.
 */
package com.melrifen.newfashionme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.Social;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.fragment.MatchRoomFragment;
import com.melrifen.newfashionme.model.CurrentItem;
import com.melrifen.newfashionme.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A wardrobe's grid (mine, as "我的" opens it, or another user's), and dragging an item to try it on or to match it. */
@RunWith(BackendRunner.class)
public class WardrobeDetailTest {

    @Test
    public void myItemsDragToTryOnAndToMatch() throws Exception {
        TestUsers.signInNewUser("衣橱");
        Social.item(AppUtils.getUserId(), "白衬衫");
        Social.item(AppUtils.getUserId(), "牛仔裤");
        WardrobeDetailActivity wardrobe = Social.open(WardrobeDetailActivity.class,
                new Intent().putExtra("userId", AppUtils.getUserId()));
        GridView grid = wardrobe.findViewById(R.id.my_wardrobe_gridview);
        // Waits on child views rather than on the adapter count, because drag needs a laid-out
        // cell.
        BackendRunner.waitFor(() -> grid.getChildCount() == 2);
        // The grid has not scrolled, so adapter item 0 is child 0.
        long itemId = ((CurrentItem) grid.getAdapter().getItem(0)).getItemId();

        drag(wardrobe, grid.getChildAt(0), wardrobe.findViewById(R.id.my_wardrobe_shichuan_ly));
        // One drop on the try-on target gives a count of 1.
        assertEquals("1", ((TextView) wardrobe.findViewById(R.id.my_wardrobe_wearnum)).getText().toString());
        wardrobe.findViewById(R.id.my_wardrobe_shichuan_ly).performClick();
        FashionWearActivity wear = Social.next(wardrobe, FashionWearActivity.class);
        MatchRoomFragment room = null;
        // MatchRoomFragment is a child of the fragment in center_frame.
        for (Fragment f : wear.getSupportFragmentManager().findFragmentById(R.id.center_frame)
                .getChildFragmentManager().getFragments()) {
            // Keeps the last MatchRoomFragment found; if there is none, room stays null and the
            // next line throws.
            room = f instanceof MatchRoomFragment ? (MatchRoomFragment) f : room;
        }
        // With one dropped item the ids string is just that id, for example "42".
        assertEquals("" + itemId, room.getItemIds());

        drag(wardrobe, grid.getChildAt(0), wardrobe.findViewById(R.id.my_wardrobe_dapei_ly));
        Intent match = shadowOf(wardrobe).getNextStartedActivity();
        assertEquals(LookBookDetailsActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(itemId, match.getLongExtra("itemId", 0));
        assertTrue(match.getBooleanExtra("isFromDetailsFragment", false));
    }

    @Test
    public void anotherUsersWardrobe() throws Exception {
        TestUsers.signInNewUser("访客");
        long owner = Social.newUser("衣橱主人");
        Social.item(owner, "风衣");
        WardrobeDetailActivity wardrobe = Social.open(WardrobeDetailActivity.class, new Intent().putExtra("userId", owner));
        GridView grid = wardrobe.findViewById(R.id.my_wardrobe_gridview);
        BackendRunner.waitFor(() -> grid.getChildCount() == 1);
        assertEquals("衣橱", ((TextView) wardrobe.findViewById(R.id.my_wardrobe_title)).getText().toString());
        assertEquals("衣橱主人", ((TextView) wardrobe.findViewById(R.id.my_wardrobe_username)).getText().toString());
        Social.tap(grid, 0);
        Intent detail = shadowOf(wardrobe).getNextStartedActivity();
        assertEquals(owner, detail.getLongExtra("userId", 0));
    }

    @Test
    public void scrollingToTheEndStopsAfterTheLastPage() throws Exception {
        TestUsers.signInNewUser("满衣橱");
        // Thirteen items are one more than the first page of 12 that the grid shows.
        for (int i = 0; i < 13; i++) {
            Social.item(AppUtils.getUserId(), "衣服" + i);
        }
        // No userId extra is given, and the grid is still expected to fill with the signed-in
        // user's items.
        WardrobeDetailActivity wardrobe = Social.open(WardrobeDetailActivity.class, new Intent());
        GridView grid = wardrobe.findViewById(R.id.my_wardrobe_gridview);
        BackendRunner.waitFor(() -> grid.getCount() == 12);
        // The first scroll to the end asks for more, and the 13th item arrives.
        assertEquals("加载数据！", scrollToEnd(grid));
        BackendRunner.waitFor(() -> grid.getCount() == 13);
        // After the last page, a further scroll only reports that everything is loaded.
        assertEquals("数据已全部加载完毕！", scrollToEnd(grid));
    }

    /** Shows the grid's last cell and lets the scroll come to rest there; returns the toast it brings. */
    private static String scrollToEnd(GridView grid) {
        // Used only to bring the last cell into view; the returned row is ignored.
        Social.row(grid, grid.getCount() - 1);
        // The idle state is passed to the grid's own scroll listener directly, as the end of a
        // real scroll would.
        shadowOf(grid).getOnScrollListener().onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Long-presses a grid cell, drags it over the target and lets go there, as a finger would. */
    private static void drag(Activity activity, View cell, View target) {
        int[] from = new int[2];
        int[] to = new int[2];
        cell.getLocationOnScreen(from);
        target.getLocationOnScreen(to);
        // Every event of the gesture shares one down time, which marks them as one gesture.
        long down = SystemClock.uptimeMillis();
        // Aims at the cell's centre: a cell at (0, 100) sized 200×300 is pressed at (100, 250).
        touch(activity, down, MotionEvent.ACTION_DOWN, from[0] + cell.getWidth() / 2, from[1] + cell.getHeight() / 2);
        // One second held still is longer than Android's default long-press timeout, so the drag
        // starts before the finger moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The move and the release happen at the target's centre, so the drop lands inside it.
        touch(activity, down, MotionEvent.ACTION_MOVE, to[0] + target.getWidth() / 2, to[1] + target.getHeight() / 2);
        touch(activity, down, MotionEvent.ACTION_UP, to[0] + target.getWidth() / 2, to[1] + target.getHeight() / 2);
    }

    private static void touch(Activity activity, long down, int action, float x, float y) {
        // Event time is taken anew for each event while down stays fixed; the event is recycled
        // once dispatched.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.dispatchTouchEvent(e);
        e.recycle();
        BackendRunner.waitFor(() -> true);
    }
}
