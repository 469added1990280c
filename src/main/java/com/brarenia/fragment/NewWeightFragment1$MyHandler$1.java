package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class NewWeightFragment1$MyHandler$1 implements View.OnClickListener {
    private NewWeightFragment1$MyHandler handler;

    NewWeightFragment1$MyHandler$1(NewWeightFragment1$MyHandler myHandler) {
        this.handler = myHandler;
    }

    /**
     * Acts only while the text is the Bluetooth-off message set by message 3. Code 110 makes
     * onActivityResult connect on return.
     */
    public void onClick(View v) {
        if (((TextView) v).getText()
                .toString()
                .equals("蓝牙未打开,点击打开蓝牙")) {
            this.handler.fragment.startActivityForResult(new Intent("android.settings.BLUETOOTH_SETTINGS"), 110);
        }
    }
}
