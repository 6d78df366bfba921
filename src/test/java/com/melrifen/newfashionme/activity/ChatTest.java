/*
 * Drives chat and notifications for a newly signed-in user. Other users are registered over the
 * backend API and made mutual followers, and ChatServer peers logged in as them send and receive
 * messages. The tests cover the friends list (index bar, search, paging), sending and receiving in
 * an open chat, messages stored while no chat is open, deleting a conversation, signing out of the
 * chat server and the notification list. Peers are closed and the default time zone is reset after
 * each test, because one test shifts it.
 */
package com.melrifen.newfashionme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.ChatServer;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.Social;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.im.smack.SmackManager;
import com.melrifen.newfashionme.model.LocalMyMsgDao;
import com.melrifen.newfashionme.model.MyMsg;
import com.melrifen.newfashionme.service.ChatService;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.view.PullListView;
import com.melrifen.newfashionme.view.waterfall.xlistview.XListViewFooter;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Chat and notifications, with other users at the stand-in and on the chat server. */
@RunWith(BackendRunner.class)
public class ChatTest {

    private final List<ChatServer.Peer> peers = new ArrayList<>();
    /**
     * My own open id, set by signIn and used as the address peers send to.
     */
    private String me;

    @After
    public void closePeersAndResetClock() {
        for (ChatServer.Peer p : peers) {
            p.close();
        }
        // A null default makes TimeZone fall back to the system zone, undoing the shift made in
        // messageWithNoChatOpenShowsInLatestChatsAndInItsChat.
        TimeZone.setDefault(null);
    }

