/*
 * Stand-in for the maker's network library com.landania.android.volleyball, which can't be had:
 * Volley's ImageLoader, reading and filling an f.
 */
package com.landania.android.volleyball.toolbox;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;
import com.landania.android.volleyball.g;

public class a_2 extends ImageLoader {

    public a_2(g queue, final f cache) {
        super(queue, new ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.a(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.b(url, bitmap);
            }
        });
    }
}
