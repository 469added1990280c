package com.brarenia.fragment;

import android.app.AlertDialog;

/**
 * wbog_share of the dish share menu opened by MySchemeFragment$17. Like og_share
 * (MySchemeFragment$25) it is given no dish, so it only closes the menu.
 */
class MySchemeFragment$26 extends MySchemeFragment$25 {

	MySchemeFragment$26(MySchemeFragment fragment, AlertDialog dialog) {
		super(fragment, dialog);
	}

}
