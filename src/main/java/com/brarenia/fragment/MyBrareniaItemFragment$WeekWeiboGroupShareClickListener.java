/*
 * Weibo-plus-group button handler for the weekly share dialog. After dismissing the dialog it
 * calls the fragment's loadGroupsForMeal with the stored year and week, the typed text, two empty
 * strings, mode "1", the checkbox state and the progress dialog.
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

class MyBrareniaItemFragment$WeekWeiboGroupShareClickListener implements View.OnClickListener {
    private MyBrareniaItemFragment fragment;
    private Dialog dialog;
    private int groupId;
    private int parentId;
    private View inputView;
    private CheckBox checkBox;
    private ProgressDialog progressDialog;
    MyBrareniaItemFragment$WeekWeiboGroupShareClickListener(MyBrareniaItemFragment fragment, Dialog dialog, int groupId,
                            int parentId, View inputView, CheckBox checkBox, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.groupId = groupId;
        this.parentId = parentId;
        this.inputView = inputView;
        this.checkBox = checkBox;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Differs from the group-only handler only in the "1" mode argument; the EditText cast
        // throws if inputView is any other kind of view.
        fragment.loadGroupsForMeal(groupId, parentId, ((EditText) inputView)
                .getText().toString(), "", "", "1", checkBox.isChecked(), progressDialog);
    }
}
