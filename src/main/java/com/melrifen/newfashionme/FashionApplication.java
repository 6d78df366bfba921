/*
 * Sets up application-wide state when the process starts and puts a token check in front of every
 * queued network request. onCreate stores static references to the context and the instance. init
 * then sets up, in order, the local database helper, the image loader, shared preferences, the
 * startup data requests, the chat listening service, and the push and share SDKs. Other code
 * reaches this state through the static fields app, mContext and sharedUtils and through
 * getImageLoader. Both addToRequestQueue overloads call AppUtils.checkTokenExpires before handing
 * the request to the parent queue.
 */
package com.melrifen.newfashionme;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.android.volley.ApplicationController;
import com.android.volley.Request;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.melrifen.newfashionme.constant.AppConstant;
import com.melrifen.newfashionme.service.AppIntentService;
import com.melrifen.newfashionme.service.ChatService;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.SharedUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FashionApplication extends ApplicationController {
    private static final String TAG = "FashionApplicaion";
    /**
     * Static handle set in onCreate; it is null until the application object has been created.
     */
    public static FashionApplication app = null;
    private static ImageLoader mImageLoader;
    public static SharedUtils sharedUtils;
    public static boolean DEBUG = true;
    public static Context mContext = null;
    private TelephonyManager mTelephonyManager;
    public static boolean isShowActivityWeb = false;
    public Long hawkOffset = 0L;

    private Handler mHandler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        mTelephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // These static fields must be set before init runs, because init passes app to the helpers
        // and builds SharedUtils from mContext.
        mContext = getApplicationContext();
        app = this;
        init();
    }


    public void init() {
        DaoHelper.getInstance(app).initialize();
        initImageLoader(app);
        // SharedUtils has to exist before initData, which reads a stored string from it.
        sharedUtils = new SharedUtils(mContext);
        isShowActivityWeb = true;
        initData();//请求网络数据
        startChatService();//开启聊天消息监听服务
        initJPush();//Jpush相关初始化
        ShareSDK.initSDK(this); //ShareSDK初始化操作
    }


    private void startChatService() {
        Intent chatService = new Intent();
        chatService.setClass(getApplicationContext(), ChatService.class);
        startService(chatService);
    }

    private void initJPush() {
        //设置调试模式
        JPushInterface.setDebugMode(AppConstant.ISDEBUG);
        JPushInterface.init(this);
    }


    /**
     * Asks the intent service for the colour list, then for the message configuration. The value
     * stored under "msgConfiguration_stand_time" is sent URL-encoded, so "a b" becomes "a+b". When
     * nothing is stored, an empty string is sent instead.
     */
    private void initData() {
        AppIntentService.startActionGetColorList(this); // 获取颜色数据
        String timeMsg = sharedUtils.readString("msgConfiguration_stand_time");
        if (timeMsg == null) {
            timeMsg = "";
        } else {
            try {
                timeMsg = URLEncoder.encode(timeMsg, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        AppIntentService.startActionGetMsgConfiguration(this, timeMsg);
    }

    /**
     * Joins the device model and the OS release with an underscore: model "X1" with release "6.0"
     * gives "X1_6.0".
     */
    public String getDeviceDesc() {
        return Build.MODEL + "_" + Build.VERSION.RELEASE;
    }

    public boolean checkIsLogin() {
        return true;
    }


    /**
     * Configures the shared ImageLoader singleton. Images kept in memory are capped at 640x960,
     * and only one size per image is held. The memory cache is an LRU of 10 * 1024 * 1024 =
     * 10485760 bytes, and the disk cache holds 100 MB with MD5-hashed file names. Two worker
     * threads run at priority 5, and LIFO order loads the most recently requested image first.
     * Display options default to caching on disk. Any exception is printed and not rethrown.
     */
    public static void initImageLoader(Context context) {
        try {
            mImageLoader = ImageLoader.getInstance();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .denyCacheImageMultipleSizesInMemory().memoryCacheExtraOptions(640, 960) // default = device screen
                    // dimensions
                    .memoryCache(new LruMemoryCache(10 * 1024 * 1024)).discCacheSize(100 * 1024 * 1024).discCacheFileNameGenerator(new Md5FileNameGenerator())
                    .threadPoolSize(2).threadPriority(5).tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheOnDisk(true).build()).build();
            mImageLoader.init(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures the loader on first use if initImageLoader has not run yet.
     */
    public static ImageLoader getImageLoader(Context context) {
        if (mImageLoader == null) {
            initImageLoader(context);
        }
        return mImageLoader;
    }


    @Override
    public <T> void addToRequestQueue(Request<T> req) {
        // Every enqueue, with or without a tag, first runs the token expiry check in AppUtils.
        AppUtils.checkTokenExpires(this);
        super.addToRequestQueue(req);
    }

    @Override
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        AppUtils.checkTokenExpires(this);
        super.addToRequestQueue(req, tag);
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Frees only the image memory cache; the disk cache is kept.
        mImageLoader.clearMemoryCache();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
