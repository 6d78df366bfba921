/*
 * Robolectric tests, run under BackendRunner, that drive the item detail screen, favourites, the
 * favourites list and the signed-in user's own item. Each test signs in a new user with TestUsers
 * and opens screens through the helpers shared with ItemBrowseTest. It then blocks in
 * BackendRunner.waitFor until the asynchronous loads have filled the views, and checks texts,
 * started intents and toasts. Server-side state is read directly over HTTP through call and
 * favorites. LookBookTest reuses favorites and toastAfter.
 */
package com.melrifen.newfashionme.activity;

import static com.melrifen.newfashionme.activity.ItemBrowseTest.next;
import static com.melrifen.newfashionme.activity.ItemBrowseTest.open;
import static com.melrifen.newfashionme.activity.ItemBrowseTest.pull;
import static com.melrifen.newfashionme.activity.ItemBrowseTest.rows;
import static com.melrifen.newfashionme.activity.ItemBrowseTest.tap;
import static com.melrifen.newfashionme.activity.ItemBrowseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.UpLoadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

/** Item detail, favourites and the favourites list; the user's own item, edited and deleted. */
@RunWith(BackendRunner.class)
public class ItemDetailTest {

    /** Asks the stand-in backend what the app would ask it. */
    static String call(String url, String form) throws Exception {
        // Sends a GET when form is null and otherwise the form text as the request body, then
        // returns the whole response body as a string.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            // Turning on output makes HttpURLConnection send the request as a POST.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // For a status of 400 or above getInputStream throws, so the error stream is read instead
        // and the caller gets the error body as text, not an exception.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            // The "\A" delimiter matches only at the start of input, so next() returns the entire
            // stream as one token; an empty body makes next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * Returns the raw JSON of the signed-in user's first page of ten favourites; callers only
     * search it for substrings, so a user must be signed in first.
     */
    static String favorites() throws Exception {
        return call(Urls.BASE_HOST + "getFavoriteList?sourceType=-1&pageSize=10&userId=" + AppUtils.getUserId(), null);
    }

    /** Opens the detail of ZARA's silk shirt from its brand's list, by its group id. */
    static ItemDetailActivity openSilkShirt() {
        // The extras make the list show one brand's items; the first grid cell is the silk shirt
        // that later assertions expect.
        ItemListActivity list = open(ItemListActivity.class, new Intent().putExtra("TYPE", "brand").putExtra("BrandId", "1").putExtra("BrandName", "ZARA"));
        GridView grid = list.findViewById(R.id.item_list_gridview);
        // Called for its effect before the tap; the returned count is ignored here.
        rows(grid);
        tap(grid, 0);
        ItemDetailActivity detail = next(list, ItemDetailActivity.class);
        ViewGroup tags = detail.findViewById(R.id.tag_cloud_view);
        // Waits for both the tag cloud to get children and the brand line to carry its label, so
        // callers never read a half-filled detail.
        BackendRunner.waitFor(() -> tags.getChildCount() > 0 && text(detail.getWindow().getDecorView(), R.id.tv_brand).startsWith("品牌"));
        return detail;
    }

    static String toastAfter(View clicked) {
        // Cleared first so a toast left by an earlier click cannot satisfy the wait and be
        // returned instead of the new one.
        ShadowToast.reset();
        clicked.performClick();
        BackendRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void detailShowsTheItemAndItsFavouriteIsListed() throws Exception {
        TestUsers.signInNewUser("看衣服");
        ItemDetailActivity detail = openSilkShirt();
        View v = detail.getWindow().getDecorView();
        assertEquals("真丝衬衫", text(v, R.id.tv_itemname));
        assertEquals("来自:ZARA", text(v, R.id.tv_fromname));
        assertEquals("品牌: ZARA", text(v, R.id.tv_brand));
        assertEquals("构成: 真丝", text(v, R.id.tv_comprise));
        assertEquals("¥ 299", text(v, R.id.item_price));
        assertEquals("¥ 399", text(v, R.id.item_old_price));
        assertEquals("衬衫", text(v, R.id.tv_categoty));
        assertEquals(2, ((ViewGroup) v.findViewById(R.id.tag_cloud_view)).getChildCount());
        assertEquals(2, ((ViewPager) v.findViewById(R.id.image_view_pager)).getAdapter().getCount());

        assertEquals("收藏成功", toastAfter(detail.findViewById(R.id.checkbox_favorite)));
        MyFavoriteListActivity favorites = open(MyFavoriteListActivity.class, new Intent());
        ListView list = favorites.findViewById(R.id.favorite_list_listview);
        assertEquals(1, rows(list));
        tap(list, 0);
        // The click goes to the row's image view; that is what starts the detail screen checked
        // below.
        list.getChildAt(0).findViewById(R.id.favorite_image).performClick();
        ItemDetailActivity again = next(favorites, ItemDetailActivity.class);
        BackendRunner.waitFor(() -> text(again.getWindow().getDecorView(), R.id.tv_itemname).equals("真丝衬衫"));
    }

    @Test
    public void aFavouriteToggledTwiceIsGone() throws Exception {
        TestUsers.signInNewUser("犹豫");
        ItemDetailActivity detail = openSilkShirt();
        CheckBox favorite = detail.findViewById(R.id.checkbox_favorite);
        assertEquals("收藏成功", toastAfter(favorite));
        // The silk shirt is stored under source id 103, the same id its shop page uses in
        // LookBookTest.
        assertTrue(favorites().contains("\"sourceId\":103"));
        assertEquals("取消收藏", toastAfter(favorite));
        assertFalse(favorite.isChecked());
        // The new user had only this one favourite, so after the second toggle the data array is
        // empty.
        assertTrue(favorites().contains("\"data\":[]"));
        // shown unchecked when the screen is opened again
        ItemDetailActivity again = open(ItemDetailActivity.class, detail.getIntent());
        assertFalse(((CheckBox) again.findViewById(R.id.checkbox_favorite)).isChecked());
    }

    @Test
    public void favouritesListOpensEachKindAndUnfavouriteRemovesIt() throws Exception {
        TestUsers.signInNewUser("收藏家");
        // Added in the order look, item, post; the row order checked below is post, item, look, so
        // the list shows the newest favourite first.
        String[] favorites = {"itemGroupId=2&sourceType=0", "itemGroupId=104&sourceType=1", "itemGroupId=1&sourceType=2"};
        for (String f : favorites) { // a look, an item and a post, favourited on their own screens
            // Posted straight to the favourite URL, so the list is filled without opening any
            // detail screen.
            call(Urls.ADD_FAVORITE, f + "&isFavorite=1&userId=" + AppUtils.getUserId());
        }
        MyFavoriteListActivity screen = open(MyFavoriteListActivity.class, new Intent());
        ListView list = screen.findViewById(R.id.favorite_list_listview);
        assertEquals(3, rows(list));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.load_done_txt).getVisibility());
        tap(list, 0);
        Class<?>[] opens = {PostDetailActivity.class, ItemDetailActivity.class, LookBookDetailsActivity.class};
        for (int i = 0; i < 3; i++) {
            list.getChildAt(i).findViewById(R.id.favorite_image).performClick();
            // Each call takes the oldest started intent off the queue, so every loop pass sees the
            // intent of its own click.
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(opens[i].getName(), intent.getComponent().getClassName());
        }
        // Row 1 is the item favourite; its checkbox removes it.
        assertEquals("取消收藏", toastAfter(list.getChildAt(1).findViewById(R.id.favorite_checkbox)));
        // The list is only refreshed here, after which the wait expects the two remaining rows.
        pull(screen.findViewById(R.id.favorite_list_refreshview), false);
        BackendRunner.waitFor(() -> list.getAdapter().getCount() == 2);
        // Type 1 is the item kind (compare the type 1 skirt favourite in LookBookTest), so no item
        // favourite is left.
        assertFalse(favorites().contains("\"type\":1"));
    }

