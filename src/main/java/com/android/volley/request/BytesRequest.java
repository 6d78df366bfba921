/*
 * Wraps a Volley request so that its result is the raw response body paired with the response's
 * Content-Type. Volley calls parseNetworkResponse first, which builds a ByteRequestModel. It then
 * hands that model to deliverResponse, which passes it to the listener given at construction.
 */
package com.android.volley.request;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

public class BytesRequest extends Request<BytesRequest.ByteRequestModel> {

    private final Response.Listener<ByteRequestModel> mListener;

    public BytesRequest(int method, String url, Response.Listener<ByteRequestModel> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    /**
     * Shorthand for a GET request with the same listeners.
     */
    public BytesRequest(String url, Response.Listener<ByteRequestModel> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, listener, errorListener);
    }

    @Override
    protected void deliverResponse(ByteRequestModel response) {
        // A null listener is allowed; the parsed model is then dropped.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    @Override
    protected Response<ByteRequestModel> parseNetworkResponse(NetworkResponse response) {
        Log.e("BytesRequest","parseNetworkResponse:"+ response.headers);
        String mimetype = "";
        // The lookup uses the exact key "Content-Type". With no headers, or no such key, the model
        // carries an empty mimetype.
        if (response.headers != null && response.headers.containsKey("Content-Type")) {
            mimetype = response.headers.get("Content-Type");
        }
        ByteRequestModel model = new ByteRequestModel(response.data, mimetype);
        // Cache metadata is taken from the response headers, so caching of these bytes follows
        // what the server sent.
        return Response.success(model, HttpHeaderParser.parseCacheHeaders(response));
    }

    public static class ByteRequestModel {
        public byte[] bytes;
        public String mimetype;

        public ByteRequestModel(byte[] bytes, String mimetype) {
            this.bytes = bytes;
            this.mimetype = mimetype;
        }
    }
}
