/*
 * Follows and unfollows through a search result row, the fans tab, the contacts list and a user's
 * page, checking each button's label and the backend's follows table. The tap helper clicks a row
 * button and returns its text once it has changed; follow does the same on a user's page for
 * whoever is signed in. The second test switches users with Social.signIn, so each call acts as
 * the account signed in just before.
 */
package com.melrifen.newfashionme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.TextView;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.Social;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.model.UserForFriendsCircle;
import com.melrifen.newfashionme.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.util.Collections;

/** Follow and unfollow: the button of each list row and of a user's page shows the relationship. */
@RunWith(BackendRunner.class)
public class FollowTest {

    @Test
    public void followAndUnfollowFromTheLists() throws Exception {
        String name = "Fol" + System.nanoTime();
        // A one-slot array that newUser fills with the new user's phone, used later for the
        // contact entry.
        String[] phone = new String[1];
        final long other = Social.newUser(name, phone);
        TestUsers.signInNewUser("Lister");
        final long me = AppUtils.getUserId();
        // The other user follows the viewer first, so the viewer's fans tab lists him.
        Social.follow(other, me, 1);
        // A fragment of the follow row from the viewer to the other user in the table's text; the
        // trailing comma stops a longer followed id from matching.
        final String mine = "\"userId\":" + me + ",\"followedUserId\":" + other + ",";

        // a search result: following back makes it mutual, and a second tap unfollows
        AbsListView results = Social.open(FriendSearchResultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FriendSearchResultActivity.class).putExtra("title", name)).findViewById(R.id.listview);
        BackendRunner.waitFor(() -> results.getAdapter() != null);
        assertEquals("关注", label(results, 1, R.id.btn_focus));
        tap(results, 1, R.id.btn_focus);
        // The follow updates the row's data as well as its label and the backend table.
        assertEquals(1, (int) ((UserForFriendsCircle) results.getAdapter().getItem(1)).getIsFollowed());
        assertTrue(Social.table("follows").contains(mine));
        // a relayout re-labels the row from isFollowed ("已关注") before the reply comes: wait for the reply stored in the row
        Social.row(results, 1).findViewById(R.id.btn_focus).performClick();
        // Polls the row's data instead of the label because a relayout may re-label the button
        // before the reply comes.
        BackendRunner.waitFor(() -> ((UserForFriendsCircle) results.getAdapter().getItem(1)).getIsFollowed() == 0);
        assertEquals("关注", label(results, 1, R.id.btn_focus));
        assertFalse(Social.table("follows").contains(mine));

        // my fans: he follows me, I follow back
        FansAndFriendsActivity fans = Social.open(FansAndFriendsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FansAndFriendsActivity.class).putExtra("TYPE", 0).putExtra("USERID", me));
        AbsListView fanList = null;
        for (Fragment f : fans.getSupportFragmentManager().getFragments()) {
            fanList = f.getArguments().getInt("TYPE") == 1 ? (AbsListView) f.getView().findViewById(R.id.fragment_listview) : fanList;
        }
        final AbsListView fanRows = fanList;
        BackendRunner.waitFor(() -> fanRows.getAdapter() != null);
        assertEquals("关注", label(fanRows, 0, R.id.fans_relationship));
        // The other user already follows the viewer, so following back turns the label to "互相关注".
        assertEquals("互相关注", tap(fanRows, 0, R.id.fans_relationship));

        // my phone's contacts: mutual, so a tap unfollows
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        RoboCursor contacts = new RoboCursor();
        contacts.setColumnNames(Collections.singletonList(ContactsContract.CommonDataKinds.Phone.NUMBER));
        // The number is stored in a formatted style, for example 13800001111 as "+86
        // 138-00001111", so the app must match it to the plain phone.
        contacts.setResults(new Object[][]{{"+86 " + phone[0].substring(0, 3) + "-" + phone[0].substring(3)}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contacts);
        AbsListView contactRows = Social.open(ContactsActivity.class, new Intent()).findViewById(R.id.contacts_listview);
        BackendRunner.waitFor(() -> contactRows.getAdapter() != null);
        // The follow back in the fans tab is still in place, so the contact shows as mutual.
        assertEquals("互相关注", label(contactRows, 0, R.id.btn_focus));
        assertEquals("关注", tap(contactRows, 0, R.id.btn_focus));
        assertFalse(Social.table("follows").contains(mine));
        // Tapping again follows once more and restores the mutual label.
        assertEquals("互相关注", tap(contactRows, 0, R.id.btn_focus));
    }

    @Test
    public void relationshipOnBothSidesAfterFollowAndUnfollow() throws Exception {
        String[] herPhone = new String[1];
        long her = Social.newUser("Bea", herPhone);
        String myPhone = TestUsers.signInNewUser("Al");
        long me = AppUtils.getUserId();
        // Al follows Bea, who doesn't follow him, so the label goes from "关注" to "已关注".
        assertEquals("已关注", follow(her, "关注"));
        Social.signIn(herPhone[0]);
        // As Bea, Al already follows her, so her page for him still offers "关注", and her follow
        // makes it mutual.
        assertEquals("互相关注", follow(me, "关注"));
        Social.signIn(myPhone);
        // Back as Al, unfollowing a mutual follow leaves only her follow of him, and his button
        // offers "关注" again.
        assertEquals("关注", follow(her, "互相关注"));
        Social.signIn(herPhone[0]);
        // As Bea she still follows Al, shown as "已关注"; her unfollow leaves no follow either way.
        assertEquals("关注", follow(me, "已关注"));
    }

    private static String label(AbsListView list, int position, int button) {
        // Uses Social.row to get the row view at that position before reading its button.
        return ((TextView) Social.row(list, position).findViewById(button)).getText().toString();
    }

    /** Taps the button of a row; returns its text once the server has answered. */
    private static String tap(AbsListView list, int position, int button) {
        final TextView b = (TextView) Social.row(list, position).findViewById(button);
        final String before = b.getText().toString();
        b.performClick();
        // Returns only after the label differs from what it was, so a tap that changes nothing
        // never passes.
        BackendRunner.waitFor(() -> !b.getText().toString().equals(before));
        return b.getText().toString();
    }

    /** Opens a user's page as the signed-in user and taps its follow button. */
    private static String follow(long user, String before) {
        final OtherUserInfoActivity page = Social.open(OtherUserInfoActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), OtherUserInfoActivity.class).putExtra("OTHERID", user));
        // A non-empty name shows that the page has loaded the user before the button label is
        // checked.
        BackendRunner.waitFor(() -> ((TextView) page.findViewById(R.id.my_name)).getText().length() > 0);
        final TextView b = (TextView) page.findViewById(R.id.relationship_tv);
        // Checking the starting label makes every call also confirm the relationship before the
        // tap.
        assertEquals(before, b.getText().toString());
        b.performClick();
        BackendRunner.waitFor(() -> !b.getText().toString().equals(before));
        return b.getText().toString();
    }
}
