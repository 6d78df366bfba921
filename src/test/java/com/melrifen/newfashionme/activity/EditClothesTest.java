/*
 * Drives the clothes-editing flow under Robolectric against the test backend. One test creates an
 * item, edits every field through its pickers, checks the saved values in three places, then
 * deletes the item. Another test checks a size with a single value, and a third checks the
 * pickers' typing filter and the category picker after it is recreated. The pick helper links the
 * edit screen to each EditClothesDetailActivity: it opens the intent that was started for a
 * result, runs a choice, then feeds the picker's result back. The grid helper waits until a
 * picker's list has more than one row.
 */
package com.melrifen.newfashionme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.Social;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.model.Color;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.view.wheel.views.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import stubs.backend.BackendServer;

/** Editing one of my clothes from its page: name, category, colour, material, brand and size; then deleting it. */
@RunWith(BackendRunner.class)
public class EditClothesTest {

    @Test
    public void editedClothesAreShownAgainThenDeleted() throws Exception {
        // Each test signs in a brand-new user, so AppUtils.getUserId() owns the item created next.
        TestUsers.signInNewUser("编辑");
        // The nanoTime suffix makes the name unique, so the name lookup on the following lines
        // finds only this item.
        String name = "衬衫" + System.nanoTime();
        Social.item(AppUtils.getUserId(), name + "&property=13=#FFFFFF$$14=#ffffff");   // with its colours, as 尚一下 saves it
        // The id is read back from the backend's items table by matching the name column, then
        // parsed as a long.
        long itemId = Long.parseLong(BackendServer.shared().stored("items", "itemName", name, "itemId"));
        Intent page = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class)
                .putExtra("userId", AppUtils.getUserId()).putExtra("itemGroupId", itemId).putExtra("isItemId", true);
        // setup() runs create, start and resume, so the detail page begins loading the item right
        // away.
        ActivityController<ItemDetailActivity> shown = Robolectric.buildActivity(ItemDetailActivity.class, page).setup();
        ItemDetailActivity detail = shown.get();
        // The page fills its name view from a network reply, so the test polls until that view
        // shows the expected text.
        BackendRunner.waitFor(() -> name.equals(text(detail, R.id.tv_itemname)));
        detail.findViewById(R.id.btn_edit_cloth).performClick();
        // The detail page is paused and stopped as if covered by the edit screen;
        // restart().resume() further down brings it back and it must then show the edits.
        shown.pause().stop();
        EditClothesActivity edit = Social.next(detail, EditClothesActivity.class);
        // shown: the name, then the properties (the size row)
        BackendRunner.waitFor(() -> name.equals(text(edit, R.id.edit_cloth_des)) && edit.findViewById(R.id.rl_edit_size).isShown());

