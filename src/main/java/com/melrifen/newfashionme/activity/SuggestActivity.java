/*
 * Feedback screen whose send button checks the text and puts one POST request, tagged with TAG, on
 * the application's shared request queue. A success response shows a thank-you toast and closes
 * the screen, while an error only shows a toast. onDestroy asks the application to cancel pending
 * requests under the same tag.
 */
package com.melrifen.newfashionme.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈页（从设置页打开）：输入意见后发送，成功后提示并关闭。
 */
public class SuggestActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag used both when queueing the request and when cancelling in onDestroy, so the two uses
     * must stay the same string.
     */
    private static final String TAG = "SuggestActivity";
    private EditText suggest_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        suggest_content = (EditText) findViewById(R.id.suggest_content);
        findViewById(R.id.suggest_back).setOnClickListener(this);
        findViewById(R.id.suggest_send).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Targets only requests queued with this screen's TAG.
        FashionApplication.getInstance().cancelPendingRequests(TAG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.suggest_back:
                finish();
                break;
            case R.id.suggest_send:
                // The untrimmed text is what sendSuggest posts; trimming is used only to decide
                // whether the input is blank.
                String content = suggest_content.getText().toString();
                // Empty or blank text is not sent.
                if (TextUtils.isEmpty(content.trim())) {
                    Toast.makeText(this, "请输入您的意见", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendSuggest(content);
                break;
        }
    }

    /**
     * Posts the feedback with the user id and OAuth headers. On error a message is shown and the
     * screen stays open.
     */
    private void sendSuggest(String content) {
        StringRequest request = new StringRequest(Request.Method.POST, Urls.ADD_SUGGEST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(SuggestActivity.this, "感谢您的反馈！", Toast.LENGTH_SHORT).show();
                // Only the success path closes the screen, so after a failure the typed text is
                // still in the box for another try.
                SuggestActivity.this.finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SuggestActivity.this, "发送失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        // The id is turned into a string by concatenation because the params map holds only
        // strings.
        params.put("userId", AppUtils.getUserId() + "");
        params.put("content", content);
        request.setHeaders(AppUtils.getOAuthMap(this));
        request.setParams(params);
        // Volley caching is turned off for this POST.
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }
}
