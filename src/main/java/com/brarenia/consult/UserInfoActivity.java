/*
 * A screen whose only behavior beyond its base activity is setting a fixed title text.
 */
package com.brarenia.consult;

import android.os.Bundle;

import com.brarenia.activity.BaseTitleActivity;

public class UserInfoActivity extends BaseTitleActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("用户资料");
	}
}
