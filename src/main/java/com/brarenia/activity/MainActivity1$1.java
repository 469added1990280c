package com.brarenia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

	 /**
	  * On the logout broadcast, releases the shared DB helper so the next access opens a new one.
	  */
	 class  MainActivity1$1 extends BroadcastReceiver{

		 private MainActivity1 activity;

		 MainActivity1$1(MainActivity1 activity){
			 this.activity = activity;
		 }
		@Override
		public void onReceive(Context context, Intent intent) {
			MainActivity1.releaseDbHelper();
			
		}
		 
	 }
