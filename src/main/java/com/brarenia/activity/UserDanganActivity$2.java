package com.brarenia.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Login button handler. It opens LoginActivity and leaves this activity on the back stack.
 */
class UserDanganActivity$2 implements DialogInterface.OnClickListener {
    private UserDanganActivity dangan;


    UserDanganActivity$2(UserDanganActivity scr) {
        this.dangan = scr;
    }


    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(dangan, LoginActivity.class);
        dangan.startActivity(intent);
    }

}
