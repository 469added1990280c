package com.brarenia.fragment;

import android.content.DialogInterface;

/**
 * Joins the ticked items with commas in list order and no spaces, the form editPharmacy splits on.
 * Ticking nothing gives an empty string.
 */
class CustomizeHealthFragment$11 implements DialogInterface.OnClickListener {
    private CustomizeHealthFragment fragment;
    private boolean[] checked;
    private String[] items;

    CustomizeHealthFragment$11(CustomizeHealthFragment customizeHealthFragment, boolean[] zArr, String[] strArr) {
        this.fragment = customizeHealthFragment;
        this.checked = zArr;
        this.items = strArr;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        String str = "";
        for (int i2 = 0; i2 < this.checked.length; i2++) {
            if (this.checked[i2]) {
                if (str.equals("")) {
                    str = str + this.items[i2];
                } else {
                    str = str + "," + this.items[i2];
                }
            }
        }
        this.fragment.pharmacyView.setText(str);
        this.fragment.customizationTab.setMedicines(str);
    }
}
