/*
 * Shows the changepwd_aty layout on a BaseActivity and finishes when the changpwd_back image is
 * tapped. Tapping the mymibao text starts ChangProtectActicity through startActivity, so no result
 * comes back to this screen.
 */
package com.brarenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.diabetes.R;

public class ChangePwdActicity extends BaseActivity {
	private ImageView backView;
	private TextView securityView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepwd_aty);
		int isSet=getIntent().getIntExtra("isSet", 0);
		
		backView=(ImageView)findViewById(R.id.changpwd_back);
		
		backView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		securityView=(TextView)findViewById(R.id.mymibao);
		
		securityView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(ChangePwdActicity.this,ChangProtectActicity.class);
				startActivity(intent);
			}
		});
		
		
	}
}