    @Test
    public void myOwnItemCanBeEditedAndDeleted() throws Exception {
        TestUsers.signInNewUser("衣橱主人");
        File photo = File.createTempFile("shirt", ".png");
        // A few bytes are written so the upload has a non-empty file to send.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + AppUtils.getUserId());
        params.put("categoryId", "111");
        params.put("itemName", "我的白T");
        // The listener sets the reply while the test thread polls it; AtomicReference makes the
        // value visible across threads.
        final AtomicReference<String> reply = new AtomicReference<>();
        // UpLoadUtils is a shared instance, so the listener is cleared after use and cannot fire
        // into later tests.
        UpLoadUtils upload = UpLoadUtils.getInstance();
        upload.setOnUploadProcessListener(new UpLoadUtils.OnUploadProcessListener() {
            @Override public void onUploadDone(int code, String body) { reply.set(body); }
            @Override public void onUploadProcess(int size) { }
            @Override public void initUpload(int size) { }
        });
        // The photo goes under the field name mainImage together with the text parameters.
        upload.uploadFile(photo, "mainImage", Urls.CREATE_ITEM, params);
        BackendRunner.waitFor(() -> reply.get() != null);
        upload.setOnUploadProcessListener(null);
        // (?s) lets .* span newlines and the group keeps only the digits, e.g.
        // {"code":0,"itemId":57} gives 57; a reply without itemId stays whole and parseLong throws
        // NumberFormatException.
        long itemId = Long.parseLong(reply.get().replaceAll("(?s).*\"itemId\":(\\d+).*", "$1"));

        // as the wardrobe opens it
        ItemDetailActivity detail = open(ItemDetailActivity.class, new Intent()
                .putExtra("userId", AppUtils.getUserId()).putExtra("itemGroupId", itemId).putExtra("isItemId", true));
        View v = detail.getWindow().getDecorView();
        BackendRunner.waitFor(() -> text(v, R.id.tv_itemname).equals("我的白T"));
        // The owner gets the second title bar and the usual one is hidden.
        assertEquals(View.VISIBLE, v.findViewById(R.id.in_title_bar2).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.title_lay).getVisibility());
        detail.findViewById(R.id.btn_edit_cloth).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditClothesActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen receives the same id the detail was opened with.
        assertEquals(itemId, edit.getLongExtra("itemId", 0));

