/*
 * Checks what AppUtils reports about login, user id, open id and request headers, first with an
 * empty database and then after Login, Me and User rows are added through the DAO session.
 */
package com.melrifen.newfashionme.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.model.DaoSession;
import com.melrifen.newfashionme.model.Login;
import com.melrifen.newfashionme.model.Me;
import com.melrifen.newfashionme.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Login state, user id and the OAuth headers, before and after a Login row exists. */
@RunWith(BackendRunner.class)
public class AppUtilsTest {

    @Test
    public void loginStateUserIdAndHeadersFollowTheStoredLogin() {
        Context context = RuntimeEnvironment.getApplication();
        DaoSession session = DaoHelper.getDaoSession();
        // With no Login row, the app reports it is not logged in, the user id is 0, the open id is
        // an empty string, and there are no OAuth headers.
        assertFalse(AppUtils.isLogged(context));
        assertEquals(0, AppUtils.getUserId());
        assertEquals("", AppUtils.getOpenId());
        assertTrue(AppUtils.getOAuthMap(context).isEmpty());

        // Login takes the token and then the open id, as the assertions below show.
        session.getLoginDao().insert(new Login("tok", "open-9"));
        Me me = new Me(41L);
        session.getMeDao().insert(me);
        assertTrue(AppUtils.isLogged(context));
        assertEquals("open-9", AppUtils.getOpenId());
        // The Authorization header is Bearer followed by the stored token.
        assertEquals("Bearer tok", AppUtils.getOAuthMap(context).get("Authorization"));
        assertEquals(41, AppUtils.getUserId()); // the me reply comes before the user's row

        session.getUserDao().insert(new User(42L));
        // Once a User row exists, its id 42 takes the place of Me's id 41.
        assertEquals(42, AppUtils.getUserId());
    }
}
