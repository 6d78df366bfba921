/*
 * Tests the profile editor reached from the settings screen. One test edits nickname, gender and
 * birthday, picks an album photo as the avatar, and checks the save both on the signed-in user and
 * on a reopened editor. The other follows a camera capture through TakePhotoActivity, its preview
 * and the crop screen to a changed avatar drawable. open() stores the editor in the edit field,
 * which text, chooseLogoSource and the assertions read, so each test calls open first. photo()
 * supplies the JPEG bytes that both avatar paths read.
 */
package com.melrifen.newfashionme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.view.wheel.views.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/** Editing my profile from settings: nickname, gender, birthday and an avatar from the album or the camera. */
@RunWith(BackendRunner.class)
public class EditUserInfoActivityTest {

    /**
     * The editor opened most recently; open() replaces it, so after the second open() in a test it
     * points to the new screen.
     */
    private EditUserInfoActivity edit;

    private EditUserInfoActivity open() {
        // Starting from SetupActivity makes the editor receive the same intent that the settings
        // row builds.
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        setup.findViewById(R.id.setup_userinfo).performClick();
        edit = Robolectric.buildActivity(EditUserInfoActivity.class, shadowOf(setup).getNextStartedActivity()).setup().get();
        return edit;
    }

    private String text(int id) {
        return ((TextView) edit.findViewById(id)).getText().toString();
    }

    private static byte[] photo() {
        // A solid red 300 by 200 image compressed to JPEG at quality 90 gives the album and camera
        // paths a real image to decode.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Picks "拍照" (ly_gender_man) or "相册" (ly_gender_woman) in the avatar dialog; returns the screen it opens. */
    private Intent chooseLogoSource(int id) {
        // The avatar button opens a choice dialog, whose two options reuse the gender layout's
        // ids.
        edit.findViewById(R.id.edit_change_logo).performClick();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        return shadowOf(edit).getNextStartedActivity();
    }

    /** Saves the crop on ChooseUserLogoActivity; the avatar path comes back to the profile. */
    private void crop(Intent intent) {
        // The crop screen needs the image path in the PATH extra; without it the test stops here.
        assertNotNull(intent.getStringExtra("PATH"));
        ChooseUserLogoActivity choose = Robolectric.buildActivity(ChooseUserLogoActivity.class, intent).setup().get();
        // Saving the crop finishes the crop screen, and that is how the path returns to the
        // profile.
        choose.findViewById(R.id.choose_logo_save).performClick();
        assertTrue(choose.isFinishing());
    }

    @Test
    public void editedProfileWithAlbumAvatarIsSavedAndShownAgain() throws Exception {
        // signInNewUser returns the phone number, which the editor shows as the account.
        String phone = TestUsers.signInNewUser("旧名");
        open();
        assertEquals("旧名", text(R.id.edit_nickname));
        assertEquals(phone, text(R.id.edit_account_txt));

        ((EditText) edit.findViewById(R.id.edit_nickname)).setText("");
        edit.findViewById(R.id.edit_save).performClick();
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edit_nickname)).setText("新名");

        edit.findViewById(R.id.edit_gender).performClick();
        // Choosing woman here is what makes the reopened editor show "女".
        ShadowDialog.getLatestDialog().findViewById(R.id.ly_gender_woman).performClick();
        edit.findViewById(R.id.edit_birthday).performClick();
        Dialog birth = ShadowDialog.getLatestDialog();
        ((WheelView) birth.findViewById(R.id.wv_birth_year)).setCurrentItem(1995 - 1900);
        ((WheelView) birth.findViewById(R.id.wv_birth_month)).setCurrentItem(2);
        ((WheelView) birth.findViewById(R.id.wv_birth_day)).setCurrentItem(7);
        birth.findViewById(R.id.btn_myinfo_sure).performClick();
        assertEquals("1995-3-8", text(R.id.edit_birthday_txt));

        // An empty row is inserted into MediaStore's images so the album screen has an entry whose
        // stream holds the photo.
        Uri image = edit.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        // left open: closing a provider's stream needs java.io opened to reflection on this JVM
        OutputStream out = edit.getContentResolver().openOutputStream(image);
        out.write(photo());
        // Read access to images is granted before the album opens so it can list them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, chooseLogoSource(R.id.ly_gender_woman)).setup().get();
        GridView grid = album.findViewById(R.id.album_gridview);
        // The row view is built straight from the adapter, so no layout pass is needed before
        // clicking its image.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.album_item_image).performClick();
        // The album starts the crop screen with the chosen path.
        crop(shadowOf(album).getNextStartedActivity());

        // An already true condition gives BackendRunner.waitFor one turn, letting the avatar
        // upload started by the crop run before saving.
        BackendRunner.waitFor(() -> true);
        edit.findViewById(R.id.edit_save).performClick();
        BackendRunner.waitFor(() -> edit.isFinishing());
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // Running the services refreshes the stored user, which is then polled for the new name.
        TestUsers.runServices();
        BackendRunner.waitFor(() -> "新名".equals(AppUtils.getUser().getUserName()));
        // The user's logo must now be a server path containing the upload directory, not the local
        // file.
        assertTrue(AppUtils.getUser().getUserLogo().contains("/img/up/"));

        // Reopening builds a new editor, which must load the saved values.
        open();
        assertEquals("新名", text(R.id.edit_nickname));
        assertEquals("女", text(R.id.edit_gender_txt));
        assertEquals("1995-3-8", text(R.id.edit_birthday_txt));
    }

    @Test
    public void cameraPhotoGoesThroughPreviewAndCropToTheProfile() throws Exception {
        TestUsers.signInNewUser("拍照的人");
        open();
        // Camera permission is granted so TakePhotoActivity launches the capture rather than
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TakePhotoActivity take = Robolectric.buildActivity(TakePhotoActivity.class, chooseLogoSource(R.id.ly_gender_man)).setup().get();
        // The capture is started for a result with an EXTRA_OUTPUT uri where the camera would
        // write.
        Intent camera = shadowOf(take).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Registering the photo bytes for that uri makes the activity read a real JPEG from it.
        shadowOf(take.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(photo()));
        // The result carries no data intent, since the image is read from the output uri.
        shadowOf(take).receiveResult(camera, Activity.RESULT_OK, null);

        Intent show = shadowOf(take).getNextStartedActivityForResult().intent;
        // The preview is told it came from the profile editor, which decides where its done button
        // leads.
        assertEquals("EditUserInfoActivity", show.getStringExtra("From"));
        ShowTakePhotoActivity preview = Robolectric.buildActivity(ShowTakePhotoActivity.class, show).setup().get();
        preview.findViewById(R.id.show_done).performClick();
        // The preview's result is delivered to TakePhotoActivity, which then finishes.
        shadowOf(take).receiveResult(show, Activity.RESULT_OK, null);
        assertTrue(take.isFinishing());

        // The drawable is kept by identity so the check after cropping proves the avatar view
        // received a new one.
        Object before = ((ImageView) edit.findViewById(R.id.edit_userlogo)).getDrawable();
        crop(shadowOf(preview).getNextStartedActivity());
        assertTrue(before != ((ImageView) edit.findViewById(R.id.edit_userlogo)).getDrawable());
    }
}
