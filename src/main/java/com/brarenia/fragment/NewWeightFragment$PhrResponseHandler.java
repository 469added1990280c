/*
 * Fetches the Phr value into appConfig and then may open the weight warning screen. onStart shows
 * the fragment's progress dialog, onSuccess stores JSONUtils.getPhr of the reply through
 * appConfig.setPhr, and onFinish closes the dialog.
 */
package com.brarenia.fragment;

import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.activity.WeightWarnActivity;
import com.brarenia.util.JSONUtils;

import org.json.JSONObject;

class NewWeightFragment$PhrResponseHandler extends JsonHttpResponseHandler {
   private NewWeightFragment fragment;

   NewWeightFragment$PhrResponseHandler(NewWeightFragment fragment) {
      this.fragment = fragment;
   }

   public void onStart() {
      super.onStart();
      this.fragment.progressDialog.setMessage("正在获取您的Phr");
      this.fragment.progressDialog.show();
   }

   public void onSuccess(JSONObject jsonObject) {
      super.onSuccess(jsonObject);
      this.fragment.appConfig.setPhr(JSONUtils.getPhr(jsonObject));
   }

   public void onFinish() {
      super.onFinish();
      this.fragment.progressDialog.dismiss();
      // onFinish follows success and failure alike, so WeightWarnActivity opens with request code
      // 109 even if no Phr arrived. It is skipped only when the per-user preferences file
      // notice_<uid> holds continue_weight as false; a missing key counts as true.
      if(this.fragment.getActivity().getSharedPreferences("notice_" + this.fragment.appConfig.getUid(), Context.MODE_PRIVATE).getBoolean("continue_weight", true)) {
         this.fragment.startActivityForResult(new Intent(this.fragment.getActivity(), WeightWarnActivity.class), 109);
      }

   }
}
