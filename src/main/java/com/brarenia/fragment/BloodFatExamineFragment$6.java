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
 * Handles one submission. params is the array that was sent, reused to update the local record
 * once the server accepts it.
 */
class BloodFatExamineFragment$6 extends
AsyncHttpResponseHandler {
private String[] params;

private BloodFatExamineFragment fragment;

BloodFatExamineFragment$6(BloodFatExamineFragment fragment, String[] ss) {
this.fragment = fragment;
this.params = ss;
}

@Override
public void onFailure(Throwable arg0,
     String arg1) {
super.onFailure(arg0, arg1);
Timber.d("生化指标提交失败：%s", arg1);
MyToast.toast(fragment.getActivity(), fragment.getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
}

@Override
public void onFinish() {
super.onFinish();
fragment.progressDialog.dismiss();
}

@Override
public void onStart() {
super.onStart();
fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.submitting));
// Not cancelable, so the form cannot be left while the request runs; onFinish dismisses it after
// success or failure.
fragment.progressDialog.setCancelable(false);
fragment.progressDialog.show();
}

@Override
public void onSuccess(String arg0) {
super.onSuccess(arg0);
if (fragment.getActivity() == null) {
 return;
}
// Only the exact body "[true]" counts as success; any other body shows the upload-failed message.
if ("[true]".equals(arg0)) {
MyToast.toast(fragment.getActivity(), fragment.getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT);
try {
 boolean isNew = false;
 // Overwrites the newest HealthTrack by date rather than adding a row. Only an empty table gets a
 // new row dated now.
 HealthTrack tr = ((MainActivity1) fragment.getActivity()).getDbHelper()
         .getHealthTrackDao()
         .queryBuilder()
      .orderBy("date",false)
         .queryForFirst();
 if (tr == null) {
     isNew = true;
     tr = new HealthTrack();
     tr.setDate(new Date(Long.parseLong(params[1]) * 1000));
 }
 // An empty entry leaves the stored value unchanged. params[1], the chosen date, dates only a new row,
 // so an existing row keeps its own date.
 if(!params[0].equals("")){
  tr.setUid(Integer.parseInt(params[0]));
 }
 if(!params[2].equals("")){
  tr.setWeight(Float.parseFloat(params[2]));
 }
 if(!params[3].equals("")){
  tr.setFbg(Float.parseFloat(params[3]));
 }
 if(!params[4].equals("")){
  tr.setPbg(Float.parseFloat(params[4]));
 }
 if(!params[5].equals("")){
  tr.setHba1c(Float.parseFloat(params[5]));
 }
 if(!params[6].equals("")){
  // Blood pressure must be a whole number; "120.5" makes Integer.parseInt throw.
  tr.setSystolicPressure(Integer.parseInt(params[6]));
 }
 if(!params[7].equals("")){
  tr.setDiastolicPressure(Integer.parseInt(params[7]));
 }
 if(!params[8].equals("")){
  tr.setTriglycerides(Float.parseFloat(params[8]));
 }
 if(!params[9].equals("")){
  tr.setCholesterol((Float.parseFloat(params[9])));
 }
 if(!params[10].equals("")){
  tr.setHdlC(Float.parseFloat(params[10]));
 }
 if(!params[11].equals("")){
  tr.setLdlC(Float.parseFloat(params[11]));
 }
 if (isNew) {
     ((MainActivity1) fragment.getActivity()).getDbHelper()
             .getHealthTrackDao()
             .create(tr);
 } else {
     ((MainActivity1) fragment.getActivity()).getDbHelper()
             .getHealthTrackDao()
             .update(tr);
 }
} catch (SQLException | NumberFormatException e) {
 // A database error or a value that is not a number is only printed; the broadcast and finishing
 // still follow.
 e.printStackTrace();
}
// Sent after every accepted upload, whether or not the local save worked; receivers must match
// this action string as written.
Intent intent=new Intent("com.brarenia.moible.healthyasses.healthycheck");
intent.putExtra("target",true);
fragment.getActivity().sendBroadcast(intent);

// Closes the form only on success; on failure the entries stay for another attempt.
fragment.goBack();
} else {
MyToast.toast(fragment.getActivity(), fragment.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT);
}
}

}
