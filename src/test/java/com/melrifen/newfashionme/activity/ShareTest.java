/*
 * Exercises the share sheet in three places under BackendRunner, with ShareSDK told per platform
 * which user is signed in: a look-book, a look in the home feed's 搭配 channel, and the WeChat row
 * of the discover-friends page. A post to the fashion friends' circle is checked in the backend's
 * stored posts by its postSource, and each platform's answer is read from the latest toast or
 * dialog. lookBook opens a look-book and idles the main looper, and choose opens the sheet and
 * taps one row. The @After hook clears both WeChat sign-ins, so a user set in one test does not
 * carry into the next.
 */
package com.melrifen.newfashionme.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.Social;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.fragment.DiscoverFriendsFragment;
import com.melrifen.newfashionme.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import stubs.backend.BackendServer;

/**
 * Sharing from a look-book, a home-feed look and find-people: each platform's answer (the ShareSDK
 * stand-in: not installed, unless a user is signed in there) is shown, and the friends' feed gets the post.
 */
@RunWith(BackendRunner.class)
public class ShareTest {

    @After
    public void signOut() {
        // ShareSDK's signed-in users are set through static calls and outlast a test, so both are
        // reset here.
        ShareSDK.setSignedInUser(Wechat.NAME, null);
        ShareSDK.setSignedInUser(WechatMoments.NAME, null);
    }

    @Test
    public void lookBookSharedToTheFriendsFeedAndToWeChat() throws Exception {
        TestUsers.signInNewUser("分享者");
        LookBookDetailsActivity look = lookBook();
        // The dialog returned here is the caption editor the friends'-circle row opens.
        Dialog caption = choose(look, R.id.lay_fashion_friends_circle);
        ((EditText) caption.findViewById(R.id.share_edit)).setText("看我的搭配");
        caption.findViewById(R.id.share_ok).performClick();
        // A dialog other than the caption editor means the post's confirmation has appeared.
        BackendRunner.waitFor(() -> ShadowDialog.getLatestDialog() != caption);
        // Finds the stored post whose des is the caption and reads its postSource field.
        assertEquals("4", BackendServer.shared().stored("posts", "des", "看我的搭配", "postSource"));
        assertEquals("发布成功", text(ShadowDialog.getLatestDialog(), R.id.confirm_title));
        assertEquals("发布成功！", text(ShadowDialog.getLatestDialog(), R.id.confirm_content));

        // No WeChat user is signed in for this test, so this row should only toast.
        choose(look, R.id.lay_weixin_friends);
        BackendRunner.waitFor(() -> "您没有安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void lookBookSharedToMomentsWhenSignedInThereAndToWeiboWhenNot() throws Exception {
        TestUsers.signInNewUser("分享者");
        // Only Moments gets a user, so Moments succeeds and Weibo, with none, fails.
        ShareSDK.setSignedInUser(WechatMoments.NAME, new PlatformDb("wx1", "微信用户", "", "m"));
        LookBookDetailsActivity look = lookBook();
        Dialog sheet = choose(look, R.id.lay_weixin_friends_circle);
        BackendRunner.waitFor(() -> ShadowDialog.getLatestDialog() != sheet);
        assertEquals("分享成功", text(ShadowDialog.getLatestDialog(), R.id.dialog_txt));
        // The post is found by the signed-in user's id this time, since the Moments share carries
        // no caption.
        assertEquals("8", BackendServer.shared().stored("posts", "ownerId", AppUtils.getUserId(), "postSource"));
        choose(look, R.id.lay_weibo);
        BackendRunner.waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void homeFeedLookAndFindPeopleShowThePlatformsAnswer() {
        // StartTest.launch goes through the splash and waits for the home feed.
        TabMainActivity tabs = StartTest.launch().get();
        RecyclerView strip = tabs.findViewById(R.id.index_recy);
        GridView grid = tabs.findViewById(R.id.index_gridview);
        // Selects the 搭配 channel by its title, not by position.
        for (int i = 0; i < strip.getChildCount(); i++) {
            if ("搭配".equals(text(strip.getChildAt(i), R.id.title_name_cn))) {
                strip.getChildAt(i).performClick();
            }
        }
        // Also waits until the strip has scrolled so that the child under its horizontal middle,
        // one pixel from the top, is 搭配.
        BackendRunner.waitFor(() -> grid.getCount() > 0
                && "搭配".equals(text(strip.findChildViewUnder(strip.getWidth() / 2, 1), R.id.title_name_cn)));
        Social.row(grid, 0).findViewById(R.id.lookbook_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // On this sheet ly_share_inner is hidden.
        assertEquals(View.GONE, sheet.findViewById(R.id.ly_share_inner).getVisibility());
        sheet.findViewById(R.id.lay_weixin_friends).performClick();
        BackendRunner.waitFor(() -> "您没有安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // With a WeChat user set, the same row should now report success.
        ShareSDK.setSignedInUser(Wechat.NAME, new PlatformDb("wx1", "微信用户", "", "m"));
        Social.row(grid, 0).findViewById(R.id.lookbook_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_weixin_friends).performClick();
        BackendRunner.waitFor(() -> ShadowDialog.getLatestDialog() != sheet);
        assertEquals("分享成功", text(ShadowDialog.getLatestDialog(), R.id.dialog_txt));

        ShareSDK.setSignedInUser(Wechat.NAME, null);
        // Clearing the toasts ensures the toast check below sees only the one the find-people row
        // raises.
        ShadowToast.reset();
        // currentItem 2 is 尚友圈 and sonCurrentItem 0 selects its first child page.
        TabMainActivity friends = Social.open(TabMainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TabMainActivity.class).putExtra("currentItem", 2).putExtra("sonCurrentItem", 0));
        // DiscoverFriendsFragment sits inside a tab fragment's child manager, so two levels are
        // searched.
        for (Fragment f : friends.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof DiscoverFriendsFragment) {
                    child.getView().findViewById(R.id.lay_add_wechat).performClick();
                }
            }
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.weixin_friend_circle).performClick();
        BackendRunner.waitFor(() -> "您没有安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A look-book, opened as a tap on the home feed opens it, with its frames shown. */
    private static LookBookDetailsActivity lookBook() {
        LookBookDetailsActivity look = Social.open(LookBookDetailsActivity.class, new Intent().putExtra("itemGroupId", 1L));
        ViewPager pager = look.findViewById(R.id.bookframe_view_pager);
        BackendRunner.waitFor(() -> pager.getAdapter() != null);
        // Idling the main looper runs what the screen posted after its pager got an adapter, so
        // the frames are shown before the test taps.
        shadowOf(Looper.getMainLooper()).idle();
        return look;
    }

    /** Opens the look-book's share sheet, taps this row; returns the dialog shown then. */
    private static Dialog choose(LookBookDetailsActivity look, int row) {
        // The same lay_shangtuijian button opens the sheet on every call.
        look.findViewById(R.id.lay_shangtuijian).performClick();
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        // If the row only shows a toast, the dialog returned is still the sheet itself.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        // Dialog text is read through the window's decor view.
        return text(dialog.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
