/*
 * Stand-in for the maker's network library com.landania.android.volleyball, which can't be had:
 * the listener of a plain request.
 */
package com.landania.android.volleyball.f;

public interface b {

    void a(Object response);
}
