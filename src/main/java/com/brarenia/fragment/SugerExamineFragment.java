package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@FLayout(layout = R.layout.suger_examine)
@FTitle(titleRes = R.string.suger_examine)
public class SugerExamineFragment extends FakeActionBarFragment {
	private SimpleDateFormat dateFormat = null;
	private DatePickerDialog.OnDateSetListener dateSetListener = null;
	Button timeButton = null;
	EditText weightEdit = null;
	EditText fbgEdit = null;
	EditText choEdit = null;
	EditText dpEdit = null;
	EditText hba1cEdit = null;
	EditText hdlcEdit = null;
	EditText ldlcEdit = null;
	EditText pbgEdit = null;
	EditText sysEdit = null;
	EditText triEdit = null;
	Calendar calendar;
	ProgressDialog progressDialog = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Holds the date picked in the dialog. It starts at now, so the picker opens on today.
		calendar = Calendar.getInstance();
		progressDialog = new ProgressDialog(getActivity());
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String currentDate = dateFormat.format(new Date());
		// timeButton is bound by the view injector before this runs. Its text is what gets
		// uploaded, so it starts as today in yyyy-MM-dd.
		timeButton.setText(currentDate);
		dateSetListener = new SugerExamineFragment$1(this);
	}

	/**
	 * Uses the same pattern as the initial text, so the submitted date string always has one
	 * format.
	 */
	protected final void updateDateText() {
		timeButton.setText(dateFormat.format(calendar.getTime()));
	}

	/**
	 * The picker opens on the calendar's current fields. Calendar.MONTH is zero-based, as
	 * DatePickerDialog expects.
	 */
	public void selectTime() {
		DatePickerDialog dialog = new DatePickerDialog(getActivity(),
				dateSetListener, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	public void startTargetHistroy(View view) {
	}

	/**
	 * Asks the user to log in when no user name is set; otherwise asks for confirmation before
	 * submitting.
	 */
	public void upLoadHealthy() {
		// an empty user name means nobody is logged in yet
		if ("".equals(appConfig.getUsername())) {
			new AlertDialog.Builder(getActivity()).setMessage("您还没有登录,是否登录?")
					.setPositiveButton("登录", new SugerExamineFragment$3(this))
					.setNegativeButton("取消", new SugerExamineFragment$2(this)).show();
		} else {
			new AlertDialog.Builder(getActivity()).setMessage("你确定要提交吗?")
					.setPositiveButton("确定", new SugerExamineFragment$5(this))
					.setNegativeButton("取消", new SugerExamineFragment$4(this)).show();
		}
	}
}
