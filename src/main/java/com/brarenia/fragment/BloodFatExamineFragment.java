package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@FLayout(layout = R.layout.bloodfat_examine)
@FTitle(titleRes = R.string.bloodfat_examine)
public class BloodFatExamineFragment extends FakeActionBarFragment {

	private SimpleDateFormat dateFormat = null;

	Calendar calendar;
	ProgressDialog progressDialog = null;

	Button timeButton = null;

    EditText weightField = null;
    EditText fbgField = null;
    EditText choField = null;
    EditText diastolicField = null;
    EditText hba1cField = null;
    EditText hdlcField = null;
    EditText ldlcField = null;
    EditText pbgField = null;
    EditText systolicField = null;
    EditText triField = null;

	/**
	 * Sends the collected values; the last server parameter is always empty.
	 */
	static void submitValues(BloodFatExamineFragment fragment, String[] values) {
		// values needs twelve entries, in the order built by BloodFatExamineFragment$5.
		// BloodFatExamineFragment$6 reads the same positions back, so reordering on one side
		// breaks the local save.
		NetEngine.submitHealthTrack(values[0], values[1], values[2], values[3], values[4], values[5], values[6],
				values[7], values[8], values[9], values[10], values[11], "",
				new BloodFatExamineFragment$6(fragment, values));
	}

	/**
	 * 更新采集时间的文本
	 */
	protected final void updateDateText() {
		// Shows only the date part; the calendar keeps whatever time of day it was created with.
		timeButton.setText(dateFormat.format(calendar.getTime()));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Starts at the current moment, so the date picker opens on today until the user picks
		// another date.
		calendar = Calendar.getInstance();
		progressDialog = new ProgressDialog(getActivity());
		// 初始化时间格式
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Relies on timeButton having been set by the view injector before this runs.
		String now = dateFormat.format(new Date());
		timeButton.setText(now);
		// Set here, after the field initializer has made it null; selectTime must not run before
		// this point.
		dateSetListener = new BloodFatExamineFragment$1(this);
	}

	/**
	 * Time Selection Button Function
	 */
	public void selectTime() {
		DatePickerDialog dialog = new DatePickerDialog(getActivity(),
				dateSetListener, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	private DatePickerDialog.OnDateSetListener dateSetListener = null;

	public void startTargetHistroy(View view) {
	}

	public void upLoadHealthy() {
		// An empty session id counts as logged out, so the user is offered login instead of
		// submission.
		if ("".equals(appConfig.getSessionId())) {
			new AlertDialog.Builder(getActivity())
					.setMessage("您还没有登录,是否登录?")
					.setPositiveButton("登录", new BloodFatExamineFragment$3(this))
					.setNegativeButton("取消", new BloodFatExamineFragment$2(this)).show();
		} else {
			new AlertDialog.Builder(getActivity()).setMessage("你确定要提交吗?")
					.setPositiveButton("确定", new BloodFatExamineFragment$5(this))
					.setNegativeButton("取消", new BloodFatExamineFragment$4(this)).show();
		}
	}

}
