/*
 * Receives NewsRequest results for an EntityListFragment. A cached list is shown at once if it is
 * non-empty. A fresh non-null list stops the progress spinner, marks the fragment loaded and, if
 * non-empty, replaces the shown items. An empty or null result leaves the current items on screen.
 */
package com.landania.android.phosphore.listing;

import com.android.volley.VolleyError;
import com.landania.android.volley.CachedResponseListener;

import java.util.List;

class EntityResponseListener implements CachedResponseListener {

    final EntityListFragment fragment;

    EntityResponseListener(EntityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError volleyError) {
        fragment.getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
        // Setting loaded here means a later onStart does not fetch again after this error.
        fragment.loaded = true;
    }

    @Override
    public void onResponse(Object o, VolleyError volleyError) {
        handleResult((List) o, volleyError);
    }

    public void showIfNotEmpty(List items, VolleyError error) {
        if(!items.isEmpty()) {
            fragment.showItems(items);
        }
    }

    @Override
    public void onCachedResponse(Object o, VolleyError volleyError) {
        showIfNotEmpty((List)o, volleyError);
    }

    public void handleResult(List result, VolleyError volleyError) {
        fragment.getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
        // A null result leaves loaded false, so the next onStart fetches again.
        if (result != null) {

            fragment.loaded = true;

            if(!result.isEmpty()) {
                fragment.showItems(result);
            }
        }
    }
}
