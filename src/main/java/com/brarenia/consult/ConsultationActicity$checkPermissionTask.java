/*
 * Decides off the UI thread whether the current account may see a restricted part of the
 * consultation screen, then reveals that view on the UI thread. Start it with AsyncTask.execute so
 * that onPostExecute receives the Boolean returned by doInBackground.
 */
package com.brarenia.consult;

import android.os.AsyncTask;
import android.view.View;

class ConsultationActicity$checkPermissionTask extends AsyncTask {
   private ConsultationActicity activity;

   private ConsultationActicity$checkPermissionTask(ConsultationActicity activity) {
      super();
      this.activity = activity;
   }

   ConsultationActicity$checkPermissionTask(ConsultationActicity activity, byte unused) {
      this(activity);
   }

   // Allowed for privileged accounts and for the owner of the consultation.
   @Override
   protected Object doInBackground(Object ... params) {
      Boolean allowed;
      if(this.activity.account.isDoctor()) {
         allowed = Boolean.valueOf(true);
      } else if(this.activity.consultation.user_data != null && this.activity.consultation.user_data.uid == this.activity.account.getUid()) {
         allowed = Boolean.valueOf(true);
      } else {
         allowed = Boolean.valueOf(false);
      }

      return allowed;
   }

   @Override
   protected void onPostExecute(Object result) {
      Boolean allowed = (Boolean)result;
      // Only ever makes the view visible; a false result leaves restrictedView as the layout set
      // it.
      if(allowed.booleanValue()) {
         this.activity.restrictedView.setVisibility(View.VISIBLE);
      }

      super.onPostExecute(allowed);
   }
}
