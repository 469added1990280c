package com.brarenia.fragment;

import android.content.DialogInterface;

/**
 * Keeps the shared checked array in step with the ticks; the confirm handler reads the same array.
 */
class CustomizeHealthFragment$12 implements DialogInterface.OnMultiChoiceClickListener {
    private boolean[] checked;

    CustomizeHealthFragment$12(CustomizeHealthFragment customizeHealthFragment, boolean[] zArr) {
        this.checked = zArr;
    }

    public void onClick(DialogInterface dialogInterface, int i, boolean z) {
        this.checked[i] = z;
    }
}