    @Test
    public void friendsListFiltersByNameAndIndexAndOpensChat() throws Exception {
        signIn(false);
        for (String name : new String[]{"Anna", "Bob", "Cara", "Dan", "Eve", "Finn", "Gus", "Zoe"}) {
            friend(name);
        }
        ChatAndNotificationActivity centre = Social.open(ChatAndNotificationActivity.class, new Intent());
        centre.findViewById(R.id.btn_share).performClick();
        ChatfriendsActivity friends = Social.next(centre, ChatfriendsActivity.class);
        PullListView list = friends.findViewById(R.id.listview);
        BackendRunner.waitFor(() -> list.getAdapter() != null && rows(list).getCount() == 8);
        // Laid out at its normal size, the list shows the header at 0 and Anna to Gus at 1 to 7,
        // so Zoe at 8 is off screen until the index bar jumps to her.
        assertEquals(7, list.getLastVisiblePosition());   // Gus; the pull-to-refresh header is row 0

        View index = friends.findViewById(R.id.index_view);
        // The index bar is touched at a fraction of its height: 25.5/27 is the middle of slot 25
        // of 27, counted from 0, and 0.5/27 below is the middle of slot 0.
        touch(index, 25.5f / 27);  // Z
        assertEquals(9, list.getLastVisiblePosition());   // Zoe, then the "more" footer, which asks for more
        // Reaching the footer fires a request for the next page. Waiting for an empty request
        // queue lets it answer before the count is checked for repeats.
        BackendRunner.waitFor(() -> FashionApplication.getInstance().getRequestQueue().getmCurrentRequests().isEmpty());
        assertEquals("each friend once", 8, rows(list).getCount());
        touch(index, 0.5f / 27);   // A
        assertEquals(1, list.getFirstVisiblePosition());

        ((SearchView) friends.findViewById(R.id.search_view)).setQuery("zo", false);
        BackendRunner.waitFor(() -> rows(list).getCount() == 1);
        // Position 1, because the header still takes position 0 after filtering.
        Social.tap(list, 1);
        ChatContentActivity chat = Social.next(friends, ChatContentActivity.class);
        assertEquals("Zoe", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
    }

    /** With no friends yet the index bar does nothing; the end of the list shows as its end, not as loading. */
    @Test
    public void friendsListIndexWithNoFriendsAndEndOfList() throws Exception {
        signIn(false);
        // Touching the index bar before any friend exists must simply not fail.
        touch(Social.open(ChatfriendsActivity.class, new Intent()).findViewById(R.id.index_view), 0.5f / 27);
        friend("Zoe");
        PullListView list = Social.open(ChatfriendsActivity.class, new Intent()).findViewById(R.id.listview);
        BackendRunner.waitFor(() -> list.getAdapter() != null && rows(list).getCount() == 1);
        // Tapping the footer asks for a page past the one friend. Once the queue is empty, the
        // footer must show the end state.
        Social.more(list);
        BackendRunner.waitFor(() -> FashionApplication.getInstance().getRequestQueue().getmCurrentRequests().isEmpty());
        XListViewFooter footer = (XListViewFooter) list.getAdapter().getView(list.getCount() - 1, null, list);
        assertNotEquals("not stuck loading", XListViewFooter.STATE_LOADING, footer.getState());
    }

    @Test
    public void sendAndReceiveInOpenChat() throws Exception {
        signIn(true);
        String ann = friend("Ann");
        String bob = friend("Bob");
        ChatServer.Peer a = peer(ann);
        ChatServer.Peer b = peer(bob);
        // The intent carries only a name and an open id, as chatWith builds it.
        ChatContentActivity chat = Social.open(ChatContentActivity.class, chatWith(ann, "Ann"));
        // an empty box has no send button, so nothing empty is sent; text brings it
        assertEquals(View.GONE, chat.findViewById(R.id.btn_send).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.iv_more).getVisibility());
        ((EditText) chat.findViewById(R.id.et_msg)).setText("hello");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.btn_send).getVisibility());
        chat.findViewById(R.id.btn_send).performClick();
        BackendRunner.waitFor(() -> a.received.contains("hello"));

        a.send(me, "hi back");
        b.send(me, "from bob");
        ListView messages = chat.findViewById(R.id.listview);
        // Two rows are my "hello" and Ann's reply. Bob's message arrives too, so the wait also
        // needs his stored conversation; otherwise the count could be checked before it lands.
        BackendRunner.waitFor(() -> messages.getCount() == 2 && dao().load(bob) != null);
        assertEquals("hi back", ((MyMsg) messages.getItemAtPosition(1)).getContent());
        assertEquals("Bob's message is kept for Bob's chat, not shown in Ann's",
                "from bob", dao().load(bob).getLoaclMyMsgs().getFirst().getContent());
    }

    /** Sent once the chat service is ready though it wasn't when the chat opened; given back when the connection is down; each body of a message shown. */
    @Test
    public void sendWhenTheServiceTurnsReadyOrTheConnectionIsDownAndEachBodyShows() throws Exception {
        signIn(true);
        String ann = friend("Ann");
        ChatServer.Peer a = peer(ann);
        ChatService service = ChatService.getInstance();
        // The manager is held back while the chat opens and put back afterwards, so the screen
        // starts with no manager and must find it at send time.
        SmackManager ready = service.getSmackManager();
        service.setSmackManager(null);
        ChatContentActivity chat = Social.open(ChatContentActivity.class, chatWith(ann, "Ann"));
        service.setSmackManager(ready);
        EditText input = chat.findViewById(R.id.et_msg);
        input.setText("first");
        chat.findViewById(R.id.btn_send).performClick();
        BackendRunner.waitFor(() -> a.received.contains("first"));

        Message twoBodies = new Message();
        twoBodies.setBody("hi");
        twoBodies.addBody("fr", "hello");
        // One message with a default body and a "fr" body must show as two rows.
        a.send(me, twoBodies);
        ListView messages = chat.findViewById(R.id.listview);
        BackendRunner.waitFor(() -> messages.getCount() == 3);
        // Compared as sets because the order of the two body rows is not fixed.
        assertEquals(new HashSet<>(Arrays.asList("hi", "hello")), new HashSet<>(Arrays.asList(
                ((MyMsg) messages.getItemAtPosition(1)).getContent(), ((MyMsg) messages.getItemAtPosition(2)).getContent())));

        // With the connection logged out, the send fails ("sending failed, please retry"). The
        // typed text stays in the box and no row is added.
        ready.logout();
        input.setText("not sent");
        chat.findViewById(R.id.btn_send).performClick();
        BackendRunner.waitFor(() -> "发送失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("not sent", input.getText().toString());
        assertEquals(3, messages.getCount());
    }

    @Test
    public void messageWithNoChatOpenShowsInLatestChatsAndInItsChat() throws Exception {
        signIn(true);
        String ann = friend("Ann");
        ChatAndNotificationActivity centre = Social.open(ChatAndNotificationActivity.class, new Intent());
        ListView latest = centre.findViewById(R.id.listView);
        // a morning here: the clock reads 09:00 now
        TimeZone.setDefault(new SimpleTimeZone((int) (9 * 3600000L - System.currentTimeMillis() % 86400000L), "morning"));
        peer(ann).send(me, "are you there");
        BackendRunner.waitFor(() -> latest.getCount() == 1);
        assertEquals("are you there", ((TextView) Social.row(latest, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("day:hour:minute, at 9 in the morning", "9",
                ((TextView) Social.row(latest, 0).findViewById(R.id.tv_time)).getText().toString().split(":")[1]);

        Social.tap(latest, 0);
        ListView messages = Social.next(centre, ChatContentActivity.class).findViewById(R.id.listview);
        assertEquals("are you there", ((MyMsg) messages.getItemAtPosition(0)).getContent());

        ViewGroup row = (ViewGroup) Social.row(latest, 0);
        // A leftward drag at y 10 from x 400 through 380 to 100, with events 20 ms apart, uncovers
        // the row's second child. Its first view is the delete control tapped next.
        swipe(latest, 400, 380, 100);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        assertEquals(0, latest.getCount());
        // Deletion removes the stored conversation, not just the list row.
        assertNull("the conversation itself is gone", dao().load(ann));
    }

    /** One conversation per partner, whether the chat screen or the chat service stored it. */
    @Test
    public void oneConversationPerPartner() throws Exception {
        signIn(true);
        String ann = friend("Ann");
        String bob = friend("Bob");
        ChatServer.Peer a = peer(ann);
        ActivityController<ChatContentActivity> chat = Robolectric.buildActivity(ChatContentActivity.class,
                chatWith(ann, "Ann")).setup();
        ((EditText) chat.get().findViewById(R.id.et_msg)).setText("hello");
        chat.get().findViewById(R.id.btn_send).performClick();
        BackendRunner.waitFor(() -> a.received.contains("hello"));
        BackendRunner.waitFor(() -> ((ListView) chat.get().findViewById(R.id.listview)).getCount() == 1);
        // The screen is destroyed before the next messages, so only the chat service can store
        // them.
        chat.pause().stop().destroy();

        a.send(me, "after close");
        peer(bob).send(me, "from bob");
        // Ann's conversation must hold two messages: the one the screen stored and the one the
        // service stored under the same partner.
        BackendRunner.waitFor(() -> dao().load(bob) != null && dao().load(ann).getLoaclMyMsgs().size() == 2);
        ChatAndNotificationActivity centre = Social.open(ChatAndNotificationActivity.class, new Intent());
        ListView latest = centre.findViewById(R.id.listView);
        assertEquals(2, latest.getCount());
        // The order of the two latest rows is not fixed, so Ann's row is found by its partner's
        // open id.
        int annRow = ann.equals(((MyMsg) latest.getItemAtPosition(0)).getOtherOpenId()) ? 0 : 1;
        assertEquals("after close", ((MyMsg) latest.getItemAtPosition(annRow)).getContent());

        Social.tap(latest, annRow);
        ChatContentActivity reopened = Social.next(centre, ChatContentActivity.class);
        assertEquals("Ann", ((TextView) reopened.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, ((ListView) reopened.findViewById(R.id.listview)).getCount());
    }

    @Test
    public void logOutSignsOutOfTheChatServer() throws Exception {
        signIn(true);
        SetupActivity setup = Social.open(SetupActivity.class, new Intent());
        setup.findViewById(R.id.setup_quit_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok).performClick();
        // Confirming the sign-out dialog must leave the chat manager disconnected.
        assertFalse(SmackManager.getInstance(setup).isConnected());
    }

    @Test
    public void notificationsArePaged() throws Exception {
        signIn(false);
        long fan = Social.newUser("Fan");
        for (int i = 0; i < 11; i++) {
            // Twenty-two follow calls from the same user, alternating type 1 and type 0, make
            // enough notifications that 11 rows need more than the first page.
            Social.follow(fan, AppUtils.getUserId(), 1);
            Social.follow(fan, AppUtils.getUserId(), 0);
        }
        ChatAndNotificationActivity centre = Social.open(ChatAndNotificationActivity.class, new Intent());
        ((ViewGroup) centre.findViewById(R.id.indicator)).getChildAt(1).performClick();
        PullListView list = centre.findViewById(R.id.listview);
        // the first page fills the list; shown to its end, the list loads the next
        BackendRunner.waitFor(() -> list.getAdapter() != null && rows(list).getCount() == 11);
        MyMsg first = (MyMsg) rows(list).getItem(0);
        assertEquals("Fan", first.getUserName());
        // A follow notification names the follower and reads "followed you".
        assertEquals("关注了你", first.getContent());
    }

    /** Signs in a new user; with chat, starts the chat service as the app does after sign-in, and waits until it is signed in. */
    private void signIn(boolean chat) throws Exception {
        // The open id is read after sign-in, because AppUtils only has it then.
        TestUsers.signInNewUser("Me");
        me = AppUtils.getOpenId();
        if (chat) {
            // Robolectric starts no service by itself, so the chat service is created and given a
            // start command here.
            Robolectric.buildService(ChatService.class).create().startCommand(0, 1);
            BackendRunner.waitFor(() -> {
                // Connecting is retried on each poll until it returns a connection that has
                // authenticated.
                XMPPTCPConnection c = SmackManager.getInstance(null).connect();
                return c != null && c.isAuthenticated();
            });
        }
    }

    /** A new user who follows me and whom I follow; returns their open id. */
    private static String friend(String name) throws Exception {
        long id = Social.newUser(name);
        // Two type-1 follows, one each way, make the new user a mutual follower, which is what
        // puts them on the friends list.
        Social.follow(AppUtils.getUserId(), id, 1);
        Social.follow(id, AppUtils.getUserId(), 1);
        // The open id comes from the user's own profile data, asking as that user about
        // themselves.
        return Social.api("getUserInfo", "userId=" + id + "&otherUserId=" + id).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("openId").getAsString();
    }

    private ChatServer.Peer peer(String openId) throws Exception {
        ChatServer.Peer p = new ChatServer.Peer(openId);
        peers.add(p);
        return p;
    }

    /** The chat screen's intent, as the friends list makes it (the user id left out). */
    private static Intent chatWith(String openId, String name) {
        // Extras are keyed as the chat screen reads them: a display name and the partner's open
        // id.
        return new Intent().putExtra("USER_NAME", name).putExtra("USER_OPENID", openId);
    }

    private static LocalMyMsgDao dao() {
        return DaoHelper.getDaoSession().getLocalMyMsgDao();
    }

    private static ListAdapter rows(ListView list) {
        // Unwrapping the header adapter gives counts without the refresh header and load-more
        // footer rows.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static void touch(View view, float y) {
        // A down followed by an up at x 5 and the given fraction of the view's height.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, view.getHeight() * y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, view.getHeight() * y, 0));
        // Waits on a condition already met, as TestUsers.runServices does, before the caller reads
        // the list.
        BackendRunner.waitFor(() -> true);
    }

    private static void swipe(View view, float... xs) {
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // The first event is the down. Each later one is a move whose event time is 20 ms
            // after the previous.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, action, xs[i], 10, 0));
        }
        // The up is sent at the last x, 20 ms after the final move, which ends the drag where it
        // stopped.
        view.dispatchTouchEvent(MotionEvent.obtain(0, xs.length * 20, MotionEvent.ACTION_UP, xs[xs.length - 1], 10, 0));
    }
}
