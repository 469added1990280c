package com.brarenia.consult;

import android.app.AlertDialog;
import android.view.View;

/**
 * A long press asks before dropping this recording. Returning true consumes the event.
 */
class ConsultationActicity$6 implements View.OnLongClickListener {
    final ConsultationActicity activity;

    ConsultationActicity$6(ConsultationActicity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        new AlertDialog.Builder(this.activity).setMessage("取消使用该录音?").setPositiveButton("确定", new ConsultationActicity$6$1(this, view)).setNegativeButton("取消", null).show();
        return true;
    }
}
