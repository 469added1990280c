package com.brarenia.init;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.brarenia.SceenMannager;
import com.brarenia.activity.BaseActivity;
import com.brarenia.diabetes.R;

/**
 * Third intro screen: tells the user that a sport and diet scheme is made next. Next leads to the
 * sport preferences (InitSportFlavor1), back returns to the risk value.
 */
public class InitSchemeInro extends BaseActivity implements View.OnClickListener {

	Button nextButton;
	ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scheme_introduce);
		nextButton = (Button) findViewById(R.id.next);
		backButton = (ImageView) findViewById(R.id.back);
		/***将activity压入堆栈**/
		SceenMannager.getInstance().pushActivity(this);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.next:
			startActivity(new Intent(InitSchemeInro.this, InitSportFlavor1.class));
			overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
			break;
		default:
			break;
		}
	}
}
