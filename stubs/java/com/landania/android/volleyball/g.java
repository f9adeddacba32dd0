/*
 * Stand-in for the maker's network library com.landania.android.volleyball, which can't be had:
 * the request queue, handing on to Volley's RequestQueue.
 */
package com.landania.android.volleyball;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class g extends RequestQueue {

    public g(Cache cache, Network network) {
        super(cache, network);
    }

    public void a(Request request) {
        add(request);
    }

    /**
     * Cancels every queued request carrying the tag.
     */
    public void a(Object tag) {
        cancelAll(tag);
    }
}