        ((EditText) edit.findViewById(R.id.edit_cloth_des)).setText("新衬衫");
        // Recording the category first lets the assertion below prove that the picker changed it.
        String before = text(edit, R.id.edit_cloth_classfy);
        // The same grid reference is tapped twice at position 1; the test only requires the
        // resulting category to differ from the one recorded before.
        pick(edit, R.id.edit_cloth_ly_classfy, picker -> {
            AbsListView grid = grid(picker, R.id.shangyixia_gridview);
            Social.tap(grid, 1);
            Social.tap(grid, 1);
        });
        String category = text(edit, R.id.edit_cloth_classfy);
        // Position 2 of the colour grid is tied to the third Color in the local database, which
        // the property check near the end looks for.
        pick(edit, R.id.edit_cloth_select_color, picker -> Social.tap(grid(picker, R.id.fragment_color_gridview), 2));
        pick(edit, R.id.edit_cloth_rl_material, picker -> Social.tap(grid(picker, R.id.material_listview), 1));
        // The brand picker reuses the material_listview id, so the same grid lookup serves both
        // pickers.
        pick(edit, R.id.edit_cloth_rl_brand, picker -> Social.tap(grid(picker, R.id.material_listview), 0));
        String material = text(edit, R.id.edit_cloth_material);
        String brand = text(edit, R.id.edit_cloth_brand);
        // Fails if any pick left its field unchanged or empty, so the equality checks after saving
        // can't pass by accident.
        assertFalse(category.equals(before) || material.isEmpty() || brand.isEmpty());
        edit.findViewById(R.id.rl_edit_size).performClick();
        // The size dialog lists one row per size in size_container; child 1 of the first row is
        // taken as its wheel.
        ViewGroup sizes = ShadowDialog.getLatestDialog().findViewById(R.id.size_container);
        ((WheelView) ((ViewGroup) sizes.getChildAt(0)).getChildAt(1)).setCurrentItem(1);
        // The dialog is dismissed rather than confirmed; the second test shows that closing the
        // dialog is enough for the size to be taken.
        ShadowDialog.getLatestDialog().dismiss();
        edit.findViewById(R.id.edit_cloth_ok).performClick();
        // The edit screen finishes once the server has accepted the save, and only then is the
        // success toast checked.
        BackendRunner.waitFor(edit::isFinishing);
        assertEquals("编辑成功！", ShadowToast.getTextOfLatestToast());
        // the item's page shows what was saved: on return, and opened again from the wardrobe
        shown.restart().resume();
        // The same checks run on the returning page and on a freshly opened one, so both the
        // refresh on return and a cold load must show the edits.
        for (Activity shows : new Activity[]{detail, Social.open(ItemDetailActivity.class, page)}) {
            BackendRunner.waitFor(() -> "新衬衫".equals(text(shows, R.id.tv_itemname)) && ("品牌: " + brand).equals(text(shows, R.id.tv_brand)));
            assertEquals(category, text(shows, R.id.tv_categoty));
            assertEquals("构成: " + material, text(shows, R.id.tv_comprise));
        }

        // A third check opens the edit screen with only the item id, so every field must come from
        // the saved item.
        EditClothesActivity again = Social.open(EditClothesActivity.class, new Intent().putExtra("itemId", itemId));
        BackendRunner.waitFor(() -> "新衬衫".equals(text(again, R.id.edit_cloth_des)) && again.findViewById(R.id.rl_edit_size).isShown());
        assertEquals(category, text(again, R.id.edit_cloth_classfy));
        assertEquals(material, text(again, R.id.edit_cloth_material));
        assertEquals(brand, text(again, R.id.edit_cloth_brand));
        assertEquals("M", text(again, R.id.edit_cloth_size));
        // The rgb of the colour tapped earlier must appear after an "=" in the item's stored
        // property string.
        Color third = DaoHelper.getDaoSession().getColorDao().loadAll().get(2);
        assertTrue(BackendServer.shared().stored("items", "itemId", itemId, "itemPropertys").contains("=" + third.getRgb()));

