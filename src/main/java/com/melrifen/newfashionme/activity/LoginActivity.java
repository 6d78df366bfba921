/*
 * Login screen that supports phone-number/password login and QQ or WeChat login through ShareSDK,
 * and posts both kinds to the same login URL through Volley. A reply containing access_token
 * replaces any stored Login through the DAO and asks AppIntentService to fetch the user's data.
 * When a broadcast with ACTION arrives, the receiver dismisses the progress dialog and finishes
 * the screen, and may reopen TabMainActivity on its first tab when isShangYiXia is set.
 * Third-party profiles reach doLogin through the PlatformActionListener callbacks, which use
 * handler messages to show the dialog or a toast. progressDialog is created in initView and shared
 * by the request callbacks, the handler and the receiver.
 */
package com.melrifen.newfashionme.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.Login;
import com.melrifen.newfashionme.model.LoginDao;
import com.melrifen.newfashionme.service.AppIntentService;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.MD5Utils;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.view.dialog.MyProgressDialog;
import com.melrifen.newfashionme.volley.MyGson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity implements PlatformActionListener {
    @Bind(R.id.tv_error_tips)
    TextView mTvErrorTips;
    @Bind(R.id.et_username)
    EditText mEtUsername;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @Bind(R.id.tv_login)
    Button mTvLogin;
    @Bind(R.id.tv_regist)
    Button mTvRegist;
    @Bind(R.id.iv_wechat)
    ImageView mIvWechat;
    @Bind(R.id.iv_qq)
    ImageView mIvQq;

    private static final String TAG = "LoginActivity";

    private MyProgressDialog progressDialog;
    /**
     * THIRDLOGIN_OK shows the progress dialog after a third-party profile has been handed to
     * doLogin. THIRDLOGIN_ERROR shows msg.obj as a toast.
     */
    private final int THIRDLOGIN_OK = 0x001;
    private final int THIRDLOGIN_ERROR = 0x002;
    /**
     * Set from the "IsShangYiXia" extra. When it is true, finishing after a successful login or
     * registration also starts TabMainActivity with currentItem 0.
     */
    private boolean isShangYiXia;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case THIRDLOGIN_OK:
                    progressDialog.show();
                    break;
                case THIRDLOGIN_ERROR:
                    // msg.obj must be non-null because toString is called on it. onError always
                    // sets a String before sending.
                    Toast.makeText(LoginActivity.this, msg.obj.toString(),
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };
    /**
     * Any broadcast with this action ends the screen through myBroadcastReceiver.
     */
    private static final String ACTION = "com.melrifen.newfashionme.getuserinfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.dialog_enter, 0);
        setContentView(R.layout.activity_login);
        MobclickAgent.onEvent(this, "login14");
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.hasExtra("IsShangYiXia")) {
            isShangYiXia = intent.getBooleanExtra("IsShangYiXia", false);
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A broadcast with ACTION reaching this receiver closes the screen.
        registerReceiver(myBroadcastReceiver
                , new IntentFilter(ACTION));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * 初始化View
     */
    private void initView() {
        progressDialog = new MyProgressDialog(this);
        progressDialog.setMessage("登陆中...");
        // The user cannot dismiss the dialog. Only the failure paths in doLogin and the receiver
        // dismiss it.
        progressDialog.setMyCancelable(false);
        mTvErrorTips.setText("");
        mEtUsername.setHint(setHintSize("手机号码"));
        mEtPassword.setHint(setHintSize("密码"));
        mEtUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Checks the username when focus leaves the field. A non-empty value whose length
                // is not 11 shows the phone-number tip and turns the field red; for example, a
                // 10-digit entry is flagged. An empty field is never flagged.
                if (!hasFocus && !TextUtils.isEmpty(mEtUsername.getText().toString())) {
                    if (mEtUsername.getText().length() != 11) {
                        mTvErrorTips.setText("请输入正确的手机号!");
                        mTvErrorTips.setVisibility(View.VISIBLE);
                        mEtUsername.setBackgroundResource(R.drawable.bg_login_input_error);
                    }
                }
            }
        });
        mEtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clears the error state as soon as the text has exactly 11 characters or is
                // empty. Any other length keeps an existing tip until focus next leaves the field.
                // This path also clears a tip left by a failed login.
                if (editable.length() == 11 || TextUtils.isEmpty(editable.toString())) {
                    mTvErrorTips.setText("");
                    mEtUsername.setBackgroundResource(R.drawable.bg_login_input);
                }
            }
        });
    }

    @OnClick({R.id.tv_forget_password, R.id.tv_login, R.id.tv_regist, R.id.iv_wechat, R.id.iv_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password:
                //找回密码
                retrievePassword();
                break;
            case R.id.tv_login:
                //普通登陆
                closeKeyboard(mEtPassword);
                // Hides the keyboard before sending. userFrom 1 marks a phone account. The empty
                // strings and the -1 gender are unused, because the non-third-party branch reads
                // the two EditTexts instead.
                doLogin(false, 1, "", "", -1, "");
                break;
            case R.id.tv_regist:
                //注册
                doRegist();
                break;
            case R.id.iv_wechat:
                //微信登陆
                wechatLogin();
                break;
            case R.id.iv_qq:
                //QQ登陆
                qqLogin();
                break;
        }
    }

    private void doRegist() {
        Intent intent = new Intent(this, RegistActivity.class);
        // Uses request code 1. onActivityResult does not check the request code; it finishes this
        // screen on any RESULT_OK.
        startActivityForResult(intent, 1);
    }

    /**
     * 登陆
     * 1:手机普通用户
     * 2:手机QQ用户
     * 3:手机微信用户
     */
    private void doLogin(final boolean isThirdLogin, int userFrom, String openId, String logoUrl, int gender,
                         String userThirdName) {
        Map<String, String> params = new HashMap<String, String>();
        // Phone login returns silently when either field is empty, so no request is sent and no
        // dialog is shown.
        if (!isThirdLogin) {
            String userName = mEtUsername.getText().toString();
            if (TextUtils.isEmpty(userName)) {
                return;
            }
            String password = mEtPassword.getText().toString();
            if (TextUtils.isEmpty(password)) {

                return;
            }
            // The password is sent as the lowercased result of MD5Utils.encryption, not as typed.
            password = MD5Utils.encryption(password).toLowerCase();
            params.put("password", password);
            params.put("account", userName);
        } else {
            // The "" prefix turns each value into a String, so a null openId, logo or name is sent
            // as the text "null" and the gender int as its digits; for example, 2 becomes "2".
            params.put("openId", "" + openId);
            params.put("logo", "" + logoUrl);
            params.put("gender", "" + gender);
            params.put("userName", "" + userThirdName);
        }
        String url = Urls.LOGIN;
        Trace.d(TAG, url);
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Success is decided only by whether the JSON reply has an
                            // access_token key. Any other JSON object is shown as a
                            // username/password error, with both inputs marked red.
                            if (!jsonObject.has("access_token")) {
                                progressDialog.dismiss();
                                mTvErrorTips.setVisibility(View.VISIBLE);
                                mTvErrorTips.setText(getResources().getString(R.string.username_or_password_error));
                                mEtPassword.setBackgroundResource(R.drawable.bg_login_input_error);
                                mEtUsername.setBackgroundResource(R.drawable.bg_login_input_error);
                            } else {
                                mTvErrorTips.setText("");
                                mEtPassword.setBackgroundResource(R.drawable.bg_login_input);
                                mEtUsername.setBackgroundResource(R.drawable.bg_login_input);
                                // For phone login the dialog is first shown here. For third-party
                                // login, onComplete has already queued THIRDLOGIN_OK to show it.
                                if (!progressDialog.isShowing() && !isThirdLogin) {
                                    progressDialog.show();
                                }
                                Login login = MyGson.getInstance().fromJson(response, Login.class);
                                LoginDao dao = DaoHelper.getDaoSession().getLoginDao();
                                // Deleting all rows before inserting leaves the table holding only
                                // this login.
                                dao.deleteAll();
                                dao.insertOrReplaceInTx(login);
                                if (isThirdLogin) {
                                    AppIntentService.startActionGetMe(LoginActivity.this, true);
                                } else {
                                    AppIntentService.startActionGetMe(LoginActivity.this);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not a JSON object dismisses the dialog and shows the
                            // error tip, but leaves the input backgrounds unchanged.
                            progressDialog.dismiss();
                            mTvErrorTips.setVisibility(View.VISIBLE);
                            mTvErrorTips.setText(getResources().getString(R.string.username_or_password_error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure dismisses the dialog and marks both inputs red. The
                // tip text is set, but its visibility is not changed here.
                progressDialog.dismiss();
                mTvErrorTips.setText(getResources().getString(R.string.username_or_password_error));
                mEtPassword.setBackgroundResource(R.drawable.bg_login_input_error);
                mEtUsername.setBackgroundResource(R.drawable.bg_login_input_error);
            }
        });
        // These are added after the callbacks are built but before setParams, so both login paths
        // send them. userFrom 1, 2 or 3 tells the server which path was used.
        params.put("clientId", "1");
        params.put("redirectUri", "login.example");
        params.put("scope", "");
        params.put("userFrom", "" + userFrom);
        request.setHeaders(AppUtils.getOAuthMap(this));
        request.setParams(params);
        // Disabling the cache makes every login attempt go to the server instead of reusing an
        // earlier reply.
        request.setShouldCache(false);
        // The request is queued under TAG.
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * QQ登陆
     */
    private void qqLogin() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        authorize(qq);

    }

    /**
     * 微信登陆
     */
    private void wechatLogin() {
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        authorize(weChat);
    }

    /**
     * 找回密码
     */
    private void retrievePassword() {
        Intent intent = new Intent(LoginActivity.this, RetrievePassword.class);
        startActivity(intent);
    }

    /**
     * 进行第三方登陆
     */
    private void authorize(Platform plat) {
        //设置监听
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        //要数据不要功能
        plat.showUser(null);
    }


    /**
     * Applies an AbsoluteSizeSpan sized from dimen x11 over the whole hint, so the hint has that
     * pixel size whatever the EditText's text size is. getDimension returns a float that the cast
     * truncates; for example, 16.8 becomes 16.
     */
    private SpannableString setHintSize(String dataStr) {
        SpannableString dataStr1 = new SpannableString(dataStr);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) getResources()
                .getDimension(R.dimen.x11));
        dataStr1.setSpan(ass, 0, dataStr1.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dataStr1 = new SpannableString(dataStr1);
        return dataStr1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super.onKeyDown is not called and false is returned. The screen
        // finishes, and TabMainActivity opens on tab 0 unless the launching intent carries one of
        // the three detail-page extras, in which case the screen simply closes.
        boolean bool = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = getIntent();
            finish();
            //从详情页进入时直接返回，否则回到首页
            if (intent != null && (intent.hasExtra("ItemDetailsFragment") ||
                    intent.hasExtra("LookBookDetailsActivity") || intent.hasExtra("ItemDetailActivity"))) {

            } else {
                Intent intenttab = new Intent(LoginActivity.this,
                        TabMainActivity.class);
                intenttab.putExtra("currentItem", 0);
                startActivity(intenttab);
            }
        } else {
            bool = super.onKeyDown(keyCode, event);
        }
        return bool;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> stringObjectHashMap) {
        if (action == Platform.ACTION_USER_INFOR) {
            PlatformDb platformDb = platform.getDb();//获取数据库中的数据
            String openId = platformDb.getUserId();
            String userName = platformDb.getUserName();
            String icon = platformDb.getUserIcon();
            String gender = platformDb.getUserGender();
            int userGender = 0;
            // Maps gender "m" to 1 and "f" to 2, ignoring case. Anything else, including null,
            // stays 0, because equalsIgnoreCase(null) returns false.
            if ("m".equalsIgnoreCase(gender)) {
                userGender = 1;
            } else if ("f".equalsIgnoreCase(gender))
                userGender = 2;
            // userFrom stays 0 when the platform is neither WeChat nor QQ, and doLogin sends that
            // 0 unchanged.
            int userFrom = 0;
            if (Wechat.NAME.equalsIgnoreCase(platform.getName())) {
                userFrom = 3; // 微信
            } else if (QQ.NAME.equalsIgnoreCase(platform.getName())) {
                userFrom = 2; // QQ
            }

            doLogin(true, userFrom, openId, icon, userGender, userName);
            // The login request is already queued when this message is sent. The dialog is shown
            // when the handler processes the message.
            handler.sendEmptyMessage(THIRDLOGIN_OK);
        }

    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Matches on the exception's simple class name. Only the three WeChat client exceptions
        // produce the not-installed toast; any other failure shows nothing.
        String expName = throwable.getClass().getSimpleName();
        //微信分享需要微信客户端，这里用作提示
        if ("WechatClientNotExistException".equals(expName)
                || "WechatTimelineNotSupportedException".equals(expName)
                || "WechatFavoriteNotSupportedException".equals(expName)) {
            Message msg = handler.obtainMessage();
            msg.what = THIRDLOGIN_ERROR;
            msg.obj = "您没有安装微信客户端";
            handler.sendMessage(msg);
        }
    }

    /**
     * Cancelling authorization leaves the screen as it is.
     */
    @Override
    public void onCancel(Platform platform, int action) {

    }

    //让软键盘隐藏
    public void closeKeyboard(View view) {

        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard attached to the given view's window, with flags 0.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK from RegistActivity ends this screen. Other result codes leave it open.
        if (resultCode == RESULT_OK) {
            finish();
            if (isShangYiXia) {
                Intent intent = new Intent(LoginActivity.this, TabMainActivity.class);
                intent.putExtra("currentItem", 0);
                startActivity(intent);
            }
        }
    }

    private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs for any ACTION broadcast received while registered, even if no login was
            // started. It dismisses the dialog before finishing, and then opens the main tab
            // screen when isShangYiXia is true.
            progressDialog.dismiss();
            finish();
            if (isShangYiXia) {
                Intent intents = new Intent(LoginActivity.this, TabMainActivity.class);
                intents.putExtra("currentItem", 0);
                startActivity(intents);
            }
        }
    };
}
