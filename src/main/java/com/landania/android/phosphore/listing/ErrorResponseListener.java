package com.landania.android.phosphore.listing;

import com.a.a.o;
import com.a.a.s;

class ErrorResponseListener implements o {

    final EntityListFragment fragment;

    ErrorResponseListener(EntityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(s error) {
        fragment.getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);

        // Items already on screen stay visible; the error text shows only when the list is empty.
        if (fragment.items.isEmpty()) {
            fragment.showError();
        }
    }
}
