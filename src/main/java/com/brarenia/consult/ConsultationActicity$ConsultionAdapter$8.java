package com.brarenia.consult;

import android.view.View;
import android.widget.ImageView;

/**
 * recordPath is fixed when the listener is created. Later changes to the comment do not reach it.
 */
class ConsultationActicity$ConsultionAdapter$8 implements View.OnClickListener {
    private ConsultationActicity$ConsultionAdapter adapter;
    private ImageView recordMarker;
    private String recordPath;

    ConsultationActicity$ConsultionAdapter$8(ConsultationActicity$ConsultionAdapter adapter,
                                             String recordPath, ImageView recordMarker) {
        this.adapter = adapter;
        this.recordPath = recordPath;
        this.recordMarker = recordMarker;
    }

    @Override
    public void onClick(View view) {
        this.adapter.activity.playRecord(this.recordPath, this.recordMarker);
    }
}
