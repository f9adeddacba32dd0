/*
 * Moves a page's fullscreen view into DetailActivity's fullscreenContainer and back, hiding
 * contentLayout in the meantime. The view and its callback are kept in the activity's customView
 * and customViewCallback fields, so only one fullscreen view is held at a time.
 */
package com.landania.android.phosphore.activity;

import android.view.View;
import android.webkit.WebChromeClient;

class DetailChromeClient extends WebChromeClient {

    final DetailActivity activity;

    DetailChromeClient(final DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHideCustomView() {
        // Undoes onShowCustomView: the view is removed and cleared, then the WebView's callback is
        // told, and then the article layout is shown again. A call with nothing shown does
        // nothing.
        if (activity.customView != null) {
            activity.customView.setVisibility(View.GONE);
            activity.fullscreenContainer.removeView(activity.customView);
            activity.customView = null;
            activity.fullscreenContainer.setVisibility(View.GONE);
            activity.customViewCallback.onCustomViewHidden();
            activity.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the custom (fullscreen) view in place of the content layout.
     */
    @Override
    public void onShowCustomView(final View view, final CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (activity.customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        activity.fullscreenContainer.addView(view, activity.fullscreenLayoutParams);
        activity.customView = view;
        activity.customViewCallback = callback;
        activity.contentLayout.setVisibility(View.GONE);
        activity.fullscreenContainer.setVisibility(View.VISIBLE);
        activity.fullscreenContainer.bringToFront();
    }

}
// vim: shiftwidth=4:softtabstop=4
