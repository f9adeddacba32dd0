/*
 * Stand-in for the maker's network library com.landania.android.volleyball, which can't be had:
 * Volley's NetworkImageView, showing a URL through the image loader.
 */
package com.landania.android.volleyball.toolbox;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

public class BallNetworkImageView extends NetworkImageView {

    public BallNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(String url, a_2 loader) {
        setImageUrl(url, loader);
    }
}
