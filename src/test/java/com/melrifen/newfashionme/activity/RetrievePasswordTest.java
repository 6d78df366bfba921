/*
 * Checks password reset against the test backend. The reset screen is opened from sign-in, a
 * registered number is confirmed, the SMS code read from mVerifyCode is entered, and new and
 * confirmation passwords are typed. The test then proves by real sign-ins that only the new
 * password works. The type helper focuses each box before editing it, and phoneError turns a
 * hidden error line into an empty string, so "no error" reads as "".
 */
package com.melrifen.newfashionme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Resetting the password from the sign-in screen with an SMS code. */
@RunWith(BackendRunner.class)
public class RetrievePasswordTest {

    private RetrievePassword retrieve;

    private void type(int id, String text) {
        // Focus comes first, so each edit happens in the box that has focus.
        retrieve.findViewById(id).requestFocus();
        ((EditText) retrieve.findViewById(id)).setText(text);
        BackendRunner.waitFor(() -> true);
    }

    private String phoneError() {
        TextView error = retrieve.findViewById(R.id.input_phone_num_error);
        // A hidden error line reads as "", whatever text it still holds.
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : "";
    }

    private boolean signIn(String phone, String password) {
        // Each call builds a fresh sign-in screen. It waits until the user is logged in or an
        // error tip has some text, so a refusal ends the wait as well.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        TextView tips = login.findViewById(R.id.tv_error_tips);
        BackendRunner.waitFor(() -> AppUtils.isLogged(login) || tips.length() > 0);
        return AppUtils.isLogged(login);
    }

    @Test
    public void resetWithCodeThenOnlyTheNewPasswordSignsIn() throws Exception {
        String phone = TestUsers.register("oldpass1", "忘了");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_password).performClick();
        // The forget-password link's started intent is what opens the reset screen.
        retrieve = Robolectric.buildActivity(RetrievePassword.class, shadowOf(login).getNextStartedActivity()).setup().get();

        type(R.id.input_phone_num, phone);
        BackendRunner.waitFor(() -> retrieve.isAccountCorrect);
        // A registered number passes, so no error line shows.
        assertEquals("", phoneError());
        retrieve.findViewById(R.id.input_get_code).performClick();
        BackendRunner.waitFor(() -> retrieve.mVerifyCode != null);
        type(R.id.input_code, retrieve.mVerifyCode);
        type(R.id.set_password, "newpass1");
        type(R.id.password_confirm, "newpass1");
        type(R.id.set_password, "newpass2"); // changed after the confirmation matched
        // Changing the password after the confirmation matched makes them differ again, which
        // disables the button.
        assertFalse(retrieve.findViewById(R.id.tv_regist).isClickable());
        type(R.id.set_password, "newpass1");
        // Restoring the matching value enables the button again.
        assertTrue(retrieve.findViewById(R.id.tv_regist).isClickable());
        retrieve.findViewById(R.id.tv_regist).performClick();
        BackendRunner.waitFor(() -> retrieve.isFinishing());
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());

        // The old password is tried first. If the new one signed in first, the user would already
        // be logged in and this check would pass too.
        assertFalse(signIn(phone, "oldpass1"));
        assertTrue(signIn(phone, "newpass1"));
    }

    @Test
    public void unregisteredNumberAndMismatchedPasswordsAreRefused() {
        retrieve = Robolectric.buildActivity(RetrievePassword.class).setup().get();
        type(R.id.input_phone_num, TestUsers.newPhone());
        // Here the number is checked the other way round: an unregistered number is refused.
        BackendRunner.waitFor(() -> phoneError().length() > 0);
        assertEquals("手机号未注册，请重新填写！", phoneError());
        type(R.id.set_password, "newpass1");
        type(R.id.password_confirm, "newpass2");
        // Differing new and confirmation passwords show the confirmation error and keep the button
        // disabled.
        assertEquals(View.VISIBLE, retrieve.findViewById(R.id.password_confirm_error).getVisibility());
        assertFalse(retrieve.findViewById(R.id.tv_regist).isClickable());
    }
}
