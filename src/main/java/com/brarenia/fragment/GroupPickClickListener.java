package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * Handles a tap on one row of the group picker and shares the topic to that group.
 */
class GroupPickClickListener implements DialogInterface.OnClickListener {
    private MyBrareniaItemFragment fragment;
    private int firstNumber;
    private int secondNumber;
    private int thirdNumber;
    private int fourthNumber;
    private String text1;
    private String text2;
    private String text3;
    private String text4;
    private boolean flag;
    private ProgressDialog dialog;

    GroupPickClickListener(MyBrareniaItemFragment fragment,
                           int firstNumberPara, int secondNumberPara, int thirdNumberPara, int fourthNumberPara,
                           String text1Para, String text2Para, String text3Para, String text4Para,
                           boolean flagPara, ProgressDialog dialogPara) {
        this.fragment = fragment;
        this.firstNumber = firstNumberPara;
        this.secondNumber = secondNumberPara;
        this.thirdNumber = thirdNumberPara;
        this.fourthNumber = fourthNumberPara;
        this.text1 = text1Para;
        this.text2 = text2Para;
        this.text3 = text3Para;
        this.text4 = text4Para;
        this.flag = flagPara;
        this.dialog = dialogPara;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog parameter is the picker and is closed first. this.dialog is the separate
        // progress dialog, which goes on to sendRecipeShare. which is the tapped row and indexes
        // fragment.groups in picker order, and that group's nid is sent as a string.
        dialog.dismiss();
        fragment.sendRecipeShare(firstNumber, secondNumber, thirdNumber, fourthNumber, "" + fragment.groups.get(which).nid, text1, text2, text3, text4, flag, this.dialog);
    }
}
