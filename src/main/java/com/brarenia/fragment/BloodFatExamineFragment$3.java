package com.brarenia.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarenia.activity.LoginActivity;

class BloodFatExamineFragment$3 implements
DialogInterface.OnClickListener {
private BloodFatExamineFragment fragment;

BloodFatExamineFragment$3(BloodFatExamineFragment fragment) {
this.fragment = fragment;
}

@Override
public void onClick(DialogInterface dialog, int which) {
// Opens the login screen without finishing this fragment. Submit must be pressed again after
// logging in.
Intent intent = new Intent(
       fragment.getActivity(),
LoginActivity.class);
fragment.startActivity(intent);
}

}
