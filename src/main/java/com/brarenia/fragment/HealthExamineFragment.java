/*
 * Shows a form for one dated set of health readings, sends it to the server, and on success
 * mirrors it into the local database. onActivityCreated prepares the calendar, date format,
 * progress dialog and date listener that selectTime and updateTime later use, so it must run
 * first. Submitting passes through a dialog chain: upLoadHealthy asks for login when the username
 * is empty, and otherwise asks for confirmation. Confirming copies the form into a positional
 * array and hands it to NetEngine with a response handler. That handler drives the shared progress
 * dialog and, on a "[true]" reply, writes the values into the newest stored HealthTrack row or a
 * new one, broadcasts, and leaves the screen.
 */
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
import android.widget.DatePicker;
import android.content.DialogInterface;
import android.content.Intent;
import com.brarenia.activity.LoginActivity;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.Utils;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.HealthTrack;
import com.brarenia.util.MyToast;
import java.sql.SQLException;
import timber.log.Timber;

@FLayout(layout = R.layout.health_examine)
@FTitle(titleRes = R.string.health_track_examine)
public class HealthExamineFragment extends FakeActionBarFragment {
	/**
	 * Read once when the fragment object is built. It supplies the username check in upLoadHealthy
	 * and the uid sent on submit.
	 */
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
	/**
	 * Holds the chosen date. It is created in onActivityCreated, changed only by
	 * ExamineDateSetListener, and shown through updateTime.
	 */
	Calendar calendar;
	/**
	 * 对话框
	 */
	ProgressDialog progressDialog = null;
	/**
	 * 更新时间
	 */
	protected final void updateTime() {
		// Needs dateFormat and calendar from onActivityCreated; called earlier, it would throw
		// NullPointerException.
		timeButton.setText(dateFormat.format(calendar.getTime()));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		calendar = Calendar.getInstance();
		progressDialog = new ProgressDialog(getActivity());
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String strDate = dateFormat.format(new Date());
		// timeButton must already be injected here. The button text starts at today, so an
		// untouched form submits the current day.
		timeButton.setText(strDate);
		// Built after calendar exists because it writes into it. selectTime hands it to each new
		// dialog.
		dateSetListener = new ExamineDateSetListener(this);
	}

	private DatePickerDialog.OnDateSetListener dateSetListener;

