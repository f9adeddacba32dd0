/*
 * Stand-in for the maker's network library com.landania.android.volleyball, which can't be had:
 * the listener of a request with a local copy.
 */
package com.landania.android.volleyball.f;

import com.landania.android.volleyball.k;

public interface a_2 {

    /** The request failed. */
    void a(k error);

    /** The network result, once kept. */
    void a(Object result, k error);

    /** The local copy, before any network result. */
    void b(Object result, k error);
}
