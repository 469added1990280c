/*
 * Wraps a HomeTownPicker in an alert dialog. When the picker's yes button is pressed, it reports
 * the selected province and city to an optional listener. The no button only closes the dialog.
 */
package com.brarenia.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.brarenia.bean.HomeCityBean;
import com.brarenia.bean.HomeProvinceBean;
import com.brarenia.diabetes.R;

public class HomeTownPickerDialog extends AlertDialog {

	HomeTownPicker homeTownPicker;

	OnHomeTownSetListener onHomeTownSetListener;

	public HomeTownPickerDialog(Context context) {
		super(context);
		homeTownPicker = new HomeTownPicker(context);
		// Zero spacing lets the picker fill the dialog's content area.
		setView(homeTownPicker,0,0,0,0);
		
		// Removes the window background so only the picker's own layout is drawn.
		getWindow().setBackgroundDrawable(null);
		
		homeTownPicker.findViewById(R.id.yes).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						// With no listener set, confirming only closes the dialog.
						if (onHomeTownSetListener != null) {
							onHomeTownSetListener.onHomeTownSetListener(homeTownPicker.getCurrentProvince(),
									homeTownPicker.getCurrentCity());
						}
					}
				});
		homeTownPicker.findViewById(R.id.no).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});

	}

	public void setOnHomeTownSetListener(
			OnHomeTownSetListener onHomeTownSetListener) {
		this.onHomeTownSetListener = onHomeTownSetListener;
	}

	public interface OnHomeTownSetListener {
		public void onHomeTownSetListener(HomeProvinceBean mHomeProvinceBean,
				HomeCityBean mHomeCityBean);
	}

}
