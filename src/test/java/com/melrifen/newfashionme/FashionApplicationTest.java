/*
 * Checks what starting the application leaves behind: it lists the tables SQLite reports and
 * checks each DAO configuration's table is among them, checks the image loader is initialised, and
 * drains the services the application asked to start to find both the chat service and the intent
 * service.
 */
package com.melrifen.newfashionme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import com.melrifen.newfashionme.model.DaoMaster;
import com.melrifen.newfashionme.service.AppIntentService;
import com.melrifen.newfashionme.service.ChatService;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import de.greenrobot.dao.internal.DaoConfig;

/** The app's start: database, image loader and the two services. */
@RunWith(BackendRunner.class)
public class FashionApplicationTest {

    @Test
    public void startOpensEveryTableSetsImageLoaderAndStartsServices() {
        FashionApplication app = (FashionApplication) RuntimeEnvironment.getApplication();

        Set<String> tables = new HashSet<>();
        Cursor c = DaoHelper.getInstance(app).db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        while (c.moveToNext()) {
            tables.add(c.getString(0));
        }
        c.close();
        // An anonymous DaoMaster subclass with an instance initialiser is how the test reaches the
        // daoConfigMap field; the block runs during construction, so the asserts run there.
        new DaoMaster(DaoHelper.getInstance(app).db) {{
            for (DaoConfig config : daoConfigMap.values()) {
                assertTrue(config.tablename, tables.contains(config.tablename));
            }
            // The DAO count is pinned, so adding or removing a DAO makes this fail until the
            // number is changed.
            assertEquals(59, daoConfigMap.size());
        }};

        assertTrue(ImageLoader.getInstance().isInited());

        Set<String> started = new HashSet<>();
        Intent i;
        // getNextStartedService consumes one recorded intent per call and returns null once none
        // are left, so the loop collects each start request once.
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.contains(ChatService.class.getName()));
        assertTrue(started.contains(AppIntentService.class.getName()));
    }
}
