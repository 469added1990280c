package com.brarenia.init;

import android.view.View;
import android.widget.Toast;

import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;

/**
 * Commit button: trims both fields and stores them on the activity. An empty username is reported
 * first, then an empty nickname. The profile is submitted only when both are filled.
 */
class InitDiabetesInfo$1 implements View.OnClickListener {
	
	private InitDiabetesInfo activity;
	
	InitDiabetesInfo$1(InitDiabetesInfo activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.username=activity.usernameEdit.getText().toString().trim();
		if("".equals(activity.username)){
			MyToast.toast(activity, "用户名不能为空", Toast.LENGTH_SHORT);
		}else{
			activity.nickname=activity.nickEdit.getText().toString().trim();
			if("".equals(activity.nickname)){
				MyToast.toast(activity, "昵称不能为空", Toast.LENGTH_SHORT);
			}else{
				/***进入下一步骤***/							
				System.out.println(activity.nickname+"="+activity.username);
				// The values are handed to the handler so it saves exactly what was submitted.
				NetEngine.initPhr1WithoutMail(""+activity.appConfig.getUid(), activity.nickname, activity.username, new InitDiabetesInfo$5(activity, activity.nickname, activity.username));
			}
		}
			
	}
}
