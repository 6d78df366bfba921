/*
 * Writes rows through the greenDAO session, clears the session's cache, and reads them back to
 * check what was stored. The first test covers the single Login row, a User, and a
 * MsgConfiguration that is updated in place. The second test covers a conversation stored with its
 * message list and a to-many relation loaded after the cache is cleared.
 */
package com.melrifen.newfashionme.model;

import static org.junit.Assert.assertEquals;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.volley.MyGson;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.LinkedList;
import java.util.List;

/** The rows the app depends on survive a round trip through their DAO. */
@RunWith(BackendRunner.class)
public class DaoRoundTripTest {

    @Test
    public void loginIsReplacedAndUserAndConfigurationRoundTrip() {
        DaoSession session = DaoHelper.getDaoSession();
        LoginDao loginDao = session.getLoginDao();
        // Each round deletes every login and then stores the login parsed from JSON, so after t1
        // and then t2 only the t2 row is left.
        for (String token : new String[]{"t1", "t2"}) { // as LoginActivity stores a login
            loginDao.deleteAll();
            loginDao.insertOrReplaceInTx(MyGson.getInstance().fromJson(
                    "{\"access_token\":\"" + token + "\",\"openId\":\"o1\"}", Login.class));
        }
        List<Login> logins = loginDao.loadAll();
        assertEquals(1, logins.size());
        assertEquals("t2", logins.get(0).getAccess_token());

        User user = new User(7L);
        user.setUserName("小明");
        session.getUserDao().insertOrReplace(user);
        // Clearing the session empties its cache of loaded entities, so the load below reads the
        // row from the database, not the object just inserted.
        session.clear();
        assertEquals("小明", session.getUserDao().load(7L).getUserName());

        MsgConfiguration config = new MsgConfiguration(3L, "t", "old", "#000000", 1, "");
        session.getMsgConfigurationDao().insert(config);
        config.setContent("new");
        session.getMsgConfigurationDao().update(config);
        session.clear();
        // The update changed the row with id 3 in place: the lookup sees new, and the count stays
        // at 1.
        assertEquals("new", AppUtils.getMsgConfigurationById(3L).getContent());
        assertEquals(1, session.getMsgConfigurationDao().count());
    }

    @Test
    public void conversationKeepsItsMessagesAndRelationsLoadThroughTheSession() {
        DaoSession session = DaoHelper.getDaoSession();
        LinkedList<MyMsg> messages = new LinkedList<>();
        for (String text : new String[]{"你好", "在吗"}) {
            MyMsg m = new MyMsg();
            m.setContent(text);
            messages.add(m);
        }
        // The whole list is stored in the single LocalMyMsg row keyed open-1.
        session.getLocalMyMsgDao().insertOrReplace(new LocalMyMsg("open-1", messages));
        session.clear();
        LinkedList<MyMsg> loaded = session.getLocalMyMsgDao().load("open-1").getLoaclMyMsgs();
        assertEquals(2, loaded.size());
        // Both messages come back in their stored order, with 在吗 last.
        assertEquals("在吗", loaded.getLast().getContent());

        // The two similar items differ in their last argument, 5 or 6; only the first one, with
        // itemId 11, ends up in the list of ItemDetail 5.
        session.getSimilarItemDao().insert(new SimilarItem(1, "p", "h", "m", 11L, 1, 5L));
        session.getSimilarItemDao().insert(new SimilarItem(1, "p", "h", "m", 12L, 2, 6L));
        session.getItemDetailDao().insert(new ItemDetail(5L));
        session.clear();
        // The relation is resolved through the session after the cache is cleared, so it is read
        // from the database.
        List<SimilarItem> similar = session.getItemDetailDao().load(5L).getSimilarItemList();
        assertEquals(1, similar.size());
        assertEquals(Long.valueOf(11L), similar.get(0).getItemId());
    }
}
