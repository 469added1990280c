package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class NewWeightFragment$MyHandler$1 implements View.OnClickListener {
   private NewWeightFragment$MyHandler handler;

   NewWeightFragment$MyHandler$1(NewWeightFragment$MyHandler handler) {
      this.handler = handler;
   }

   /**
    * Acts only while the text is the Bluetooth-off prompt from message 3, because the listener
    * stays attached after the text changes. Result 110 leads to connectBluetooth.
    */
   public void onClick(View v) {
      TextView textView = (TextView)v;
      if(textView.getText().toString().equals("蓝牙未打开,点击打开蓝牙")) {
         this.handler.fragment.startActivityForResult(new Intent("android.settings.BLUETOOTH_SETTINGS"), 110);
      }

   }
}
