package com.brarenia.consult;

import android.view.View;

/**
 * Opens a preview of the image URI captured when this listener was created.
 */
class ConsultationActicity$ConsultionAdapter$1$1 implements View.OnClickListener {
    private ConsultationActicity$ConsultionAdapter$1 owner;
    private String imageUri;

    ConsultationActicity$ConsultionAdapter$1$1(ConsultationActicity$ConsultionAdapter$1 owner, String imageUri) {
        this.owner = owner;
        this.imageUri = imageUri;
    }

    @Override
    public void onClick(View view) {
        this.owner.adapter.activity.previewImage(this.imageUri);
    }
}
