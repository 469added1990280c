package com.brarenia.fragment;

import android.content.DialogInterface;

/**
 * Click listener with an empty body, so a click changes no fragment state.
 */
class CustomizeFragment$31 implements DialogInterface.OnClickListener {
    CustomizeFragment$31(CustomizeFragment fragment) {
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
