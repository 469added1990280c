package com.brarenia.consult;

import android.view.View;
import android.widget.ImageView;

/**
 * Reads comment.filepath at click time, so a path changed after binding is the one that plays.
 */
class ConsultationActicity$ConsultionAdapter$5 implements View.OnClickListener {
    private ConsultationActicity$ConsultionAdapter adapter;
    private Comment comment;
    private ImageView voiceMarker;

    ConsultationActicity$ConsultionAdapter$5(ConsultationActicity$ConsultionAdapter adapter,
                                             Comment comment, ImageView voiceMarker) {
        this.adapter = adapter;
        this.comment = comment;
        this.voiceMarker = voiceMarker;
    }

    @Override
    public void onClick(View view) {
        this.adapter.activity.playRecord(this.comment.filepath, this.voiceMarker);
    }
}
