/*
 * Caches the image, title and summary views of one list row. They are looked up once by id, so
 * binding a recycled row needs no further searches.
 */
package com.landania.android.phosphore.adapter;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.landania.android.phosphore.R;

class EntityViewHolder {

    NetworkImageView image;

    TextView title;

    TextView summary;

    EntityViewHolder(View view) {
        image = (NetworkImageView) view.findViewById(R.id.list_row_image);
        title = (TextView) view.findViewById(R.id.list_row_text);
        summary = (TextView) view.findViewById(R.id.list_row_description);
    }
}
