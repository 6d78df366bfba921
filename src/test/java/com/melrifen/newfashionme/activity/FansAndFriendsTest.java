/*
 * Builds a small follow graph on the backend, opens one user's page and from it the fans,
 * following and friends tabs, then checks each tab's names, the follow button in recycled rows,
 * and the fans search filter. The lists are found by the TYPE argument of each fragment in the
 * activity, and names turns a list's adapter items into a comma-separated string for comparison.
 */
package com.melrifen.newfashionme.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.Social;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.model.User;
import com.melrifen.newfashionme.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A user's fans, following and friends tabs, opened from the user's page, their follow buttons, and the fans search filter. */
@RunWith(BackendRunner.class)
public class FansAndFriendsTest {

    @Test
    public void listsFansFollowingAndFriendsAndFiltersByName() throws Exception {
        TestUsers.signInNewUser("Viewer");
        long me = AppUtils.getUserId();
        long star = Social.newUser("Star");
        long cara = Social.newUser("Cara");
        long dan = Social.newUser("Dan");
        // Star's fans are Viewer, Cara and Dan, and Star follows Viewer and Cara back, so the fans
        // tab lists three names while the following and friends tabs list Viewer and Cara.
        Social.follow(me, star, 1);
        Social.follow(star, me, 1);
        Social.follow(cara, star, 1);
        Social.follow(dan, star, 1);
        Social.follow(star, cara, 1);
        OtherUserInfoActivity page = Social.open(OtherUserInfoActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), OtherUserInfoActivity.class).putExtra("OTHERID", star));
        // The count of 3 confirms that the page loaded Star's data before the fans row is tapped.
        BackendRunner.waitFor(() -> ((TextView) page.findViewById(R.id.my_fans_num)).getText().toString().equals("3"));
        page.findViewById(R.id.my_fans).performClick();
        FansAndFriendsActivity lists = Social.next(page, FansAndFriendsActivity.class);

        // Indexed by each fragment's TYPE argument, with index 0 unused here; TYPE 1 is the fans
        // tab, 2 the following tab and 3 the friends tab.
        AbsListView[] tabs = new AbsListView[4];
        Fragment fans = null;
        for (Fragment f : lists.getSupportFragmentManager().getFragments()) {
            tabs[f.getArguments().getInt("TYPE")] = (AbsListView) f.getView().findViewById(R.id.fragment_listview);
            // The fans fragment is kept for its search box, used further down.
            fans = f.getArguments().getInt("TYPE") == 1 ? f : fans;
        }
        BackendRunner.waitFor(() -> tabs[1].getAdapter() != null && tabs[2].getAdapter() != null && tabs[3].getAdapter() != null);
        assertEquals("Viewer,Cara,Dan", names(tabs[1]));
        assertEquals("Viewer,Cara", names(tabs[2]));
        assertEquals("Viewer,Cara", names(tabs[3]));
        // my own row hides its follow button; Cara's, bound into that row as the list recycles it, shows it
        for (int t = 1; t <= 3; t++) {
            View row = Social.row(tabs[t], 0);
            assertEquals(View.GONE, row.findViewById(R.id.fans_relationship).getVisibility());
            // Rebinding row 1's data into row 0's view checks that a recycled row shows the button
            // again after it was hidden for the viewer's own row.
            tabs[t].getAdapter().getView(1, row, tabs[t]);
            assertEquals(View.VISIBLE, row.findViewById(R.id.fans_relationship).getVisibility());
            // The viewer doesn't follow Cara, so her button offers "关注".
            assertEquals("关注", ((TextView) row.findViewById(R.id.fans_relationship)).getText().toString());
        }

        // the search filter: only Dan, and a tap opens Dan's page
        ((EditText) fans.getView().findViewById(R.id.search_edittext)).setText("da");
        // "da" matching "Dan" shows that the filter ignores case.
        assertEquals("Dan", names(tabs[1]));
        Social.tap(tabs[1], 0);
        // A tap on the filtered row opens the page of the user it holds, passed by id in OTHERID.
        assertEquals(dan, shadowOf(lists).getNextStartedActivity().getLongExtra("OTHERID", 0));
        ((EditText) fans.getView().findViewById(R.id.search_edittext)).setText("");
        // Clearing the search restores the full list in its original order.
        assertEquals("Viewer,Cara,Dan", names(tabs[1]));
    }

    private static String names(AbsListView list) {
        // Items are cast to User, so the helper only suits lists whose adapters hold users.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(sb.length() > 0 ? "," : "").append(((User) list.getAdapter().getItem(i)).getUserName());
        }
        return sb.toString();
    }
}
