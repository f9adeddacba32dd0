/*
 * Stand-in for the maker's request classes built on Volley, which can't be had: a Volley request
 * whose subclass parses the response and whose listener gets the result.
 */
package com.landania.android.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

public abstract class ListenerRequest extends Request<Object> {

    private final Response.Listener listener;

    public ListenerRequest(int method, String url, Response.Listener listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    protected abstract Response<Object> parseResponse(NetworkResponse response);

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        return parseResponse(response);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliverResponse(Object response) {
        listener.onResponse(response);
    }
}
