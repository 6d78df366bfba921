package com.melrifen.newfashionme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Registering from the sign-in screen: number check, SMS code, password, nickname, then signed in. */
@RunWith(BackendRunner.class)
public class RegistActivityTest {

    private RegistActivity regist;

    private void type(int id, String text) {
        ((EditText) regist.findViewById(id)).setText(text);
        BackendRunner.waitFor(() -> true);
    }

    private boolean shown(int id) {
        return regist.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void registerSignsInAndClosesSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_regist).performClick();
        Intent open = shadowOf(login).getNextStartedActivityForResult().intent;
        regist = Robolectric.buildActivity(RegistActivity.class, open).setup().get();

        type(R.id.input_phone_num, TestUsers.newPhone());
        BackendRunner.waitFor(() -> regist.isAccountCorrect);
        regist.findViewById(R.id.input_get_code).performClick();
        BackendRunner.waitFor(() -> regist.mVerifyCode != null);
        type(R.id.input_code, regist.mVerifyCode);
        type(R.id.set_password, "secret1");
        type(R.id.input_nickname, "新人");
        assertTrue(regist.findViewById(R.id.tv_regist).isClickable());
        regist.findViewById(R.id.tv_regist).performClick();

        BackendRunner.waitFor(() -> regist.isFinishing());
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(AppUtils.isLogged(regist));
        assertEquals(Activity.RESULT_OK, shadowOf(regist).getResultCode());
        shadowOf(login).receiveResult(open, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void takenNumberWrongCodeAndShortPasswordAreRefused() {
        regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(R.id.input_phone_num, "13800000001");
        BackendRunner.waitFor(() -> shown(R.id.input_phone_num_error));
        regist.findViewById(R.id.input_get_code).performClick();
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());

        type(R.id.input_phone_num, TestUsers.newPhone());
        BackendRunner.waitFor(() -> regist.isAccountCorrect);
        regist.findViewById(R.id.input_get_code).performClick();
        BackendRunner.waitFor(() -> regist.mVerifyCode != null);
        type(R.id.input_code, "0000"); // codes are 1000-9999
        assertTrue(shown(R.id.input_code_error));

        type(R.id.set_password, "12345");
        regist.findViewById(R.id.set_password).requestFocus();
        regist.findViewById(R.id.input_nickname).requestFocus();
        assertTrue(shown(R.id.set_password_error));
        type(R.id.input_nickname, "新人");
        assertFalse(regist.findViewById(R.id.tv_regist).isClickable());
    }
}
