/*
 * Stand-in for the maker's network library com.landania.android.volleyball, which can't be had:
 * the outcome of parsing a network response, a Volley Response.
 */
package com.landania.android.volleyball;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class j {

    public final Response<Object> response;

    private j(Response<Object> response) {
        this.response = response;
    }

    public static j a(Object result, Cache.Entry entry) {
        return new j(Response.success(result, entry));
    }

    public static j a(VolleyError error) {
        return new j(Response.<Object>error(error));
    }
}
