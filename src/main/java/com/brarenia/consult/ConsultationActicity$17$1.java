package com.brarenia.consult;

import android.content.DialogInterface;

/**
 * The confirm button discards the current recording.
 */
class ConsultationActicity$17$1 implements DialogInterface.OnClickListener {
    private ConsultationActicity$17 owner;

    ConsultationActicity$17$1(ConsultationActicity$17 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int value) {
        ConsultationActicity.discardRecording(this.owner.activity);
    }
}
