/*
 * Robolectric tests drive the try-on activity through its own views and touch handling, and check
 * the results in those views and in the posts `BackendServer` stores. Setup signs in a new user,
 * opens the activity for item 101 and waits until the wardrobe grid is filled and the room and
 * cover pages each hold one sticker. Tests then work through private helpers that pick panel
 * items, add, edit and delete bubbles and stickers, choose models or templates, and publish. The
 * fields `activity`, `panel`, `room` and `cover` are shared by every helper and are set again
 * whenever `open(Intent)` runs. Results such as loaded images, fetched lists and stored posts are
 * polled with `BackendRunner.waitFor`.
 */
package com.melrifen.newfashionme.fragment;

import static com.melrifen.newfashionme.activity.ItemBrowseTest.moreZaraItems;
import static com.melrifen.newfashionme.activity.ItemBrowseTest.pull;
import static com.melrifen.newfashionme.activity.ItemBrowseTest.rows;
import static com.melrifen.newfashionme.activity.ItemBrowseTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.Social;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.activity.FashionWearActivity;
import com.melrifen.newfashionme.activity.PostListActivity;
import com.melrifen.newfashionme.activity.TabMainActivity;
import com.melrifen.newfashionme.model.Layout;
import com.melrifen.newfashionme.model.Model;
import com.melrifen.newfashionme.model.ModelDao;
import com.melrifen.newfashionme.model.Post;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.view.SlidingMenu;
import com.melrifen.newfashionme.view.stickerview.view.BubbleTextView;
import com.melrifen.newfashionme.view.stickerview.view.StickerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;


/** The try-on screen, opened from an item's page for catalogue item 101 (or for a look): room, cover, wardrobe panel and its brand lists, publishing. */
@RunWith(BackendRunner.class)
public class FashionWearTest {

    /**
     * Set by `open(Intent)`, so a test that reopens with other extras works on the new activity
     * from then on.
     */
    private FashionWearActivity activity;
    /**
     * The wardrobe panel is the fragment in `left_frame`; `grid()` and the worn-count checks read
     * its views.
     */
    private AddWearFragment panel;
    /**
     * Found by type among the child fragments of the `center_frame` fragment, not by position.
     */
    private MatchRoomFragment room;
    private MatchCoverFragment cover;

    @Before
    public void open() throws Exception {
        // A new user is signed in before the activity is built, so the posts published by the
        // tests belong to that user, as the "my posts" check relies on.
        TestUsers.signInNewUser("试穿");
        open(new Intent().putExtra("itemId", 101L).putExtra("itemIds", "101").putExtra("IS_LOOKBOOK", false));
        // Tests rely on this starting state: one sticker per page, so counts start at 1 and the
        // first picked sticker is at index 1.
        BackendRunner.waitFor(() -> grid().getCount() > 0 && stickers(room).size() == 1 && stickers(cover).size() == 1);
    }

    private void open(Intent in) {
        // Callers pass intents without a component, so the target class is set here with the
        // application as context.
        in.setClass(RuntimeEnvironment.getApplication(), FashionWearActivity.class);
        // `setup()` takes the activity through create, start and resume, so its fragments have
        // views when they are looked up below.
        activity = Robolectric.buildActivity(FashionWearActivity.class, in).setup().get();
        panel = (AddWearFragment) activity.getSupportFragmentManager().findFragmentById(R.id.left_frame);
        for (Fragment f : activity.getSupportFragmentManager().findFragmentById(R.id.center_frame)
                .getChildFragmentManager().getFragments()) {
            if (f instanceof MatchRoomFragment) {
                room = (MatchRoomFragment) f;
            } else if (f instanceof MatchCoverFragment) {
                cover = (MatchCoverFragment) f;
            }
        }
    }

    @Test
    public void lookNotStoredHereIsFetchedIntoRoomAndCover() {
        // the web page's chuan.pai?itemId=2: look 2, its shirt and jeans, never opened on this phone
        open(new Intent().putExtra("itemId", 2L).putExtra("IS_LOOKBOOK", true));
        // Both items of the look must appear as stickers on both pages.
        BackendRunner.waitFor(() -> stickers(room).size() == 2 && stickers(cover).size() == 2);
        // The order of the two ids is not fixed, so the pattern accepts either order; the message
        // shows the actual value.
        assertTrue(room.getItemIds(), room.getItemIds().matches("104,107|107,104"));
    }

