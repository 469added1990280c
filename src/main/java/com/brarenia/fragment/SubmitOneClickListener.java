/*
 * Submit button of a share-input dialog that passes 1 as the last fixed string argument. On a tap
 * it reads the typed text from inputView and the checkbox state, and calls
 * fragment.loadGroupsForShare with the four numbers, the stored text, two empty strings and the
 * progress dialog.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

class SubmitOneClickListener implements View.OnClickListener {

    private MyBrareniaItemFragment fragment;
    private int firstNumber;
    private int secondNumber;
    private int thirdNumber;
    private int fourthNumber;
    private String text;
    private View inputView;
    private CheckBox checkBox;
    private ProgressDialog progressDialog;
    private AlertDialog alertDialog;

    SubmitOneClickListener(MyBrareniaItemFragment fragment,
                           int firstNumberPara, int secondNumberPara, int thirdNumberPara, int fourthNumberPara,
                           String textPara, View inputViewPara, CheckBox checkBox, ProgressDialog progressDialog, AlertDialog alertDialog) {
        this.fragment = fragment;
        this.firstNumber = firstNumberPara;
        this.secondNumber = secondNumberPara;
        this.thirdNumber = thirdNumberPara;
        this.fourthNumber = fourthNumberPara;
        this.text = textPara;
        this.inputView = inputViewPara;
        this.checkBox = checkBox;
        this.progressDialog = progressDialog;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        // inputView is cast to EditText, so any other view type throws ClassCastException. The
        // alert dialog is dismissed only after this call returns, so an exception here leaves it
        // open.
        fragment.loadGroupsForShare(firstNumber, secondNumber, thirdNumber, fourthNumber, text, ((EditText) inputView).getText().toString(), "", "", "1", checkBox.isChecked(), progressDialog);
        alertDialog.dismiss();
    }
}
