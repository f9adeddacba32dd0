/*
 * Stand-in for the maker's network library com.landania.android.volleyball, which can't be had:
 * the failure handed to a request's listener.
 */
package com.landania.android.volleyball;

import com.android.volley.VolleyError;

public class k {

    public final VolleyError a;

    public k(VolleyError error) {
        a = error;
    }
}
