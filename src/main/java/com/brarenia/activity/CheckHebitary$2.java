package com.brarenia.activity;

import android.content.Intent;
import android.view.View;

class CheckHebitary$2   implements View.OnClickListener {
            private CheckHebitary activity;
	
	CheckHebitary$2(CheckHebitary ch) {
	this.activity=ch;
	}
			@Override
			public void onClick(View v) {
				// Request code 102, while CheckDetary launches InputBlood with 101.
				activity.startActivityForResult(new Intent(activity,
						InputBlood.class), 102);
			}
		}
