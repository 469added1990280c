/*
 * Confirm button of a dialog that collects the current week. It closes the dialog, then sends the
 * user id and the fragment's year and week of year to NetEngine.collectWeek, with
 * CollectResponseHandler reporting the outcome. Numbers become strings by concatenation, so week 7
 * is sent as 7.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import com.brarenia.engine.NetEngine;

class ShareConfirmClickListener implements View.OnClickListener {
    private ShareContext holder;
    private AlertDialog dialog;

    ShareConfirmClickListener(ShareContext holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        MyBrareniaItemFragment fragment = holder.fragment;
        int year = holder.fragment.year;
        int weekOfYear = holder.fragment.weekOfYear;
        ProgressDialog progressDialog = holder.fragment.progressDialog;
        NetEngine.collectWeek(fragment.appConfig.getUid() + "", year + "",
                weekOfYear + "",
                new CollectResponseHandler(fragment, progressDialog));
    }
}
