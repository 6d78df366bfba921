/*
 * Robolectric tests of LoginActivity's sign-in paths: phone and password, wrong password, field
 * checks, and the WeChat and QQ buttons. The login field holds the screen opened by open, and
 * view, type, tips and red all read from it. Tests click a button, then wait in
 * BackendRunner.waitFor until AppUtils reports a signed-in user and the screen is finishing. After
 * that they check the stored login, the user and the views, or else the error tips and the red
 * error background.
 */
package com.melrifen.newfashionme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.android.volley.Request;
import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.model.User;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Signing in: phone and password, the wrong password, the field checks, WeChat and QQ. */
@RunWith(BackendRunner.class)
public class LoginActivityTest {

    /**
     * Set only by open; every other helper reads it, so open must run first in each test.
     */
    private LoginActivity login;

    private void open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist on
        // return.
        login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private void type(String phone, String password) {
        this.<EditText>view(R.id.et_username).setText(phone);
        this.<EditText>view(R.id.et_password).setText(password);
    }

    /**
     * The cast is unchecked: the caller picks V, and a wrong choice fails with ClassCastException
     * where the result is used.
     */
    @SuppressWarnings("unchecked")
    private <V extends View> V view(int id) {
        return (V) login.findViewById(id);
    }

    private String tips() {
        return this.<TextView>view(R.id.tv_error_tips).getText().toString();
    }

    private boolean red(int id) {
        // Compares the resource the background drawable was created from with the error drawable,
        // which is how a red field is detected.
        return shadowOf(view(id).getBackground()).getCreatedFromResId() == R.drawable.bg_login_input_error;
    }

    @Test
    public void phoneSignInFillsMyPage() throws Exception {
        String phone = TestUsers.register("secret1", "小林");
        // My page is opened before signing in, so its name checks that it updates after sign-in
        // without being reopened.
        Intent mine = new Intent().putExtra("DataType", 1); // my page, as the web bridge opens it
        OtherUserInfoActivity my = Robolectric.buildActivity(OtherUserInfoActivity.class, mine).setup().get();
        open(null);
        type(phone, "secret1");
        view(R.id.tv_login).performClick();
        // The test waits for the signed-in state, runs the services, and only then waits for the
        // screen to finish.
        BackendRunner.waitFor(() -> AppUtils.isLogged(login));
        TestUsers.runServices();
        BackendRunner.waitFor(() -> login.isFinishing());
        // Exactly one login row is stored for the user.
        assertEquals(1, DaoHelper.getDaoSession().getLoginDao().count());
        assertEquals("小林", AppUtils.getUser().getUserName());
        assertEquals("小林", ((TextView) my.findViewById(R.id.my_name)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsErrorInRed() {
        open(null);
        type("13800000002", "wrong-password");
        view(R.id.tv_login).performClick();
        // Blocks until the server's answer puts any text in the tips view.
        BackendRunner.waitFor(() -> !tips().isEmpty());
        assertEquals(login.getString(R.string.username_or_password_error), tips());
        assertTrue(red(R.id.et_username) && red(R.id.et_password));
        assertFalse(AppUtils.isLogged(login));
    }

    @Test
    public void emptyFieldSendsNothingAndShortPhoneIsFlagged() {
        open(null);
        type("13800000002", "");
        view(R.id.tv_login).performClick();
        // No queued request carries the screen's tag, which shows that the empty password stopped
        // the sign-in before a request was made.
        for (Request<?> r : FashionApplication.getInstance().getRequestQueue().getmCurrentRequests()) {
            assertFalse("LoginActivity".equals(r.getTag()));
        }
        type("1380000", "");
        // Moving focus off the username field triggers its check, which rejects the seven-digit
        // number.
        view(R.id.et_username).requestFocus();
        view(R.id.et_password).requestFocus();
        assertEquals("请输入正确的手机号!", tips());
        assertTrue(red(R.id.et_username));
        // Typing a full number again clears the tip and the red background without a focus change.
        type("13800000002", "");
        assertEquals("", tips());
        assertFalse(red(R.id.et_username));
    }

    @Test
    public void wechatWithoutClientShowsErrorAndQqUserSignsIn() {
        open(null);
        view(R.id.iv_wechat).performClick();
        BackendRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您没有安装微信客户端", ShadowToast.getTextOfLatestToast());

        // A QQ user with a unique id is set as already signed in, so the QQ button skips the
        // client; finally clears it so later tests do not inherit it.
        ShareSDK.setSignedInUser(QQ.NAME, new PlatformDb("qq-" + TestUsers.newPhone(), "QQ用户", "", "f"));
        try {
            view(R.id.iv_qq).performClick();
            BackendRunner.waitFor(() -> AppUtils.isLogged(login));
            TestUsers.runServices();
            BackendRunner.waitFor(() -> login.isFinishing());
            User user = AppUtils.getUser();
            assertEquals("QQ用户", user.getUserName());
            assertEquals(2, (int) user.getGender());
        } finally {
            ShareSDK.setSignedInUser(QQ.NAME, null);
        }
    }
}
