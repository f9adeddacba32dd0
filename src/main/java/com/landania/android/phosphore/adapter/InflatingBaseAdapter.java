package com.landania.android.phosphore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Convenience {@link android.widget.Adapter} subclass for providing views via LayoutInflater.
 */
public abstract class InflatingBaseAdapter extends BaseAdapter {

    private final Context context;

    private final LayoutInflater inflater;

    public InflatingBaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public abstract Object getItem(int i);

    /**
     * Return a new view for the {@code position} within the {@link android.widget.AdapterView}.
     */
    public abstract View createView(LayoutInflater inflater, int position, ViewGroup parent);

    /**
     * Populate {@code view} with data for the {@code position} within the {@link
     * android.widget.AdapterView}.
     */
    public abstract void bindView(Object object, int position, View view);

    /**
     * Return a new view for the {@code position} within the {@link android.widget.AdapterView}.
     */
    public View createDropDownView(LayoutInflater inflater, int position, ViewGroup parent) {
        // Drop-down rows default to the normal row views. Override this and bindDropDownView for a
        // different look.
        return createView(inflater, position, parent);
    }

    /**
     * Populate {@code view} with data for the {@code position} within the {@link
     * android.widget.AdapterView}.
     */
    public void bindDropDownView(Object object, int position, View view) {
        bindView(object, position, view);
    }

    /**
     * Final so subclasses supply views only through the create and bind hooks, keeping the
     * recycle-then-bind order.
     */
    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is only rebound; a new view is created only when there is none to
        // reuse.
        if (convertView == null) {
            convertView = createDropDownView(inflater, position, parent);
            // A null view fails here, at its source, rather than later inside the AdapterView.
            if (convertView == null) {
                throw new IllegalStateException("newDropDownView result must not be null.");
            }
        }
        bindDropDownView(getItem(position), position, convertView);
        return convertView;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createView(inflater, position, parent);
            if (convertView == null) {
                throw new IllegalStateException("newView result must not be null.");
            }
        }
        // bindView also receives recycled views, so it must set every field it shows.
        bindView(getItem(position), position, convertView);
        return convertView;
    }

}
