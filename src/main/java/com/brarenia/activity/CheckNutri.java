package com.brarenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.brarenia.diabetes.R;

/**
 * Screen whose input button opens InputBlood and waits for its result.
 */
public class CheckNutri extends BaseActivity {
	private ImageView aboutBack, inputBlood;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_nutri);
		aboutBack = (ImageView) this.findViewById(R.id.about_back);
		inputBlood = (ImageView) this.findViewById(R.id.input_blood);
		aboutBack.setOnClickListener(new CheckNutri$1(this));
		inputBlood.setOnClickListener(new CheckNutri$2(this));
	}

}
