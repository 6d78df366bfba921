package com.melrifen.newfashionme;

import android.database.Cursor;

import com.melrifen.newfashionme.utils.DaoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: boots the app under Robolectric and prints what it shows.
 * Run with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(BackendRunner.class)
public class AppStart {

    @Test
    public void start() {
        FashionApplication app = (FashionApplication) RuntimeEnvironment.getApplication();
        Cursor c = DaoHelper.getInstance(app).db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table'", null);
        c.moveToFirst();
        System.out.println("Started " + app.getClass().getName() + ": database " + c.getInt(0) + " tables");
        c.close();
    }
}
