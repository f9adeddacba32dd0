/*
 * Stand-in for the maker's network library com.landania.android.volleyball, which can't be had:
 * the bitmap cache that the image loader reads and fills.
 */
package com.landania.android.volleyball.toolbox;

import android.graphics.Bitmap;

public interface f {

    Bitmap a(String url);

    void b(String url, Bitmap bitmap);
}
