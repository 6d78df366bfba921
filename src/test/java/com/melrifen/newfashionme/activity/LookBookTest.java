/*
 * Robolectric tests of the look-book screen, of matching an item from its detail, of paging and
 * favouriting among several looks, and of the buy view reached from a web page. The screens are
 * opened with helpers from ItemBrowseTest, and the favourites are checked through ItemDetailTest's
 * favorites and toastAfter. idleFor moves the main looper's clock so that delayed posts run. card
 * and swipe read and drive the buy view's card stack.
 */
package com.melrifen.newfashionme.activity;

import static com.melrifen.newfashionme.activity.ItemBrowseTest.next;
import static com.melrifen.newfashionme.activity.ItemBrowseTest.open;
import static com.melrifen.newfashionme.activity.ItemBrowseTest.text;
import static com.melrifen.newfashionme.activity.ItemDetailTest.favorites;
import static com.melrifen.newfashionme.activity.ItemDetailTest.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.constant.Urls;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** A look-book's frames, its items, favourite and try-on; the buy view. */
@RunWith(BackendRunner.class)
public class LookBookTest {

    static void idleFor(long ms) {
        // Runs main-looper tasks due within ms while advancing the clock; idleFor(0) runs only
        // tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void lookBookShowsItsItemsAndOpensTheTryOnRoom() throws Exception {
        TestUsers.signInNewUser("搭配控");
        LookBookDetailsActivity look = open(LookBookDetailsActivity.class, new Intent().putExtra("itemGroupId", 1L));
        ViewPager pager = look.findViewById(R.id.bookframe_view_pager);
        BackendRunner.waitFor(() -> pager.getAdapter() != null);
        // Runs tasks posted along with the adapter before the pages are read.
        idleFor(0);
        View v = look.getWindow().getDecorView();
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("尚我小编", text(v, R.id.tv_itemname));
        assertEquals("白T配碎花裙，春日约会", text(v, R.id.tv_fromname));
        // Searching inside the pager finds the frame of its only page.
        ViewGroup frame = pager.findViewById(R.id.frame_container);
        assertEquals(2, frame.getChildCount()); // the white T-shirt and the floral skirt

        // Child 1 is the floral skirt; the second of idle lets the item panel appear.
        frame.getChildAt(1).performClick();
        idleFor(1000);
        // The first fragment of the screen is taken as the shown item panel.
        View item = look.getSupportFragmentManager().getFragments().get(0).getView();
        BackendRunner.waitFor(() -> text(item, R.id.tv_itemname).equals("碎花半身裙"));
        AdapterView<?> similar = look.findViewById(R.id.horizontal_scrollview);
        BackendRunner.waitFor(() -> similar.getAdapter() != null);
        assertEquals(3, similar.getAdapter().getCount()); // the other skirts and jeans
        assertEquals("收藏成功", toastAfter(item.findViewById(R.id.item_check_favorite)));
        // The skirt is stored as an item (type 1) under id 105.
        assertTrue(favorites().contains("\"type\":1,\"sourceId\":105"));

        assertEquals("收藏成功", toastAfter(look.findViewById(R.id.checkbox_favorite)));
        // The look itself is stored as type 0 under its group id 1.
        assertTrue(favorites().contains("\"type\":0,\"sourceId\":1"));
        look.findViewById(R.id.shichuan_layout).performClick();
        idleFor(0); // lets ButterKnife take clicks again (its flag outlives the test)
        Intent wear = shadowOf(look).getNextStartedActivity();
        assertEquals(FashionWearActivity.class.getName(), wear.getComponent().getClassName());
        // Holds the look's item ids joined by commas, T-shirt 101 first, then skirt 105.
        assertEquals("101,105", wear.getStringExtra("itemIds"));
        assertEquals(1L, wear.getLongExtra("itemId", 0));
        assertTrue(wear.getBooleanExtra("IS_LOOKBOOK", false));
    }

    @Test
    public void matchingAnItemShowsTheTipsForASecond() {
        ItemDetailActivity detail = open(ItemDetailActivity.class, new Intent().putExtra("itemGroupId", 101L).putExtra("isItemId", true));
        View v = detail.getWindow().getDecorView();
        BackendRunner.waitFor(() -> text(v, R.id.tv_itemname).equals("纯棉白T恤"));
        idleFor(2000);
        detail.findViewById(R.id.dapei_layout_fragment).performClick();
        LookBookDetailsActivity look = next(detail, LookBookDetailsActivity.class);
        ViewPager pager = look.findViewById(R.id.bookframe_view_pager);
        BackendRunner.waitFor(() -> pager.getAdapter() != null);
        assertEquals("白T配碎花裙，春日约会", text(look.getWindow().getDecorView(), R.id.tv_fromname));
        // Right after opening, the tips are visible; one second of looper time later both are
        // invisible.
        assertEquals(View.VISIBLE, look.findViewById(R.id.tv_72).getVisibility());
        assertEquals(View.VISIBLE, look.findViewById(R.id.star_layout).getVisibility());
        idleFor(1000);
        assertEquals(View.INVISIBLE, look.findViewById(R.id.tv_72).getVisibility());
        assertEquals(View.INVISIBLE, look.findViewById(R.id.star_layout).getVisibility());
    }

