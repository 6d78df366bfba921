/*
 * Stand-in for the request queue of the Volley fork the app was written against (no registry
 * serves that fork): Google's volley 1.2.1 RequestQueue plus getmCurrentRequests(), which lists
 * the requests that were added and have not finished yet.
 */
package com.android.volley;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class TrackingRequestQueue extends RequestQueue {

    /** 与 Volley.newRequestQueue 相同的缓存目录名 */
    private static final String DEFAULT_CACHE_DIR = "volley";

    /** 已加入、尚未结束的请求 */
    private final Set<Request<?>> mCurrentRequests = new HashSet<Request<?>>();

    public TrackingRequestQueue(Cache cache, Network network) {
        super(cache, network);
        addRequestFinishedListener(new RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                synchronized (mCurrentRequests) {
                    mCurrentRequests.remove(request);
                }
            }
        });
    }

    /**
     * 与 Volley.newRequestQueue(Context) 同样的磁盘缓存和网络栈，创建后即启动。
     */
    public static TrackingRequestQueue newRequestQueue(Context context) {
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);
        TrackingRequestQueue queue = new TrackingRequestQueue(new DiskBasedCache(cacheDir),
                new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }

    @Override
    public <T> Request<T> add(Request<T> request) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.add(request);
        }
        return super.add(request);
    }

    /**
     * 返回当前未结束请求的快照，遍历时不受其他线程增删影响。
     */
    public Set<Request<?>> getmCurrentRequests() {
        synchronized (mCurrentRequests) {
            return new HashSet<Request<?>>(mCurrentRequests);
        }
    }
}
