/*
 * Tests the item library against the backend's fixed catalogue: category and brand browsing into
 * item lists, the search screen's suggestions and history, empty and fruitless searches, and
 * paging of item lists by pulling the footer. Static helpers open screens from intents, tap rows
 * after forcing a layout, pull a PullToRefreshView with synthetic touches, and check the app's
 * request queue. assertSendsNothing pairs a wait for an empty queue with an action that must leave
 * it empty. moreZaraItems changes the shared catalogue, so its caller removes the items in a
 * finally block.
 */
package com.melrifen.newfashionme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.fragment.ClassifyBrandFragment;
import com.melrifen.newfashionme.service.AppIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import stubs.backend.BackendServer;

/** The item library: categories and brands, search, and the item lists they open. */
@RunWith(BackendRunner.class)
public class ItemBrowseTest {

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume before the activity is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that another one started last, opened with the intent it was given. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the class name first makes a wrong or missing start fail here, not deeper in
        // the test.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Taps a row of a list or grid, then plays the zoom some grids run before they open a screen. */
    public static void tap(AdapterView<?> list, int position) {
        // An exact 480 by 4000 measure and layout create child views for the visible rows; without
        // them getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Children exist only for visible rows, so the child index is the position minus the first
        // visible one, for example position 3 with row 1 first visible gives child 2.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        // Idling the main looper for a second lets delayed work such as a grid's zoom finish and
        // start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** Waits for a list's rows and returns how many there are. */
    public static int rows(AdapterView<?> list) {
        // Waits for at least one row, so an empty result can't be checked with this helper.
        BackendRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list.getAdapter().getCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger pulling a PullToRefreshView down (header) or up (footer, after scrolling its list to the end). */
    public static void pull(ViewGroup view, boolean up) {
        if (up) {
            // The refresh view's second child is taken to be its list; selecting the last row
            // scrolls it to the end so the footer pull can start.
            AdapterView<?> list = (AdapterView<?>) view.getChildAt(1);
            list.setSelection(list.getCount() - 1);
        }
        // Idling first lets the selection scroll settle before the touches arrive.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // Twenty moves of 40 pixels give an 800 pixel drag, from y 200 to -600 upward or to 1000
        // downward.
        int step = up ? -40 : 40;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 200 + i * step, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 200 + 20 * step, 0));
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, in child order, returning the view itself if it matches, the first match
        // below it, or null if there is none.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Adds eight items to ZARA's five in the stand-in's catalogue (two pages of ten), or takes them away again. */
    public static void moreZaraItems(boolean add) throws IOException {
        // Ids 901 to 908 add eight items with category 112 and brand 1, so the brand's list grows
        // to 13.
        for (int id = 901; id <= 908; id++) {
            if (add) {
                BackendServer.shared().add("items", "{\"itemId\":" + id + ",\"itemName\":\"基础款" + id
                        + "\",\"categoryId\":112,\"brandId\":1,\"salePrice\":\"99\",\"userId\":0}");
            } else {
                BackendServer.shared().remove("items", "itemId", id);
            }
        }
    }

    static boolean nothingSent() {
        // True when the app's request queue holds no current requests.
        return FashionApplication.getInstance().getRequestQueue().getmCurrentRequests().isEmpty();
    }

    /** Runs a user's action once no request is pending, and checks that it sent none. */
    static void assertSendsNothing(Runnable action) {
        // Waiting first keeps requests left over from loading from being charged to the action.
        BackendRunner.waitFor(ItemBrowseTest::nothingSent);
        action.run();
        assertTrue(nothingSent());
    }

    @Test
    public void browseCategoriesAndBrands() {
        ClassifyActivity classify = open(ClassifyActivity.class, new Intent());
        TestUsers.runServices();
        ListView groups = classify.findViewById(R.id.classify_listview);
        // Six category groups, the first being "上装 TOPS".
        assertEquals(6, rows(groups));
        assertEquals("上装 TOPS", text(groups.getChildAt(0), R.id.item_text));
        // The category list is requested again and the services rerun; the tap below must still
        // reach the first group afterwards.
        AppIntentService.startActionGetCategoryList(classify, ""); // fetched again, as another screen does
        TestUsers.runServices();
        tap(groups, 0);

        ClassifyGroupDetailActivity group = next(classify, ClassifyGroupDetailActivity.class);
        assertEquals("上装 TOPS", text(group.getWindow().getDecorView(), R.id.classify_group_title));
        ListView subs = group.findViewById(R.id.classify_group_listview);
        // The first group has two sub-categories, and its recommended grid shows the two T-shirts
        // of the first one.
        assertEquals(2, rows(subs));
        GridView recommended = group.findViewById(R.id.classify_group_gridview);
        assertEquals(2, rows(recommended)); // the T-shirts of the first sub-category
        tap(recommended, 0);
        // The recommended tile opens the item page by the group id in itemGroupId.
        assertEquals(1101L, shadowOf(group).getNextStartedActivity().getLongExtra("itemGroupId", 0));
        tap(subs, 1);
        ItemListActivity shirts = next(group, ItemListActivity.class);
        assertEquals("衬衫", text(shirts.getWindow().getDecorView(), R.id.itemlist_title));
        assertEquals(2, rows((GridView) shirts.findViewById(R.id.item_list_gridview)));

        ((ViewGroup) classify.findViewById(R.id.classify_indicator)).getChildAt(1).performClick();
        TestUsers.runServices();
        ListView brands = null;
        // The brand list lives in a ClassifyBrandFragment, found among the activity's fragments.
        for (Fragment f : classify.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClassifyBrandFragment) {
                brands = f.getView().findViewById(R.id.classify_listview);
            }
        }
        assertEquals(6, rows(brands));
        tap(brands, 0); // sorted by pinyin: H&M first
        ItemListActivity brand = next(classify, ItemListActivity.class);
        assertEquals("H&M", text(brand.getWindow().getDecorView(), R.id.itemlist_title));
        GridView items = brand.findViewById(R.id.item_list_gridview);
        // The first brand has four items, and its first tile opens item group 1102.
        assertEquals(4, rows(items));
        tap(items, 0);
        assertEquals(1102L, shadowOf(brand).getNextStartedActivity().getLongExtra("itemGroupId", 0));
    }