    @Test
    public void favouriteOnAnEarlierPageGoesToItsLookBookAndTheCloseButtonCloses() throws Exception {
        TestUsers.signInNewUser("翻页收藏");
        // an item matched as the wardrobe does: the two looks with the T-shirt 109, one page each
        LookBookDetailsActivity look = open(LookBookDetailsActivity.class,
                new Intent().putExtra("itemId", 109L).putExtra("isFromDetailsFragment", true));
        ViewPager pager = look.findViewById(R.id.bookframe_view_pager);
        BackendRunner.waitFor(() -> pager.getAdapter() != null);
        // This click loads the looks matching the item; the wait expects one page for each of the
        // two looks.
        look.findViewById(R.id.dapei_layout).performClick();
        BackendRunner.waitFor(() -> pager.getAdapter().getCount() == 2);
        idleFor(1000);
        // Going back to page 0 makes the favourite go to look 4 and not look 5, which shows the
        // favourite follows the page shown.
        look.findViewById(R.id.btn_left).performClick();
        idleFor(0);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("收藏成功", toastAfter(look.findViewById(R.id.checkbox_favorite)));
        String favorites = favorites();
        assertTrue(favorites.contains("\"type\":0,\"sourceId\":4"));
        assertFalse(favorites.contains("\"type\":0,\"sourceId\":5"));

        idleFor(0);
        look.findViewById(R.id.btn_cancel).performClick();
        // The close button finishes the screen at once, with no wait needed.
        assertTrue(look.isFinishing());
    }

    @Test
    public void buyViewShowsTheItemsAsCardsAndOpensTheShop() {
        WebViewActivity page = open(WebViewActivity.class, new Intent().putExtra("html5_url", Urls.BASE_WEB_HOST + "topic/1.html"));
        WebView web = page.findViewById(R.id.web_view);
        // Calls the page's WebViewClient directly as if the page had followed a buy link for items
        // 101 and 103.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Urls.BASE_WEB_HOST + "buy.pai?itemIds=101,103");
        DaShangActivity buy = next(page, DaShangActivity.class);
        View v = buy.getWindow().getDecorView();
        // With two items the card stack is shown and the single image is hidden.
        assertEquals(View.VISIBLE, v.findViewById(R.id.card_container).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.one_image).getVisibility());
        Map<String, String> cards = new HashMap<>();
        // Expected card() strings keyed by item name; the order of the cards is not assumed.
        cards.put("真丝衬衫", "¥299|¥399|品牌: ZARA|构成: 真丝|衬衫|2|2|2");
        cards.put("纯棉白T恤", "¥59|¥79|品牌: 优衣库|构成: 棉|T恤|2|2|2");
        // Waits until the fields of whichever card is on top match that card's expected string.
        BackendRunner.waitFor(() -> card(v).equals(cards.get(text(v, R.id.cloth_name))));
        String first = text(v, R.id.cloth_name);
        swipe(v.findViewById(R.id.card_container));
        String second = text(v, R.id.cloth_name);
        // After the swipe the top card has changed to the other known item.
        assertTrue(!first.equals(second) && cards.containsKey(second));
        BackendRunner.waitFor(() -> card(v).equals(cards.get(second)));

        buy.findViewById(R.id.dashang).performClick();
        Intent shop = shadowOf(buy).getNextStartedActivity();
        // The shop page is that of the card now on top: 103 for the silk shirt, otherwise 101.
        assertTrue(shop.getStringExtra("html5_url").endsWith("/web/item/" + (second.equals("真丝衬衫") ? 103 : 101) + ".html"));
    }

    @Test
    public void buyViewWhoseItemIsGoneIgnoresTheBuyTap() {
        // No item has id 999, so the buy tap has nothing to open and starts no activity.
        DaShangActivity buy = open(DaShangActivity.class, new Intent().putExtra("itemIds", "999"));
        buy.findViewById(R.id.dashang).performClick();
        assertNull(shadowOf(buy).getNextStartedActivity());
    }

    /** Price, old price, brand, material, category, tags, pictures and dots of the card on top. */
    /** the pager's pages; none until the card's data has arrived */
    static int pages(ViewPager pager) {
        // A null adapter counts as 0 pages, so card() can be built before data arrives and the
        // waits just don't match yet.
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    static String card(View v) {
        // Joins eight values with "|", e.g. "¥299|¥399|品牌: ZARA|构成: 真丝|衬衫|2|2|2" for the silk
        // shirt.
        return text(v, R.id.cloth_price) + "|" + text(v, R.id.cloth_old_price) + "|" + text(v, R.id.dashang_brand)
                + "|" + text(v, R.id.dashang_material) + "|" + text(v, R.id.dashang_tv_classify)
                + "|" + ((ViewGroup) v.findViewById(R.id.dashang_tag_cloud_view)).getChildCount()
                + "|" + pages((ViewPager) v.findViewById(R.id.dashang_viewpager))
                + "|" + ((ViewGroup) v.findViewById(R.id.point_container)).getChildCount();
    }

    /** A finger throwing the top card off to the right. */
    static void swipe(View cards) {
        // Every event shares this down time, so together they form one gesture.
        long t = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart, each 40 px further right: x goes from 90 to 450 while y stays
            // at 200.
            cards.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50 + i * 40, 200, 0));
        }
        // The finger lifts at x 450 after 110 ms, 400 px right of the start.
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 450, 200, 0));
        // Half a second of looper time lets the card fly off and the next one settle on top.
        idleFor(500);
    }
}
