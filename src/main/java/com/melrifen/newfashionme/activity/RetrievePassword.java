/*
 * Runs a password-reset screen: the user enters a registered phone number, requests a
 * four-character code and types a new password twice before the confirm button becomes active.
 * Text watchers and focus-loss checks each update one of four flags (account registered, code
 * matches, password long enough, confirmation equal), then call checkRetrieveBtn, which enables
 * the button only when all four are true. The account lookup and the code request are asynchronous
 * network calls whose callbacks also set state. The code request starts a countdown thread that
 * reports each second through the handler to relabel the get-code link. Submitting sends the
 * hashed password, the phone number and the stored code, and closes the screen on success.
 */
package com.melrifen.newfashionme.activity;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.MD5Utils;
import com.melrifen.newfashionme.utils.TextWatcherUtils;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.view.pagerindicator.indicator.FixedIndicatorView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RetrievePassword extends BaseActivity implements View.OnFocusChangeListener {

    private static final String TAG = "RetrievePassword";

    @Bind(R.id.retrieve_layout)
    RelativeLayout mLayoutRetrieve;

    @Bind(R.id.input_phone_num)
    EditText mEtPhoneNum;

    @Bind(R.id.input_phone_num_error)
    TextView mTvPhoneNumError;

    @Bind(R.id.input_code)
    EditText mEtCode;

    @Bind(R.id.input_code_error)
    TextView mTvCodeError;

    @Bind(R.id.set_password)
    EditText mEtPassword;

    @Bind(R.id.set_password_error)
    TextView mTvPasswordError;

    @Bind(R.id.password_confirm)
    EditText mEtPasswordConfirm;

    @Bind(R.id.password_confirm_error)
    TextView mTvPasswordConfirmError;

    @Bind(R.id.tv_regist)
    Button mBtnOk;

    @Bind(R.id.phone_layout)
    LinearLayout mLayoutNum;

    @Bind(R.id.password_layout)
    LinearLayout mLayoutPassword;

    @Bind(R.id.password_confirm_layout)
    LinearLayout mLayoutPasseordConfirm;

    @Bind(R.id.code_layout)
    RelativeLayout mLayoutCode;

    @Bind(R.id.input_get_code)
    TextView mTvGetCode;

    /**
     * These title-bar views are found by id in initTitle, not bound. A missing id leaves the field
     * null, and the next call on it throws.
     */
    Button btnTest;

    TextView tvTitle;

    FixedIndicatorView fragmentTabmainIndicator;

    Button btnWangdao;

    boolean isFirst;

    /**
     * Set true only by checkAccount's response. Editing the number to any length other than 11
     * resets it to false.
     */
    boolean isAccountCorrect;         //手机号是否已注册

    boolean isPasswordCorrect;        //密码是否有效

    /**
     * Holds the code returned by the get-code response. It stays null until a response with a
     * verifyCode key arrives, and while it is null the code watcher never marks the code correct.
     * doRetrievePassword also sends it back.
     */
    String mVerifyCode;

    /**
     * Message kinds for the handler: DOING_GETCODE carries the remaining seconds in arg1, and
     * DONE_GETCODE ends the countdown.
     */
    private static final int DOING_GETCODE = 1;

    private static final int DONE_GETCODE = 2;

    /**
     * Holds the last password that passed checkPassword. It is not cleared when the field is later
     * shortened, so the confirm watcher measures lengths against this last accepted value.
     */
    String mPassword;

    /**
     * Refers to the countdown thread of the most recent code request, kept so onDestroy can
     * interrupt it.
     */
    private Thread mCountdownThread;

    boolean isPasswordConfirmCorrect;  //两次输入密码是否正确

    boolean isCodeCorrect;            //验证码是否正确

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        // Binding must come before initTitle and initListeners, because both use the bound fields.
        ButterKnife.bind(this);
        initTitle();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        if (mCountdownThread != null) {
            // Interrupting makes the countdown loop return without sending DONE_GETCODE. Clearing
            // the handler's queue then stops pending messages from touching views after
            // destruction.
            mCountdownThread.interrupt();
        }
        hanlder.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initListeners() {
        mEtPassword.addTextChangedListener(new TextWatcherUtils(mEtPassword));//监听登录密码的内容变化
        mEtPasswordConfirm.addTextChangedListener(new TextWatcherUtils(mEtPasswordConfirm));//确认登录密码的内容变化
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit restores the normal background; afterTextChanged may set the error
                // background again.
                mLayoutCode.setBackgroundResource(R.drawable.bg_login_input);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code is compared only at exactly four characters and only once a code has
                // arrived. For example, with a stored code of 1234, typing 123 takes the else
                // branch and hides the error, 1234 sets the flag true, and 1235 shows the error.
                // Any other length, or no stored code, leaves the flag false with no error shown.
                if (mVerifyCode != null && s.length() == 4) {
                    if (!mVerifyCode.equals(s.toString())) {
                        mTvCodeError.setVisibility(View.VISIBLE);
                        mLayoutCode.setBackgroundResource(R.drawable.bg_login_input_error);
                        isCodeCorrect = false;
                        checkRetrieveBtn();
                    } else {
                        mTvCodeError.setVisibility(View.GONE);
                        mLayoutCode.setBackgroundResource(R.drawable.bg_login_input);
                        isCodeCorrect = true;
                        checkRetrieveBtn();
                    }
                } else {
                    mTvCodeError.setVisibility(View.GONE);
                    mLayoutCode.setBackgroundResource(R.drawable.bg_login_input);
                    isCodeCorrect= false;
                    checkRetrieveBtn();
                }
            }
        });//监听验证码的内容变化

        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvPhoneNumError.setVisibility(View.GONE);
                mLayoutNum.setBackgroundResource(R.drawable.bg_login_input);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 characters starts a server lookup, and its response sets
                // isAccountCorrect later. Any other length clears the flag at once, so the button
                // is disabled while the number is being edited.
                if (s.length() == 11) {
                    checkAccount(s.toString());
                } else {
                    isAccountCorrect = false;
                    checkRetrieveBtn();
                }
            }
        });//监听用户的内容已经发生变化

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvPasswordError.setVisibility(View.GONE);
                mLayoutPassword.setBackgroundResource(R.drawable.bg_login_input);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // checkPassword refreshes isPasswordCorrect and mPassword. The confirmation is
                // then compared again, so that changing the first field after the second was
                // filled still updates the button.
                checkPassword();
                isPasswordConfirmCorrect = s.toString().equals(mEtPasswordConfirm.getText().toString());
                checkRetrieveBtn();
            }
        });

        mEtPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mLayoutPasseordConfirm.setBackgroundResource(R.drawable.bg_login_input);
                mTvPasswordConfirmError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirmation is judged only once it reaches the length of the last accepted
                // password, which is at least six characters. For example, with mPassword abcdef,
                // typing abcde leaves the flag false silently, abcdef sets it true, and abcdeg
                // shows the mismatch error.
                if (mPassword != null && mPassword.length() >= 6 && s.length() == mPassword.length()) {
                    if (mEtPassword.getText().toString().equals(mEtPasswordConfirm.getText().toString())) {
                        isPasswordConfirmCorrect = true;
                    } else {
                        isPasswordConfirmCorrect = false;
                        if (!TextUtils.isEmpty(mEtPasswordConfirm.getText().toString())) {
                            mLayoutPasseordConfirm.setBackgroundResource(R.drawable.bg_login_input_error);
                            mTvPasswordConfirmError.setText("两次输入的密码有误，请重新输入");
                            mTvPasswordConfirmError.setVisibility(View.VISIBLE);
                        }
                    }
                    checkRetrieveBtn();
                } else {
                    isPasswordConfirmCorrect = false;
                    checkRetrieveBtn();
                }
            }
        });//监听用户的内容已经发生变化
    }

    /**
     * The handler is created on the thread that constructs the activity, normally the main thread.
     * Messages posted by the countdown thread are therefore handled there and can update views.
     */
    @SuppressLint("HandlerLeak")
    private Handler hanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOING_GETCODE:
                    // arg1 runs from 60 down to 1. For example, arg1 45 shows 45 followed by the
                    // resend label, and the link stays unclickable until DONE_GETCODE arrives.
                    int number = msg.arg1;
                    mTvGetCode.setText(number + "s 后重新发送");
                    mTvGetCode.setTextColor(getResources().getColor(R.color.third_login));
                    mTvGetCode.setClickable(false);
                    break;
                case DONE_GETCODE:
                    // Restores the get-code label and colour and makes the link clickable again,
                    // allowing another request.
                    mTvGetCode.setText("点击获取");
                    mTvGetCode.setTextColor(getResources().getColor(R.color.username_or_password_error));
                    mTvGetCode.setClickable(true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 初始化title
     */

    private void initTitle() {
        btnTest = (Button) findViewById(R.id.btn_test);
        // Resizes the title button to the x20 dimension on both sides and turns it into a close
        // button; its click finishes the activity through myClick.
        ViewGroup.LayoutParams params = btnTest.getLayoutParams();
        params.height = getResources().getDimensionPixelSize(R.dimen.x20);
        params.width = getResources().getDimensionPixelSize(R.dimen.x20);
        btnTest.setLayoutParams(params);
        btnTest.setBackgroundResource(R.drawable.close);
        btnTest.setOnClickListener(new myClick());
        tvTitle = (TextView) findViewById(R.id.tv_title);
        fragmentTabmainIndicator = (FixedIndicatorView) findViewById(R.id.fragment_tabmain_indicator);
        btnWangdao = (Button) findViewById(R.id.btn_wangdao);
        // Hides the indicator and the second button, so only the title text and the close button
        // show.
        btnWangdao.setVisibility(View.GONE);
        fragmentTabmainIndicator.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.retrieve_password);
        mTvCodeError.setVisibility(View.GONE);
        mBtnOk.setBackgroundResource(R.drawable.bg_regist_unclickable);
        // Sets the default phone error text. onFocusChange replaces it with the format message,
        // and checkAccount sets this text again.
        mTvPhoneNumError.setText("手机号未注册，请重新填写！");

        // Shrinks each hint to the x11 size, independent of the size of the typed text.
        mEtPhoneNum.setHint(setHintSize(getResources().getString(R.string.input_phone_num)));
        mEtCode.setHint(setHintSize(getResources().getString(R.string.input_code)));
        mEtPassword.setHint(setHintSize(getResources().getString(R.string.set_password)));
        mEtPasswordConfirm.setHint(setHintSize(getResources().getString(R.string.password_confirm)));
        mEtPhoneNum.setOnFocusChangeListener(this);
        mEtPassword.setOnFocusChangeListener(this);
        mEtCode.setOnFocusChangeListener(this);
        mEtPasswordConfirm.setOnFocusChangeListener(this);
        // Runs on each layout change, such as the soft keyboard opening or closing.
        mLayoutRetrieve.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mLayoutRetrieve.getWindowVisibleDisplayFrame(r);
                int heightDifference = r.bottom;
                // If the visible frame's bottom lies below 80% of the display height, the keyboard
                // is taken to be closed and the button state is recomputed. For example, on a
                // 1920-pixel display the threshold is 1536: a bottom of 1920 triggers the check,
                // while 1100 with the keyboard open does not.
                if(heightDifference > getWindowManager().getDefaultDisplay().getHeight() * 0.8f){
                    checkRetrieveBtn();
                }
            }
        });
    }

    /**
     * 控件失去焦点时
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Errors are shown here only when a field loses focus; the text watchers mostly clear
        // errors rather than show them.
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.input_phone_num:
                    // A wrong length shows the format error but leaves isAccountCorrect as the
                    // watcher set it, which is already false for any length other than 11.
                    if (mEtPhoneNum.getText().length() != 11) {
                        mTvPhoneNumError.setText("手机号格式错误！");
                        mTvPhoneNumError.setVisibility(View.VISIBLE);
                        mLayoutNum.setBackgroundResource(R.drawable.bg_login_input_error);
                    } else {
                        // checkRetrieveBtn below runs before this lookup answers, and the response
                        // calls it again.
                        checkAccount(mEtPhoneNum.getText().toString());
                    }
                    checkRetrieveBtn();
                    break;
                case R.id.input_code:
                    // Fewer than four characters shows the code error. Four or more leaves the
                    // flag to the watcher's comparison.
                    if (mEtCode.getText().length() < 4) {
                        mTvCodeError.setVisibility(View.VISIBLE);
                        mLayoutCode.setBackgroundResource(R.drawable.bg_login_input_error);
                        isCodeCorrect= false;
                    }
                    checkRetrieveBtn();
                    break;
                case R.id.set_password:
                    if (!checkPassword()) {
                        mTvPasswordError.setVisibility(View.VISIBLE);
                        mLayoutPassword.setBackgroundResource(R.drawable.bg_login_input_error);
                    }
                    checkRetrieveBtn();
                    break;
                case R.id.password_confirm:
                    // The confirmation is compared only when the first password is valid.
                    // Otherwise the error goes on the first password field, not on the
                    // confirmation.
                    if (checkPassword()) {
                        if (mEtPassword.getText().toString().equals(mEtPasswordConfirm.getText().toString())) {
                            isPasswordConfirmCorrect = true;
                        } else {
                            isPasswordConfirmCorrect = false;
                            if (!TextUtils.isEmpty(mEtPasswordConfirm.getText().toString())) {
                                mLayoutPasseordConfirm.setBackgroundResource(R.drawable.bg_login_input_error);
                                mTvPasswordConfirmError.setText("两次输入的密码有误，请重新输入");
                                mTvPasswordConfirmError.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        mTvPasswordError.setVisibility(View.VISIBLE);
                        mLayoutPassword.setBackgroundResource(R.drawable.bg_login_input_error);
                    }
                    checkRetrieveBtn();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles only the close button wired in initTitle; any other id is ignored.
     */
    class myClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_test:
                    RetrievePassword.this.finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reached through the listeners the view binder attaches to the confirm button and the
     * get-code link.
     */
    @OnClick({R.id.tv_regist, R.id.input_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_regist:
                // No flag is checked here; the button's clickable state, set by checkRetrieveBtn,
                // is what gates this call.
                doRetrievePassword();
                break;
            case R.id.input_get_code:
                // Only the length is checked before a code is requested; the number does not have
                // to pass the registration lookup first.
                if (mEtPhoneNum.getText().length() != 11) {
                    Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_LONG).show();
                    mLayoutNum.setBackgroundResource(R.drawable.bg_login_input_error);
                } else {
                    getAuthCode();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获得验证码
     */

    private void getAuthCode() {
        String account = mEtPhoneNum.getText().toString();
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, "手机号为空", Toast.LENGTH_LONG).show();
        } else {
            String VERIFICATIONCODE = Urls.VERIFICATIONCODE;
            Trace.d(TAG, VERIFICATIONCODE);
            // The response only stores the code. A missing key or a body that fails to parse
            // leaves the earlier code in place.
            StringRequest req = new StringRequest(Request.Method.POST, VERIFICATIONCODE, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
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
                    // The countdown below starts whatever the outcome, so after a failure the link
                    // stays locked until the countdown ends.
                    Toast.makeText(RetrievePassword.this, "获取验证码失败，请重试！", Toast.LENGTH_LONG).show();
                }
            });
            Map<String, String> params = new HashMap<String, String>();
            params.put("account", account);
            req.setHeaders(AppUtils.getOAuthMap(this));
            req.setParams(params);
            req.setShouldCache(false);
            // Tags the request with the screen name, the same tag the other two requests use.
            FashionApplication.getInstance().addToRequestQueue(req, "RetrievePassword");
            // Sends sixty one-second ticks carrying 60, 59 and so on down to 1, then DONE_GETCODE
            // about a minute later. An interrupt during a sleep returns early without the final
            // message.
            mCountdownThread = new Thread() {
                @Override
                public void run() {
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
            };
            mCountdownThread.start();

        }
    }

    /**
     * Accepts any non-empty password of six or more characters. For example, abcde fails, while
     * abcdef passes and becomes mPassword. It also sets isPasswordCorrect as a side effect, which
     * callers depend on before they call checkRetrieveBtn.
     */
    private boolean checkPassword(){
        boolean result = false;
        if (TextUtils.isEmpty(mEtPassword.getText())) {
            isPasswordCorrect = false;
        } else if (mEtPassword.getText().toString().length()<6) {
            isPasswordCorrect = false;
        } else {
            mPassword = mEtPassword.getText().toString();
            isPasswordCorrect = true;
            result = true;
        }
        return result;
    }

    private void doRetrievePassword() {
        String resetpass = Urls.RESETPASS;
        StringRequest req = new StringRequest(Request.Method.POST, resetpass, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("code");
                    // Only a code field equal to the string 1 counts as success. A missing code
                    // key throws JSONException, which is reported as failure.
                    if ("1".equals(result)) {
                        Toast.makeText(RetrievePassword.this, "修改成功！", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(RetrievePassword.this, "修改失败，请重试！", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RetrievePassword.this, "修改失败，请重试！", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Trace.d(TAG, error.getMessage());
                Toast.makeText(RetrievePassword.this, "修改失败，请重试！", Toast.LENGTH_LONG).show();
            }
        });

        Map<String, String> params = new HashMap<String, String>();
        String result = MD5Utils.encryption(mEtPassword.getText().toString());
        // Sends the password as the lower-cased result of MD5Utils.encryption, never as the typed
        // text.
        String encryptPassword = result.toLowerCase();
        params.put("password", encryptPassword);
        params.put("account", mEtPhoneNum.getText().toString());
        // Sends the code the server returned earlier; it is null if no code response has arrived.
        params.put("verificationCode", mVerifyCode);
        req.setHeaders(AppUtils.getOAuthMap(this));
        req.setParams(params);
        req.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(req, "RetrievePassword");
    }

    private void checkRetrieveBtn() {
        // Enables the button only when all four flags hold. Each validation path calls this
        // method, so the button follows the flags as of the latest call.
        if(isCodeCorrect==true&&isAccountCorrect==true&&isPasswordCorrect==true&&isPasswordConfirmCorrect==true){
            mBtnOk.setBackgroundResource(R.drawable.bg_login_selected);
            mBtnOk.setClickable(true);
        } else {
            mBtnOk.setBackgroundResource(R.drawable.bg_regist_unclickable);
            mBtnOk.setClickable(false);
        }
    }

    /**
     * 检查手机号是否已注册
     */
    private void checkAccount(String num) {
        // Appends the number directly to the check URL. Unlike the other two requests, no method
        // or parameter map is passed.
        String CheckAcount = Urls.CHECKACCOUNT + num;
        StringRequest request = new StringRequest(CheckAcount, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.has("valid")) {
                        // A response without a valid key changes nothing, leaving the flag as it
                        // was. Otherwise an unregistered number shows the error and clears the
                        // flag, and a registered one hides the error and sets the flag.
                        boolean isRegist = !jsonObject.getBoolean("valid"); // valid=true 表示未注册
                        if (!isRegist) {
                            mTvPhoneNumError.setText("手机号未注册，请重新填写！");
                            mTvPhoneNumError.setVisibility(View.VISIBLE);
                            mLayoutNum.setBackgroundResource(R.drawable.bg_login_input_error);
                            isAccountCorrect=false;
                            checkRetrieveBtn();
                        } else {
                            mTvPhoneNumError.setVisibility(View.GONE);
                            mLayoutNum.setBackgroundResource(R.drawable.bg_login_input);
                            isAccountCorrect=true;
                            checkRetrieveBtn();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures and network errors clear the flag but do not call
                    // checkRetrieveBtn, so the button changes only at the next check.
                    isAccountCorrect=false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isAccountCorrect=false;
            }
        });
        request.setHeaders(AppUtils.getOAuthMap(this));
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, "RetrievePassword");
    }

    /**
     * 设置Etext hint字体大小
     */
    private SpannableString setHintSize(String str) {
        SpannableString dataStr = new SpannableString(str);
        // Covers the whole string, from 0 to its length, with one span whose size is the x11
        // dimension in pixels. The returned copy keeps the span.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x11));
        dataStr.setSpan(ass, 0, dataStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new SpannableString(dataStr);
    }

}
