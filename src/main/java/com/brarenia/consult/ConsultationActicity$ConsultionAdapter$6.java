package com.brarenia.consult;

import android.content.Intent;
import android.view.View;

import com.brarenia.diabetes.R;

/**
 * Opens the author's doctor profile.
 */
class ConsultationActicity$ConsultionAdapter$6 implements View.OnClickListener {
    private ConsultationActicity$ConsultionAdapter adapter;
    private Comment comment;

    ConsultationActicity$ConsultionAdapter$6(ConsultationActicity$ConsultionAdapter adapter,
                                             Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, DoctorInfoActivity.class);
        // uid is sent as a String extra, e.g. 42 becomes "42", so the receiver must read it with
        // getStringExtra.
        intent.putExtra("uid", "" + this.comment.uid);
        this.adapter.activity.startActivity(intent);
        // Must follow startActivity for the slide animation to apply to this transition.
        this.adapter.activity.overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
    }
}
