/*
 * Runs the registration screen, where the user enters a phone number, an SMS code, a password and
 * a nickname. The register button becomes clickable only when four flags are all true. Text
 * watchers and network callbacks set isAccountCorrect (server check of an 11-character number),
 * isCodeCorrect (a 4-character entry equal to the code the server returned), isPassword (at least
 * 6 characters) and isNickname (non-empty), and each calls checkRegistBtn. Requesting a code posts
 * the number and starts a 60-second countdown thread that drives the get-code label through the
 * Handler. Registering posts the form, stores the returned Register record, then logs in with the
 * same credentials, stores the Login record and finishes with RESULT_OK.
 */
package com.melrifen.newfashionme.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.Login;
import com.melrifen.newfashionme.model.LoginDao;
import com.melrifen.newfashionme.model.Register;
import com.melrifen.newfashionme.model.RegisterDao;
import com.melrifen.newfashionme.service.AppIntentService;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.MD5Utils;
import com.melrifen.newfashionme.utils.TextWatcherUtils;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.view.dialog.MyProgressDialog;
import com.melrifen.newfashionme.view.pagerindicator.indicator.FixedIndicatorView;
import com.melrifen.newfashionme.volley.MyGson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistActivity extends BaseActivity {
    /**
     * Used as the log tag, and as the queue tag for the code request and the account-check
     * request.
     */
    private static final String TAG = "RegistActivity";

    /**
     * Title-bar views that initTitle looks up with findViewById. They are not part of the bound
     * fields.
     */
    Button btnTest;
    Button btnWangdao;
    TextView tvTitle;
    FixedIndicatorView fragmentTabmainIndicator;

    @Bind(R.id.input_phone_num)
    EditText mEtPhoneNum;
    @Bind(R.id.input_phone_num_error)
    TextView mTvPhoneNumError;
    @Bind(R.id.input_code)
    EditText mEtCode;
    @Bind(R.id.input_code_error)
    TextView mTvCodeError;
    @Bind(R.id.input_get_code)
    TextView mTvGetCode;
    @Bind(R.id.set_password)
    EditText mEtPassword;
    @Bind(R.id.set_password_error)
    TextView mTvPasswordError;
    @Bind(R.id.input_nickname)
    EditText mEtNickname;
    @Bind(R.id.input_nickname_error)
    TextView mTvNicknameError;
    @Bind(R.id.tv_regist)
    Button mBtnRegist;
    @Bind(R.id.phone_layout)
    RelativeLayout mLayoutNum;
    @Bind(R.id.password_layout)
    RelativeLayout mLayoutPassword;
    @Bind(R.id.nickname_layout)
    RelativeLayout mLayoutNickName;
    @Bind(R.id.code_layout)
    RelativeLayout mLayoutCode;
    @Bind(R.id.tvd)
    TextView mUserLicense;

    /**
     * Combined by checkRegistBtn. Every watcher or callback that sets one of these flags to true
     * also calls checkRegistBtn, so the button follows the latest valid state.
     */
    boolean isAccountCorrect;
    boolean isNickname;
    boolean isPassword;
    boolean isCodeCorrect;

    /**
     * Message codes for hanlder. DOING_GETCODE carries the seconds left in arg1, and DONE_GETCODE
     * ends the countdown.
     */
    private static final int DOING_GETCODE = 1;
    private static final int DONE_GETCODE = 2;

    private MyProgressDialog progressDialog;

    /**
     * Code taken from the verification-code response. It stays null until a response containing a
     * verifyCode key arrives, and while it is null no typed code counts as correct.
     */
    String mVerifyCode;

    /**
     * Kept so onDestroy can interrupt it. Each getAuthCode call replaces it with a new thread.
     */
    private Thread mCountdownThread;

    @SuppressLint("HandlerLeak")
    private Handler hanlder = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOING_GETCODE:
                    // Example: an arg1 of 42 shows 42 with the resend suffix and makes the label
                    // unclickable, so no new code can be requested mid-countdown.
                    int time = msg.arg1;
                    mTvGetCode.setText(time + "s 后重新发送");
                    mTvGetCode.setTextColor(getResources().getColor(R.color.third_login));
                    mTvGetCode.setClickable(false);
                    break;
                case DONE_GETCODE:
                    // Restores the label's text and colour and makes it clickable again.
                    mTvGetCode.setText("点击获取");
                    mTvGetCode.setTextColor(getResources().getColor(R.color.username_or_password_error));
                    mTvGetCode.setClickable(true);
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // Binding must come before initTitle, which reads bound fields such as mTvCodeError,
        // mBtnRegist and the input fields.
        ButterKnife.bind(this);

        initTitle();


    }

    @Override
    protected void onDestroy() {
        // Interrupting makes the thread's sleep throw InterruptedException, which ends its loop
        // without sending DONE_GETCODE. Removing queued messages afterwards keeps an
        // already-posted tick from touching the views of a destroyed activity.
        if (mCountdownThread != null) {
            mCountdownThread.interrupt();
        }
        hanlder.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Sets up the title bar, the starting state of the form and the dialog, and then the
     * listeners. The register button starts unclickable because all four flags start false.
     */
    private void initTitle() {
        btnTest = (Button) findViewById(R.id.btn_test);
        // Resizes the close button to the x20 dimension in both width and height before giving it
        // the close background.
        ViewGroup.LayoutParams params = btnTest.getLayoutParams();
        params.height = getResources().getDimensionPixelSize(R.dimen.x20);
        params.width = getResources().getDimensionPixelSize(R.dimen.x20);
        btnTest.setLayoutParams(params);
        btnTest.setBackgroundResource(R.drawable.close);
        // myClick only reacts to btn_test, and a click on it finishes the activity.
        btnTest.setOnClickListener(new myClick());
        tvTitle = (TextView) findViewById(R.id.tv_title);
        fragmentTabmainIndicator = (FixedIndicatorView) findViewById(R.id.fragment_tabmain_indicator);
        btnWangdao = (Button) findViewById(R.id.btn_wangdao);
        btnWangdao.setVisibility(View.GONE);
        mTvCodeError.setVisibility(View.GONE);
        mTvPhoneNumError.setVisibility(View.GONE);

        fragmentTabmainIndicator.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);

        tvTitle.setText(R.string.regist_fashion_me);

        mBtnRegist.setBackgroundResource(R.drawable.bg_regist_unclickable);
        mBtnRegist.setClickable(false);

        // Each hint goes through setHintSize, so hint text is drawn at the x11 dimension whatever
        // the field's own text size is.
        mEtPhoneNum.setHint(setHintSize(getResources().getString(R.string.input_phone_num)));
        mEtCode.setHint(setHintSize(getResources().getString(R.string.input_code)));
        mEtPassword.setHint(setHintSize(getResources().getString(R.string.set_password)));
        mEtNickname.setHint(setHintSize(getResources().getString(R.string.input_nickname)));

        progressDialog = new MyProgressDialog(this);
        progressDialog.setMyCancelable(false);
        initListeners();

    }

    /**
     * Attaches the listeners that maintain the four flags. The phone and password fields share one
     * focus listener, which checks both fields whenever either loses focus.
     */
    private void initListeners() {

        TextFocusChangeListener focusChangeListener = new TextFocusChangeListener();

        // mEtPassword ends up with two watchers: this TextWatcherUtils one and the length check
        // added further down. Both run on every change.
        mEtPassword.addTextChangedListener(new TextWatcherUtils(mEtPassword));
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Resets the error background as soon as the code text changes. afterTextChanged,
                // which runs next, may set it back.
                mLayoutCode.setBackgroundResource(R.drawable.bg_login_input);
            }

            @Override
            public void afterTextChanged(Editable s) {
                //校验verifyCode
                if (mVerifyCode != null && s.length() == 4) {
                    if (!mVerifyCode.equals(s.toString())) {
                        mTvCodeError.setVisibility(View.VISIBLE);
                        mLayoutCode.setBackgroundResource(R.drawable.bg_login_input_error);
                        isCodeCorrect = false;
                        checkRegistBtn();
                    } else {
                        mTvCodeError.setVisibility(View.GONE);
                        mLayoutCode.setBackgroundResource(R.drawable.bg_login_input);
                        isCodeCorrect = true;
                        checkRegistBtn();
                    }
                } else {
                    mTvCodeError.setVisibility(View.GONE);
                    mLayoutCode.setBackgroundResource(R.drawable.bg_login_input);
                    isCodeCorrect = false;
                    checkRegistBtn();
                }
            }
        });

        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the error shown when the server rejects the number. INVISIBLE keeps the
                // view's space in the layout.
                mTvPhoneNumError.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 characters sends a server check, and isAccountCorrect is decided only
                // when the response arrives. Any other length clears the flag at once. Every edit
                // that leaves the length at 11 sends another request.
                if (s.length() == 11) {
                    checkAccount(s.toString());
                    mLayoutNum.setBackgroundResource(R.drawable.bg_login_input);
                } else {
                    isAccountCorrect = false;
                    checkRegistBtn();
                }
            }
        });

        mEtPhoneNum.setOnFocusChangeListener(focusChangeListener);
        mEtPassword.setOnFocusChangeListener(focusChangeListener);

        mEtNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvNicknameError.setVisibility(View.GONE);
                mLayoutNickName.setBackgroundResource(R.drawable.bg_login_input);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty nickname counts. No other check is made.
                if (s.length() > 0) {
                    isNickname = true;
                    checkRegistBtn();
                } else {
                    isNickname = false;
                    checkRegistBtn();
                }
            }
        });

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: 5 characters leaves isPassword false, and the 6th sets it and hides the
                // error. The error itself is shown only by the focus listener.
                if (s.length() >= 6) {
                    mTvPasswordError.setVisibility(View.GONE);
                    mLayoutPassword.setBackgroundResource(R.drawable.bg_login_input);
                    isPassword = true;
                    checkRegistBtn();
                } else {
                    isPassword = false;
                    checkRegistBtn();
                }
            }
        });
    }

    private void initView() {
        mEtPhoneNum.setText("13800000000");
        mEtPassword.setText("123456");
        mEtNickname.setText("testuser");
    }

    /**
     * Reached through the binder's listeners for the three clickable bound views.
     */
    @OnClick({R.id.tv_regist, R.id.tvd, R.id.input_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_regist:
                // Reaching this case normally means checkRegistBtn found all four flags true,
                // because the button is unclickable otherwise.
                myProgressDialog.setMessage("正在注册...");
                myProgressDialog.show();
                doRegist();
                break;
            case R.id.tvd:
                // Opens WebViewActivity with LoadType set to Local to show the license.
                Intent toUserLicense = new Intent(this, WebViewActivity.class);
                toUserLicense.putExtra("LoadType", "Local");
                startActivity(toUserLicense);
                break;
            case R.id.input_get_code:
                // Needs the server to have accepted the number, not just 11 characters. Otherwise
                // a toast asks for a correct number and the field gets the error background.
                if (mEtPhoneNum.getText().length() == 11 && isAccountCorrect) {
                    //获取验证码
                    getAuthCode();
                } else {
                    Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_LONG).show();
                    mLayoutNum.setBackgroundResource(R.drawable.bg_login_input_error);
                }
                break;
        }
    }

    /**
     * 获取短信验证码
     */
    private void getAuthCode() {
        // Posts the account and starts the countdown straight away, without waiting for the
        // response, so a failed request still locks the label for the full 60 seconds.
        String account = mEtPhoneNum.getText().toString();
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, "手机号为空", Toast.LENGTH_LONG).show();
        } else {
            String url = Urls.VERIFICATIONCODE;
            Trace.d(TAG, url);
            StringRequest getCode = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // mVerifyCode changes only when the response has a verifyCode key. A parse
                        // failure is only logged and leaves the previous value.
                        JSONObject jsonObject = new JSONObject(response.toString());
                        if (jsonObject.has("verifyCode")) {
                            mVerifyCode = jsonObject.getString("verifyCode");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(RegistActivity.this, "获取验证码失败，请重试！", Toast.LENGTH_LONG).show();
                }
            });
            Map<String, String> params = new HashMap<>();
            params.put("account", account);
            // Uses the same OAuth headers as the register and login requests. Caching is off so
            // every request reaches the server.
            getCode.setHeaders(AppUtils.getOAuthMap(this));
            getCode.setParams(params);
            getCode.setShouldCache(false);

            FashionApplication.getInstance().addToRequestQueue(getCode, TAG);

            mCountdownThread = new Thread() {
                public void run() {
                    // Sends 60, 59 and so on down to 1 at one-second steps, so the label counts
                    // down for about a minute before DONE_GETCODE re-enables it.
                    for (int i = 60; i > 0; i--) {
                        Message msg = Message.obtain();
                        msg.arg1 = i;
                        msg.what = DOING_GETCODE;
                        hanlder.sendMessage(msg);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    hanlder.sendEmptyMessage(DONE_GETCODE);
                }

                ;
            };
            mCountdownThread.start();
        }

    }


    /**
     * Reads every field at click time. The password is sent as the lowercased MD5Utils digest, and
     * accountType, clientId and userFrom are fixed values.
     */
    private void doRegist() {
        String userName = mEtNickname.getText().toString();
        String password = mEtPassword.getText().toString();
        password = MD5Utils.encryption(password).toLowerCase();
        String account = mEtPhoneNum.getText().toString();
        String verificationCode = mEtCode.getText().toString();
        String url = Urls.REGISTER;
        Trace.d(TAG, url);
        StringRequest regist = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Keeps a single Register row: deleteAll followed by insert replaces whatever was
                // stored before.
                Register register = MyGson.getInstance().fromJson(response, Register.class);
                RegisterDao registerDao = DaoHelper.getDaoSession().getRegisterDao();
                registerDao.deleteAll();
                registerDao.insertOrReplaceInTx(register);
                myProgressDialog.dismiss();
                Toast.makeText(RegistActivity.this,"注册成功！",Toast.LENGTH_SHORT).show();
                // Logs in with the current field values, hashing the password the same way as for
                // registration, so the login uses the credentials just registered. The progress
                // dialog was dismissed just before this call.
                doLogin(mEtPhoneNum.getText().toString(), MD5Utils.encryption(mEtPassword.getText().toString()).toLowerCase());

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path only dismisses the dialog and tells the user. The form stays
                // filled in for another attempt.
                Trace.d(TAG, error.getMessage());
                myProgressDialog.dismiss();
                Toast.makeText(RegistActivity.this, "注册失败，请重试！", Toast.LENGTH_LONG).show();
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        params.put("password", password);
        params.put("account", account);
        params.put("verificationCode", verificationCode);
        params.put("accountType", "2");
        params.put("clientId", "1");
        params.put("userFrom", "1");
        regist.setHeaders(AppUtils.getOAuthMap(this));
        regist.setParams(params);
        regist.setShouldCache(false);

        FashionApplication.getInstance().addToRequestQueue(regist, "RegistActivity");
    }

    /**
     * Sends a GET request to CHECKACCOUNT with the number appended, and the valid key decides
     * isAccountCorrect and the error display. A response without valid changes nothing. Network
     * errors and parse errors only clear the flag.
     */
    private void checkAccount(String num) {
        String url = Urls.CHECKACCOUNT + num;
        StringRequest checkAccount = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.has("valid")) {
                        boolean isCanRegist = jsonObject.getBoolean("valid");
                        if (!isCanRegist) {
                            mTvPhoneNumError.setVisibility(View.VISIBLE);
                            mLayoutNum.setBackgroundResource(R.drawable.bg_login_input_error);
                            isAccountCorrect = false;
                            checkRegistBtn();
                        } else {
                            mTvPhoneNumError.setVisibility(View.GONE);
                            mLayoutNum.setBackgroundResource(R.drawable.bg_login_input);
                            isAccountCorrect = true;
                            checkRegistBtn();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    isAccountCorrect = false;
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isAccountCorrect = false;
            }
        });

        FashionApplication.getInstance().addToRequestQueue(checkAccount, TAG);
    }

    /**
     * Returns a copy of str with an absolute size span over its whole length. The size is the x11
     * dimension cut to whole pixels.
     */
    private SpannableString setHintSize(String str) {
        SpannableString dataStr = new SpannableString(str);
        //决定view的最后显示的大小（String的hint大小）
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x11));
        dataStr.setSpan(ass, 0, dataStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new SpannableString(dataStr);
    }

    class myClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_test:
                    finish();
                    break;
            }
        }

    }

    /**
     * Validates the phone and the password whenever either field loses focus. Empty fields are
     * skipped, so leaving a blank field shows no error.
     */
    class TextFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                if (!TextUtils.isEmpty(mEtPhoneNum.getText().toString())) {
                    // Only the length is checked here. isAccountCorrect is decided by the server
                    // check started from the watcher.
                    if (mEtPhoneNum.getText().length() != 11) {
                        Toast.makeText(RegistActivity.this, "请输入正确的手机号！", Toast.LENGTH_LONG).show();
                        mLayoutNum.setBackgroundResource(R.drawable.bg_login_input_error);
                    }
                }

                if (!TextUtils.isEmpty(mEtPassword.getText().toString())) {
                    if (mEtPassword.getText().length() < 6) {
                        mTvPasswordError.setVisibility(View.VISIBLE);
                        mLayoutPassword.setBackgroundResource(R.drawable.bg_login_input_error);
                    }
                }

            }
        }
    }

    /**
     * The only place that sets the register button's look and clickability from the four flags.
     */
    private void checkRegistBtn() {
        if (isAccountCorrect && isCodeCorrect && isPassword && isNickname) {
            mBtnRegist.setBackgroundResource(R.drawable.bg_login_selected);
            mBtnRegist.setClickable(true);
        } else {
            mBtnRegist.setBackgroundResource(R.drawable.bg_regist_unclickable);
            mBtnRegist.setClickable(false);
        }
    }

    /**
     * Posts the login with fixed clientId, redirectUri, scope and userFrom values. On success it
     * stores a single Login row, calls AppIntentService.startActionGetMe, sets RESULT_OK and
     * finishes.
     */
    private void doLogin(String account, String password) {
        String url = Urls.LOGIN;
        StringRequest login = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Trace.e(TAG, response);

                try {
                    // Parsing into a JSONObject first sends a non-JSON body to the catch block
                    // before anything is deleted or stored.
                    JSONObject jsonObject = new JSONObject(response);

                    Login login = MyGson.getInstance().fromJson(response,
                            Login.class);
                    LoginDao loginDao = DaoHelper.getDaoSession().getLoginDao();
                    loginDao.deleteAll();
                    loginDao.insertOrReplaceInTx(login);


                    AppIntentService.startActionGetMe(RegistActivity.this, true);
                    setResult(RESULT_OK);
                    myProgressDialog.dismiss();
                    finish();


                } catch (JSONException e) {
                    e.printStackTrace();
                    //parse errors
                    myProgressDialog.dismiss();
                    Toast.makeText(RegistActivity.this, "登录失败，请重新登录", Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError error) {
                // No response body when the request failed before reaching the server
                if (error.networkResponse != null) {
                    // new String decodes the error body with the platform default charset, only to
                    // log it.
                    String s = new String(error.networkResponse.data);
                    Trace.d(TAG, s);
                }
                myProgressDialog.dismiss();
                Toast.makeText(RegistActivity.this, "登录失败，请重新登录", Toast.LENGTH_LONG).show();
            }
        });


        Map<String, String> params = new HashMap<>();
        params.put("password", password);
        params.put("account", account);
        params.put("clientId", "1");
        params.put("redirectUri", "redirect.example");
        params.put("scope", "");
        params.put("userFrom", "1");
        login.setHeaders(AppUtils.getOAuthMap(this));
        login.setParams(params);
        login.setShouldCache(false);

        FashionApplication.getInstance().addToRequestQueue(login, "RegistActivity");

    }


}
