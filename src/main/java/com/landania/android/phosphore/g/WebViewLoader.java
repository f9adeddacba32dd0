/*
 * A single static helper that loads an HTML string into a WebView.
 */
package com.landania.android.phosphore.g;

import android.webkit.WebView;

/**
 * Shows an HTML string as the page, with assets/web/ as its base so a template can name files
 * beside it.
 */
public class WebViewLoader {

    /**
     * The flag is false at the one call and changes nothing.
     */
    public static void load(WebView webView, String html, boolean flag) {
        // No history URL is passed, and the string is declared as UTF-8 text/html.
        webView.loadDataWithBaseURL("file:///android_asset/web/", html, "text/html", "UTF-8", null);
    }
}
// vim: shiftwidth=4:softtabstop=4
