package com.melrifen.newfashionme.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.Social;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.activity.PostDetailActivity;
import com.melrifen.newfashionme.activity.TabMainActivity;
import com.melrifen.newfashionme.model.Post;
import com.melrifen.newfashionme.view.PullListView;
import com.melrifen.newfashionme.view.verticalviewpager.VerticalViewPager;
import com.melrifen.newfashionme.view.waterfall.xlistview.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The friends' feed tab: banners and posts, load more, pull to refresh, like and unlike, open a post. */
@RunWith(BackendRunner.class)
public class FriendsFeedTest {

    @Test
    public void feedPagesRefreshesLikesAndOpensAPost() throws Exception {
        long author = Social.newUser("Feeder");
        long first = Social.post(author, "look1");
        for (int i = 2; i <= 11; i++) {
            Social.post(author, "look" + i);
        }
        TestUsers.signInNewUser("Reader");
        Fragment feed = friendsTab(1, FriendswearingFragment.class);
        TabMainActivity tabs = (TabMainActivity) feed.getActivity();
        final PullListView list = (PullListView) feed.getView().findViewById(R.id.listview);
        final VerticalViewPager banners = (VerticalViewPager) feed.getView().findViewById(R.id.viewpager);
        BackendRunner.waitFor(() -> list.getAdapter() != null && banners.getAdapter() != null);
        assertEquals("look11", post(list, 0).getDes());
        assertEquals(10, list.getAdapter().getCount() - 2);
        final int bannerCount = banners.getAdapter().getCount();
        assertTrue(bannerCount >= 11);

        // load more: the footer
        Social.more(list);
        BackendRunner.waitFor(() -> list.getAdapter().getCount() - 2 > 10);
        assertEquals(first, (long) post(list, 10).getPostId());
        assertEquals(bannerCount, banners.getAdapter().getCount());

        // like the newest post, then pull to refresh: the like is kept
        Social.row(list, 1).findViewById(R.id.iv_nice).performClick();
        BackendRunner.waitFor(() -> post(list, 0).getIsLike() == 1);
        assertEquals("1", ((TextView) Social.row(list, 1).findViewById(R.id.tv_nice_count)).getText().toString());
        // rows laid out this tall show the footer, which loads more: its reply comes first (as its
        // "正在加载..." asks), or it may land after the refresh's and replace the refreshed rows
        BackendRunner.waitFor(() -> FashionApplication.getInstance().getRequestQueue().getmCurrentRequests().isEmpty());
        pullDown(list);
        BackendRunner.waitFor(() -> list.getAdapter().getCount() - 2 == 10);
        assertEquals(1, (int) post(list, 0).getIsLike());
        assertEquals(1, (int) post(list, 0).getLikeCount());
        Social.row(list, 1).findViewById(R.id.iv_nice).performClick();
        BackendRunner.waitFor(() -> post(list, 0).getIsLike() == 0);
        assertEquals("赞", ((TextView) Social.row(list, 1).findViewById(R.id.tv_nice_count)).getText().toString());
        assertFalse(Social.table("likes").contains("\"sourceId\":" + (first + 10) + "}"));

        Social.tap(list, 1);
        Intent open = shadowOf(tabs).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(first + 10, open.getLongExtra("POSTID", 0));
        assertEquals(author, open.getLongExtra("OTHERID", 0));
    }

    /** The chosen tab shows each page it loads after the ones before, and all of them when opened again. */
    @Test
    public void choiceTabKeepsEveryPageItLoaded() throws Exception {
        TestUsers.signInNewUser("Reader");
        ChoiceFragment choice = friendsTab(2, ChoiceFragment.class);
        choice.onLoadMore();
        TestUsers.runServices();
        BackendRunner.waitFor(() -> shown(choice) == 12);
        choice.onLoadMore();
        TestUsers.runServices();
        BackendRunner.waitFor(() -> shown(choice) == 24);
        ChoiceFragment again = friendsTab(2, ChoiceFragment.class);
        BackendRunner.waitFor(() -> shown(again) > 0);
        assertEquals(24, shown(again));
    }

    /** Opens the main tabs on the friends' tab at this inner tab; returns its page of this type. */
    private static <T extends Fragment> T friendsTab(int sonCurrentItem, Class<T> type) {
        TabMainActivity tabs = Social.open(TabMainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TabMainActivity.class).putExtra("currentItem", 2).putExtra("sonCurrentItem", sonCurrentItem));
        T page = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                page = type.isInstance(child) ? type.cast(child) : page;
            }
        }
        return page;
    }

    /** The item groups the chosen tab's grid holds. */
    private static int shown(ChoiceFragment choice) {
        return ((XListView) choice.getView().findViewById(R.id.list)).getAdapter().getCount();
    }

    private static Post post(PullListView list, int index) {
        return (Post) list.getAdapter().getItem(index + 1);
    }

    /** On a phone-sized screen, a finger scrolling the list back to its top, dragging it down, then letting go. */
    private static void pullDown(PullListView list) {
        list.setSelection(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600, 0));
    }
}