        BackendRunner.waitFor(() -> true); // ButterKnife takes the next click once the looper has run
        detail.findViewById(R.id.btn_delete_cloth).performClick();
        // The delete only happens after the confirm dialog's OK button.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok).performClick();
        // Waiting on isFinishing ensures the result code is set before it is read.
        BackendRunner.waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The item detail URL now answers that the item does not exist.
        assertTrue(call(Urls.ITEMDETAIL + "?itemId=" + itemId, null).contains("单品不存在"));
    }

    @Test
    public void buyAndWardrobeServiceDoNothingWhenTheDetailFailedToLoad() throws Exception {
        TestUsers.signInNewUser("已下架");
        ShadowToast.reset();
        // No item has group id 9999, so the load fails and shows a toast, which the wait below
        // uses as its signal.
        ItemDetailActivity detail = open(ItemDetailActivity.class, new Intent().putExtra("itemGroupId", 9999L));
        BackendRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null); // no such item
        detail.findViewById(R.id.buy_layout).performClick();
        BackendRunner.waitFor(() -> true); // ButterKnife takes the next click once the looper has run
        detail.findViewById(R.id.ly_getwardrobe_service).performClick();
        // Null means neither click started any activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void favouriteWorksAfterTheDetailIsRecreated() throws Exception {
        TestUsers.signInNewUser("转屏");
        // The controller is kept so the same activity can be recreated later.
        ActivityController<ItemDetailActivity> c = Robolectric.buildActivity(ItemDetailActivity.class, new Intent().putExtra("itemGroupId", 1105L)).setup();
        ViewGroup tags = c.get().findViewById(R.id.tag_cloud_view);
        // Waits for the first load, so recreation happens with data already shown.
        BackendRunner.waitFor(() -> tags.getChildCount() > 0);
        c.recreate(); // the restored detail fragment is replaced by a new one
        // After recreate the controller holds a new instance; the old references no longer point
        // to the shown screen.
        ItemDetailActivity detail = c.get();
        View v = detail.getWindow().getDecorView();
        BackendRunner.waitFor(() -> ((ViewGroup) v.findViewById(R.id.tag_cloud_view)).getChildCount() > 0 && text(v, R.id.tv_brand).startsWith("品牌"));
        assertEquals("碎花半身裙", text(v, R.id.tv_itemname));
        assertEquals("收藏成功", toastAfter(detail.findViewById(R.id.checkbox_favorite)));
    }
}
