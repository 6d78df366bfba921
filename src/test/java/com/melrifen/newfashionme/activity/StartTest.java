package com.melrifen.newfashionme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.Social;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Splash -> guide on the first run -> main tabs; a second start goes straight to the tabs. */
@RunWith(BackendRunner.class)
public class StartTest {

    /** A start from the launcher icon: the splash, run until it has opened the next screen. */
    static WelcomeActivity splash() {
        final WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        BackendRunner.waitFor(w::isFinishing);
        return w;
    }

    /**
     * A later start (the guide seen) from the launcher to the main tabs, run until the home feed
     * shows and the one-off campaign page (fetched from the web host) has been opened.
     */
    public static ActivityController<TabMainActivity> launch() {
        FashionApplication.sharedUtils.writeInt("isShowGuide", 1);
        Intent intent = shadowOf(splash()).getNextStartedActivity();
        ActivityController<TabMainActivity> c = Robolectric.buildActivity(TabMainActivity.class, intent).setup();
        final GridView grid = c.get().findViewById(R.id.index_gridview);
        final Intent[] campaign = new Intent[1];
        BackendRunner.waitFor(() -> grid.getCount() > 0 && (campaign[0] != null || (campaign[0] = started()) != null));
        assertTrue(campaign[0].getStringExtra("html5_url").endsWith("/webCache/activityWeb.html"));
        assertTrue(campaign[0].getBooleanExtra("IsActivityShow", false));
        return c;
    }

    /** The screen started next (by any screen), or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screen started next, checked for its class. */
    public static Intent started(Class<?> type) {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps tab 0 发现, 1 尚一下, 2 尚友圈 or 3 我的. */
    public static void tab(TabMainActivity tabs, int position) {
        ((ViewGroup) tabs.findViewById(R.id.tabmain_indicator)).getChildAt(position).performClick();
        BackendRunner.waitFor(() -> true);
    }

    @Test
    public void firstRunShowsGuideThenTabsAndLaterStartsGoStraightToTabs() {
        GuideActivity guide = Social.next(splash(), GuideActivity.class);
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.guide_viewpager)).getAdapter().getCount());
        guide.findViewById(R.id.guide_start).performClick();
        assertTrue(guide.isFinishing());
        Social.next(guide, TabMainActivity.class);
        assertEquals(1, FashionApplication.sharedUtils.readInt("isShowGuide"));
        Social.next(splash(), TabMainActivity.class);
    }

    @Test
    public void splashLeftWithBackOpensNothing() {
        ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).setup();
        c.get().onBackPressed();
        c.pause().stop().destroy();
        final long end = System.currentTimeMillis() + 3500; // the splash takes 2.6 s
        BackendRunner.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(started());
    }
}
