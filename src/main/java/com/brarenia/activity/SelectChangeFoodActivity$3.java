package com.brarenia.activity;

import android.content.DialogInterface;

import com.brarenia.diabetes.R;

class SelectChangeFoodActivity$3 implements DialogInterface.OnCancelListener
{
    private SelectChangeFoodActivity activity;
    
    SelectChangeFoodActivity$3(final SelectChangeFoodActivity activity) {
        super();
        this.activity = activity;
    }
    
    /**
     * Cancelling the search dialog exits the screen with the same right-out animation as the back
     * key.
     */
    @Override
    public void onCancel(final DialogInterface dialog) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
    }
}
