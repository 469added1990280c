package com.brarenia.consult;

import android.content.DialogInterface;

/**
 * The confirm button resets the whole input area.
 */
class ConsultationActicity$19$1 implements DialogInterface.OnClickListener {
    private ConsultationActicity$19 owner;

    ConsultationActicity$19$1(ConsultationActicity$19 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int value) {
        ConsultationActicity.resetInput(this.owner.activity);
    }
}
