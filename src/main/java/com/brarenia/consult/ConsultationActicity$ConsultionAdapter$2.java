package com.brarenia.consult;

import android.view.View;
import android.widget.ImageView;

/**
 * Plays whatever lastComment holds at click time, not the comment that existed when the row was
 * bound.
 */
class ConsultationActicity$ConsultionAdapter$2 implements View.OnClickListener {
    private ConsultationActicity$ConsultionAdapter adapter;
    private ImageView recordMarker;

    ConsultationActicity$ConsultionAdapter$2(ConsultationActicity$ConsultionAdapter adapter,
                                             ImageView recordMarker) {
        this.adapter = adapter;
        this.recordMarker = recordMarker;
    }

    @Override
    public void onClick(View view) {
        this.adapter.activity.playRecord(this.adapter.activity.lastComment.filepath, this.recordMarker);
    }
}
