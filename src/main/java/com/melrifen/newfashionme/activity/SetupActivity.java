/*
 * Runs the settings screen, which shows the cache size, switches push delivery, opens the profile,
 * about and feedback screens, and logs the user out. onCreate binds the views and calls initViews,
 * which measures the cache, routes every row's click to onClick, and ties the toggle to JPush.
 * Logout goes through a ConfirmDialog that is built once and reused. Its OK button calls
 * quitLogin, which empties the local user tables, signs out of chat, QQ and WeChat, reopens the
 * main tab and broadcasts QUIT_LOGIN.
 */
package com.melrifen.newfashionme.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.FavoriteDao;
import com.melrifen.newfashionme.model.LoginDao;
import com.melrifen.newfashionme.model.MeDao;
import com.melrifen.newfashionme.model.PostDao;
import com.melrifen.newfashionme.model.UserDao;
import com.melrifen.newfashionme.model.WardrobeItemDao;
import com.melrifen.newfashionme.service.ChatService;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.DataCleanManager;
import com.melrifen.newfashionme.view.dialog.ConfirmDialog;
import com.melrifen.newfashionme.view.dialog.MyAlertDialog;
import com.melrifen.newfashionme.view.togglebutton.ToggleButton;
import com.umeng.analytics.MobclickAgent;

/**
 * 此类的功能为：设置
 */
public class SetupActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.setup_back)
    ImageView setup_back;
    @Bind(R.id.setup_userinfo)
    RelativeLayout setup_userinfo;
    @Bind(R.id.setup_clear_cache)
    RelativeLayout setup_clear_cache;
    @Bind(R.id.setup_toggle_button)
    ToggleButton toggleButton;
    @Bind(R.id.setup_cache_size)
    TextView setup_cache_size;
    @Bind(R.id.setup_about)
    RelativeLayout setup_about;
    @Bind(R.id.setup_opinion)
    RelativeLayout setup_opinion;
    @Bind(R.id.setup_quit_login)
    TextView setup_quit_login;
    /**
     * Built once in initViews and reused for the cache-cleared notice.
     */
    private MyAlertDialog myAlertDialog;
    /**
     * Action of the broadcast sent at the end of quitLogin.
     */
    private static final String QUIT_LOGIN = "com.melrifen.newfashionme.quitlogin";

    /**
     * Built on the first logout tap and kept for later taps.
     */
    private ConfirmDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields through the generated unbind.
        ButterKnife.unbind(this);
    }

    private void initViews() {
        myAlertDialog = new MyAlertDialog(this, true);
        String cacheSize;
        try {
            // The size of the internal and external cache directories is added together and
            // formatted. If anything throws while measuring, the trace is printed and the label
            // keeps its layout text.
            cacheSize = DataCleanManager.getFormatSize(DataCleanManager.getFolderSize(getApplication().getCacheDir())
                    + DataCleanManager.getFolderSize(getApplication().getExternalCacheDir()));
            setup_cache_size.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setup_back.setOnClickListener(this);
        setup_userinfo.setOnClickListener(this);
        setup_clear_cache.setOnClickListener(this);
        setup_about.setOnClickListener(this);
        setup_opinion.setOnClickListener(this);
        setup_quit_login.setOnClickListener(this);

        // Turning the toggle on resumes JPush delivery and turning it off stops it. The toggle
        // starts on while push is running.
        if (!JPushInterface.isPushStopped(getApplicationContext())) {
            toggleButton.setToggleOn();
        }
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    JPushInterface.resumePush(getApplicationContext());
                } else {
                    JPushInterface.stopPush(getApplicationContext());
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setup_back:
                finish();
                break;
            case R.id.setup_userinfo:
                startActivity(new Intent(this, EditUserInfoActivity.class));
                break;
            case R.id.setup_clear_cache:
                // Both caches are cleared before the notice, and the label is then set to "0KB"
                // without measuring again.
                DataCleanManager.cleanExternalCache(getApplication());
                DataCleanManager.cleanInternalCache(getApplication());
                String cacheSize = "0KB";
                myAlertDialog.setIcon(R.drawable.icon_notification_tick);
                myAlertDialog.setContent("清除缓存成功");
                myAlertDialog.show();
                setup_cache_size.setText(cacheSize);
                break;
            case R.id.setup_about:
                startActivity(new Intent(this, AboutMeActivity.class));
                break;
            case R.id.setup_opinion:
                startActivity(new Intent(this, SuggestActivity.class));
                break;
            case R.id.setup_quit_login://退出登录
                // The listener is attached only when the dialog is first built, and later taps
                // just show it again.
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(this);
                    confirmDialog.setContent("确定要退出当前账号吗？");
                    confirmDialog.setDialogOnclickListener(new ConfirmDialog.DialogOnclickListener() {
                        @Override
                        public void onOkClick() {
                            // Records the logout analytics event, then closes the dialog before
                            // logging out.
                            MobclickAgent.onEvent(SetupActivity.this, "logout14");
                            confirmDialog.dismiss();
                            quitLogin();
                        }

                        @Override
                        public void onQuitClick() {
                            confirmDialog.dismiss();
                        }
                    });
                }
                confirmDialog.show();

                break;
            default:
                break;
        }
    }

    /**
     * 退出登录：
     * 1. 清空数据库中的用户相关数据
     * 2. 注销 QQ、微信授权，返回首页并发送退出登录广播
     */
    private void quitLogin() {
        // When no user is logged in, nothing happens and the dialog is already closed.
        if (AppUtils.isLogged(getApplicationContext())) {
            UserDao userDao = DaoHelper.getDaoSession().getUserDao();
            // Each table holding the user's data is emptied through the DaoSession from DaoHelper,
            // one table after another.
            userDao.deleteAll();

            LoginDao loginDao = DaoHelper.getDaoSession().getLoginDao();
            loginDao.deleteAll();

            MeDao meDao = DaoHelper.getDaoSession().getMeDao();
            meDao.deleteAll();

            PostDao postDao = DaoHelper.getDaoSession().getPostDao();
            postDao.deleteAll();


            WardrobeItemDao wardrobeItemDao = DaoHelper.getDaoSession().getWardrobeItemDao();
            wardrobeItemDao.deleteAll();

            FavoriteDao favoriteDao = DaoHelper.getDaoSession().getFavoriteDao();
            favoriteDao.deleteAll();

            // 登出聊天服务器
            ChatService.getInstance().logOutIMServer();

            // A QQ or WeChat account is removed only if its authorization is still valid.
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            if (qq.isValid()) {
                qq.removeAccount();
            }
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            if (wechat.isValid()) {
                wechat.removeAccount();
            }

            // This screen is finished before TabMainActivity opens on item 0. The QUIT_LOGIN
            // broadcast then tells registered receivers that the user has logged out.
            finish();
            Intent intent = new Intent(this, TabMainActivity.class);
            intent.putExtra("currentItem", 0);
            startActivity(intent);
            sendBroadcast(new Intent(QUIT_LOGIN));
            Toast.makeText(SetupActivity.this, "已退出登录", Toast.LENGTH_SHORT).show();
        }
    }
}