    @Test
    public void searchKeepsHistoryAndShowsMatches() {
        // The controller is kept so the screen can be paused and resumed as if returning from the
        // results.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        ViewGroup recommended = search.findViewById(R.id.search_recommend);
        // Waits for the six recommended words, loaded from the server.
        BackendRunner.waitFor(() -> recommended.getChildCount() == 6);
        assertEquals("T恤", ((TextView) recommended.getChildAt(0)).getText().toString());
        // The empty-history view shows while no search has been made.
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_empty).getVisibility());

        // The search bar is a composite view; find reaches its EditText and, below, its ListView
        // of hints.
        find(search.findViewById(R.id.search_edit), EditText.class).setText("衬");
        // The bottom area hides while text is being typed.
        assertEquals(View.INVISIBLE, search.findViewById(R.id.search_bottom_ly).getVisibility());
        ListView suggestions = find(search.findViewById(R.id.search_edit), ListView.class);
        BackendRunner.waitFor(() -> suggestions.getVisibility() == View.VISIBLE);
        assertEquals("衬衫", suggestions.getAdapter().getItem(0));
        tap(suggestions, 0);

        ItemListActivity list = next(search, ItemListActivity.class);
        GridView results = list.findViewById(R.id.item_list_gridview);
        assertEquals(2, rows(results));
        // Two results fit in one page, so the list reports at once that everything has been
        // loaded.
        assertEquals("数据已全部加载完毕！", ShadowToast.getTextOfLatestToast());
        tap(results, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(103L, detail.getLongExtra("itemGroupId", 0));
        // A result tile opens the item page with isItemId set, so 103 is read as an item id.
        assertTrue(detail.getBooleanExtra("isItemId", false));

        controller.pause().resume();
        // back from the results: typing again shows hints again
        find(search.findViewById(R.id.search_edit), EditText.class).setText("牛");
        BackendRunner.waitFor(() -> suggestions.getVisibility() == View.VISIBLE);
        assertEquals("牛仔裤", suggestions.getAdapter().getItem(0));
        ViewGroup history = search.findViewById(R.id.search_history);
        // The earlier search for "衬衫" is now the only history entry.
        assertEquals(1, history.getChildCount());
        assertEquals("衬衫", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.search_empty).getVisibility());
        search.findViewById(R.id.search_clear).performClick();
        assertEquals(0, history.getChildCount());
        // Clearing empties both the visible history and the Search_Condition preference.
        assertEquals("", search.getSharedPreferences("SearchData", Context.MODE_PRIVATE).getString("Search_Condition", ""));
    }

    @Test
    public void anEmptySearchIsNotSent() {
        SearchActivity search = open(SearchActivity.class, new Intent());
        // The editor action runs with an empty field, and no result screen may start.
        find(search.findViewById(R.id.search_edit), EditText.class).onEditorAction(0);
        assertNull(shadowOf(search).getNextStartedActivity());

        // A list opened with TYPE "search" and one word shows that word as a removable chip.
        ItemListActivity list = open(ItemListActivity.class, new Intent().putExtra("TYPE", "search").putExtra("DATA", "口红"));
        GridView results = list.findViewById(R.id.item_list_gridview);
        assertEquals(2, rows(results));
        ViewGroup chips = list.findViewById(R.id.search_itemlist_container);
        ((ViewGroup) chips.getChildAt(0)).getChildAt(1).performClick(); // the last word's ×
        // Removing the last word shows the text box instead of the chips.
        assertEquals(View.VISIBLE, list.findViewById(R.id.search_itemlist_edit).getVisibility());
        // With no words left, the search button must not send a request.
        assertSendsNothing(() -> list.findViewById(R.id.search_itemlist_btn).performClick());
        // The grid keeps the earlier two results.
        assertEquals(2, results.getAdapter().getCount());
    }

    @Test
    public void searchWordsAreAllKeptAndAFruitlessSearchEmptiesTheGrid() {
        ItemListActivity list = open(ItemListActivity.class, new Intent().putExtra("TYPE", "search").putExtra("DATA", "短裤 运动"));
        GridView results = list.findViewById(R.id.item_list_gridview);
        // Only one item holds both words.
        assertEquals(1, rows(results));
        BackendRunner.waitFor(() -> results.getChildCount() == 1);
        // The words are stored reversed and space-terminated: "短裤 运动" is saved as "运动 短裤 ".
        assertEquals("运动 短裤 ", list.getSharedPreferences("SearchData", Context.MODE_PRIVATE).getString("Search_Condition", ""));
        // Resetting the toasts lets the wait below see only the toast from the next search.
        ShadowToast.reset();
        ViewGroup chips = list.findViewById(R.id.search_itemlist_container);
        ((ViewGroup) chips.getChildAt(0)).getChildAt(1).performClick(); // 短裤's ×: "运动 " is sent, which no item's text holds
        BackendRunner.waitFor(() -> "暂无数据！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, list.findViewById(R.id.search_itemlist_edit).getVisibility());
        // Checks child views, not the adapter, so no stale tile is left on screen.
        assertEquals(0, results.getChildCount()); // no tile of the earlier results is left to tap
    }

    @Test
    public void itemListsPageToTheLastPage() throws IOException {
        ItemListActivity list = open(ItemListActivity.class, new Intent().putExtra("TYPE", "search").putExtra("DATA", "休闲"));
        GridView results = list.findViewById(R.id.item_list_gridview);
        // Ten rows fill the first page, and no "all loaded" toast comes since more remain.
        assertEquals(10, rows(results));
        assertNull(ShadowToast.getTextOfLatestToast());
        pull(list.findViewById(R.id.item_list_refreshview), true);
        BackendRunner.waitFor(() -> results.getAdapter().getCount() > 10);
        // The second page adds the remaining two rows, 12 in all, and brings the "all loaded"
        // toast.
        assertEquals(12, results.getAdapter().getCount());
        assertEquals("数据已全部加载完毕！", ShadowToast.getTextOfLatestToast());
        assertSendsNothing(() -> pull(list.findViewById(R.id.item_list_refreshview), true)); // the last page took the footer away

        // a brand picked on the home page opens its list by the URL the server gave
        ItemListActivity byUrl = open(ItemListActivity.class, new Intent().putExtra("TYPE", "BrandByUrl")
                .putExtra("BrandName", "优衣库").putExtra("url", "/api/getRecommendListByBrandId?brandId=2"));
        GridView items = byUrl.findViewById(R.id.item_list_gridview);
        // The URL list shows five items, and a pull sends no request.
        assertEquals(5, rows(items));
        assertSendsNothing(() -> pull(byUrl.findViewById(R.id.item_list_refreshview), true));

        // a brand from the brand tab: its first page, then its second
        moreZaraItems(true);
        try {
            ItemListActivity brand = open(ItemListActivity.class, new Intent().putExtra("TYPE", "brand").putExtra("BrandId", "1").putExtra("BrandName", "ZARA"));
            GridView zara = brand.findViewById(R.id.item_list_gridview);
            // Five catalogue items plus the eight added give 13: ten on the first page and three
            // on the second.
            assertEquals(10, rows(zara));
            pull(brand.findViewById(R.id.item_list_refreshview), true);
            BackendRunner.waitFor(() -> zara.getAdapter().getCount() > 10);
            assertEquals(13, zara.getAdapter().getCount());
        } finally {
            // Removing the added items keeps later tests on the usual catalogue even if an
            // assertion fails.
            moreZaraItems(false);
        }
    }
}
