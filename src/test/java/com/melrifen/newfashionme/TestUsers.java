package com.melrifen.newfashionme;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrifen.newfashionme.activity.LoginActivity;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.service.AppIntentService;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.MD5Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * Users at the stand-in backend: a new account registered over its API (code, then register, as
 * RegistActivity sends them), signed in on LoginActivity, with the app's services run
 * (Robolectric starts none by itself).
 */
public class TestUsers {

    private static final Random RANDOM = new Random();

    /** A phone number nobody has registered. */
    public static String newPhone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** Registers a new account with this password and nickname; returns its phone number. */
    public static String register(String password, String nickname) throws Exception {
        String phone = newPhone();
        String code = post(Urls.VERIFICATIONCODE, "account=" + phone).get("verifyCode").getAsString();
        post(Urls.REGISTER, "account=" + phone + "&verificationCode=" + code + "&userName=" + java.net.URLEncoder.encode(nickname, "UTF-8")
                + "&password=" + MD5Utils.encryption(password).toLowerCase());
        return phone;
    }

    /** Registers a new user and signs in; the Login, Me and User rows are then stored. */
    public static String signInNewUser(String nickname) throws Exception {
        String phone = register("secret1", nickname);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.<android.widget.EditText>findViewById(R.id.et_username).setText(phone);
        login.<android.widget.EditText>findViewById(R.id.et_password).setText("secret1");
        login.findViewById(R.id.tv_login).performClick();
        BackendRunner.waitFor(() -> AppUtils.isLogged(login));
        runServices();
        BackendRunner.waitFor(() -> AppUtils.getUser() != null);
        return phone;
    }

    /** Runs the AppIntentService actions started so far (others are dropped). */
    public static void runServices() {
        BackendRunner.waitFor(() -> true);
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (AppIntentService.class.getName().equals(i.getComponent().getClassName())) {
                Robolectric.buildIntentService(AppIntentService.class, i).create().handleIntent();
            }
        }
    }

    private static JsonObject post(String url, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
