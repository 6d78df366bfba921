/*
 * Runs a post's detail and its comment screen against the test backend: like, paged comments,
 * writing, replying, deleting one's own comment and reporting another's. Eleven comments are
 * seeded, so the comment list spans a first page of 10 and a second page of 1. The adapter also
 * counts a footer row, so the rows helper subtracts one everywhere. The detail is built through an
 * ActivityController, which lets the test pause and resume it at the end so it rereads the comment
 * count.
 */
package com.melrifen.newfashionme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.Social;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.model.Comment;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.view.SwipeListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** A post's detail, and its comments: paged, write, reply, delete my own, report another's; the detail's count on return. */
@RunWith(BackendRunner.class)
public class PostCommentsTest {

    @Test
    public void readPostThenPageWriteReplyDeleteAndReportComments() throws Exception {
        long author = Social.newUser("Author");
        long post = Social.post(author, "detail");
        // Eleven comments, one more than a page, so a second page must load when the list reaches
        // its end.
        for (int i = 1; i <= 11; i++) {
            Social.api("createComments", "userId=" + author + "&targetId=" + post + "&targetType=2&content=c" + i);
        }
        TestUsers.signInNewUser("Commenter");
        // The controller is kept, not just the activity, so the detail can be paused and resumed
        // after the comments close.
        ActivityController<PostDetailActivity> shown = Robolectric.buildActivity(PostDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("POSTID", post).putExtra("OWNERTYPE", 0)
                .putExtra("OTHERID", author)).setup();
        final PostDetailActivity detail = shown.get();
        BackendRunner.waitFor(() -> text(detail, R.id.post_detail_des).equals("detail"));
        assertEquals("Author", text(detail, R.id.post_detail_username));
        assertEquals("评论 11", text(detail, R.id.post_detail_comment));
        // The like count changes on screen at once. The following wait only confirms that the
        // backend stored the like.
        detail.findViewById(R.id.post_detail_like_ly).performClick();
        assertEquals("1", text(detail, R.id.post_detail_like_num));
        BackendRunner.waitFor(() -> Social.table("likes").contains("\"sourceId\":" + post + "}"));

        detail.findViewById(R.id.post_detail_comment).performClick();
        final CommentActivity comments = Social.next(detail, CommentActivity.class);
        final SwipeListView list = (SwipeListView) comments.findViewById(R.id.comment_swipelistview);
        // The first page shows 10 comment rows, newest first. The adapter's count of 11 includes
        // the footer.
        BackendRunner.waitFor(() -> list.getAdapter() != null && rows(list) == 10);
        assertEquals("评论 （11）", text(comments, R.id.comment_title));
        scrollToEnd(list);
        // the footer row, shown while the page loads, is tapped: no reply target
        Social.tap(list, rows(list));
        assertEquals("说点什么吧", ((EditText) comments.findViewById(R.id.comment_edit)).getHint().toString());
        BackendRunner.waitFor(() -> rows(list) == 11);
        // The list is newest first, so the oldest comment, c1, sits last at index 10 once the
        // second page arrives.
        assertEquals("c1", comment(list, 10).getContent());

        send(comments, "mine");
        // Sending reloads from the first page: 10 rows again, with the new comment on top. The
        // title then counts 12.
        BackendRunner.waitFor(() -> rows(list) == 10 && comment(list, 0).getContent().equals("mine"));
        assertEquals("评论 （12）", text(comments, R.id.comment_title));
        scrollToEnd(list);
        BackendRunner.waitFor(() -> rows(list) == 12);
        // The user's own comment offers delete on its right-hand button, not report.
        assertEquals("删除", ((TextView) Social.row(list, 0).findViewById(R.id.comment_del)).getText().toString());

        // Row 1 is the author's newest comment, c11. Tapping it makes the author the reply target,
        // as the hint shows.
        Social.tap(list, 1);
        assertEquals("回复Author", ((EditText) comments.findViewById(R.id.comment_edit)).getHint().toString());
        send(comments, "reply");
        BackendRunner.waitFor(() -> rows(list) == 10 && comment(list, 0).getContent().equals("reply"));
        assertEquals("Author", ((TextView) Social.row(list, 0).findViewById(R.id.comment_reply_name)).getText().toString());
        // that row, recycled for a comment that replies to no one, shows no reply name
        list.getAdapter().getView(2, Social.row(list, 0), list);
        assertEquals(View.GONE, Social.row(list, 0).findViewById(R.id.comment_reply_name).getVisibility());
        // The stored row must carry the current user's id, with the content field directly after
        // it in the table dump.
        assertTrue(Social.table("comments").contains("\"userId\":" + AppUtils.getUserId()
                + ",\"content\":\"reply\",\"createDate\""));

        // my own comment, second row: dragged open by a finger, then deleted
        final long mine = comment(list, 1).getCommentId();
        View row = Social.row(list, 1);
        swipeLeft(list, row);
        // A scrollX equal to the right view's width means the row is fully open, showing its
        // button.
        assertEquals(list.getRightViewWidth(), row.getScrollX());
        row.findViewById(R.id.item_right).performClick();
        // The row goes from the list at once, 10 to 9, but the title stays at 12 because deleting
        // does not change it.
        assertEquals(9, rows(list));
        assertEquals("评论 （12）", text(comments, R.id.comment_title));
        BackendRunner.waitFor(() -> !Social.table("comments").contains("\"commentId\":" + mine + ","));

        // the author's comment below it: reported, and kept
        final long theirs = comment(list, 1).getCommentId();
        assertEquals("举报", ((TextView) Social.row(list, 1).findViewById(R.id.comment_del)).getText().toString());
        Social.row(list, 1).findViewById(R.id.item_right).performClick();
        // Reporting keeps the row, so the count stays at 9.
        assertEquals(9, rows(list));
        BackendRunner.waitFor(() -> Social.table("reports").contains("\"commentId\":" + theirs + ","));
        // Only the reported comment is in the reports table. The deleted comment of the user's own
        // was never reported.
        assertFalse(Social.table("reports").contains("\"commentId\":" + mine + ","));

        // back on the detail, it reads the new count
        comments.finish();
        // Pausing and resuming the detail makes it reload. It should read 11 seeded + mine + reply
        // − deleted mine = 12.
        shown.pause().resume();
        BackendRunner.waitFor(() -> text(detail, R.id.post_detail_comment).equals("评论 12"));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list scrolled to its end and come to rest: the next page loads. */
    private static void scrollToEnd(SwipeListView list) {
        // Fetches the last adapter row first, before telling the list's own scroll listener, read
        // by reflection, that scrolling has stopped.
        Social.row(list, list.getAdapter().getCount() - 1);
        ((AbsListView.OnScrollListener) ReflectionHelpers.getField(list, "mOnScrollListener"))
                .onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** A finger dragging a row to the left across the list; it is not lifted, as the row's settling scroll needs a moving clock. */
    private static void swipeLeft(SwipeListView list, View row) {
        long t = SystemClock.uptimeMillis();
        // The gesture runs along the row's vertical centre so every event lands on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 30 px each, all sharing one down time, take the finger from x 400 to x
            // 100, 300 px to the left.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 400 - i * 30, y, 0));
        }
    }

    private static int rows(SwipeListView list) {
        // One less than the adapter's count, because the adapter includes the footer row.
        return list.getAdapter().getCount() - 1;
    }

    private static Comment comment(SwipeListView list, int position) {
        return (Comment) list.getAdapter().getItem(position);
    }

    private static void send(CommentActivity comments, String content) {
        ((EditText) comments.findViewById(R.id.comment_edit)).setText(content);
        // Sends whatever is in the edit box, so a reply target chosen by an earlier tap still
        // applies.
        comments.findViewById(R.id.comment_send).performClick();
    }
}
