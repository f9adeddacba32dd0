package com.landania.android.phosphore.listing;

import com.landania.android.volleyball.k;

import java.util.List;

/**
 * Handles responses to the fragment's NewsRequest.
 */
class EntityResponseListener implements com.landania.android.volleyball.f.a_2 {

    final EntityListFragment fragment;

    EntityResponseListener(EntityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(k volleyError) {
        fragment.getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
        // Marks the fragment loaded without touching the list.
        fragment.loaded = true;
    }

    @Override
    public void a(Object o, k volleyError) {
        handleResult((List) o, volleyError);
    }

    public void showIfNotEmpty(List items, k error) {
        // An empty result leaves the items already on screen.
        if(!items.isEmpty()) {
            fragment.showItems(items);
        }
    }

    @Override
    public void b(Object o, k volleyError) {
        showIfNotEmpty((List)o, volleyError);
    }

    public void handleResult(List result, k volleyError) {
        fragment.getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
        // A null result leaves loaded false, so the next onStart loads again.
        if (result != null) {

            fragment.loaded = true;

            if(!result.isEmpty()) {
                fragment.showItems(result);
            }
        }
    }
}
