/*
 * Stand-in for the maker's network library com.landania.android.volleyball, which can't be had:
 * a blocking future for one request, handing on to Volley's RequestFuture.
 */
package com.landania.android.volleyball.toolbox;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.landania.android.volleyball.f.b;

import java.util.concurrent.ExecutionException;

public class l implements b, Response.ErrorListener {

    private final RequestFuture<Object> future = RequestFuture.newFuture();

    public static l a() {
        return new l();
    }

    @Override
    public void a(Object response) {
        future.onResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        future.onErrorResponse(error);
    }

    /**
     * Waits for the result; a failure is thrown as an ExecutionException.
     */
    public Object get() throws InterruptedException, ExecutionException {
        return future.get();
    }
}
