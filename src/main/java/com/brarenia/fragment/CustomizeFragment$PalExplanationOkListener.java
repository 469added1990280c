/*
 * Click listener with an empty body; neither the constructor nor onClick uses its arguments.
 */
package com.brarenia.fragment;

import android.content.DialogInterface;

class CustomizeFragment$PalExplanationOkListener implements DialogInterface.OnClickListener {
    CustomizeFragment$PalExplanationOkListener(CustomizeFragment fragment) {
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
