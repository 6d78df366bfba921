/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform (the SDK is not served by any registry).
 * It does not sign in or share: it answers on the main thread as a platform that is not available
 * on this device (onError), unless a test has set a signed-in user through
 * ShareSDK.setSignedInUser, in which case the action completes (onComplete).
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import java.util.HashMap;

/**
 * Signed-in state is not kept here: isValid, getDb, showUser and share all look up the user that
 * ShareSDK holds under this platform's name, so a user set or removed there takes effect at once.
 */
public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final String mName;
    private PlatformActionListener mListener;
    private boolean mSSODisabled;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /**
     * @param disable true 表示不使用客户端单点登录
     */
    public void SSOSetting(boolean disable) {
        // The flag is stored but nothing reads it, unlike ShareSDK, where it chooses web
        // authorization over the platform's client; here it changes nothing.
        mSSODisabled = disable;
    }

    /**
     * 已授权（有已登录用户）时为 true。
     */
    public boolean isValid() {
        return ShareSDK.getSignedInUser(mName) != null;
    }

    /**
     * 删除本平台的授权信息。
     */
    public void removeAccount() {
        ShareSDK.setSignedInUser(mName, null);
    }

    /**
     * 本平台的用户信息；未登录时各字段为 null。
     */
    public PlatformDb getDb() {
        PlatformDb user = ShareSDK.getSignedInUser(mName);
        return user != null ? user : new PlatformDb(null, null, null, null);
    }

    /**
     * 获取用户信息，结果经 ACTION_USER_INFOR 回调。
     */
    public void showUser(String account) {
        HashMap<String, Object> res = new HashMap<String, Object>();
        PlatformDb user = ShareSDK.getSignedInUser(mName);
        if (user != null) {
            res.put("userId", user.getUserId());
            res.put("userName", user.getUserName());
            res.put("userIcon", user.getUserIcon());
            res.put("userGender", user.getUserGender());
        }
        answer(ACTION_USER_INFOR, user != null, res);
    }

    /**
     * The params are ignored and nothing is sent; only whether a user is stored decides the
     * answer.
     */
    public void share(ShareParams params) {
        answer(ACTION_SHARE, isValid(), new HashMap<String, Object>());
    }

    /**
     * 像真实 SDK 的回调一样，在主线程上异步通知监听者。
     */
    private void answer(final int action, final boolean available, final HashMap<String, Object> res) {
        final PlatformActionListener listener = mListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (available) {
                    listener.onComplete(Platform.this, action, res);
                } else {
                    listener.onError(Platform.this, action, notAvailable());
                }
            }
        });
    }

    private Throwable notAvailable() {
        if (Wechat.NAME.equals(mName) || WechatMoments.NAME.equals(mName)) {
            return new WechatClientNotExistException();
        }
        return new IllegalStateException(mName + " is not available on this device");
    }

    /**
     * 分享内容。
     */
    public static class ShareParams {
        private int mShareType;
        private String mTitle;
        private String mText;
        private String mUrl;
        private String mImageUrl;
        private String mImagePath;
        private Bitmap mImageData;

        public void setShareType(int shareType) {
            mShareType = shareType;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setText(String text) {
            mText = text;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public void setImageUrl(String imageUrl) {
            mImageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            mImagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            mImageData = imageData;
        }
    }
}
