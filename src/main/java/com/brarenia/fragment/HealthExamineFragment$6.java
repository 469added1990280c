package com.brarenia.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.HealthTrack;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

import java.sql.SQLException;
import java.util.Date;

import timber.log.Timber;

/**
 * Handles the upload reply. It shows and hides the progress dialog, and on an accepted reply it
 * copies the values into the newest local HealthTrack row.
 */
class HealthExamineFragment$6 extends AsyncHttpResponseHandler
{
  private HealthExamineFragment fragment;
  private String[] values;

  HealthExamineFragment$6(HealthExamineFragment fragment, String[] values)
  {
    this.fragment = fragment;
    this.values = values;
  }

  @Override
  public void onFailure(Throwable error, String content)
  {
    super.onFailure(error, content);
    Timber.d("生化指标提交失败：%s", new Object[] { content });
    MyToast.toast(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
  }

  @Override
  public void onFinish()
  {
    super.onFinish();
    // onFinish runs after success or failure, so the dialog closes either way.
    this.fragment.progressDialog.dismiss();
  }

  @Override
  public void onStart()
  {
    super.onStart();
    this.fragment.progressDialog.setMessage(this.fragment.getResources().getString(R.string.submitting));
    // The dialog can't be cancelled, so it stays up while the request runs; only onFinish closes
    // it.
    this.fragment.progressDialog.setCancelable(false);
    this.fragment.progressDialog.show();
  }

  @Override
  public void onSuccess(String content)
  {
    super.onSuccess(content);
    if (this.fragment.getActivity() == null) {
      return;
    }
    // Only the exact body "[true]" counts as success; any other body shows the failure toast.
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
          healthTrack.setDate(new Date(Long.parseLong(values[1]) * 1000));
          isNew = true;
        }
        // A blank field leaves the stored value unchanged, so a partial form keeps earlier
        // readings. values[1] is not copied; a new row gets the current date.
        if(!this.values[0].equals("")){
        	//值不为空则设置
        	healthTrack.setUid(Integer.parseInt(this.values[0]));
        }
        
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
        // Blood pressure values are parsed as integers; the other readings are parsed as floats.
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
        // New rows are created. The fetched row is updated so it keeps its identity.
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
      // Sent after every accepted upload, even when the local save failed, with "target" set to
      // true.
      Intent intent = new Intent("com.brarenia.moible.healthyasses.healthycheck");
      intent.putExtra("target", true);
      this.fragment.getActivity().sendBroadcast(intent);
      this.fragment.goBack();
    }
    else
    {
      MyToast.toast(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT);
    }
  }
}
