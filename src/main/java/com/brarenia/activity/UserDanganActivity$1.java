package com.brarenia.activity;

import android.content.DialogInterface;

/**
 * Cancel button of the login prompt. It only closes the dialog.
 */
class UserDanganActivity$1 implements DialogInterface.OnClickListener {
    UserDanganActivity$1(UserDanganActivity dangan) {
    }
    public void onClick(DialogInterface dialog, int which) {
    }
}
