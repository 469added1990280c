package com.brarenia.fragment;

import android.content.DialogInterface;

class BloodFatExamineFragment$4 implements
DialogInterface.OnClickListener {
BloodFatExamineFragment$4(BloodFatExamineFragment fragment) {

}

@Override
public void onClick(DialogInterface dialog, int which) {
   // Cancel only closes the confirmation; nothing is sent and typed values stay.
   dialog.dismiss();
}
}