    @Test
    public void tryOnRoomTakesModelsItemsAndBubbles() throws Exception {
        // the room's request for models may still be on its way: they are read once stored
        BackendRunner.waitFor(() -> DaoHelper.getDaoSession().getModelDao().count() > 0);
        // Sorted by `Sort` descending; the room is expected to show `models.get(0)` first, and the
        // dialog's second picture is expected to be `models.get(1)`.
        List<Model> models = DaoHelper.getDaoSession().getModelDao().queryBuilder().orderDesc(ModelDao.Properties.Sort).list();
        BackendRunner.waitFor(() -> shows(room, models.get(0).getUrl()));
        // After the pick the new sticker is already pressed at its middle, so the move below
        // continues that press without a new `ACTION_DOWN`.
        StickerView item = pick(room, 0);
        assertEquals(2, stickers(room).size());
        // moved: pressed at its middle, dragged by (40, 30); its old corner no longer holds it
        assertEquals(View.VISIBLE, room.getView().findViewById(R.id.lay_bottom_details).getVisibility());
        // `corners` returns x, y pairs; indices 0,1 and 4,5 are opposite corners, so their average
        // is the centre, e.g. (10,20) and (110,220) give (60,120).
        float[] c = corners(item);
        float x = (c[0] + c[4]) / 2, y = (c[1] + c[5]) / 2;
        touch(item, MotionEvent.ACTION_MOVE, x + 40, y + 30);
        touch(item, MotionEvent.ACTION_UP, x + 40, y + 30);
        // Returns false: no sticker takes a press at its old corner after the move.
        assertFalse(touch(item, MotionEvent.ACTION_DOWN, c[0] + 2, c[1] + 2));
        // The centre has moved by (40, 30), so a press near the new centre is handled.
        assertTrue(touch(item, MotionEvent.ACTION_DOWN, x + 45, y + 35));
        // scaled: the resize handle dragged twice as far from the centre
        c = corners(item);
        float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2;
        touch(item, MotionEvent.ACTION_DOWN, c[4], c[5]);
        // The point `2*c4 - cx` mirrors the centre through the handle, e.g. cx=100, c4=150 gives
        // 200, so the distance from the centre goes from 50 to 100.
        touch(item, MotionEvent.ACTION_MOVE, 2 * c[4] - cx, 2 * c[5] - cy);
        touch(item, MotionEvent.ACTION_UP, 2 * c[4] - cx, 2 * c[5] - cy);
        // The width measured across the opposite corners must double, with 1 pixel of tolerance.
        assertEquals(2 * (c[4] - c[0]), corners(item)[4] - corners(item)[0], 1);

        BubbleTextView bubble = addBubble(room, "好看");
        assertEquals("好看", bubble.getmStr());
        // its edit left unconfirmed: the next text is still a new bubble
        tapTwice(bubble);
        // Cancelling leaves the bubble as it was; the next confirmed text must make a new bubble,
        // which `deleteByIcon` then removes.
        ShadowDialog.getLatestDialog().cancel();
        deleteByIcon(room, addBubble(room, "再加一句"));
        tapTwice(bubble);
        // Confirmed this time, so the text replaces the existing bubble's text rather than adding
        // one.
        complete("很好看");
        assertEquals("很好看", bubble.getmStr());
        deleteByIcon(room, bubble);
        deleteByIcon(room, item);
        // The one sticker left is the item from setup.
        deleteByIcon(room, stickers(room).get(0));
        // nothing left: the edit bar is back
        assertTrue(stickers(room).isEmpty());
        // With no stickers the room reports an empty id list.
        assertEquals("", room.getItemIds());
        assertEquals(View.GONE, room.getView().findViewById(R.id.lay_bottom_details).getVisibility());

        // with no models stored the dialog lists those it fetches
        DaoHelper.getDaoSession().getModelDao().deleteAll();
        room.getView().findViewById(R.id.lay_model).performClick();
        // More than one picture is awaited so that `choose(1)` has a second picture to click.
        BackendRunner.waitFor(() -> listed() > 1);
        choose(1);
        // `models` still holds the list read before `deleteAll`, so the chosen model is checked
        // against that earlier order.
        BackendRunner.waitFor(() -> shows(room, models.get(1).getUrl()));
    }

