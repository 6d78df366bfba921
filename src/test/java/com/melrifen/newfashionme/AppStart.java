package com.melrifen.newfashionme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrifen.newfashionme.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: with the stand-ins up, boots the app from its launcher activity under
 * Robolectric, goes on as a first-run user would (splash, guide, main tabs) and prints what each
 * screen shows. Run with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(BackendRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        while (screen != null) {
            final Activity current = screen;
            BackendRunner.waitFor(() -> true);
            System.out.println("== " + current.getClass().getSimpleName());
            print(current.getWindow().getDecorView(), "  ");
            View start = current.findViewById(R.id.guide_start); // the guide's button
            if (start != null) {
                start.performClick();
            } else if (!(current instanceof WelcomeActivity)) {
                break; // the main tabs: the user stays here
            }
            BackendRunner.waitFor(current::isFinishing);
            Intent next = shadowOf(current).getNextStartedActivity();
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": "
                    + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
