package com.brarenia.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.Utils;
import com.brarenia.view.SelectSugerPopupWindow;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Lets the user pick fasting and post-meal values from a popup and submit them for the day the
 * screen opened.
 */
public class CheckSuger extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private EditText sugarEdit;
	TextView sugarMessage;
	private Calendar calendar;
	private Button confirmButton;
	/**
	 * Static and shared by all instances; the sizes must match the fill loops in onCreate.
	 */
	private static String[] fastingValues = new String[130];
	private static String[] postMealValues = new String[220];
	private SelectSugerPopupWindow popupWindow;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.gotit:
			// Twelve fields in the order submitHealthTrack takes them; only uid, date and the two
			// picked values are set. CheckSuger$1 parses this same array back by index.
			final String[] arrayKey = new String[] { appConfig.getUid() + "", Utils.strToLongHTrack(date) + "", "", fastingValues[popupWindow.p1], postMealValues[popupWindow.p2], "", "", "", "",
					"", "", "" };
			NetEngine.submitHealthTrack(arrayKey[0], arrayKey[1], arrayKey[2], arrayKey[3], arrayKey[4], arrayKey[5], arrayKey[6], arrayKey[7], arrayKey[8], arrayKey[9], arrayKey[10],
					arrayKey[11], "", new CheckSuger$1(CheckSuger.this, arrayKey));
			break;
		case R.id.suger_ed:
			// Values are picked from the popup, so the keyboard stays hidden
			((EditText) v).setInputType(InputType.TYPE_NULL);
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			((EditText) v).setInputType(InputType.TYPE_NULL);
			if (popupWindow == null) {
				popupWindow = new SelectSugerPopupWindow(CheckSuger.this, "\u7a7a\u8179", "\u9910\u540e", CheckSuger.this, fastingValues, postMealValues);
			}
			popupWindow.showAsDropDown(findViewById(R.id.gotit));
			break;
		case R.id.dialog_cancle:
			popupWindow.dismiss();
			break;
		case R.id.dialog_sure:
			popupWindow.dismiss();
			sugarEdit.setText("\u7a7a\u8179 " + fastingValues[popupWindow.p1] + "  \u9910\u540e" + postMealValues[popupWindow.p2]);
			System.out.println("\u7a7a\u8179 " + fastingValues[popupWindow.p1] + "  \u9910\u540e" + postMealValues[popupWindow.p2]);
			break;
		default:
			break;
		}
	}

	private SimpleDateFormat df = null;
	private String date = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		calendar = Calendar.getInstance();
		df = new SimpleDateFormat("yyyy-MM-dd");
		date = df.format(new Date());
		// The date is fixed when the screen is created, so a later submit still uses that day.
		date = df.format(calendar.getTime());
		// Must run before setContentView below, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Selectable values in steps of 0.1, starting at 2.0 and 3.0
		for (int i = 0; i < 130; i++) {
			fastingValues[i] = (int) ((2 + 0.1 * i) * 10) / 10f + "";
		}

		for (int i = 0; i < 220; i++) {
			postMealValues[i] = (int) ((3 + 0.1 * i) * 10) / 10f + "";
		}
		this.setContentView(R.layout.check_suger);
		// Built eagerly because the confirm button reads p1 and p2 even if the popup was never
		// opened.
		popupWindow = new SelectSugerPopupWindow(CheckSuger.this, "\u7a7a\u8179", "\u9910\u540e", CheckSuger.this, fastingValues, postMealValues);
		backButton = (ImageView) CheckSuger.this.findViewById(R.id.back);
		this.sugarEdit = (EditText) this.findViewById(R.id.suger_ed);
		backButton.setOnClickListener(this);
		sugarEdit.setOnClickListener(this);
		sugarMessage = (TextView) this.findViewById(R.id.suger_msg);
		confirmButton = (Button) this.findViewById(R.id.gotit);
		sugarMessage = (TextView) this.findViewById(R.id.suger_msg);
		confirmButton.setOnClickListener(this);
	}
}
