/*
 * Fetches the fragment's news again when the error text is tapped, turning the progress spinner
 * back on.
 */
package com.landania.android.phosphore.listing;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final EntityListFragment fragment;

    RetryClickListener(EntityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadEntities();
    }

}
