/*
 * Stand-in for the maker's network library com.landania.android.volleyball, which can't be had:
 * a request with a local copy. Once queued, w() reads the local copy off the main thread and the
 * listener gets it before any network result; a parsed network result is kept through b(Object)
 * off the main thread before it reaches the listener.
 */
package com.landania.android.volleyball.e;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.landania.android.volleyball.k;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class a_2 extends d {

    private static final Executor LOCAL_LOADS = Executors.newSingleThreadExecutor();

    private final com.landania.android.volleyball.f.a_2 listener;

    /** Opened once the local copy is posted to the main thread. */
    private final CountDownLatch localPosted = new CountDownLatch(1);

    public a_2(int method, String url, final com.landania.android.volleyball.f.a_2 listener,
            Response.ErrorListener errorListener) {
        super(method, url, result -> listener.a(result, null), errorListener);
        this.listener = listener;
    }

    /** Keeps a parsed network result. */
    public abstract void b(Object result);

    /** Reads the local copy. */
    protected abstract Object w();

    @Override
    public Request<?> setRequestQueue(RequestQueue queue) {
        final Handler main = new Handler(Looper.getMainLooper());
        LOCAL_LOADS.execute(() -> {
            final Object local = w();
            main.post(() -> {
                if (!isCanceled()) {
                    listener.b(local, null);
                }
            });
            localPosted.countDown();
        });
        return super.setRequestQueue(queue);
    }

    private void awaitLocalCopy() {
        try {
            localPosted.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        Response<Object> parsed = super.parseNetworkResponse(response);
        if (parsed.isSuccess()) {
            b(parsed.result);
        }
        awaitLocalCopy();
        return parsed;
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError error) {
        awaitLocalCopy();
        return error;
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        listener.a(new k(error));
    }
}
