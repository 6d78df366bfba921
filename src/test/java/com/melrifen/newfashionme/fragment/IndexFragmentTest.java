/*
 * Drives the home tab of TabMainActivity against the test backend through its strip of circles and
 * its item grid. The first test follows one circle's feed from page to page, then checks which
 * activity a tap on each circle type starts and with which extras. The second test checks where
 * the shortcut views lead, first logged out and then after a sign-in, when the URLs carry the
 * stored login's user id and token. The helpers circleAt, choose and tap work on the same strip
 * and grid, so each call sees what the previous one left selected.
 */
package com.melrifen.newfashionme.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.GridView;
import android.widget.TextView;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.Social;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.activity.ClassifyActivity;
import com.melrifen.newfashionme.activity.ItemDetailActivity;
import com.melrifen.newfashionme.activity.ItemListActivity;
import com.melrifen.newfashionme.activity.LoginActivity;
import com.melrifen.newfashionme.activity.LookBookDetailsActivity;
import com.melrifen.newfashionme.activity.SearchActivity;
import com.melrifen.newfashionme.activity.StartTest;
import com.melrifen.newfashionme.activity.TabMainActivity;
import com.melrifen.newfashionme.activity.WebViewActivity;
import com.melrifen.newfashionme.constant.HomeItemModel;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.Login;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.view.loadingviewfinal.NestedScrollViewFinal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home feed: the circles strip, each circle's feed in pages, what a tap opens, the shortcuts. */
@RunWith(BackendRunner.class)
public class IndexFragmentTest {

