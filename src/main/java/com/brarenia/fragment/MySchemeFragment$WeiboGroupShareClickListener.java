package com.brarenia.fragment;

import android.app.AlertDialog;

/**
 * wbog_share of the dish share menu opened by MySchemeFragment$ShareRecipeClickListener. Like og_share
 * (MySchemeFragment$GroupShareClickListener) it is given no dish, so it only closes the menu.
 */
class MySchemeFragment$WeiboGroupShareClickListener extends MySchemeFragment$GroupShareClickListener {

	MySchemeFragment$WeiboGroupShareClickListener(MySchemeFragment fragment, AlertDialog dialog) {
		super(fragment, dialog);
	}

}
