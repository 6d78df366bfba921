/*
 * Drives registration against the test backend: phone number check, SMS code, password, nickname,
 * then the automatic sign-in that follows. The field regist is shared by the helpers, so each test
 * must build the activity before calling them. The verification code is read from the activity's
 * own mVerifyCode field after the get-code click, since no SMS is received. Each text edit passes
 * through BackendRunner.waitFor before the next step.
 */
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registering from the sign-in screen: number check, SMS code, password, nickname, then signed in. */
@RunWith(BackendRunner.class)
public class RegistActivityTest {

    private RegistActivity regist;

    private void type(int id, String text) {
        ((EditText) regist.findViewById(id)).setText(text);
        // The wait's condition is already true. It only runs BackendRunner's wait once after the
        // edit, before the next check.
        BackendRunner.waitFor(() -> true);
    }

    private boolean shown(int id) {
        return regist.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A new number, the code sent to it, a password and a nickname. */
    private void fillIn() {
        type(R.id.input_phone_num, TestUsers.newPhone());
        // A new number must first be confirmed as free before the code can be requested.
        BackendRunner.waitFor(() -> regist.isAccountCorrect);
        regist.findViewById(R.id.input_get_code).performClick();
        BackendRunner.waitFor(() -> regist.mVerifyCode != null);
        // The code the activity generated is typed back, so the code check passes.
        type(R.id.input_code, regist.mVerifyCode);
        type(R.id.set_password, "secret1");
        type(R.id.input_nickname, "新人");
    }

    @Test
    public void registerSignsInAndClosesSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_regist).performClick();
        // The register link starts the screen for a result, and that same intent is used to build
        // RegistActivity.
        Intent open = shadowOf(login).getNextStartedActivityForResult().intent;
        regist = Robolectric.buildActivity(RegistActivity.class, open).setup().get();

        fillIn();
        // The register button is clickable only once every field has passed its check.
        assertTrue(regist.findViewById(R.id.tv_regist).isClickable());
        regist.findViewById(R.id.tv_regist).performClick();

        BackendRunner.waitFor(() -> regist.isFinishing());
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(AppUtils.isLogged(regist));
        assertEquals(Activity.RESULT_OK, shadowOf(regist).getResultCode());
        // Feeding RESULT_OK back to the sign-in screen makes it finish, so the user does not land
        // on sign-in again.
        shadowOf(login).receiveResult(open, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    /** Registered, but the sign-in that follows fails: the wait ends and says so. */
    @Test
    public void aFailedSignInAfterRegisteringEndsTheWait() {
        regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        fillIn();
        regist.findViewById(R.id.tv_regist).performClick();
        // the box changed before the reply: the sign-in sends another password and is refused
        ((EditText) regist.findViewById(R.id.set_password)).setText("secret2");
        BackendRunner.waitFor(() -> "登录失败，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog is dismissed on failure, the screen stays open, and no user is
        // signed in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(regist.isFinishing());
        assertFalse(AppUtils.isLogged(regist));
    }

    @Test
    public void takenNumberWrongCodeAndShortPasswordAreRefused() {
        regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(R.id.input_phone_num, "13800000001");
        // This number is expected to be taken already, so its error line shows.
        BackendRunner.waitFor(() -> shown(R.id.input_phone_num_error));
        regist.findViewById(R.id.input_get_code).performClick();
        // With the number refused, the get-code click only shows a toast.
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());

        type(R.id.input_phone_num, TestUsers.newPhone());
        BackendRunner.waitFor(() -> regist.isAccountCorrect);
        String phone = ((EditText) regist.findViewById(R.id.input_phone_num)).getText().toString();
        type(R.id.input_phone_num, phone.substring(0, 10));
        // Checked without waiting: cutting the number to 10 digits clears the flag at once.
        assertFalse("a number cut short is no longer taken", regist.isAccountCorrect);
        type(R.id.input_phone_num, phone);
        BackendRunner.waitFor(() -> regist.isAccountCorrect);
        regist.findViewById(R.id.input_get_code).performClick();
        BackendRunner.waitFor(() -> regist.mVerifyCode != null);
        // "0000" falls outside the range of valid codes, so the error shows whatever code was
        // sent.
        type(R.id.input_code, "0000"); // codes are 1000-9999
        assertTrue(shown(R.id.input_code_error));

        type(R.id.set_password, "12345");
        regist.findViewById(R.id.set_password).requestFocus();
        // Moving focus away from the password box runs its check. Five characters is too short.
        regist.findViewById(R.id.input_nickname).requestFocus();
        assertTrue(shown(R.id.set_password_error));
        type(R.id.input_nickname, "新人");
        // The button stays unclickable because the password is invalid, even with the nickname
        // filled in.
        assertFalse(regist.findViewById(R.id.tv_regist).isClickable());
    }
}