    @Test
    public void circlesFeedPagesAndTapsByCircleType() {
        // The controller is kept, not just the activity, because tap pauses and resumes the
        // activity through it before each tap.
        ActivityController<TabMainActivity> c = StartTest.launch();
        TabMainActivity tabs = c.get();
        RecyclerView strip = tabs.findViewById(R.id.index_recy);
        final GridView grid = tabs.findViewById(R.id.index_gridview);
        // The circle under the strip's horizontal centre is the selected one, and at launch it is
        // 单品.
        assertEquals("单品", circleAt(strip, strip.getWidth() / 2));
        // The first page of the 单品 feed holds 12 items, laid out in two columns.
        assertEquals(12, grid.getCount());
        assertEquals(2, grid.getNumColumns());

        // the shown circle tapped while its next page loads: its first page again
        NestedScrollViewFinal scroll = tabs.findViewById(R.id.index_scroll);
        ViewGroup feed = (ViewGroup) scroll.getChildAt(0);
        // The last child of the scroll's content is clicked first, so the circle tap below happens
        // while that page is still pending.
        feed.getChildAt(feed.getChildCount() - 1).performClick();
        strip.findChildViewUnder(strip.getWidth() / 2, strip.getHeight() / 2).performClick();
        // Waiting for a count of exactly 12, not 24, shows that the pending page was not appended
        // to the reloaded first page.
        BackendRunner.waitFor(() -> grid.getAdapter() != null && grid.getCount() == 12);

        scroll.fullScroll(View.FOCUS_DOWN);
        // Reaching the bottom loads the second page, so the count becomes 12 + 12 = 24.
        BackendRunner.waitFor(() -> grid.getCount() == 24);
        // Scrolling back to the top before going down again makes a fresh arrival at the bottom,
        // which asks for a third page; the feed has none, so the toast appears and the count stays
        // at 24.
        scroll.scrollTo(0, 0);
        scroll.fullScroll(View.FOCUS_DOWN);
        BackendRunner.waitFor(() -> "已经全部加载完毕！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(24, grid.getCount());

        // A 单品 item opens ItemDetailActivity, and the extra named itemGroupId carries the item's
        // itemId, with isItemId set to true.
        HomeItemModel item = tap(c, grid);
        Intent intent = StartTest.started(ItemDetailActivity.class);
        assertEquals(item.getItemId(), intent.getLongExtra("itemGroupId", 0));
        assertTrue(intent.getBooleanExtra("isItemId", false));

        choose(strip, grid, "搭配");
        // A 搭配 item passes its own itemGroupId to LookBookDetailsActivity.
        assertEquals(tap(c, grid).getItemGroupId(), StartTest.started(LookBookDetailsActivity.class).getLongExtra("itemGroupId", 0));
        choose(strip, grid, "品牌");
        // The 品牌 feed switches the grid to a single column.
        assertEquals(1, grid.getNumColumns());
        item = tap(c, grid);
        intent = StartTest.started(ItemListActivity.class);
        assertEquals("BrandByUrl", intent.getStringExtra("TYPE"));
        assertEquals(item.getRecommendName(), intent.getStringExtra("BrandName"));
        assertTrue(intent.getStringExtra("url").contains("getRecommendListByBrandId"));
        choose(strip, grid, "活动");
        item = tap(c, grid);
        // An 活动 item carries a URL on the web host, and that URL is passed unchanged as html5_url.
        assertTrue(item.getUrlStr().startsWith(Urls.BASE_WEB_HOST));
        assertEquals(item.getUrlStr(), StartTest.started(WebViewActivity.class).getStringExtra("html5_url"));
    }

    @Test
    public void shortcutsOpenClassifySearchAndH5PagesLoggedOutAndIn() throws Exception {
        TabMainActivity tabs = StartTest.launch().get();
        tabs.findViewById(R.id.classify).performClick();
        StartTest.started(ClassifyActivity.class);
        tabs.findViewById(R.id.relative_search).performClick();
        StartTest.started(SearchActivity.class);
        tabs.findViewById(R.id.discover_test).performClick();
        // Logged out, discover_test leads to the login screen rather than to a web page.
        StartTest.started(LoginActivity.class);
        tabs.findViewById(R.id.yuebihceng).performClick();
        // Logged out, yuebihceng opens the fixed unlogged page with no query string.
        assertEquals(Urls.HTML5_UNLOGIN_INDEX, StartTest.started(WebViewActivity.class).getStringExtra("html5_url"));

        TestUsers.signInNewUser("Shortcut");
        BackendRunner.waitFor(() -> true);
        // This empties the started activities left over from the sign-in, so each started call
        // below sees only the shortcut's own intent.
        while (StartTest.started() != null) {
            continue;
        }
        Login login = DaoHelper.getDaoSession().getLoginDao().loadAll().get(0);
        // The query string is built from the single stored Login row and the current user id, with
        // gender fixed at 0, as the activity is expected to build it.
        String params = "?userId=" + AppUtils.getUserId() + "&token=" + login.getAccess_token() + "&gender=0";
        tabs.findViewById(R.id.discover_test).performClick();
        // Logged in, discover_test stops going to the login screen and opens HTML5_INDEX with the
        // query string.
        assertEquals(Urls.HTML5_INDEX + params, StartTest.started(WebViewActivity.class).getStringExtra("html5_url"));
        tabs.findViewById(R.id.yuebihceng).performClick();
        assertEquals(Urls.HTML5_LOGIN_INDEX + params, StartTest.started(WebViewActivity.class).getStringExtra("html5_url"));
    }

    /** The name of the strip's circle at this x. */
    private static String circleAt(RecyclerView strip, int x) {
        // It looks up the child view at x and half the strip's height, then reads its Chinese
        // title; if no child lies at that point, the lookup returns null and the call throws.
        return ((TextView) strip.findChildViewUnder(x, strip.getHeight() / 2).findViewById(R.id.title_name_cn)).getText().toString();
    }

    /** Taps the circle of this name in the strip and waits for its feed. */
    private static void choose(RecyclerView strip, final GridView grid, String name) {
        // Only the strip's laid-out children are searched; if no child has this name, nothing is
        // clicked and the wait below never succeeds.
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            if (name.equals(((TextView) child.findViewById(R.id.title_name_cn)).getText().toString())) {
                child.performClick();
                break;
            }
        }
        // The wait needs both a non-empty grid and the chosen circle centred in the strip, so it
        // does not pass on the previous circle's feed.
        BackendRunner.waitFor(() -> grid.getCount() > 0 && name.equals(circleAt(strip, strip.getWidth() / 2)));
    }

    /** Taps the first item of the grid (after a return to the tab, as one tap a visit is taken). */
    private static HomeItemModel tap(ActivityController<TabMainActivity> c, GridView grid) {
        c.pause().resume();
        Social.tap(grid, 0);
        // Right after the tap, the first child holds the zoom animation that the tap started.
        Animation zoom = grid.getChildAt(0).getAnimation(); // the tap's zoom, run to its end as frames would
        // The first call at time 0 sets the animation's start time; the call at 1000 ms then puts
        // it past its end, provided it lasts no longer than that, so whatever waits on its end
        // runs before tap returns.
        zoom.getTransformation(0, new Transformation());
        zoom.getTransformation(1000, new Transformation());
        // The first item is returned so the caller can compare the started intent's extras against
        // it.
        return (HomeItemModel) grid.getAdapter().getItem(0);
    }
}
