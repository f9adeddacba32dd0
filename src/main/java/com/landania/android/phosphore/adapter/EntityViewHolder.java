package com.landania.android.phosphore.adapter;

import android.view.View;
import android.widget.TextView;

import com.landania.android.phosphore.R;
import com.landania.android.volleyball.toolbox.BallNetworkImageView;

/**
 * Holds a list_row's child views so that rebinding does not look them up again.
 */
class EntityViewHolder {

    BallNetworkImageView image;

    TextView title;

    TextView summary;

    EntityViewHolder(View view) {
        image = (BallNetworkImageView) view.findViewById(R.id.list_row_image);
        title = (TextView) view.findViewById(R.id.list_row_text);
        summary = (TextView) view.findViewById(R.id.list_row_description);
    }
}
