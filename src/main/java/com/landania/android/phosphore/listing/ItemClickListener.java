/*
 * Opens DetailActivity for a tapped row and passes that row's NewsItem as the "extra entity"
 * intent extra. The position indexes the adapter's list, which is the same list as the fragment's
 * items.
 */
package com.landania.android.phosphore.listing;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landania.android.phosphore.activity.DetailActivity;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final EntityListFragment fragment;

    ItemClickListener(EntityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        Intent intent = new Intent(fragment.getActivity(), DetailActivity.class);
        intent.putExtra("extra entity",fragment.adapter.getEntity(i));
        fragment.startActivity(intent);
    }

}
