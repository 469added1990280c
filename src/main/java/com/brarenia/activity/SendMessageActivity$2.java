package com.brarenia.activity;

import android.view.View;

import com.brarenia.fragment.SendMessageFragment;

class SendMessageActivity$2 implements View.OnClickListener
{
    private SendMessageActivity activity;
    
    SendMessageActivity$2(final SendMessageActivity activity) {
        super();
        this.activity = activity;
    }
    
    /**
     * Throws ClassCastException if the hosted fragment is any other type.
     */
    @Override
    public void onClick(final View v) {
        ((SendMessageFragment)this.activity.fragment).sendMessage();
    }
}
