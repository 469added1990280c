package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.util.Utils;

class BloodFatExamineFragment$5 implements
DialogInterface.OnClickListener {
private BloodFatExamineFragment fragment;

BloodFatExamineFragment$5(BloodFatExamineFragment fragment) {
this.fragment = fragment;
}

@Override
public void onClick(DialogInterface dialog, int which) {
// Order is fixed: 0 user id, 1 chosen date as a number, 2 weight, then fbg, pbg, hba1c, systolic,
// diastolic, tri, cho, hdlc, ldlc. Both readers index by position.
final String[] values = {
       fragment.appConfig.getUid() + "",
       Utils.strToLongHTrack(fragment.timeButton
               .getText().toString()) + "",
       fragment.weightField.getText().toString(),
       fragment.fbgField.getText().toString(),
       fragment.pbgField.getText().toString(),
       fragment.hba1cField.getText().toString(),
       fragment.systolicField.getText().toString(),
       fragment.diastolicField.getText().toString(),
       fragment.triField.getText().toString(),
       fragment.choField.getText().toString(),
       fragment.hdlcField.getText().toString(),
       fragment.ldlcField.getText().toString()
};
// Texts are sent exactly as typed, including empty ones.
BloodFatExamineFragment.submitValues(fragment, values);
dialog.dismiss();
}
}
