/*
 * Handles the choice of a group in the meal-sharing picker. It closes the dialog and calls
 * loadGroupsForMeal, passing the picked group's nid as text between content and extra. which
 * indexes fragment.groups, so it relies on the picker items being built from that list in the same
 * order.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class MyBrareniaItemFragment$MealGroupPickClickListener implements android.content.DialogInterface.OnClickListener {
    private MyBrareniaItemFragment fragment;
    private int groupId;
    private int parentId;
    private String title;
    private String content;
    private String extra;
    private boolean flag;
    private ProgressDialog progressDialog;
    MyBrareniaItemFragment$MealGroupPickClickListener(MyBrareniaItemFragment fragment, int groupId, int parentId, String title, String content, String extra, boolean flag, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.groupId = groupId;
        this.parentId = parentId;
        this.title = title;
        this.content = content;
        this.extra = extra;
        this.flag = flag;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.loadGroupsForMeal(groupId, parentId, title, this.content,
                fragment.groups.get(which).nid + "", extra, flag, progressDialog);
    }
}
