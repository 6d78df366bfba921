/*
 * Reads the logged-in state from greenDAO tables via DaoHelper.getDaoSession. The Login row
 * supplies the token and openId, and the User row, or failing that the Me row, supplies the user
 * id. Each lookup queries the database again on every call and falls back to null, an empty string
 * or 0 when there is no session or no row. It also builds the Authorization header from the same
 * token, looks up server-sent message texts, sets the translucent status bar and gives a
 * placeholder bitmap when an image cannot be decoded.
 */
package com.melrifen.newfashionme.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.melrifen.newfashionme.model.DaoSession;
import com.melrifen.newfashionme.model.Login;
import com.melrifen.newfashionme.model.Me;
import com.melrifen.newfashionme.model.MsgConfiguration;
import com.melrifen.newfashionme.model.MsgConfigurationDao;
import com.melrifen.newfashionme.model.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用工具：当前登录用户（Login / User 表）、请求的OAuth头、配置文案、图片缩放等
 */
public class AppUtils {
    private static final String TAG = "AppUtils";

    /**
     * 当前的登录记录（Login表只有一行），未登录时为null
     */
    private static Login getLogin() {
        DaoSession session = DaoHelper.getDaoSession();
        if (session == null) {
            return null;
        }
        List<Login> list = session.getLoginDao().loadAll();
        // Only the first row is used; any further rows are ignored.
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    /**
     * 当前登录用户的信息（User表只有一行），没有时为null
     */
    public static User getUser() {
        DaoSession session = DaoHelper.getDaoSession();
        if (session == null) {
            return null;
        }
        List<User> list = session.getUserDao().loadAll();
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    /**
     * 当前登录用户的id：取User表；User还没取回时取Me表（me接口先于getUserInfo返回）；都没有时为0
     */
    public static long getUserId() {
        // Lookup order is User, then Me, then 0, so a caller can get an id before the user info
        // has arrived.
        User user = getUser();
        if (user != null) {
            return user.getUserId();
        }
        DaoSession session = DaoHelper.getDaoSession();
        if (session != null) {
            List<Me> meList = session.getMeDao().loadAll();
            // The null check on the Me id prevents an unboxing exception when the row exists
            // without an id.
            if (meList != null && !meList.isEmpty() && meList.get(0).getUserId() != null) {
                return meList.get(0).getUserId();
            }
        }
        return 0;
    }

    /**
     * 当前登录用户的openId（聊天账号），未登录时为空字符串（不为null）
     */
    public static String getOpenId() {
        Login login = getLogin();
        if (login == null || login.getOpenId() == null) {
            return "";
        }
        return login.getOpenId();
    }

    /**
     * 是否已登录：Login表中有access_token
     */
    public static boolean isLogged(Context context) {
        Login login = getLogin();
        // A null or empty token counts as logged out.
        return login != null && !TextUtils.isEmpty(login.getAccess_token());
    }

    /**
     * 每个请求带的OAuth头：已登录时为 Authorization: Bearer access_token，未登录时为空
     */
    public static Map<String, String> getOAuthMap(Context context) {
        // A new mutable map on every call; when logged out it is empty, never null, so callers can
        // pass it straight to a request.
        Map<String, String> headers = new HashMap<String, String>();
        Login login = getLogin();
        if (login != null && !TextUtils.isEmpty(login.getAccess_token())) {
            headers.put("Authorization", "Bearer " + login.getAccess_token());
        }
        return headers;
    }

    /**
     * 请求入队前检查token是否过期。
     * Login表只存access_token和openId，不存有效期，因此这里没有可比较的期限，不做处理；
     * 不能在这里通过 FashionApplication.addToRequestQueue 发请求（会递归调用本方法）。
     */
    public static void checkTokenExpires(Context context) {
    }

    /**
     * 按msgId取服务器下发的配置文案，没有时为null
     */
    public static MsgConfiguration getMsgConfigurationById(long msgId) {
        DaoSession session = DaoHelper.getDaoSession();
        if (session == null) {
            return null;
        }
        // limit(1) fetches at most one row; with duplicate msgIds the first one returned wins.
        List<MsgConfiguration> list = session.getMsgConfigurationDao().queryBuilder()
                .where(MsgConfigurationDao.Properties.MsgId.eq(msgId)).limit(1).list();
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    /**
     * 沉浸式状态栏（4.4及以上）
     */
    public static void setTranslucentStatus(Activity activity) {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19 (KitKat), so older devices are left
        // unchanged.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * 把本地图片缩放到不超过 width x height；路径为空或解码失败时返回同样大小的透明图
     */
    public static Bitmap resizeBitMap(String filePath, int width, int height) {
        Bitmap bitmap = BitmapUtils.getBitmap2(filePath, width, height);
        if (bitmap == null) {
            Trace.d(TAG, "resizeBitMap: no image at " + filePath);
            // The placeholder keeps the requested size, but each side is at least 1 because
            // createBitmap rejects zero or negative sizes. A width of 0 gives a 1-pixel-wide
            // transparent ARGB_8888 bitmap.
            bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }
}
