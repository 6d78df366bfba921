/*
 * Builds a user on the backend with a friend, a fan, an item, a post and a favorite, signs in as
 * that user, and opens the 我的 tab. The test checks the numbers and names shown there and the
 * activity and extras each entry starts. It ends by checking that, after a pull to refresh, taps
 * on the images still shown start nothing.
 */
package com.melrifen.newfashionme.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.Social;
import com.melrifen.newfashionme.activity.ChatAndNotificationActivity;
import com.melrifen.newfashionme.activity.EditUserInfoActivity;
import com.melrifen.newfashionme.activity.FansAndFriendsActivity;
import com.melrifen.newfashionme.activity.ItemBrowseTest;
import com.melrifen.newfashionme.activity.MyFavoriteListActivity;
import com.melrifen.newfashionme.activity.PostDetailActivity;
import com.melrifen.newfashionme.activity.PostListActivity;
import com.melrifen.newfashionme.activity.SetupActivity;
import com.melrifen.newfashionme.activity.StartTest;
import com.melrifen.newfashionme.activity.TabMainActivity;
import com.melrifen.newfashionme.activity.WardrobeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** My page (tab 我的) when logged in: my data from the server, and where its entries lead. */
@RunWith(BackendRunner.class)
public class MyFragmentTest {

    @Test
    public void showsMyDataAndOpensItsEntries() throws Exception {
        // newUser fills this one-slot array with the new user's phone, which the sign-in at the
        // end of the setup needs.
        String[] phone = new String[1];
        long me = Social.newUser("Mine", phone);
        long friend = Social.newUser("Friend");
        // The two follows between me and friend make them mutual; with the fan's follow, the
        // expected counts are 2 fans (friend and fan), 1 followed user and 1 friend.
        Social.follow(me, friend, 1);
        Social.follow(friend, me, 1);
        Social.follow(Social.newUser("Fan"), me, 1);
        Social.item(me, "Tee");
        long post = Social.post(me, "hello");
        Social.api("AddFavorite", "userId=" + me + "&sourceType=2&itemGroupId=" + post + "&isFavorite=1");
        Social.signIn(phone[0]);

        final TabMainActivity tabs = StartTest.launch().get();
        // Tab index 3 is the 我的 tab.
        StartTest.tab(tabs, 3);
        // Switching to the tab starts no activity, so every later started call sees only what a
        // click started.
        assertNull(StartTest.started());
        // The first image of the wardrobe, the posts and the favorites is shown only once each
        // list has come back from the server.
        BackendRunner.waitFor(() -> tabs.findViewById(R.id.my_wardrobe_image1).getVisibility() == View.VISIBLE
                && tabs.findViewById(R.id.my_post_image1).getVisibility() == View.VISIBLE
                && tabs.findViewById(R.id.my_favorite_image1).getVisibility() == View.VISIBLE);
        // The page title is the user name followed by 的尚.
        assertEquals("Mine的尚", text(tabs, R.id.my_title));
        assertEquals("Mine", text(tabs, R.id.my_name));
        assertEquals("2", text(tabs, R.id.my_fans_num));
        assertEquals("1", text(tabs, R.id.my_focus_num));
        assertEquals("1", text(tabs, R.id.my_friends_num));
        assertEquals("我的衣橱", text(tabs, R.id.my_wardrobe_name));
        // The wardrobe holds a single item, so the second image slot stays invisible.
        assertEquals(View.INVISIBLE, tabs.findViewById(R.id.my_wardrobe_image2).getVisibility());
        // relationship_tv is gone, as expected on the user's own page.
        assertEquals(View.GONE, tabs.findViewById(R.id.relationship_tv).getVisibility());

        tabs.findViewById(R.id.my_setup).performClick();
        StartTest.started(SetupActivity.class);
        tabs.findViewById(R.id.lay_chat).performClick();
        StartTest.started(ChatAndNotificationActivity.class);
        tabs.findViewById(R.id.my_name).performClick();
        StartTest.started(EditUserInfoActivity.class);
        // An entry's index in this array is the TYPE extra it must send: fans 0, focus 1, friends
        // 2; each also sends the user's id as USERID.
        int[] lists = {R.id.my_fans, R.id.my_focus, R.id.my_friends};
        for (int type = 0; type < 3; type++) {
            tabs.findViewById(lists[type]).performClick();
            Intent intent = StartTest.started(FansAndFriendsActivity.class);
            assertEquals(type, intent.getIntExtra("TYPE", -1));
            assertEquals(me, intent.getLongExtra("USERID", 0));
        }
        tabs.findViewById(R.id.my_wardrobe_layout).performClick();
        assertEquals(me, StartTest.started(WardrobeDetailActivity.class).getLongExtra("userId", 0));
        tabs.findViewById(R.id.my_post_more).performClick();
        Intent posts = StartTest.started(PostListActivity.class);
        assertEquals("我的发布", posts.getStringExtra("TITLE"));
        // The user's own posts list is opened with OWNERTYPE 1, while the favorite below opens the
        // same post with -1.
        assertEquals(1, posts.getIntExtra("OWNERTYPE", 0));
        tabs.findViewById(R.id.my_post_image1).performClick();
        assertEquals(post, StartTest.started(PostDetailActivity.class).getLongExtra("POSTID", 0));
        tabs.findViewById(R.id.my_favorite_more).performClick();
        StartTest.started(MyFavoriteListActivity.class);
        tabs.findViewById(R.id.my_favorite_image1).performClick();
        Intent favorite = StartTest.started(PostDetailActivity.class);
        assertEquals(post, favorite.getLongExtra("POSTID", 0));
        assertEquals(-1, favorite.getIntExtra("OWNERTYPE", 0));

        // a pull to refresh clears the lists until the server answers: the images still shown open nothing
        ItemBrowseTest.pull((ViewGroup) tabs.findViewById(R.id.refresh_view), false);
        tabs.findViewById(R.id.my_post_image1).performClick();
        tabs.findViewById(R.id.my_favorite_image1).performClick();
        // Neither tap above started an activity.
        assertNull(StartTest.started());
    }

    /**
     * Reads the shown text of the TextView with this id.
     */
    private static String text(TabMainActivity tabs, int id) {
        return ((TextView) tabs.findViewById(id)).getText().toString();
    }
}
