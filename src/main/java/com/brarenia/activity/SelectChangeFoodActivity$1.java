package com.brarenia.activity;

import android.view.View;

class SelectChangeFoodActivity$1 implements View.OnClickListener
{
    private SelectChangeFoodActivity activity;
    
    SelectChangeFoodActivity$1(final SelectChangeFoodActivity activity) {
        super();
        this.activity = activity;
    }
    
    /**
     * Finishes without the slide-out animation used by the back key and by dialog cancel.
     */
    @Override
    public void onClick(final View v) {
        this.activity.finish();
    }
}
