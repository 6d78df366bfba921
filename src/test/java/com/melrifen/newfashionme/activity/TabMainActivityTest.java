/*
 * Checks the main tab bar through StartTest.launch and StartTest.tab. Signed out, tabs 2 and 3
 * open LoginActivity with IsShangYiXia false and tab 1 opens it with true, and back must be
 * pressed twice within about a second to finish. Signed in, tab 1 starts TransitActivity carrying
 * the tab left, and a cancelled photo brings the bar back to that tab.
 */
package com.melrifen.newfashionme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.Social;
import com.melrifen.newfashionme.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The four tabs: which need a login, 尚一下 through TransitActivity, and back twice to exit. */
@RunWith(com.melrifen.newfashionme.BackendRunner.class)
public class TabMainActivityTest {

    @Test
    public void loggedOutTabsOpenLoginAndBackTwiceWithinASecondExits() throws Exception {
        TabMainActivity tabs = StartTest.launch().get();
        StartTest.tab(tabs, 2);
        // The default is true, so a missing extra fails this check just as a true value would.
        assertFalse(StartTest.started(LoginActivity.class).getBooleanExtra("IsShangYiXia", true));
        StartTest.tab(tabs, 3);
        assertFalse(StartTest.started(LoginActivity.class).getBooleanExtra("IsShangYiXia", true));
        StartTest.tab(tabs, 1);
        // The default is false here, so only an explicit true passes.
        assertTrue(StartTest.started(LoginActivity.class).getBooleanExtra("IsShangYiXia", false));

        back(tabs);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(tabs.isFinishing());
        // Waiting past one second makes the next press count as a first press again: a second
        // toast, and no exit.
        Thread.sleep(1100);
        back(tabs);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(tabs.isFinishing());
        // This press comes within a second of the previous one, so the screen finishes.
        back(tabs);
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void shangYiXiaLoggedInGoesThroughTransitAndBackToTheTabLeft() throws Exception {
        TestUsers.signInNewUser("Tabs");
        ActivityController<TabMainActivity> c = StartTest.launch();
        TabMainActivity tabs = c.get();
        StartTest.tab(tabs, 2);
        // Signed in, tab 2 starts no login screen.
        assertNull(StartTest.started());
        StartTest.tab(tabs, 1);
        Intent intent = StartTest.started(TransitActivity.class);
        // preItem records the tab shown before 尚一下, here 2.
        assertEquals(2, intent.getIntExtra("preItem", 0));
        assertEquals(1, intent.getIntExtra("sonCurrentItem", 0));
        assertEquals("TabMainActivity", intent.getStringExtra("From"));

        TransitActivity transit = Social.open(TransitActivity.class, intent);
        Intent takePhoto = StartTest.started(TakePhotoActivity.class);
        shadowOf(transit).receiveResult(takePhoto, Activity.RESULT_CANCELED, null);
        assertTrue(transit.isFinishing());
        Intent back = StartTest.started(TabMainActivity.class);
        assertEquals(1, back.getIntExtra("sonCurrentItem", 0));
        // The back intent is delivered to the existing tabs activity, and its pager must return to
        // item 2.
        c.newIntent(back);
        assertEquals(2, ((ViewPager) tabs.findViewById(R.id.tabmain_viewPager)).getCurrentItem());
    }

    private static void back(Activity a) {
        // Both halves of a key press are dispatched, as a real press would send them.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
