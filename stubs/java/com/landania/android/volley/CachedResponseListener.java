/*
 * Stand-in for the maker's request classes built on Volley, which can't be had: the listener of
 * a request with a cached copy.
 */
package com.landania.android.volley;

import com.android.volley.VolleyError;

public interface CachedResponseListener {

    /** The request failed. */
    void onError(VolleyError error);

    /** The network result, once cached. */
    void onResponse(Object result, VolleyError error);

    /** The cached copy, before any network result. */
    void onCachedResponse(Object result, VolleyError error);
}
