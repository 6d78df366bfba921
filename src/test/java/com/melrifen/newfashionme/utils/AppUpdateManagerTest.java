/*
 * Runs the update check that TabMainActivity starts, with the device on Wi-Fi and the installed
 * package given RELEASE_KEY as its signature. offerAndDownload sets the installed version to 0.9,
 * waits for the UpdateDialog, and accepts it to start the download. The tests then cover an
 * archive reporting the same package and key, which ends in an install intent and a byte-equal
 * file, and an archive with no such report, which fails. A third test shows that the same
 * installed version gets no offer.
 */
package com.melrifen.newfashionme.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.android.volley.Request;
import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.TabMainActivity;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.view.dialog.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubs.backend.BackendServer;

/** The update check the main tabs run: offered, downloaded, judged by the app's signature check. */
@RunWith(BackendRunner.class)
public class AppUpdateManagerTest {

    private static final String PKG = "com.melrifen.newfashionme";
    /**
     * The installed package's signature; the test that should succeed makes the downloaded archive
     * report the same one.
     */
    private static final Signature RELEASE_KEY = new Signature(new byte[] {1, 2, 3});
    /**
     * The download's destination, which the tests read and check for.
     */
    private static final File APK = new File(AppUpdateManager.APK_PATH, "FashionMe.apk");

    private PackageManager pm;

    /**
     * On Wi-Fi, with the app installed as a device reports it (Robolectric's PackageManager
     * gives no signatures of its own).
     */
    @Before
    public void onWifiSignedAsTheRelease() {
        FashionApplication app = (FashionApplication) RuntimeEnvironment.getApplication();
        // The active network is a connected Wi-Fi network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        pm = app.getPackageManager();
        // Robolectric gives the package no signatures, so the one the check compares against is
        // set here.
        shadowOf(pm).getInternalMutablePackageInfo(PKG).signatures = new Signature[] {RELEASE_KEY};
    }

    /**
     * It is true while a request whose URL contains getAppUpdateInfo is still in Volley's current
     * requests, which means the check has not finished.
     */
    private static boolean checking() {
        for (Request<?> r : FashionApplication.getInstance().getRequestQueue().getmCurrentRequests()) {
            if (r.getUrl().contains("getAppUpdateInfo")) {
                return true;
            }
        }
        return false;
    }

    /** Installed 0.9: the tabs offer the served version, and OK starts the download. */
    private TabMainActivity offerAndDownload() throws Exception {
        // With 0.9 installed, the served 1.0.0 is newer, so an offer is made.
        shadowOf(pm).getInternalMutablePackageInfo(PKG).versionName = "0.9";
        TabMainActivity tab = Robolectric.buildActivity(TabMainActivity.class).create().get();
        BackendRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("版本更新", ((TextView) offer.findViewById(R.id.update_title)).getText().toString());
        assertEquals("首个版本", ((TextView) offer.findViewById(R.id.update_content)).getText().toString());
        // OK closes the offer and puts a ProgressDialog in its place.
        offer.findViewById(R.id.update_ok).performClick();
        assertFalse(offer.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        return tab;
    }

    @Test
    public void sameVersionOffersNothing() {
        // The installed version is left as Robolectric reports it, and no offer is expected for
        // it.
        Robolectric.buildActivity(TabMainActivity.class).create();
        // The check is already in flight once the activity is created; waiting until it leaves the
        // queue means it has finished.
        assertTrue(checking());
        BackendRunner.waitFor(() -> !checking());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof UpdateDialog);
        }
    }

    @Test
    public void packageSignedAsTheAppIsReportedAndInstalled() throws Exception {
        // what a device reports for the downloaded file: this package, signed with the app's key
        PackageInfo archive = new PackageInfo();
        archive.packageName = PKG;
        archive.signatures = new Signature[] {RELEASE_KEY};
        // The archive at the APK path reports this package and the same key, so the signature
        // check passes.
        shadowOf(pm).setPackageArchiveInfo(APK.getAbsolutePath(), archive);
        final TabMainActivity tab = offerAndDownload();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The download has finished once an activity is started.
        BackendRunner.waitFor(() -> shadowOf(tab).peekNextStartedActivity() != null);
        // The progress dialog was driven to its maximum of 100 and then dismissed.
        assertEquals(100, progress.getMax());
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        Intent install = shadowOf(tab).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent opens the downloaded file as a package archive.
        assertEquals(APK.getAbsolutePath(), install.getData().getPath());
        try (InputStream in = new URL(Urls.getWebHost() + "download/fashionme-1.0.0.apk").openStream()) {
            ByteArrayOutputStream served = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                served.write(b);
            }
            // The stored file holds exactly the bytes that the server serves for 1.0.0.
            assertArrayEquals(served.toByteArray(), Files.readAllBytes(APK.toPath()));
        }
        // The backend ends up with a downloads record for version 1.0.0.
        BackendRunner.waitFor(() -> !BackendServer.shared().stored("downloads", "versionName", "1.0.0", "platform").isEmpty());
    }

    @Test
    public void packageNotSignedAsTheAppFails() throws Exception {
        // No archive info is set for the APK path, so the signature check fails: a 更新失败！ toast, no
        // file left behind, and the dialog closed.
        offerAndDownload();
        BackendRunner.waitFor(() -> "更新失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(APK.exists());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
