/*
 * Checks what the background services copy from the backend into the local database, and that a
 * later sync fetches only rows newer than the ones already stored. A first start yields the colors
 * and message configurations; the category screen yields the categories and brands. New server
 * rows then come in as one more row each, while a local edit to an older row is kept. Rows changed
 * on the server after they were synced are updated in place. The finally block takes the added
 * rows off the shared server.
 */
package com.melrifen.newfashionme.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.activity.ClassifyActivity;
import com.melrifen.newfashionme.model.DaoSession;
import com.melrifen.newfashionme.model.MsgConfiguration;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The background sync: what the start and the screens fetch is stored, then only what is newer. */
@RunWith(BackendRunner.class)
public class AppIntentServiceTest {

    /** The category and brand screen, on its brand tab too, with the syncs it starts run. */
    private static void openClassify() {
        // Clicking the indicator's second child opens the brand tab, and running the services
        // carries out the syncs that the screen and the tab started.
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        ((ViewGroup) classify.findViewById(R.id.classify_indicator)).getChildAt(1).performClick();
        TestUsers.runServices();
    }

    @Test
    public void startAndScreensSyncTheCatalogueThenOnlyWhatIsNewer() throws Exception {
        final DaoSession db = DaoHelper.getDaoSession();
        TestUsers.runServices();
        // The first sync stores 8 colors and 9 message configurations.
        BackendRunner.waitFor(() -> db.getColorDao().count() == 8 && db.getMsgConfigurationDao().count() == 9);
        assertEquals("分享到尚我圈", AppUtils.getMsgConfigurationById(2).getTitle());
        openClassify();
        // The category screen brings in 12 categories and 6 brands.
        BackendRunner.waitFor(() -> db.getItemCategoryDao().count() == 12 && db.getBrandDao().count() == 6);
        Thread.sleep(5); // the rows added next are stamped later than the ones synced
        BackendServer server = BackendServer.shared();
        server.add("msgConfigs", "{\"msgId\":50,\"title\":\"新\",\"content\":\"新的提示\",\"isDisplay\":1}");
        server.add("brands", "{\"brandId\":90,\"brandName\":\"新品牌\",\"fullCharacter\":\"XINPINPAI\"}");
        server.add("categories", "{\"categoryId\":190,\"categoryName\":\"新分类\",\"parentId\":11,\"rootNodeId\":1,\"status\":0}");
        try {
            // Row 3 is edited locally only; the server does not change it, so the next sync must
            // leave the edit in place.
            MsgConfiguration kept = AppUtils.getMsgConfigurationById(3);
            kept.setTitle("本地");
            db.getMsgConfigurationDao().update(kept);
            ((FashionApplication) RuntimeEnvironment.getApplication()).onCreate();
            TestUsers.runServices();
            openClassify();
            // Each table gains exactly the one row added on the server: 9 to 10, 6 to 7 and 12 to
            // 13.
            BackendRunner.waitFor(() -> db.getMsgConfigurationDao().count() == 10 && db.getBrandDao().count() == 7
                    && db.getItemCategoryDao().count() == 13);
            assertEquals("新的提示", AppUtils.getMsgConfigurationById(50).getContent());
            assertEquals("本地", AppUtils.getMsgConfigurationById(3).getTitle());
            assertNotNull(db.getBrandDao().load(90L));
            assertEquals("新分类", db.getItemCategoryDao().load(190L).getCategoryName());

            Thread.sleep(5); // both changed on the server after they were synced: updated in place
            // Removing a row and adding it again with a new name is how the server copy is changed
            // here.
            server.remove("brands", "brandId", 90);
            server.add("brands", "{\"brandId\":90,\"brandName\":\"改名品牌\",\"fullCharacter\":\"GAIMINGPINPAI\"}");
            server.remove("categories", "categoryId", 190);
            server.add("categories", "{\"categoryId\":190,\"categoryName\":\"改名分类\",\"parentId\":11,\"rootNodeId\":1,\"status\":0}");
            openClassify();
            final DaoSession synced = DaoHelper.getDaoSession(); // the one the restarted app uses
            BackendRunner.waitFor(() -> "改名品牌".equals(synced.getBrandDao().load(90L).getBrandName())
                    && "改名分类".equals(synced.getItemCategoryDao().load(190L).getCategoryName()));
            // The renamed brand replaced its own row, so the brand count is still 7.
            assertEquals(7, db.getBrandDao().count());
        } finally {
            // The shared server keeps its rows across tests, so the rows added here are taken off
            // again even if an assertion fails.
            server.remove("msgConfigs", "msgId", 50);
            server.remove("brands", "brandId", 90);
            server.remove("categories", "categoryId", 190);
        }
    }
}
