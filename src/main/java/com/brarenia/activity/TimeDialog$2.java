package com.brarenia.activity;

import android.view.View;

/**
 * Cancel handler. Finishing without setResult leaves the result as RESULT_CANCELED.
 */
class TimeDialog$2 implements View.OnClickListener {
    private TimeDialog dialog;


    TimeDialog$2(TimeDialog dialog) {
        this.dialog = dialog;
    }


    public void onClick(View arg0) {
        dialog.finish();
    }

}
