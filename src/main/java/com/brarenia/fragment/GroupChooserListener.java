/*
 * Runs when a row is picked in the chooser built by showGroupChooser. It closes the chooser and
 * shares the week with that group through NetEngine.shareWeek, and ShareWeekHandler reports the
 * result.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.brarenia.engine.NetEngine;

class GroupChooserListener implements android.content.DialogInterface.OnClickListener {
	private int year;
	private int week;
	private String title;
	private String content;
	private String category;
	private boolean shareToPlatform;
	private ProgressDialog progressDialog;
	private MySportFragment fragment;

	GroupChooserListener(MySportFragment mySportFragment, int year, int week,
			String title, String content, String category,
			boolean shareToPlatform, ProgressDialog progressDialog) {
		this.fragment = mySportFragment;
		this.year = year;
		this.week = week;
		this.title = title;
		this.content = content;
		this.category = category;
		this.shareToPlatform = shareToPlatform;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// which is the chosen row index. It maps onto fragment.groups because GroupsLoadHandler
		// fills groupTitles from that list in the same order. The category sent here is whatever
		// showGroupChooser passed in its url_img slot.
		NetEngine.shareWeek("" + year, ""+ week , "", content, "", title,
				"" + fragment.groups.get(which).nid, category,
				new ShareWeekHandler(fragment,progressDialog));
	}

}
