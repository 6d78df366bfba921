package com.melrifen.newfashionme.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.EditText;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.Social;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A user's fans, following and friends tabs, opened from the user's page, and the fans search filter. */
@RunWith(BackendRunner.class)
public class FansAndFriendsTest {

    @Test
    public void listsFansFollowingAndFriendsAndFiltersByName() throws Exception {
        long star = Social.newUser("Star");
        long cara = Social.newUser("Cara");
        long dan = Social.newUser("Dan");
        Social.follow(cara, star, 1);
        Social.follow(dan, star, 1);
        Social.follow(star, cara, 1);
        TestUsers.signInNewUser("Viewer");
        OtherUserInfoActivity page = Social.open(OtherUserInfoActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), OtherUserInfoActivity.class).putExtra("OTHERID", star));
        BackendRunner.waitFor(() -> ((android.widget.TextView) page.findViewById(R.id.my_fans_num)).getText().toString().equals("2"));
        page.findViewById(R.id.my_fans).performClick();
        FansAndFriendsActivity lists = Social.next(page, FansAndFriendsActivity.class);

        AbsListView[] tabs = new AbsListView[4];
        Fragment fans = null;
        for (Fragment f : lists.getSupportFragmentManager().getFragments()) {
            tabs[f.getArguments().getInt("TYPE")] = (AbsListView) f.getView().findViewById(R.id.fragment_listview);
            fans = f.getArguments().getInt("TYPE") == 1 ? f : fans;
        }
        BackendRunner.waitFor(() -> tabs[1].getAdapter() != null && tabs[2].getAdapter() != null && tabs[3].getAdapter() != null);
        assertEquals("Cara,Dan", names(tabs[1]));
        assertEquals("Cara", names(tabs[2]));
        assertEquals("Cara", names(tabs[3]));

        // the search filter: only Dan, and a tap opens Dan's page
        ((EditText) fans.getView().findViewById(R.id.search_edittext)).setText("da");
        assertEquals("Dan", names(tabs[1]));
        Social.tap(tabs[1], 0);
        assertEquals(dan, shadowOf(lists).getNextStartedActivity().getLongExtra("OTHERID", 0));
        ((EditText) fans.getView().findViewById(R.id.search_edittext)).setText("");
        assertEquals("Cara,Dan", names(tabs[1]));
    }

    private static String names(AbsListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(sb.length() > 0 ? "," : "").append(((User) list.getAdapter().getItem(i)).getUserName());
        }
        return sb.toString();
    }
}
