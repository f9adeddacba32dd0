/*
 * Stand-in for the maker's request classes built on Volley, which can't be had: a request with a
 * cached copy. Once queued, readCache() reads the cached copy off the main thread and the listener
 * gets it before any network result; a parsed network result is cached through writeCache(Object)
 * off the main thread before it reaches the listener.
 */
package com.landania.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class CachedRequest extends ListenerRequest {

    private static final Executor CACHE_READS = Executors.newSingleThreadExecutor();

    private final CachedResponseListener listener;

    /** Opened once the cached copy is posted to the main thread. */
    private final CountDownLatch cachedPosted = new CountDownLatch(1);

    public CachedRequest(int method, String url, final CachedResponseListener listener,
            Response.ErrorListener errorListener) {
        super(method, url, result -> listener.onResponse(result, null), errorListener);
        this.listener = listener;
    }

    /** Caches a parsed network result. */
    public abstract void writeCache(Object result);

    /** Reads the cached copy. */
    protected abstract Object readCache();

    @Override
    public Request<?> setRequestQueue(RequestQueue queue) {
        final Handler main = new Handler(Looper.getMainLooper());
        CACHE_READS.execute(() -> {
            final Object cached = readCache();
            main.post(() -> {
                if (!isCanceled()) {
                    listener.onCachedResponse(cached, null);
                }
            });
            cachedPosted.countDown();
        });
        return super.setRequestQueue(queue);
    }

    private void awaitCachedCopy() {
        try {
            cachedPosted.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        Response<Object> parsed = super.parseNetworkResponse(response);
        if (parsed.isSuccess()) {
            writeCache(parsed.result);
        }
        awaitCachedCopy();
        return parsed;
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError error) {
        awaitCachedCopy();
        return error;
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        listener.onError(error);
    }
}
