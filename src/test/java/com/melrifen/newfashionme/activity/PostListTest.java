/*
 * Checks the screen that lists a user's posts, opened from the "more" of the posts on a user's
 * page: first the signed-in user's own, then another user's. The own list is seeded with 11 posts
 * and 12 comments on the newest post. This exercises paging by footer refresh, liking, opening
 * comments with the count, opening the detail for a result that reloads the list, and row
 * recycling. The test relies on the backend giving consecutive post ids, so first + 10 is p11 and
 * first + 9 is p10.
 */
package com.melrifen.newfashionme.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.Social;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.fragment.MyFragment;
import com.melrifen.newfashionme.model.Post;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.view.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A user's posts, opened from the "more" of the posts on a user's page: mine, then another's. */
@RunWith(BackendRunner.class)
public class PostListTest {

    @Test
    public void myPostsPageLikeAndCommentThenAnothersPosts() throws Exception {
        TestUsers.signInNewUser("Poster");
        long me = AppUtils.getUserId();
        long first = Social.post(me, "p1");
        for (int i = 2; i <= 11; i++) {
            Social.post(me, "p" + i);
        }
        for (int i = 1; i <= 12; i++) {
            // All 12 comments go on first + 10, the newest post p11, which is row 0 in the list.
            Social.api("createComments", "userId=" + me + "&targetId=" + (first + 10) + "&targetType=2&content=c" + i);
        }
        long other = Social.newUser("Other");
        Social.post(other, "o1");
        Social.post(other, "o2");

        // Tab 3 holds MyFragment. The loop keeps the view of the last MyFragment found among the
        // attached fragments.
        TabMainActivity tabs = Social.open(TabMainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TabMainActivity.class).putExtra("currentItem", 3));
        View myPage = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            myPage = f instanceof MyFragment ? f.getView() : myPage;
        }
        myPage.findViewById(R.id.my_post_more).performClick();
        final PostListActivity mine = Social.next(tabs, PostListActivity.class);
        final AbsListView list = (AbsListView) mine.findViewById(R.id.post_list_listview);
        assertEquals("我的发布", ((TextView) mine.findViewById(R.id.post_list_title)).getText().toString());
        BackendRunner.waitFor(() -> list.getAdapter() != null);
        // The first page holds 10 posts, newest first, so p11 leads and p1 is left for the next
        // page.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("p11", ((Post) list.getAdapter().getItem(0)).getDes());
        // Calling the footer-refresh callback directly asks for the next page. That page holds
        // only p1, 11 posts in all, so the "all loaded" footer shows.
        mine.onFooterRefresh((PullToRefreshView) mine.findViewById(R.id.post_list_refreshview));
        BackendRunner.waitFor(() -> list.getAdapter().getCount() == 11);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.post_load_done).getVisibility());

        Social.row(list, 0).findViewById(R.id.like_checkbox).performClick();
        // The like count and the post's isLike flag change locally at once. The wait then confirms
        // that the backend stored the like on p11.
        assertEquals("1", ((TextView) Social.row(list, 0).findViewById(R.id.like_num)).getText().toString());
        assertEquals(1, (int) ((Post) list.getAdapter().getItem(0)).getIsLike());
        BackendRunner.waitFor(() -> Social.table("likes").contains("\"sourceId\":" + (first + 10) + "}"));

        // the comments open with the count, so that they page
        Social.row(list, 0).findViewById(R.id.comment_img).performClick();
        CommentActivity comments = Social.next(mine, CommentActivity.class);
        // The title shows 12 because the comment screen was opened with the post's count, which it
        // needs in order to page.
        assertEquals("评论 （12）", ((TextView) comments.findViewById(R.id.comment_title)).getText().toString());

        // the detail, and back with a change: the list reloads
        Social.row(list, 1).findViewById(R.id.post_image).performClick();
        // Row 1 is p10, so the detail gets id first + 9. Its owner type is 1 on the user's own
        // list.
        ShadowActivity.IntentForResult detail = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(first + 9, detail.intent.getLongExtra("POSTID", 0));
        assertEquals(1, detail.intent.getIntExtra("OWNERTYPE", 0));
        // Returning RESULT_OK makes the list reload from the first page, back to 10 rows.
        shadowOf(mine).receiveResult(detail.intent, Activity.RESULT_OK, null);
        BackendRunner.waitFor(() -> list.getAdapter().getCount() == 10);

        // a row recycled from the post with 12 comments, for a post with none, reads the label
        View recycled = Social.row(list, 0);
        // Row 0 is p11, whose comment label shows its count of 12.
        assertEquals("12", ((TextView) recycled.findViewById(R.id.comment_num)).getText().toString());
        list.getAdapter().getView(1, recycled, list);
        // Rebinding the same view for p10, which has no comments, must replace the stale "12" with
        // the plain label.
        assertEquals("评论", ((TextView) recycled.findViewById(R.id.comment_num)).getText().toString());

        // Opened without a DATATYPE extra, just the other user's id.
        final OtherUserInfoActivity page = Social.open(OtherUserInfoActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), OtherUserInfoActivity.class).putExtra("OTHERID", other));
        BackendRunner.waitFor(() -> page.findViewById(R.id.my_post_image2).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.my_post_more).performClick();
        PostListActivity theirs = Social.next(page, PostListActivity.class);
        final AbsListView list2 = (AbsListView) theirs.findViewById(R.id.post_list_listview);
        assertEquals("Other的发布", ((TextView) theirs.findViewById(R.id.post_list_title)).getText().toString());
        BackendRunner.waitFor(() -> list2.getAdapter() != null);
        // Two posts are under one page, so both show newest first and the "all loaded" footer is
        // visible without any refresh.
        assertEquals(2, list2.getAdapter().getCount());
        assertEquals("o2", ((Post) list2.getAdapter().getItem(0)).getDes());
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.post_load_done).getVisibility());
    }
}
