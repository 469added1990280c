/*
 * Ends one playback in three steps: release the activity's player, clear its playing record, then
 * reset the marker icon.
 */
package com.brarenia.consult;

import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.brarenia.diabetes.R;

/**
 * When playback ends, releases the player, clears the playing record and restores the marker's
 * default icon.
 */
class ConsultationActicity$RecordCompletionListener implements MediaPlayer.OnCompletionListener {
    private ConsultationActicity activity;
    private ImageView imageView;

    ConsultationActicity$RecordCompletionListener(ConsultationActicity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Releases the activity's recordPlayer field, not the callback argument. A released
        // MediaPlayer can't be used again.
        this.activity.recordPlayer.release();
        ConsultationActicity.setPlayingRecord(this.activity, null);
        // The icon is decoded from resources on every completion.
        this.imageView.setImageBitmap(BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.default_record));
    }
}
