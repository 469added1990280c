/*
 * Confirm button of a share-input dialog. On a tap it reads the text typed into inputView and the
 * checkbox state, and hands them to fragment.loadGroupsForShare together with the four numbers and
 * the stored text. The three trailing string arguments are fixed as empty, empty and 1, and the
 * ProgressDialog is passed through for the later request.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

class ShareInputConfirmListener implements View.OnClickListener {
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

    ShareInputConfirmListener(MyBrareniaItemFragment fragment,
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
        // inputView must be an EditText, or the cast throws ClassCastException. Its text is read
        // at tap time, so an empty field sends an empty string.
        fragment.loadGroupsForShare(firstNumber, secondNumber, thirdNumber, fourthNumber, text, ((EditText) inputView).getText().toString(), "", "", "1", checkBox.isChecked(), progressDialog);
        // The input dialog closes only after loadGroupsForShare has returned.
        alertDialog.dismiss();
    }
}
