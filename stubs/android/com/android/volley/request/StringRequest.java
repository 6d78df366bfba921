/*
 * Stand-in for com.android.volley.request.StringRequest of the Volley fork the app was written
 * against (no registry serves that fork): Google's volley 1.2.1 StringRequest plus setHeaders and
 * setParams.
 */
package com.android.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class StringRequest extends com.android.volley.toolbox.StringRequest {

    private Map<String, String> mHeaders;
    private Map<String, String> mParams;

    public StringRequest(int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    /**
     * 请求头，由 getHeaders() 返回。
     */
    public void setHeaders(Map<String, String> headers) {
        mHeaders = headers;
    }

    /**
     * 请求参数：POST 时作为表单正文，GET 时拼接到 URL 后面。
     */
    public void setParams(Map<String, String> params) {
        mParams = params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders != null ? mHeaders : super.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mParams != null ? mParams : super.getParams();
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        if (getMethod() != Method.GET || mParams == null || mParams.isEmpty()) {
            return url;
        }
        String encoding = getParamsEncoding();
        StringBuilder sb = new StringBuilder(url);
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        try {
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    throw new IllegalArgumentException("setParams() was given a map containing a null key or value");
                }
                sb.append(separator)
                        .append(URLEncoder.encode(entry.getKey(), encoding))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue(), encoding));
                separator = '&';
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Encoding not supported: " + encoding, e);
        }
        return sb.toString();
    }
}
