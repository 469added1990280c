package com.brarenia.fragment;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brarenia.diabetes.R;

/**
 * Click on any sport row opens a menu titled with the week, offering delete and share.
 */
class CollectSportWeekFragment$SportAdapter$1$1 implements View.OnClickListener {
	final CollectSportWeekFragment$SportAdapter$1 outer;

	CollectSportWeekFragment$SportAdapter$1$1(
			CollectSportWeekFragment$SportAdapter$1 outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {

		// The menu dialog is handed to both item listeners, so each closes it before acting.
		final Dialog dialog = new Dialog(outer.adapter.fragment.activity,
				R.style.dialog);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.alpha = 0.9f;
		dialogWindow.setAttributes(lp);
		LayoutInflater inflater = outer.adapter.fragment.activity.getLayoutInflater();
		View first = inflater.inflate(R.layout.menutitlesport1, null);
		TextView titlename = (TextView) first.findViewById(R.id.menutitlename);
		// week is an int, so week 3 shows as "3周". The outer header keeps the two digits from the
		// id, as in "03周".
		titlename.setText(outer.year + "年  " + outer.week + "周");
		
		View delete = first.findViewById(R.id.menutitle1);
		View share = first.findViewById(R.id.menutitle2);
		
		// Both listeners keep this object to reach the inner adapter's year, week and
		// groupPosition.
		delete.setOnClickListener(new CollectSportWeekFragment$SportAdapter$1$1$1(this,dialog));
		share.setOnClickListener(new CollectSportWeekFragment$SportAdapter$1$1$2(this,dialog));
		dialog.setContentView(first);
		dialog.show();

	}
}
