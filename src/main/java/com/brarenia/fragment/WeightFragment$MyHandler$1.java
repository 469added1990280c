package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class WeightFragment$MyHandler$1
    implements View.OnClickListener
{

    private WeightFragment$MyHandler handler;

    WeightFragment$MyHandler$1(WeightFragment$MyHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onClick(View view)
    {
        TextView textView = (TextView)view;
        if (textView.getText().toString().equals("蓝牙未打开,点击打开蓝牙"))
        {
            Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
            this.handler.fragment.startActivityForResult(intent, 110);
        }
    }
}
