/*
 * Handles a failed NewsRequest by stopping the progress spinner. It shows the error text only when
 * no items are on screen, so cached or earlier results stay visible after a failure.
 */
package com.landania.android.phosphore.listing;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorResponseListener implements Response.ErrorListener {

    final EntityListFragment fragment;

    ErrorResponseListener(EntityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);

        if (fragment.items.isEmpty()) {
            fragment.showError();
        }
    }
}
