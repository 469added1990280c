/*
 * Runs after the player finishes preparing. Playback starts first, and the marker then switches to
 * the playing icon.
 */
package com.brarenia.consult;

import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.brarenia.diabetes.R;

/**
 * Starts playback once the player is ready, then switches the marker to the playing icon.
 */
class ConsultationActicity$RecordPreparedListener implements MediaPlayer.OnPreparedListener {
    private ConsultationActicity activity;
    private ImageView imageView;

    ConsultationActicity$RecordPreparedListener(ConsultationActicity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Starts the player passed to this callback, not a field of the activity.
        mediaPlayer.start();
        this.imageView.setImageBitmap(BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.recording));
    }
}