    @Test
    public void coverTakesTemplatesHeadFrameItemsAndText() throws Exception {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        BackendRunner.waitFor(() -> DaoHelper.getDaoSession().getLayoutDao().count() > 0);
        List<Layout> layouts = DaoHelper.getDaoSession().getLayoutDao().loadAll();
        BackendRunner.waitFor(() -> shows(cover, layouts.get(0).getBgimg()));
        assertNotNull(content(cover).findViewWithTag("headImage"));
        // `pick` waits on the room's stickers, so this also checks that the picked item reaches
        // the room; the cover's own new sticker is awaited next.
        pick(cover, 0);
        BackendRunner.waitFor(() -> stickers(cover).size() == 2 && pressMiddle(stickers(cover).get(1)));
        assertEquals("很好看", addBubble(cover, "很好看").getmStr());

        cover.getView().findViewById(R.id.lay_model).performClick();
        choose(1);
        BackendRunner.waitFor(() -> shows(cover, layouts.get(1).getBgimg()));
        // Counts views tagged `headImage`: after a template change there must be exactly one, not
        // one per template applied.
        int heads = 0;
        for (int i = 0; i < content(cover).getChildCount(); i++) {
            heads += "headImage".equals(content(cover).getChildAt(i).getTag()) ? 1 : 0;
        }
        assertEquals(1, heads);
    }