        // The delete runs from the original detail page, which is still alive after its restart.
        detail.findViewById(R.id.btn_delete_cloth).performClick();
        // The delete asks for confirmation in a dialog before anything is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok).performClick();
        BackendRunner.waitFor(detail::isFinishing);
        // The detail page reports RESULT_OK to its caller when it finishes after a delete.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("", BackendServer.shared().stored("items", "itemId", itemId, "itemName"));
    }

    /** A second size with a single value, and the size dialog closed without turning a wheel. */
    @Test
    public void aSizeOfOneValueIsTakenOnClose() throws Exception {
        // Adds a size property whose valueEnum has the single value F; the finally block removes
        // it so later tests see the usual properties.
        BackendServer.shared().add("properties", "{\"propertyId\":16,\"propertyName\":\"均码\",\"propertyType\":1,"
                + "\"valueType\":1,\"isPrimary\":0,\"valueEnum\":\"F\",\"valueStep\":\"0\"}");
        try {
            TestUsers.signInNewUser("均码");
            String name = "外套" + System.nanoTime();
            Social.item(AppUtils.getUserId(), name + "&property=13=#FFFFFF$$14=#ffffff");
            long itemId = Long.parseLong(BackendServer.shared().stored("items", "itemName", name, "itemId"));
            EditClothesActivity edit = Social.open(EditClothesActivity.class, new Intent().putExtra("itemId", itemId));
            // the size row is in the layout before the item comes: wait for the name, then the row
            BackendRunner.waitFor(() -> name.equals(text(edit, R.id.edit_cloth_des)) && edit.findViewById(R.id.rl_edit_size).isShown());
            // The dialog is closed without any wheel being turned.
            edit.findViewById(R.id.rl_edit_size).performClick();
            ShadowDialog.getLatestDialog().dismiss();
            // The field joins a value of the existing size with F, the only value of the added
            // size, showing that a single-value size is filled in on close.
            assertEquals("S/F", text(edit, R.id.edit_cloth_size));
        } finally {
            BackendServer.shared().remove("properties", "propertyId", 16);
        }
    }

    /** The brand and material pickers filtered by typing, and the category picker's tabs after it is recreated. */
    @Test
    public void pickersTakeTypingAndRecreation() throws Exception {
        TestUsers.signInNewUser("筛选");
        // Opening the picker with Type "brand" makes it list brands and return a brandName extra.
        EditClothesDetailActivity brands = Social.open(EditClothesDetailActivity.class, new Intent().putExtra("Type", "brand"));
        // Typing happens before the brand list has arrived, which must not break the filtering
        // applied once it does.
        search(brands, "M");   // before the brand list has come
        // grid also runs the app's services until the list holds more than one row.
        AbsListView brandRows = grid(brands, R.id.material_listview);
        // Narrowing the text to "MA" leaves the expected brand at row 0.
        search(brands, "MA");
        Social.tap(brandRows, 0);
        assertEquals("MAC", shadowOf(brands).getResultIntent().getStringExtra("brandName"));

        // The same activity with Type "material" returns a materialName extra instead.
        EditClothesDetailActivity materials = Social.open(EditClothesDetailActivity.class, new Intent().putExtra("Type", "material"));
        AbsListView materialRows = grid(materials, R.id.material_listview);
        search(materials, "真丝");
        Social.tap(materialRows, 0);
        assertEquals("真丝", shadowOf(materials).getResultIntent().getStringExtra("materialName"));

        ActivityController<EditClothesDetailActivity> classify = Robolectric.buildActivity(EditClothesDetailActivity.class,
                new Intent().putExtra("Type", "classify")).setup();
        // Recreating the classify picker must rebuild its ViewPager so that it still accepts a tab
        // change.
        classify.recreate();
        ViewPager tabs = classify.get().findViewById(R.id.edit_classify_viewpager);
        tabs.setCurrentItem(1);
        assertEquals(1, tabs.getCurrentItem());
        classify.pause().stop().destroy(); // its category tabs leave the shared EventBus
    }

    /**
     * Only sets the text; the tests rely on the picker filtering as the text changes, with no
     * action key pressed.
     */
    private static void search(Activity picker, String text) {
        ((EditText) picker.findViewById(R.id.search_edittext)).setText(text);
    }

    /** Taps a row of the edit screen, chooses in the picker it opens, and hands the picker's result back. */
    private static void pick(EditClothesActivity edit, int row, Consumer<EditClothesDetailActivity> choose) {
        // The row opens a picker for a result; the shadow records the intent and request instead
        // of starting it.
        edit.findViewById(row).performClick();
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        // The picker is built from the recorded intent, so it receives whatever extras the edit
        // screen chose, such as its Type.
        EditClothesDetailActivity picker = Social.open(EditClothesDetailActivity.class, started.intent);
        choose.accept(picker);
        // A condition that is already true, passed so that BackendRunner.waitFor gets one turn
        // after the choice.
        BackendRunner.waitFor(() -> true);
        // A result is delivered only if the choice finished the picker; a tap that leaves it open,
        // such as entering a category group, sends the edit screen nothing.
        if (picker.isFinishing()) {
            shadowOf(edit).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
    }

    /** A list or grid of the picker, once it has rows (run the app's services that fill it). */
    private static AbsListView grid(Activity picker, int id) {
        // Services are run on every poll because they are what fill the picker's list.
        BackendRunner.waitFor(() -> {
            TestUsers.runServices();
            AbsListView list = picker.findViewById(id);
            // More than one row is required, not just a non-null adapter, so that taps at position
            // 1 or 2 have a row to hit.
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 1;
        });
        // The view is looked up again because the lambda's local list can't be returned from it.
        return picker.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        // Assumes the id belongs to a TextView or subclass such as EditText; any other view fails
        // with a ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
