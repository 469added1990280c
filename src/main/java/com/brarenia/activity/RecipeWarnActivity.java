/*
 * Shows a translucent warning screen in the style of a dialog, with no title bar, dimming whatever
 * lies behind it; its single button closes it.
 */
package com.brarenia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.brarenia.diabetes.R;

/* 警告对话框*/
public class RecipeWarnActivity  extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.recipeinfowarn);
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams mLayoutParams = dialogWindow.getAttributes();
		// The assignment replaces all other window flags with dim-behind only.
		mLayoutParams.flags=WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		// The window is drawn at 90% opacity and the content behind it is dimmed by 60%.
		mLayoutParams.alpha = 0.9f;
		mLayoutParams.dimAmount =0.6f;
		dialogWindow.setAttributes(mLayoutParams);

		Button butMix =(Button)findViewById(R.id.btn_mix);
		butMix.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
