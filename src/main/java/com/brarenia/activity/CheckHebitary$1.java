package com.brarenia.activity;

import android.view.View;

class CheckHebitary$1 implements View.OnClickListener {
             private CheckHebitary activity;

			CheckHebitary$1(CheckHebitary ch) {
			this.activity=ch;
			}

			@Override
			public void onClick(View v) {
				// Result 100, the same code CheckDetary reports on back.
				activity.setResult(100);
				activity.finish();
			}
		}
