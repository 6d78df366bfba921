/*
 * Drives the photo-to-wardrobe flow end to end under BackendRunner. TransitActivity hands off to
 * TakePhotoActivity, and the test answers its camera request by writing the picture's bytes into
 * the requested output Uri; CropperActivity and ShangYiXiaActivity follow, and two taps on the
 * category grid finish the sort screen. The nested Gallery provider is registered before each test
 * under MediaStore.AUTHORITY and gives every inserted Uri an in-memory stream pair, so a write can
 * be read back. The tab helper polls the fragments until a category grid has cells, and picture
 * fetches its bytes from the shared BackendServer.
 */
package com.melrifen.newfashionme.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.Social;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.fragment.ShangYiXiaFragment;
import com.melrifen.newfashionme.model.CurrentItem;
import com.melrifen.newfashionme.model.ItemCategory;
import com.melrifen.newfashionme.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import de.greenrobot.event.EventBus;
import stubs.backend.BackendServer;

/** "尚一下": a photo taken, cropped and given a category (女装/男装/美妆) becomes an item of my wardrobe. */
@RunWith(BackendRunner.class)
public class ShangYiXiaTest {

    @Before
    public void deviceGallery() {
        // Registering Gallery under the media authority sends inserts into MediaStore Uris, such
        // as the one the second test makes, to Gallery instead of an empty resolver.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    @Test
    public void photoTakenCroppedAndClassifiedIsInMyWardrobe() throws Exception {
        TestUsers.signInNewUser("尚一下");
        // The camera permission is granted before the flow starts, and the next line expects the
        // photo screen to have asked for a capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The extras follow the shape of the intent the main tabs build for TransitActivity (see
        // TabMainActivityTest), here with preItem 0.
        TransitActivity transit = Social.open(TransitActivity.class,
                new Intent().putExtra("preItem", 0).putExtra("From", "TabMainActivity"));
        TakePhotoActivity take = Social.next(transit, TakePhotoActivity.class);
        // This is the capture request the photo screen is waiting on; the test itself plays the
        // camera app and answers it below.
        ShadowActivity.IntentForResult camera = shadowOf(take).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera app writes its photo where it was asked to
        try (OutputStream out = take.getContentResolver().openOutputStream(
                (Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(picture());
        }
        // The result is delivered only after the bytes are written, so the photo screen finds the
        // picture in place when it handles RESULT_OK. The data intent is null because the picture
        // went to EXTRA_OUTPUT.
        shadowOf(take).receiveResult(camera.intent, Activity.RESULT_OK, null);
        CropperActivity crop = Social.next(take, CropperActivity.class);
        crop.findViewById(R.id.cropper_done).performClick();

        ShangYiXiaActivity sort = Social.next(crop, ShangYiXiaActivity.class);
        // Tab 0 is 女装, as the helper's comment lists.
        GridView grid = tab(sort, 0);
        // Two taps, on the first two cells, are what lets the sort screen finish. The test then
        // polls isFinishing instead of asserting at once.
        Social.tap(grid, 0);
        Social.tap(grid, 1);
        BackendRunner.waitFor(sort::isFinishing);
        Intent shown = shadowOf(sort).getNextStartedActivity();
        // The look-book screen receives the new item's id as shangYiXiaItemId, which the wardrobe
        // check below compares.
        assertEquals(LookBookDetailsActivity.class.getName(), shown.getComponent().getClassName());

        WardrobeDetailActivity wardrobe = Social.open(WardrobeDetailActivity.class,
                new Intent().putExtra("userId", AppUtils.getUserId()));
        GridView mine = wardrobe.findViewById(R.id.my_wardrobe_gridview);
        // The user is new, so a count of exactly 1 means the wardrobe holds only the item this
        // flow saved.
        BackendRunner.waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 1);
        // The id passed to the look-book must equal the id of the wardrobe's only item, which ties
        // both screens to the same saved item.
        assertEquals(shown.getLongExtra("shangYiXiaItemId", 0), (long) ((CurrentItem) mine.getAdapter().getItem(0)).getItemId());
    }

    @Test
    public void tabKeepsItsCategoriesWhenTheyAreFetchedAgain() throws Exception {
        TestUsers.signInNewUser("分类");
        // The first Gallery insert yields a Uri ending in /1, already wired to streams, so the
        // write below can be read back by the app.
        Uri photo = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(photo)) {
            out.write(picture());
        }
        // The screen is opened directly with the photo Uri and the path and size extras, which
        // skips the camera and the cropper.
        GridView women = tab(Social.open(ShangYiXiaActivity.class, new Intent().setData(photo)
                .putExtra("path", "/photo.png").putExtra("width", 60).putExtra("height", 80)), 0);
        // An empty ItemCategory posted on the default bus makes the categories arrive again.
        // Afterwards every cell of the 女装 grid must still have root node 1.
        EventBus.getDefault().post(new ItemCategory());
        BackendRunner.waitFor(() -> true);
        for (int i = 0; i < women.getAdapter().getCount(); i++) {
            assertEquals(1, (int) ((ItemCategory) women.getAdapter().getItem(i)).getRootNodeId());
        }
    }

    /** The category grid of a tab (0 女装, 1 男装, 2 美妆), once its categories are there. */
    private static GridView tab(ShangYiXiaActivity sort, int type) {
        // A one-slot array lets the polling lambda hand the grid it found back out.
        GridView[] grid = new GridView[1];
        BackendRunner.waitFor(() -> {
            // TestUsers.runServices runs on each poll, before the fragments are searched.
            TestUsers.runServices();
            for (Fragment f : sort.getSupportFragmentManager().getFragments()) {
                // Fragments whose view is not yet created are skipped. If several match TYPE, the
                // last one in the list wins.
                if (f instanceof ShangYiXiaFragment && f.getArguments().getInt("TYPE") == type && f.getView() != null) {
                    grid[0] = f.getView().findViewById(R.id.shangyixia_gridview);
                }
            }
            // The grid counts as ready only once it has an adapter with at least one cell.
            return grid[0] != null && grid[0].getAdapter() != null && grid[0].getAdapter().getCount() > 0;
        });
        return grid[0];
    }

    private static byte[] picture() throws Exception {
        // The bytes come from the backend's /img/photo.png, so both tests write a real image.
        try (InputStream in = new URL(BackendServer.shared().getBaseUrl() + "/img/photo.png").openStream()) {
            return in.readAllBytes();
        }
    }

    /** The device's gallery, as far as the photo flow uses it: a picture saved into it reads back. */
    public static class Gallery extends ContentProvider {
        /**
         * Counts inserts so each Uri gets its own suffix: the first is …/1, the second …/2.
         */
        private int count;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Uri made = Uri.withAppendedPath(uri, "" + ++count);
            ByteArrayOutputStream saved = new ByteArrayOutputStream();
            ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
            // Writes to the Uri collect in saved.
            resolver.registerOutputStream(made, saved);
            // A supplier rather than one stream: each open gets a fresh stream over the bytes
            // written so far, starting from the beginning.
            resolver.registerInputStreamSupplier(made, () -> new ByteArrayInputStream(saved.toByteArray()));
            return made;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as image/jpeg, whatever was written to it.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 1;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }
    }
}
