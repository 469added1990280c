package com.brarenia.consult;

import android.content.DialogInterface;
import android.view.View;

/**
 * The confirm button clears the record view that was long-pressed. That view is kept from the
 * long-press event.
 */
class ConsultationActicity$6$1 implements DialogInterface.OnClickListener {
    private ConsultationActicity$6 owner;
    private View view;

    ConsultationActicity$6$1(ConsultationActicity$6 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int value) {
        ConsultationActicity.resetRecordView(this.owner.activity, this.view);
    }
}
