/*
 * Checks that another user's page, opened by a signed-in visitor, shows that user's profile,
 * wardrobe and posts, and that tapping them starts the right screens. The test seeds a user
 * through Social with a description, one wardrobe item, two posts and one follower, then signs in
 * a different user. It opens OtherUserInfoActivity with her id and waits for the asynchronous
 * loads to fill the page. It then reads the labels and follows each click through the intents the
 * shadow activity records.
 */
package com.melrifen.newfashionme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.Social;
import com.melrifen.newfashionme.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Another user's page: profile, wardrobe, posts, and the way to chat with her. */
@RunWith(BackendRunner.class)
public class OtherUserPageTest {

    @Test
    public void showsProfileWardrobeAndPostsAndOpensThem() throws Exception {
        long her = Social.newUser("Page");
        Social.api("editUser", "userId=" + her + "&des=hello");
        Social.item(her, "Tee");
        Social.post(her, "a");
        // Only the second post's id is kept, because the page lists posts newest first and the
        // first thumbnail must open this one.
        long newest = Social.post(her, "b");
        // A separate account follows her, which is where the fans count of "1" checked below comes
        // from.
        Social.follow(Social.newUser("Fan"), her, 1);
        // A fresh visitor is signed in so the page is someone else's, which is why the
        // relationship label offers to follow.
        TestUsers.signInNewUser("Visitor");
        final OtherUserInfoActivity page = Social.open(OtherUserInfoActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), OtherUserInfoActivity.class).putExtra("OTHERID", her).putExtra("DATATYPE", 2));
        // Both loads run in the background, so the checks wait until the second post slot and the
        // first wardrobe image have become visible.
        BackendRunner.waitFor(() -> page.findViewById(R.id.my_post_image2).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.my_wardrobe_image1).getVisibility() == View.VISIBLE);
        assertEquals("Page的尚", text(page, R.id.my_title));
        assertEquals("hello", text(page, R.id.my_des));
        assertEquals("1", text(page, R.id.my_fans_num));
        assertEquals("Page的衣橱", text(page, R.id.my_wardrobe_name));
        assertEquals("Page的发布", text(page, R.id.my_post_name));
        assertEquals("关注", text(page, R.id.relationship_tv));
        // With two posts the third slot stays INVISIBLE rather than GONE, so the row keeps its
        // layout.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.my_post_image3).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.my_favorite_layout).getVisibility());

        page.findViewById(R.id.my_post_image1).performClick();
        // getNextStartedActivity takes the intents in the order they were started, so each click's
        // intent is read right after that click.
        Intent post = shadowOf(page).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(newest, post.getLongExtra("POSTID", 0));
        // The owner type passed on is 2, the same value as the DATATYPE extra the page was opened
        // with.
        assertEquals(2, post.getIntExtra("OWNERTYPE", 0));
        page.findViewById(R.id.my_wardrobe_layout).performClick();
        assertEquals(her, shadowOf(page).getNextStartedActivity().getLongExtra("userId", 0));
        page.findViewById(R.id.chat_friend).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatContentActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(her, chat.getLongExtra("userid", 0));
        assertEquals("Page", chat.getStringExtra("USER_NAME"));
        // The open id handed to the chat must match a stored user's openId, found by a substring
        // match on the users table dump.
        assertTrue(Social.table("users").contains("\"openId\":\"" + chat.getStringExtra("USER_OPENID") + "\""));
        page.findViewById(R.id.myfragment_close).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Reads a TextView's current text as a plain String.
     */
    private static String text(OtherUserInfoActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
