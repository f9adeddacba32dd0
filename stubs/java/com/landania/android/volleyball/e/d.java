/*
 * Stand-in for the maker's network library com.landania.android.volleyball, which can't be had:
 * a Volley request whose subclass parses the response into a j.
 */
package com.landania.android.volleyball.e;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.landania.android.volleyball.f.b;
import com.landania.android.volleyball.j;

public abstract class d extends Request<Object> {

    private final b listener;

    public d(int method, String url, b listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    protected abstract j a(NetworkResponse response);

    public d a(Object tag) {
        setTag(tag);
        return this;
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        return a(response).response;
    }

    @Override
    protected void deliverResponse(Object response) {
        listener.a(response);
    }
}
