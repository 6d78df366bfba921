/*
 * One test creates 21 users sharing a unique name prefix, signs in another user and opens the main
 * tabs on the find-people page. It checks that the recommended list shows the newest 20 and then
 * the 21st on loading more, that a search by the prefix pages the same way, and that a faked
 * contacts cursor matches exactly one contact to the user whose phone number it holds.
 */
package com.melrifen.newfashionme.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.SearchView;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.Social;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.activity.ContactsActivity;
import com.melrifen.newfashionme.activity.FriendSearchResultActivity;
import com.melrifen.newfashionme.activity.TabMainActivity;
import com.melrifen.newfashionme.model.ContactsItem;
import com.melrifen.newfashionme.model.UserForFriendsCircle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.util.Collections;

/** Find people: the recommended persons, a search by name paged on scroll, and the phone's contacts. */
@RunWith(BackendRunner.class)
public class FindPeopleTest {

    @Test
    public void recommendedThenSearchByNameThenContacts() throws Exception {
        // The time suffix keeps these names apart from other runs, so the search finds only these
        // 21.
        final String key = "qz" + System.nanoTime();
        String[] phone = new String[1];
        // `phone` receives the number of user 0, used later for the contacts row.
        Social.newUser(key + "0", phone);
        for (int i = 1; i <= 20; i++) {
            Social.newUser(key + i);
        }
        TestUsers.signInNewUser("Seeker");
        TabMainActivity tabs = Social.open(TabMainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TabMainActivity.class).putExtra("currentItem", 2).putExtra("sonCurrentItem", 0));
        View find = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                find = child instanceof DiscoverFriendsFragment ? child.getView() : find;
            }
        }
        final AbsListView recommended = (AbsListView) find.findViewById(R.id.data);
        BackendRunner.waitFor(() -> recommended.getAdapter() != null);
        // The adapter counts two rows besides the users, so the first page holds 20.
        assertEquals(20, recommended.getAdapter().getCount() - 2);
        // Position 1 holds the newest user, the one created last.
        assertEquals(key + "20", name(recommended.getAdapter(), 1));
        Social.more(recommended);
        BackendRunner.waitFor(() -> recommended.getAdapter().getCount() - 2 > 20);
        // Position 21 holds the first user created, which arrives only with the second page.
        assertEquals(key + "0", name(recommended.getAdapter(), 21));

        ((SearchView) find.findViewById(R.id.search_view)).setQuery(key, true);
        FriendSearchResultActivity search = Social.next(tabs, FriendSearchResultActivity.class);
        final AbsListView results = (AbsListView) search.findViewById(R.id.listview);
        BackendRunner.waitFor(() -> results.getAdapter() != null);
        assertEquals(20, results.getAdapter().getCount() - 2);
        Social.more(results);
        // Exactly 21: the second page adds only user 0.
        BackendRunner.waitFor(() -> results.getAdapter().getCount() - 2 == 21);
        assertEquals(key + "0", name(results.getAdapter(), 21));

        // one of the phone's contacts uses the app
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        RoboCursor contacts = new RoboCursor();
        contacts.setColumnNames(Collections.singletonList(ContactsContract.CommonDataKinds.Phone.NUMBER));
        // The number is written with a +86 prefix and a space after its first three digits; only
        // one of the two rows is expected to match a user.
        contacts.setResults(new Object[][]{{"+86 " + phone[0].substring(0, 3) + " " + phone[0].substring(3)}, {"10086"}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contacts);
        find.findViewById(R.id.lay_add_phone).performClick();
        final AbsListView friends = (AbsListView) Social.next(tabs, ContactsActivity.class).findViewById(R.id.contacts_listview);
        BackendRunner.waitFor(() -> friends.getAdapter() != null);
        // Only one contact is listed, the matched user.
        assertEquals(1, friends.getAdapter().getCount());
        assertEquals(key + "0", ((ContactsItem) friends.getAdapter().getItem(0)).getUserName());
        assertEquals(0, (int) ((ContactsItem) friends.getAdapter().getItem(0)).getRelationShip());
    }

    private static String name(ListAdapter rows, int position) {
        // Rows are cast to `UserForFriendsCircle`; a non-user row would fail here.
        return ((UserForFriendsCircle) rows.getItem(position)).getUserName();
    }
}
