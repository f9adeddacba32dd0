/*
 * Volley image cache backed by an LRU cache measured in kilobytes. The limit is one eighth of the
 * maximum heap, so 65536 KB of heap gives 8192 KB. Each bitmap counts as rowBytes times height
 * divided by 1024, rounded down: 400 times 100 gives 39 KB, and a bitmap under 1 KB counts as 0.
 */
package com.landania.android.phosphore.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public BitmapLruCache() {
        super(getDefaultCacheSize());
    }

    public static int getDefaultCacheSize() {
        return (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
    }

    protected int bitmapSize(final String url, final Bitmap bitmap) {
        return (bitmap.getRowBytes() * bitmap.getHeight()) / 1024;
    }

    @Override
    protected int sizeOf(final String url, final Bitmap bitmap) {
        return bitmapSize(url, bitmap);
    }

    @Override
    public void putBitmap(final String url, final Bitmap bitmap) {
        put(url, bitmap);
    }

    @Override
    public Bitmap getBitmap(final String url) {
        return get(url);
    }
}
// vim: shiftwidth=4:softtabstop=4
