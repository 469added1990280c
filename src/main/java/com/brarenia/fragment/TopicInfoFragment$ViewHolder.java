package com.brarenia.fragment;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a comment row's views; the fragment argument is unused.
 */
class TopicInfoFragment$ViewHolder {
    TextView nameText;
    TextView infoText;
    TextView timeText;
    ImageView headImage;
    TextView floorText;

    TopicInfoFragment$ViewHolder(TopicInfoFragment fragment) {}
}