    @Test
    public void publishToFriendsFeedShowsThePostInTheFeedAndOnMyPage() throws Exception {
        // `publish` returns once the share dialog has been replaced, which is the success dialog
        // read next.
        long post = publish("今天的搭配");
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("发布成功", ((TextView) done.findViewById(R.id.confirm_title)).getText().toString());
        done.findViewById(R.id.confirm_ok).performClick();
        // Confirming leads to the main tabs; the feed fragment is then found among the child
        // fragments by type.
        TabMainActivity tabs = Social.next(activity, TabMainActivity.class);
        Fragment feed = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                feed = child instanceof FriendswearingFragment ? child : feed;
            }
        }
        ListView list = feed.getView().findViewById(R.id.listview);
        BackendRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        // Position 1 is read as the newest post, so the wait above asks for more than two rows.
        assertEquals(post, (long) ((Post) list.getAdapter().getItem(1)).getPostId());

        // Owner type 1 lists the signed-in user's posts, newest first, so position 0 must be the
        // post just made.
        PostListActivity mine = Social.open(PostListActivity.class, new Intent().putExtra("OWNERTYPE", 1).putExtra("TITLE", "我的发布"));
        ListView own = mine.findViewById(R.id.post_list_listview);
        BackendRunner.waitFor(() -> own.getAdapter() != null && own.getAdapter().getCount() > 0);
        assertEquals(post, (long) ((Post) own.getAdapter().getItem(0)).getPostId());
        assertEquals("今天的搭配", ((Post) own.getAdapter().getItem(0)).getDes());
    }

    @Test
    public void theCoverAloneIsPublishedAsACover() throws Exception {
        // Reopens with the `From` extra; the stored post's `postSource` is then expected to be
        // "3".
        open(new Intent().putExtra("itemId", 101L).putExtra("itemIds", "101").putExtra("IS_LOOKBOOK", false)
                .putExtra("From", "ShangFengMian"));
        BackendRunner.waitFor(() -> stickers(cover).size() == 1);
        // `stored(table, keyColumn, keyValue, column)` reads one column of the post found by its
        // id.
        assertEquals("3", BackendServer.shared().stored("posts", "postId", publish("我的封面"), "postSource"));
    }

    @Test
    public void publishToWeChatOrWeiboShowsTheShareError() {
        activity.findViewById(R.id.btn_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_weixin_friends).performClick();
        // The platform has no WeChat client here, so only the toast can be checked.
        BackendRunner.waitFor(() -> "您没有安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.btn_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_weibo).performClick();
        BackendRunner.waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deletedStickerIsNotPublished() throws Exception {
        // Deleting the one picked sticker leaves only item 101 from setup to publish.
        deleteByIcon(room, pick(room, 0));
        assertEquals("101", BackendServer.shared().stored("posts", "postId", publish("只穿一件"), "itemIds"));
    }

    @Test
    public void wornCountFollowsAddAndDelete() throws Exception {
        TextView count = panel.getView().findViewById(R.id.add_wear_count);
        // One item is worn from setup; the label follows each add and delete.
        assertEquals("已穿1件", count.getText().toString());
        StickerView item = pick(room, 1);
        assertEquals("已穿2件", count.getText().toString());
        deleteByIcon(room, item);
        assertEquals("已穿1件", count.getText().toString());
    }

    @Test
    public void panelBrandListPagesThroughTheBrand() throws Exception {
        panel.getView().findViewById(R.id.add_wear_tab_brand).performClick();
        // Runs the pending services so the brand list is filled before it is counted.
        TestUsers.runServices();
        ListView brands = panel.getView().findViewById(R.id.classify_listview);
        assertEquals(6, rows(brands));
        // Gives ZARA more items in the backend; the `finally` block turns this off again even if
        // an assertion fails.
        moreZaraItems(true);
        try {
            // Row 5 is the sixth and last of the six brands.
            tap(brands, 5); // sorted by pinyin: ZARA last
            BackendRunner.waitFor(() -> panel.getView().findViewById(R.id.item_gridview) != null);
            GridView zara = panel.getView().findViewById(R.id.item_gridview);
            assertEquals(10, rows(zara));
            pull(panel.getView().findViewById(R.id.pull_view), true);
            BackendRunner.waitFor(() -> zara.getAdapter().getCount() > 10);
            // The first page shows 10 items; the pull loads the remaining 3.
            assertEquals(13, zara.getAdapter().getCount());
        } finally {
            moreZaraItems(false);
        }
    }

    /** Opens the wardrobe panel from a page and picks its n-th item; returns the new sticker of the room page, once shown (pressed: selected). */
    private StickerView pick(Fragment page, int n) {
        SlidingMenu menu = activity.findViewById(R.id.slidingMenu);
        page.getView().findViewById(R.id.lay_add).performClick();
        // Lets the sliding menu finish opening before the grid is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int before = stickers(room).size();
        // Clicks grid position n with no item view and id 0.
        grid().performItemClick(null, n, 0);
        // back to the page: a tap on the strip of it that the open panel leaves
        touch(menu, MotionEvent.ACTION_DOWN, menu.getWidth() - 2, menu.getHeight() / 2);
        touch(menu, MotionEvent.ACTION_UP, menu.getWidth() - 2, menu.getHeight() / 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(menu.getIsExpand());
        // `stickers` lists children in order, so the new sticker is at index `before`;
        // `pressMiddle` stays false until its picture is loaded, and once it succeeds the sticker
        // is selected.
        BackendRunner.waitFor(() -> stickers(room).size() == before + 1 && pressMiddle(stickers(room).get(before)));
        // Always a sticker of the room, even when `page` is the cover.
        return stickers(room).get(before);
    }

    /** Publishes the room page to the friends' feed with this caption; returns the new post's id. */
    private long publish(String caption) throws Exception {
        activity.findViewById(R.id.btn_share).performClick();
        // The friends'-circle option opens the caption dialog read next.
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_fashion_friends_circle).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.share_edit)).setText(caption);
        dialog.findViewById(R.id.share_ok).performClick();
        // A different latest dialog means the share dialog was followed by the result dialog.
        BackendRunner.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        // The post is found by its caption, which each test keeps distinct.
        return Long.parseLong(BackendServer.shared().stored("posts", "des", caption, "postId"));
    }

    private BubbleTextView addBubble(Fragment page, String text) {
        // The new bubble is appended, so it is the child at the old count.
        int before = content(page).getChildCount();
        page.getView().findViewById(R.id.lay_note).performClick();
        complete(text);
        BackendRunner.waitFor(() -> content(page).getChildCount() == before + 1);
        return (BubbleTextView) content(page).getChildAt(before);
    }

    /** Types into the open text-bubble dialog and confirms it. */
    private static void complete(String text) {
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_bubble_input)).setText(text);
        input.findViewById(R.id.tv_action_done).performClick();
        BackendRunner.waitFor(() -> true);
    }

    /** The row of pictures in the open model or template dialog; null before it is filled. */
    private static ViewGroup pictures() {
        // A horizontal scroll view holds at most one direct child, the row of pictures.
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.horizontal_scrollview)).getChildAt(0);
    }

    /** How many pictures the open model or template dialog lists. */
    private static int listed() {
        ViewGroup list = pictures();
        // While the row is absent the count is 0, so waits keep polling.
        return list == null ? 0 : list.getChildCount();
    }

    /** Chooses the n-th picture of the open model or template dialog. */
    private static void choose(int n) {
        pictures().getChildAt(n).performClick();
    }

    /** Taps a text bubble twice, which opens its edit dialog. */
    private static void tapTwice(View bubble) {
        for (int i = 0; i < 2; i++) {
            // Each tap is a down and an up at the bubble's middle.
            touch(bubble, MotionEvent.ACTION_DOWN, bubble.getWidth() / 2, bubble.getHeight() / 2);
            touch(bubble, MotionEvent.ACTION_UP, bubble.getWidth() / 2, bubble.getHeight() / 2);
        }
    }

    /** Selects a sticker or bubble (a press at its centre) and presses its delete handle. */
    private void deleteByIcon(Fragment page, View view) throws Exception {
        float[] c = corners(view);
        // The first press and release select the view, which shows its handles.
        touch(view, MotionEvent.ACTION_DOWN, (c[0] + c[4]) / 2, (c[1] + c[5]) / 2);
        touch(view, MotionEvent.ACTION_UP, (c[0] + c[4]) / 2, (c[1] + c[5]) / 2);
        // The delete handle sits at the first corner, indices 0 and 1.
        touch(view, MotionEvent.ACTION_DOWN, c[0], c[1]);
        // Once deleted, the view is no longer a child of the content.
        assertEquals(-1, content(page).indexOfChild(view));
    }

    /** Presses a sticker at the middle of its picture; false while it has none. */
    private static boolean pressMiddle(StickerView sticker) throws Exception {
        // Private field read by reflection; it is null until the sticker's picture has loaded.
        Field picture = StickerView.class.getDeclaredField("mBitmap");
        picture.setAccessible(true);
        if (picture.get(sticker) == null) {
            return false;
        }
        float[] c = corners(sticker);
        return touch(sticker, MotionEvent.ACTION_DOWN, (c[0] + c[4]) / 2, (c[1] + c[5]) / 2);
    }

    private static float[] corners(View view) throws Exception {
        // `getDeclaredMethod` looks only at the runtime class itself, so that class must declare
        // `getCorners`; an inherited one would throw.
        Method m = view.getClass().getDeclaredMethod("getCorners");
        m.setAccessible(true);
        return (float[]) m.invoke(view);
    }

    private static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and event time are both now, with no meta state; the event is recycled once
        // dispatched.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        // Tests read this result as whether the view took the touch.
        boolean handled = view.dispatchTouchEvent(e);
        e.recycle();
        BackendRunner.waitFor(() -> true);
        return handled;
    }

    private GridView grid() {
        return panel.getView().findViewById(R.id.add_wear_gridview);
    }

    private static ViewGroup content(Fragment page) {
        return page.getView().findViewById(R.id.rl_content_root);
    }

    /**
     * Rebuilt on each call in child order; non-sticker children, such as bubbles and the head
     * image, are skipped.
     */
    private static List<StickerView> stickers(Fragment page) {
        List<StickerView> list = new ArrayList<StickerView>();
        for (int i = 0; i < content(page).getChildCount(); i++) {
            if (content(page).getChildAt(i) instanceof StickerView) {
                list.add((StickerView) content(page).getChildAt(i));
            }
        }
        return list;
    }

    /** Whether the page's background shows the picture at this address. */
    private static boolean shows(Fragment page, String url) {
        ImageView background = page.getView().findViewById(R.id.iv_background);
        // The bitmap shown must be one the image loader's memory cache holds for this address, so
        // a different loaded picture does not count.
        return background.getDrawable() instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(url,
                ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) background.getDrawable()).getBitmap());
    }
}
