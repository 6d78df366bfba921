package com.melrifen.newfashionme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrifen.newfashionme.activity.LoginActivity;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.MD5Utils;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.backend.BackendServer;

/**
 * The other people of the friends' feed tests: users, posts, items, follows and comments made at
 * the stand-in backend over its API (as their own phones would send them), and what it stored.
 */
public class Social {

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that this one started last, checked for its class and opened as the app would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Lays a list out tall enough to hold its rows, and returns the row view at this position. */
    public static View row(AbsListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps the "load more" footer of a list. */
    public static void more(AbsListView list) {
        ListAdapter rows = list.getAdapter();
        rows.getView(rows.getCount() - 1, null, list).performClick();
    }

    /** Taps the row at this position (headers counted). */
    public static void tap(AbsListView list, int position) {
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
    }

    /** Registers a user (password secret1) and returns its id; phone[0] gets its phone when given. */
    public static long newUser(String name, String... phone) throws Exception {
        String account = TestUsers.register("secret1", name);
        if (phone.length > 0) {
            phone[0] = account;
        }
        return send(Urls.LOGIN, "account=" + account + "&password=" + MD5Utils.encryption("secret1").toLowerCase(), null, null)
                .get("userId").getAsLong();
    }

    /** Signs out and signs in as a user made by newUser, on LoginActivity (as TestUsers does). */
    public static void signIn(final String phone) {
        DaoHelper.getDaoSession().getLoginDao().deleteAll();
        final LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.tv_login).performClick();
        BackendRunner.waitFor(() -> AppUtils.isLogged(login));
        TestUsers.runServices();
        BackendRunner.waitFor(() -> AppUtils.getUser() != null && phone.equals(AppUtils.getUser().getTelPhone()));
    }

    /** POSTs a form to an endpoint of the API host. */
    public static JsonObject api(String name, String form) {
        return send(Urls.BASE_HOST + name, form, null, null);
    }

    /** Publishes a post of this user with a picture; returns its id. */
    public static long post(long userId, String des) {
        return send(Urls.BASE_HOST + "shareToPost", "userId=" + userId + "&description=" + des, "coverImage", picture())
                .getAsJsonArray("data").get(0).getAsJsonObject().get("postId").getAsLong();
    }

    /** Adds an item with a picture to this user's wardrobe. */
    public static void item(long userId, String name) {
        send(Urls.BASE_HOST + "item", "userId=" + userId + "&categoryId=111&itemName=" + name, "mainImage", picture());
    }

    public static void follow(long userId, long followed, int type) {
        api("addFollowed", "userId=" + userId + "&followedUserId=" + followed + "&type=" + type);
    }

    /** The stand-in's stored rows of a table, as JSON text. */
    public static String table(String name) throws Exception {
        BackendServer server = BackendServer.shared();
        Field api = BackendServer.class.getDeclaredField("api");
        api.setAccessible(true);
        Object store = api.get(server);
        Field tables = store.getClass().getDeclaredField("tables");
        tables.setAccessible(true);
        synchronized (store) {
            return String.valueOf(((java.util.Map<?, ?>) tables.get(store)).get(name));
        }
    }

    private static byte[] picture() {
        try (InputStream in = new URL(BackendServer.shared().getBaseUrl() + "/img/test.png").openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A form POST; with a file, multipart with that file under fileField. */
    private static JsonObject send(String url, String form, String fileField, byte[] file) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            String b = "SocialBoundary";
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (file == null) {
                body.write(form.getBytes(StandardCharsets.UTF_8));
            } else {
                c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
                for (String kv : form.split("&")) {
                    String[] p = kv.split("=", 2);
                    body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + p[0] + "\"\r\n\r\n" + p[1] + "\r\n")
                            .getBytes(StandardCharsets.UTF_8));
                }
                body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + fileField
                        + "\"; filename=\"a.png\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                body.write(file);
                body.write(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
            }
            try (OutputStream out = c.getOutputStream()) {
                body.writeTo(out);
            }
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
