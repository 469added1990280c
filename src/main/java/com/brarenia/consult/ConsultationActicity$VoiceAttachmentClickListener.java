/*
 * Starts the playing animation on a tapped voice attachment; the clicked view must be an ImageView
 * whose drawable is an AnimationDrawable, or the casts throw ClassCastException.
 */
package com.brarenia.consult;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

class ConsultationActicity$VoiceAttachmentClickListener implements View.OnClickListener {
    private ConsultationActicity activity;

    ConsultationActicity$VoiceAttachmentClickListener(ConsultationActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.playingAnimation = (AnimationDrawable)((ImageView)view).getDrawable();
        this.activity.playAnimation();
    }
}
