/*
 * Click handler that opens a dialog titled with the fragment's year and week of year, and gives
 * each of its two menu entries a listener holding this handler and that dialog.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.brarenia.diabetes.R;

class ShareContext implements View.OnClickListener {
	final MyBrareniaItemFragment fragment;

	ShareContext(MyBrareniaItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The dialog is created before its content view so that the same instance can be handed to
		// both menu listeners before it is shown.
		AlertDialog builder = new AlertDialog.Builder(fragment.getActivity()).create();
		View view = View.inflate(fragment.getActivity(), R.layout.menutitlesport, null);
		TextView tv_sharemenuname = (TextView) view.findViewById(R.id.menutitlename);
		tv_sharemenuname.setText(fragment.year + "年  " + fragment.weekOfYear + "周");
		View menucreate = view.findViewById(R.id.menutitle1);
		View menureply = view.findViewById(R.id.menutitle2);
		menucreate.setOnClickListener(new ShareConfirmClickListener(this, builder));
		menureply.setOnClickListener(new MyBrareniaItemFragment$ShareSportWeekClickListener(this, builder));
		builder.setView(view);
		builder.show();
	}
}
