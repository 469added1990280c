/*
 * Handles the survey upload for one SportSurvey and shows its progressDialog from onStart until
 * onFinish. A body of exactly [true] counts as success. In the onboarding flow that opens a dialog
 * the user cannot cancel, offering diet setup by dietitian or by personal preference; otherwise
 * two broadcasts go out and the survey closes. Any other body shows networkError in an alert.
 */
package com.brarenia.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;
import com.brarenia.view.BrareniaDialog;

class SubmitResponseHandler extends AsyncHttpResponseHandler {

	final SportSurvey activity;

	SubmitResponseHandler(SportSurvey sportSurvey) {
		activity = sportSurvey;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.progressDialog.setMessage("正在提交,请稍后...");
		activity.progressDialog.show();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.progressDialog.dismiss();
	}

	@Override
	public void onSuccess(String arg0) {
		super.onSuccess(arg0);

		if ("[true]".equals(arg0)) {
			MyToast.toast(activity.getApplicationContext(), activity
					.getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT);
			// The first extra set on the survey decides whether the user continues to diet setup
			// or simply returns.
			if (activity.getIntent().hasExtra("first")) {

				new BrareniaDialog.Builder(activity)
						.setIcon(R.drawable.tips)
						.setTitle("下一步膳食定制")
						.setMessage(
								"1.选择营养师定制：您会得到有专业营养师为您搭配的完美膳食方案 (需时1分钟)。\n\n2."
										+ "选择个性定制:系统将会依据您个人的喜好为您提供营养膳食方案(需时5分钟)。")
						.setPositiveButton("营养师定制",new RecipeDialogListener(this))
						.setNegativeButton("个性定制", new InitDialogListener(this))
						.setCancelable(false).show();
			} else {
				activity.sendBroadcast(new Intent("com.brarenia.myyesudoo"));
				activity.sendBroadcast(new Intent("com.brarenia.yueshi"));
				activity.finish();
			}
		} else {
			// A server note about missing energy level swaps in an explanatory message. It is
			// stored on the activity, so it stays for later alerts.
			if (arg0 != null && arg0.contains("Please fill in your energy_level info first")) {
				activity.networkError = "您之前选择的运动量级别是“久坐”，即每天除基本的生活活动之外没有计划做适量的运动，这意味着我们无法为您制定合适的运动计划。适量运动是健康不可或缺的基石，建议您适当提升你的运动量级别，从而我们可以您制定科学合理的运动计划。";
			}
			new AlertDialog.Builder(activity).setTitle("提示")
					.setMessage(activity.networkError).show();
		}
	}

	@Override
	public void onFailure(Throwable arg0, String arg1) {
		super.onFailure(arg0, arg1);
		// A transport failure only shows a toast, and the survey stays open.
		MyToast.toast(activity.getApplicationContext(), activity.getResources()
							.getString(R.string.check_network), Toast.LENGTH_SHORT);
	}
	
}
