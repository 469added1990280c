/*
 * Opens a menu dialog for a MySportFragment. The dialog's title is the year and week number of the
 * fragment's date, and its two entries are wired to CollectWeekClickListener and
 * ShareWeekClickListener.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.brarenia.diabetes.R;
import com.brarenia.util.DateUtil;

class ItemClickListener implements View.OnClickListener {

	final MySportFragment fragment;

	ItemClickListener(MySportFragment f) {
		this.fragment = f;

	}

	@Override
	public void onClick(View view) {
		AlertDialog mydialog = new AlertDialog.Builder(fragment.getActivity())
				.create();
		View menuview = View.inflate(fragment.getActivity(),
				R.layout.menutitlesport, null);
		TextView titlename = (TextView) menuview
				.findViewById(R.id.menutitlename);
		titlename.setText(""
				+ DateUtil.getYear(fragment.date.getTime())
				+ "年" + "  "
				+ DateUtil.getWeekofYear(fragment.date.getTime()) + "周");
		View menu1 = menuview.findViewById(R.id.menutitle1);
		View menu2 = menuview.findViewById(R.id.menutitle2);
		// Both entry listeners receive this listener and the dialog, so they can reach the
		// fragment and the dialog they were opened from.
		View.OnClickListener sportServerClickListener1 = new CollectWeekClickListener(
				this, mydialog);
		View.OnClickListener sportServerClickListener2 = new ShareWeekClickListener(
				this, mydialog);
		menu1.setOnClickListener(sportServerClickListener1);
		menu2.setOnClickListener(sportServerClickListener2);
		mydialog.setView(menuview);
		mydialog.show();

	}

}
