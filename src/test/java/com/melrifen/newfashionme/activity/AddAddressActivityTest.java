/*
 * Walks one delivery address through its life, starting from a new user's profile editor. It
 * covers the form's phone and completeness checks, which appear as alert dialogs, and picking a
 * region on the wheel dialog. It then saves, checks the address on the profile, edits it in place
 * and deletes it. The profile screen's controller is kept, so pausing and resuming it makes the
 * profile show the stored address again after the form finishes.
 */
package com.melrifen.newfashionme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.view.wheel.views.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The delivery address: added from my profile with its checks, shown there, edited, deleted. */
@RunWith(BackendRunner.class)
public class AddAddressActivityTest {

    private AddAddressActivity add;

    private void type(int id, String text) {
        ((EditText) add.findViewById(id)).setText(text);
    }

    /**
     * Returns the text of the alert that saving raises. The idle comes first so the dialog read is
     * the one this click opened.
     */
    private String saveAndAlert() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the last alert has gone
        add.findViewById(R.id.address_save).performClick();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt)).getText().toString();
    }

    @Test
    public void addressIsAddedShownOnProfileAndDeleted() throws Exception {
        TestUsers.signInNewUser("收件人");
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        setup.findViewById(R.id.setup_userinfo).performClick();
        ActivityController<EditUserInfoActivity> controller =
                Robolectric.buildActivity(EditUserInfoActivity.class, shadowOf(setup).getNextStartedActivity()).setup();
        EditUserInfoActivity edit = controller.get();
        // The add entry being visible means the profile has loaded and the new user has no address
        // yet.
        BackendRunner.waitFor(() -> edit.findViewById(R.id.add_address).getVisibility() == View.VISIBLE);
        edit.findViewById(R.id.edit_address).performClick();
        add = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();

        type(R.id.address_edit_name, "小王");
        type(R.id.address_edit_phone, "1380000");
        type(R.id.address_edit_detail, "科技园 1 号");
        // A seven-digit phone number is rejected ("phone number entered wrongly") even though no
        // region has been picked, so the phone check runs before the completeness check. With
        // eleven digits, only the missing region is left, giving "information incomplete".
        assertEquals("手机号码输入有误!", saveAndAlert());
        type(R.id.address_edit_phone, "13800000009");
        assertEquals("信息不完整!", saveAndAlert());

        // The region is picked on the three wheels of this dialog. Items 2, 1 and 1 give the
        // province, city and district the next assert expects, shown space-separated on the form.
        add.findViewById(R.id.address_ly_wheel).performClick();
        Dialog wheels = ShadowDialog.getLatestDialog();
        ((WheelView) wheels.findViewById(R.id.wv_birth_year)).setCurrentItem(2);
        ((WheelView) wheels.findViewById(R.id.wv_birth_month)).setCurrentItem(1);
        ((WheelView) wheels.findViewById(R.id.wv_birth_day)).setCurrentItem(1);
        wheels.findViewById(R.id.btn_myinfo_sure).performClick();
        assertEquals("广东省 深圳市 南山区", ((TextView) add.findViewById(R.id.address_text)).getText().toString());
        add.findViewById(R.id.address_save).performClick();
        BackendRunner.waitFor(() -> add.isFinishing());

        // Pausing and resuming the profile makes it show what was saved on the form. Its city line
        // joins the three parts without spaces.
        controller.pause().resume();
        BackendRunner.waitFor(() -> edit.findViewById(R.id.ly_sliding_delete).getVisibility() == View.VISIBLE);
        assertEquals("小王", ((TextView) edit.findViewById(R.id.address_name)).getText().toString());
        assertEquals("广东省深圳市南山区", ((TextView) edit.findViewById(R.id.address_city)).getText().toString());

        edit.findViewById(R.id.edit_address).performClick(); // edited: the one address is replaced
        add = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        type(R.id.address_edit_name, "小王王");
        add.findViewById(R.id.address_save).performClick();
        BackendRunner.waitFor(() -> add.isFinishing());
        controller.pause().resume();
        BackendRunner.waitFor(() -> "小王王".equals(((TextView) edit.findViewById(R.id.address_name)).getText().toString()));
        // A single AddressDao row after the edit shows that saving over an existing address
        // replaces it instead of adding a second one.
        assertEquals(1, DaoHelper.getDaoSession().getAddressDao().count());
        // Opened with no intent, the form is filled from the stored address.
        add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        assertEquals("小王王", ((EditText) add.findViewById(R.id.address_edit_name)).getText().toString());

        // Deleting brings the add entry back and hides the delete control.
        edit.findViewById(R.id.ly_sliding_delete).performClick();
        BackendRunner.waitFor(() -> edit.findViewById(R.id.add_address).getVisibility() == View.VISIBLE);
        assertTrue(edit.findViewById(R.id.ly_sliding_delete).getVisibility() != View.VISIBLE);
    }
}
