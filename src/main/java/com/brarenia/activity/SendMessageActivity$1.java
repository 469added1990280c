package com.brarenia.activity;

import android.view.View;

class SendMessageActivity$1 implements View.OnClickListener
{
    private SendMessageActivity activity;
    
    SendMessageActivity$1(final SendMessageActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        // The result is set before finish so the caller receives 1010.
        this.activity.setResult(1010);
        this.activity.finish();
    }
}
