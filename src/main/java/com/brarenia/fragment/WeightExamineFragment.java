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

/**
 * Form for weight and lab values with a record date, submitted after a confirm dialog.
 */
@FLayout(layout = R.layout.weight_examine)
@FTitle(titleRes = R.string.weight_examine)
public class WeightExamineFragment extends FakeActionBarFragment {
	private SimpleDateFormat dateFormat = null;
	ProgressDialog progressDialog = null;
	Button timeButton = null;
	
	/**
	 * Opens the picker at the date held in calendar, which starts as today and follows each pick.
	 */
	public void selectTime(){
		new DatePickerDialog(getActivity(), dateSetListener,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	public void startTargetHistroy(View view) {
	}

	EditText weightEditText = null;
	EditText fbgEditText = null;
	EditText pbgEditText = null;
	EditText hba1cEditText = null;
	EditText sysEditText = null;
	EditText diaEditText = null;
	EditText triEditText = null;
	EditText choEditText = null;
	EditText hdlcEditText = null;
	EditText ldlcEditText = null;

	private DatePickerDialog.OnDateSetListener dateSetListener = null;
	Calendar calendar;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// These are created here rather than at declaration because timeButton must already be
		// bound. selectTime also needs dateSetListener, which is assigned only at the end of this
		// method.
		calendar = Calendar.getInstance();
		progressDialog = new ProgressDialog(getActivity());
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String currentDate = dateFormat.format(new Date());
		timeButton.setText(currentDate);

		/** 获取dat的回调函数 */
		dateSetListener = new WeightExamineFragment$1(this);
	}

	/**
	 * Writes the calendar's date in yyyy-MM-dd form with zero-padded month and day, the same form
	 * the upload later converts.
	 */
	protected final void updateDateText() {
		timeButton.setText(dateFormat.format(calendar.getTime()));
	}

	public void upLoadHealthy() {
		// A blank username leads to the login prompt instead of the submit confirmation.
		if ("".equals(appConfig.getUsername())) {
			new AlertDialog.Builder(getActivity())
					.setMessage("您还没有登录,是否登录?")
					.setPositiveButton("登录", new WeightExamineFragment$3(this))
					.setNegativeButton("取消", new WeightExamineFragment$2(this)).show();
		} else {
			new AlertDialog.Builder(getActivity())
					.setMessage("你确定要提交吗?")
					.setPositiveButton("确定", new WeightExamineFragment$5(this))
					.setNegativeButton("取消", new WeightExamineFragment$4(this)).show();

		}
	}

}
