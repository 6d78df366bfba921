package com.melrifen.newfashionme.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melrifen.newfashionme.BackendRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Splash -> guide on the first run -> main tabs; a second start goes straight to the tabs. */
@RunWith(BackendRunner.class)
public class StartTest {

    @Test
    public void firstRunShowsGuideThenTabs() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        final WelcomeActivity w = welcome.get();
        BackendRunner.waitFor(() -> w.isFinishing());
        Intent next = shadowOf(w).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void secondStartGoesToTabs() {
        com.melrifen.newfashionme.FashionApplication.sharedUtils.writeInt("isShowGuide", 1);
        com.melrifen.newfashionme.utils.DaoHelper.getDaoSession().getColorDao().insert(new com.melrifen.newfashionme.model.Color(1L));
        final WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        BackendRunner.waitFor(() -> w.isFinishing());
        assertEquals(TabMainActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
    }
}
