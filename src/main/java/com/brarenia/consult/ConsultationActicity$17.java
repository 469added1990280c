package com.brarenia.consult;

import android.app.AlertDialog;
import android.view.View;

/**
 * A long press asks before discarding the recording. Returning true consumes the long press.
 */
class ConsultationActicity$17 implements View.OnLongClickListener {
    final ConsultationActicity activity;

    ConsultationActicity$17(ConsultationActicity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        new AlertDialog.Builder(this.activity).setMessage("取消使用录音?").setPositiveButton("确定", new ConsultationActicity$17$1(this)).setNegativeButton("取消", null).show();
        return true;
    }
}
