package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * Acts only while the view shows the exact "Bluetooth off" prompt. It opens the Bluetooth settings
 * with request 110, which onActivityResult turns into a reconnect.
 */
class WeightFragment1$MyHandler$1 implements View.OnClickListener {
    private WeightFragment1$MyHandler handler;

    WeightFragment1$MyHandler$1(WeightFragment1$MyHandler myHandler) {
        this.handler = myHandler;

    }

    @Override
    public void onClick(View v) {
        if (((TextView) v).getText().toString().equals("蓝牙未打开,点击打开蓝牙")) {
            handler.fragment.startActivityForResult(new Intent(
                    android.provider.Settings.ACTION_BLUETOOTH_SETTINGS), 110);

        }

    }
}
