/*
 * Backs a list view with a caller-supplied list of NewsItem objects, and fills each row through a
 * view holder kept in the row's tag. Row creation and recycling come from the InflatingBaseAdapter
 * base class. The list is kept by reference, so changes the caller makes to it appear after
 * notifyDataSetChanged.
 */
package com.landania.android.phosphore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landania.android.phosphore.Application;
import com.landania.android.phosphore.R;
import com.landania.android.phosphore.e.NewsItem;

import java.util.List;

/**
 * Adapter for a list of news items.
 */
public class EntityListAdapter extends InflatingBaseAdapter {

    private List entities;

    public EntityListAdapter(Context context, List entities) {
        super(context);
        this.entities = entities;
    }

    @Override
    public View createView(LayoutInflater inflater, int position, ViewGroup parent) {
        // Inflating with a null parent means the layout parameters on the row's XML root are not
        // resolved against the list.
        return inflater.inflate(R.layout.list_row, null);
    }

    public NewsItem getEntity(int i) {
        // Unchecked cast: every element of the list must be a NewsItem, or this throws
        // ClassCastException.
        return (NewsItem) entities.get(i);
    }

    public void bindEntityView(NewsItem newsItem, int position, View view) {
        // The holder is stored in the view's tag on the first bind, so a recycled row skips the
        // findViewById lookups.
        EntityViewHolder holder = (EntityViewHolder) view.getTag();

        if (holder == null) {
            holder = new EntityViewHolder(view);
            view.setTag(holder);
        }

        holder.image.setImageUrl(newsItem.getBigPictureUrl(), Application.getImageLoader());
        holder.title.setText(newsItem.getTitle());
        holder.summary.setText(newsItem.getSummary());
    }

    @Override
    public void bindView(Object object, int i, View view) {
        bindEntityView((NewsItem)object, i, view);
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list contents change.
        return position;
    }
}
