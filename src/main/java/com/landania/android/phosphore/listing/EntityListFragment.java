/*
 * Shows the news items of one category in a list, fetched over the network by a Volley
 * NewsRequest. When there is nothing to show it falls back to an error text that the user can tap
 * to retry. The fragment owns the items list the adapter reads, and the listener classes in this
 * package call back into its package-visible members. Loading starts in onStart until a response
 * marks the fragment loaded, and onStop cancels every request tagged with this fragment. The
 * instance is retained across configuration changes, so items and loaded survive while the views
 * are rebuilt.
 */
package com.landania.android.phosphore.listing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.landania.android.phosphore.Application;
import com.landania.android.phosphore.R;
import com.landania.android.phosphore.adapter.EntityListAdapter;
import com.landania.android.phosphore.e.FluxCategory;
import com.landania.android.phosphore.h.NewsRequest;

import java.util.ArrayList;
import java.util.List;

public class EntityListFragment extends SherlockFragment {

    protected FluxCategory category;

    protected EntityListAdapter adapter;

    protected List items;

    protected ListView listView;

    protected TextView errorText;

    protected boolean loaded;

    /**
     * Replaces the contents in place instead of swapping in a new list, because the adapter holds
     * a reference to this same list object.
     */
    final void showItems(List entities) {
        items.clear();
        items.addAll(entities);
        adapter.notifyDataSetChanged();
        errorText.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * ErrorResponseListener calls this only when no items are shown.
     */
    final void showError() {
        errorText.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    protected void loadEntities() {
        getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);
        NewsRequest request = new NewsRequest(new EntityResponseListener(this), new ErrorResponseListener(this), category);
        // The tag lets cancelLoading find and cancel this fragment's requests through cancelAll.
        request.setTag(this);
        Application.getRequestQueue().add(request);
    }

    protected void cancelLoading() {
        getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
        Application.getRequestQueue().cancelAll(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so listView and errorText are already set; after each view
        // rebuild a new adapter wraps the retained items list.
        adapter = new EntityListAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener( new ItemClickListener(this));
        errorText.setOnClickListener( new RetryClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance across activity recreation, so onCreate does not run again and items
        // and loaded keep their values.
        setRetainInstance(true);

        items = new ArrayList();
        loaded = false;

        // The arguments must hold a FluxCategory under this key; without arguments getArguments
        // returns null and this line throws.
        category = (FluxCategory) getArguments().get("extra category");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.list_fragment, null);
        listView = (ListView) root.findViewById(R.id.list);
        errorText = (TextView) root.findViewById(R.id.list_fragment_error_text);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Once a response has set loaded, coming back to the foreground does not fetch again.
        if(!loaded) {
            loadEntities();
        }
    }

    @Override
    public void onStop() {
        // Cancelling the tagged requests here stops Volley from delivering their results after the
        // fragment stops.
        cancelLoading();
        super.onStop();
    }
}
