/*
 * Stand-in for the maker's network library com.landania.android.volleyball, which can't be had:
 * builds and starts the request queue, with Volley's disk cache and network.
 */
package com.landania.android.volleyball.toolbox;

import android.content.Context;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.landania.android.volleyball.g;

import java.io.File;

public class m {

    public static g a(Context context, BaseHttpStack stack) {
        g queue = new g(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(stack));
        queue.start();
        return queue;
    }
}
