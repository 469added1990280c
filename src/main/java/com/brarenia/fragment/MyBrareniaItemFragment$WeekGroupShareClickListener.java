/*
 * Group-share button handler for the weekly share dialog. It dismisses the dialog, then passes the
 * two stored ints, the typed text, two empty strings, mode "0", the checkbox state and the
 * progress dialog to the fragment's loadGroupsForMeal.
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

class MyBrareniaItemFragment$WeekGroupShareClickListener implements View.OnClickListener {
    private MyBrareniaItemFragment fragment;
    private Dialog dialog;
    /**
     * ShareSportWeekClickListener fills groupId with the fragment's year and parentId with its
     * week of year.
     */
    private int groupId;
    private int parentId;
    private View inputView;
    private CheckBox checkBox;
    private ProgressDialog progressDialog;
    MyBrareniaItemFragment$WeekGroupShareClickListener(MyBrareniaItemFragment fragment, Dialog dialog, int groupId,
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
        // inputView must be an EditText or the cast throws.
        fragment.loadGroupsForMeal(groupId, parentId, ((EditText) inputView)
                .getText().toString(), "", "", "0", checkBox.isChecked(), progressDialog);
    }
}
