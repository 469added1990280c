package com.brarenia.fragment;

import android.content.DialogInterface;

class BloodFatExamineFragment$2 implements
DialogInterface.OnClickListener {

BloodFatExamineFragment$2(BloodFatExamineFragment fragment) {

}

/**
 * Does nothing. The dialog still closes after the click, and nothing is sent.
 */
@Override
public void onClick(DialogInterface dialog, int which) {

}
}
