package com.brarenia.consult;

import android.app.AlertDialog;
import android.view.View;

/**
 * A long press asks before dropping the photo. Returning true consumes the long press.
 */
class ConsultationActicity$19 implements View.OnLongClickListener {
    final ConsultationActicity activity;

    ConsultationActicity$19(ConsultationActicity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        new AlertDialog.Builder(this.activity).setMessage("取消使用该照片?").setPositiveButton("确定", new ConsultationActicity$19$1(this)).setNegativeButton("取消", null).show();
        return true;
    }
}