	public void selectTime() {
		// Opens at the calendar's current date, so reopening shows the last pick rather than
		// today.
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
		// Only an exactly empty username counts as logged out. A null username fails this equals
		// check and takes the confirm branch.
		if ("".equals(userInfo.getUsername())) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
			alertDialog.setMessage("您还没有登录,是否登录?");
			alertDialog.setPositiveButton("登录",
					new LoginConfirmClickListener(this));
			alertDialog.setNegativeButton("取消",
					new LoginCancelClickListener(this));
			alertDialog.show();
		} else {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
			alertDialog.setMessage("你确定要提交吗?");
			alertDialog.setPositiveButton("确定",
					new SubmitConfirmClickListener(this));
			alertDialog.setNegativeButton("取消",
					new SubmitCancelClickListener(this));
			alertDialog.show();
		}
	}

	static class ExamineDateSetListener
	  implements DatePickerDialog.OnDateSetListener
	{
	  private HealthExamineFragment fragment;

	  ExamineDateSetListener(HealthExamineFragment fragment)
	  {
	    this.fragment = fragment;
	  }

	  @Override
	  public void onDateSet(DatePicker picker, int year, int month, int day)
	  {
	    // DatePicker months are zero-based like Calendar.MONTH, so month passes through unchanged:
	    // picking March gives 2.
	    this.fragment.calendar.set(Calendar.YEAR, year);
	    this.fragment.calendar.set(Calendar.MONTH, month);
	    this.fragment.calendar.set(Calendar.DAY_OF_MONTH, day);
	    // Refreshes the button text, which is what the submit listener reads.
	    this.fragment.updateTime();
	  }
	}

	static class LoginCancelClickListener
	  implements DialogInterface.OnClickListener
	{
	  LoginCancelClickListener(HealthExamineFragment fragment)
	  {
	  }

	  /**
	   * Empty because an alert dialog closes itself after a button press.
	   */
	  @Override
	  public void onClick(DialogInterface dialog, int which)
	  {
	  }
	}

	static class LoginConfirmClickListener
	  implements DialogInterface.OnClickListener
	{
	  private HealthExamineFragment fragment;

	  LoginConfirmClickListener(HealthExamineFragment fragment)
	  {
	    this.fragment = fragment;
	  }

	  @Override
	  public void onClick(DialogInterface dialog, int which)
	  {
	    Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
	    this.fragment.startActivity(intent);
	  }
	}

	static class SubmitCancelClickListener
	  implements DialogInterface.OnClickListener
	{
	  SubmitCancelClickListener(HealthExamineFragment fragment)
	  {
	  }

	  @Override
	  public void onClick(DialogInterface dialog, int which)
	  {
	    dialog.dismiss();
	  }
	}

	static class SubmitConfirmClickListener
	  implements DialogInterface.OnClickListener
	{
	  private HealthExamineFragment fragment;

	  SubmitConfirmClickListener(HealthExamineFragment fragment)
	  {
	    this.fragment = fragment;
	  }

	  @Override
	  public void onClick(DialogInterface dialog, int which)
	  {
	    // The index order is fixed: submitHealthTrack takes these by position and
	    // HealthTrackResponseHandler reads the same indices back.
	    String[] values = new String[12];
	    values[0] = ("" + this.fragment.userInfo.getUid()); //userId
	    // The time is parsed back from the button's display text through Utils, not taken from
	    // calendar.
	    values[1] = "" + Utils.strToLongHTrack(this.fragment.timeButton.getText().toString()); //time
	    // Fields go in as raw text, possibly empty. The success handler skips empty entries.
	    values[2] = this.fragment.weightEdit.getText().toString(); //weight
	    values[3] = this.fragment.fbgEdit.getText().toString(); //fbg
	    values[4] = this.fragment.pbgEdit.getText().toString(); //pbg
	    values[5] = this.fragment.hba1cEdit.getText().toString(); //hba
	    values[6] = this.fragment.sysEdit.getText().toString(); //sys
	    values[7] = this.fragment.diaEdit.getText().toString(); //dia
	    values[8] = this.fragment.triEdit.getText().toString(); //tri
	    values[9] = this.fragment.choEdit.getText().toString(); //cho
	    values[10] = this.fragment.hdlcEdit.getText().toString(); //hdl
	    values[11] = this.fragment.ldlcEdit.getText().toString(); //ldl
	    // The same array also goes to the handler, so the local save uses exactly the strings that
	    // were sent.
	    NetEngine.submitHealthTrack(values[0], values[1], values[2], values[3], 
	              values[4], values[5], values[6], values[7], values[8], values[9],
	              values[10], values[11], "", new HealthTrackResponseHandler(this.fragment, values));
	    dialog.dismiss();
	  }
	}

	static class HealthTrackResponseHandler extends AsyncHttpResponseHandler
	{
	  private HealthExamineFragment fragment;
	  private String[] values;

	  HealthTrackResponseHandler(HealthExamineFragment fragment, String[] values)
	  {
	    this.fragment = fragment;
	    this.values = values;
	  }

	  @Override
	  public void onFailure(Throwable error, String content)
	  {
	    // Only logs and toasts. The form keeps its text, so the user can submit again.
	    super.onFailure(error, content);
	    Timber.d("生化指标提交失败：%s", new Object[] { content });
	    MyToast.toast(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
	  }

	  @Override
	  public void onFinish()
	  {
	    super.onFinish();
	    // Runs after either success or failure, closing the dialog shown in onStart.
	    this.fragment.progressDialog.dismiss();
	  }

	  @Override
	  public void onStart()
	  {
	    super.onStart();
	    this.fragment.progressDialog.setMessage(this.fragment.getResources().getString(R.string.submitting));
	    // Not cancelable, so the dialog cannot be backed out of while the request runs.
	    this.fragment.progressDialog.setCancelable(false);
	    this.fragment.progressDialog.show();
	  }

	  @Override
	  public void onSuccess(String content)
	  {
	    super.onSuccess(content);
	    // If the fragment has left its activity, stop before getResources, the database cast or
	    // the broadcast, which all need an attached host.
	    if (this.fragment.getActivity() == null) {
	      return;
	    }
	    // Success means the body is exactly this text. Any other reply, for example "[false]",
	    // shows the failure toast.
	    if ("[true]".equals(content))
	    {
	      MyToast.toast(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT);

	      try
	      {
	        // 取最新的一条记录，没有则新建
	        HealthTrack healthTrack = ((MainActivity1)this.fragment.getActivity()).getDbHelper().getHealthTrackDao().queryBuilder().orderBy("date", false).queryForFirst();
	        boolean isNew = false;
	        if(healthTrack == null)
	        {
	          healthTrack = new HealthTrack();
	          // The number is treated as seconds: for example, "1400000000" becomes new
	          // Date(1400000000000L). Only a new row gets a date here; an existing row keeps its
	          // own date.
	          healthTrack.setDate(new Date(Long.parseLong(values[1]) * 1000));
	          isNew = true;
	        }
	        if(!this.values[0].equals("")){
	        	//值不为空则设置
	        	healthTrack.setUid(Integer.parseInt(this.values[0]));
	        }

	        // A blank field leaves the row's current value. Non-blank text must parse, or the
	        // catch below skips the save.
	        if(!this.values[2].equals("")){
	        	//值不为空则设置
	        	healthTrack.setWeight(Float.parseFloat(this.values[2]));
	        }

	        if(!this.values[3].equals("")){
	        	//值不为空则设置
	        	healthTrack.setFbg(Float.parseFloat(this.values[3]));
	        }

	        if(!this.values[4].equals("")){
	        	//值不为空则设置
	        	healthTrack.setPbg(Float.parseFloat(this.values[4]));
	        }

	        if(!this.values[5].equals("")){
	        	//值不为空则设置
	        	healthTrack.setHba1c(Float.parseFloat(this.values[5]));
	        }
	        if(!this.values[6].equals("")){
	        	//值不为空则设置
	        	healthTrack.setSystolicPressure(Integer.parseInt(this.values[6]));
	        }
	        if(!this.values[7].equals("")){
	        	//值不为空则设置
	        	healthTrack.setDiastolicPressure(Integer.parseInt(this.values[7]));
	        }
	        if(!this.values[8].equals("")){
	        	//值不为空则设置
	        	healthTrack.setTriglycerides(Float.parseFloat(this.values[8]));
	        }
	        if(!this.values[9].equals("")){
	        	//值不为空则设置
	        	healthTrack.setCholesterol(Float.parseFloat(this.values[9]));
	        }
	        if(!this.values[10].equals("")){
	        	//值不为空则设置
	        	healthTrack.setHdlC(Float.parseFloat(this.values[10]));
	        }
	        if(!this.values[11].equals("")){
	        	//值不为空则设置
	        	healthTrack.setLdlC(Float.parseFloat(this.values[11]));
	        }
	        // create inserts the new object; update writes changes back to the row found above.
	        if(isNew)
	        {
	        	((MainActivity1)this.fragment.getActivity()).getDbHelper().getHealthTrackDao().create(healthTrack);
	        }else
	        {
	        	((MainActivity1)this.fragment.getActivity()).getDbHelper().getHealthTrackDao().update(healthTrack);	
	        }
	      }
	      catch (SQLException | NumberFormatException e)
	      {
	        // A database error or a value that is not a number is only logged; the broadcast and
	        // goBack below still run.
	        e.printStackTrace();
	      }
	      // Sent whether or not the local save succeeded.
	      Intent intent = new Intent("com.brarenia.moible.healthyasses.healthycheck");
	      intent.putExtra("target", true);
	      this.fragment.getActivity().sendBroadcast(intent);
	      // Runs last, after the toast and broadcast have used the activity.
	      this.fragment.goBack();
	    }
	    else
	    {
	      MyToast.toast(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT);
	    }
	  }
	}
}
