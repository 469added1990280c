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
import com.brarenia.App;
import com.brarenia.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Form for one set of readings. Its view fields are filled by HealthExamineFragment$$ViewInjector
 * and nulled again by its reset.
 */
@FLayout(layout = R.layout.health_examine)
@FTitle(titleRes = R.string.health_track_examine)
public class HealthExamineFragment extends FakeActionBarFragment {
	AppConfig userInfo = App.getAppConfig();
	/**
	 * 时间的按钮
	 */
	Button timeButton;
	/**
	 * 体重
	 */
	EditText weightEdit;
	/**
	 * 空腹血糖
	 */
	EditText fbgEdit;
	/**
	 * 胆固醇
	 */
	EditText choEdit;
	/**
	 * 舒张压
	 */
	EditText diaEdit;
	/**
	 * 糖化血红蛋白
	 */
	EditText hba1cEdit;
	/**
	 * 高密度脂蛋白
	 */
	EditText hdlcEdit;
	/**
	 * 低密度脂蛋白
	 */
	EditText ldlcEdit;
	/**
	 * 餐后血糖
	 */
	EditText pbgEdit;
	/**
	 * 收缩压
	 */
	EditText sysEdit;
	/**
	 * 甘油三脂
	 */
	EditText triEdit;
	/**
	 * 时间的格式
	 */
	private SimpleDateFormat dateFormat = null;
	Calendar calendar;
	/**
	 * 对话框
	 */
	ProgressDialog progressDialog = null;
	/**
	 * 更新时间
	 */
	protected final void updateTime() {
		// Shows the chosen date as yyyy-MM-dd, the same text the submit step turns back into a
		// time value.
		timeButton.setText(dateFormat.format(calendar.getTime()));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// calendar starts at now, so the date picker opens on today until a date is chosen.
		calendar = Calendar.getInstance();
		progressDialog = new ProgressDialog(getActivity());
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// The button starts on today's date, which matches calendar until onDateSet changes both.
		String strDate = dateFormat.format(new Date());
		timeButton.setText(strDate);
		// selectTime passes this listener, so it has to be set here before the date button is
		// used.
		dateSetListener = new HealthExamineFragment$1(this);
	}

	private DatePickerDialog.OnDateSetListener dateSetListener;

	public void selectTime() {
		new DatePickerDialog(getActivity(), dateSetListener, calendar
				.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
				.get(Calendar.DAY_OF_MONTH)).show();
	}

	public void startTargetHistroy(View view) {
	}
	/**
	 * 上传的信息
	 */
	public void upLoadHealthy() {
		// Only an empty user name counts as logged out; any other value goes on to the submit
		// confirmation.
		if ("".equals(userInfo.getUsername())) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
			alertDialog.setMessage("您还没有登录,是否登录?");
			alertDialog.setPositiveButton("登录",
					new HealthExamineFragment$3(this));
			alertDialog.setNegativeButton("取消",
					new HealthExamineFragment$2(this));
			alertDialog.show();
		} else {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
			alertDialog.setMessage("你确定要提交吗?");
			alertDialog.setPositiveButton("确定",
					new HealthExamineFragment$5(this));
			alertDialog.setNegativeButton("取消",
					new HealthExamineFragment$4(this));
			alertDialog.show();
		}
	}
}
