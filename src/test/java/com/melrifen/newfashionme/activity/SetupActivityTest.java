/*
 * Covers the settings screen against the test backend: the cache size label and clearing, the push
 * toggle, the about and feedback pages, and logging out. A 3 KB file is written into the app's
 * cache directory so the size label starts above zero. Each test builds its own SetupActivity into
 * the shared setup field, which the cacheLabel helper reads. The log-out test first opens the
 * user's own page so it can watch the name clear once the user is removed.
 */
package com.melrifen.newfashionme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubs.backend.BackendServer;

/** Settings: cache size and clearing, the push toggle, about and feedback, logging out. */
@RunWith(BackendRunner.class)
public class SetupActivityTest {

    private SetupActivity setup;

    private String cacheLabel() {
        return ((TextView) setup.findViewById(R.id.setup_cache_size)).getText().toString();
    }

    /** Opens the screen behind a settings row and goes back from it. */
    private void openAndGoBack(int row, Class<? extends Activity> screen, int back) {
        // The row's click must start exactly the given screen. That intent is then used to build
        // the screen and tap its back control.
        setup.findViewById(row).performClick();
        Intent intent = shadowOf(setup).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        opened.findViewById(back).performClick();
        assertTrue(opened.isFinishing());
    }

    @Test
    public void cacheIsShownAndClearedPushTogglesAndPagesOpen() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3 × 1024 zero bytes, enough for the label to read something other than "0KB".
            out.write(new byte[3 * 1024]);
        }
        setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        assertNotEquals("0KB", cacheLabel());
        setup.findViewById(R.id.setup_clear_cache).performClick();
        // Clearing updates the label at once, deletes the file, and reports success in a dialog.
        assertEquals("0KB", cacheLabel());
        assertFalse(cached.exists());
        assertEquals("清除缓存成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt)).getText().toString());

        setup.findViewById(R.id.setup_toggle_button).performClick(); // push ran: the switch showed on
        // Push was running, so the first click stops it.
        assertTrue(JPushInterface.isPushStopped(setup));
        // A fresh screen reads the stopped state and shows the switch off, so its click starts
        // push again. The push state is checked on the first screen's context, so it is not tied
        // to one screen.
        SetupActivity again = Robolectric.buildActivity(SetupActivity.class).setup().get();
        again.findViewById(R.id.setup_toggle_button).performClick(); // push stopped: it showed off
        assertFalse(JPushInterface.isPushStopped(setup));

        openAndGoBack(R.id.setup_about, AboutMeActivity.class, R.id.about_me_back);
        openAndGoBack(R.id.setup_opinion, SuggestActivity.class, R.id.suggest_back);
    }

    @Test
    public void feedbackIsSentWithTheUserUnlessBlank() throws Exception {
        TestUsers.signInNewUser("提意见的人");
        setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        setup.findViewById(R.id.setup_opinion).performClick();
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class, shadowOf(setup).getNextStartedActivity()).setup().get();
        EditText content = suggest.findViewById(R.id.suggest_content);
        content.setText("  ");
        // Content of only spaces counts as blank and is refused with a toast.
        suggest.findViewById(R.id.suggest_send).performClick();
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        content.setText("希望多些大码的衣服");
        suggest.findViewById(R.id.suggest_send).performClick();
        BackendRunner.waitFor(suggest::isFinishing);
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        // The stored suggestion with this content must carry the signed-in user's id.
        assertEquals(String.valueOf(AppUtils.getUserId()),
                BackendServer.shared().stored("suggests", "content", "希望多些大码的衣服", "userId"));
    }

    @Test
    public void logOutAfterConfirmingClearsUserAndMyPage() throws Exception {
        TestUsers.signInNewUser("要走的人");
        // An intent with no component, carrying only DataType 1, opens the user's own page.
        Intent mine = new Intent().putExtra("DataType", 1); // my page, as the web bridge opens it
        OtherUserInfoActivity my = Robolectric.buildActivity(OtherUserInfoActivity.class, mine).setup().get();
        TextView myName = my.findViewById(R.id.my_name);
        // The name loads in the background, so the test waits for it before logging out.
        BackendRunner.waitFor(() -> "要走的人".equals(myName.getText().toString()));

        setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        setup.findViewById(R.id.setup_quit_login).performClick();
        // Logging out needs confirming in the dialog, and its OK button does the work.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok).performClick();
        assertTrue(setup.isFinishing());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        Intent tab = shadowOf(setup).getNextStartedActivity();
        assertEquals(TabMainActivity.class.getName(), tab.getComponent().getClassName());
        // Log-out returns to the main screen on tab 0.
        assertEquals(0, tab.getIntExtra("currentItem", -1));
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, // the running main screen comes forward, none is stacked
                setup.getPackageManager().getActivityInfo(tab.getComponent(), 0).launchMode);
        assertFalse(AppUtils.isLogged(setup));
        // Both local tables are emptied, so their counts add up to 0.
        assertEquals(0, DaoHelper.getDaoSession().getUserDao().count() + DaoHelper.getDaoSession().getMeDao().count());
        // The page opened earlier clears its name once the user is gone.
        BackendRunner.waitFor(() -> myName.getText().length() == 0);
    }
}
