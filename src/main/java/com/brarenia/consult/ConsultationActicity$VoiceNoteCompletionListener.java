/*
 * When a voice note finishes, stops the playing animation, releases the media player and clears
 * both fields; both must be non-null at completion, or this throws.
 */
package com.brarenia.consult;

import android.media.MediaPlayer;

class ConsultationActicity$VoiceNoteCompletionListener implements MediaPlayer.OnCompletionListener {
    private ConsultationActicity activity;

    ConsultationActicity$VoiceNoteCompletionListener(ConsultationActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.playingAnimation.stop();
        this.activity.playingAnimation = null;
        this.activity.mediaPlayer.release();
        this.activity.mediaPlayer = null;
    }
}
