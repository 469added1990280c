/*
 * Lets the user pick two security questions from a fixed list and submit answers for them to the
 * server. The "type" intent extra selects the mode: "find" retitles the screen and hides the
 * question area and submit button. Any other value wires both question buttons to a shared picker,
 * which rejects the question already on the other button. submitSecret checks that both answers
 * are non-empty, sends them through NetEngine.resetPassword with a blocking progress dialog, and
 * finishes with RESULT_OK when the server answers "[true]".
 */
package com.brarenia.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;

public class SecretActivity extends BaseActivity {

	Button questionOneButton;

	Button questionTwoButton;

	EditText answerOne;

	private LinearLayout questionArea;

	private Button submitButton;

	EditText answerTwo;

	ProgressDialog progressDialog = null;

	/**
	 * The 13 options offered by both pickers; the duplicate check compares these exact strings
	 * with the other button's trimmed text.
	 */
	String[] questions = new String[] { "您母亲的姓名是?", "您配偶的生日是?", "您的学号(或工号)是?",
			"您母亲的生日是?", "您高中班主任的名字是?", "您父亲的姓名是?", "您小学班主任的名字是?", "您父亲的生日是?",
			"您配偶的姓名是?", "您初中班主任的名字是?", "您最熟悉的童年好友名字是?", "您最熟悉的学校宿舍室友名字是?",
			"对您影响最大的人名字是?" };

	/**
	 * On a pick, rejects the question already shown on anotherButton. Otherwise it writes the
	 * question onto selectButton and unlocks answerEdit, so the two buttons cannot end up showing
	 * the same question.
	 */
	protected final void showQuestionDialog(final EditText answerEdit,
			final Button selectButton, final Button anotherButton) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(questions, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (anotherButton.getText().toString().trim()
						.equals(questions[which])) {
					MyToast.toast(getApplicationContext(),
							"您已经选择过该问题,请选择其他问题", Toast.LENGTH_SHORT);
				} else {
					dialog.dismiss();
					selectButton.setText(questions[which]);
					answerEdit.setEnabled(true);
					// The answer field was disabled in onCreate and only becomes editable once it
					// has a question.
					answerEdit.setFocusable(true);
				}
			}
		}).show();
	}

	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives RESULT_OK on back as well.
		this.setResult(RESULT_OK);
		super.onBackPressed();
		overridePendingTransition(R.anim.animation_left_in,
				R.anim.animation_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secret);
		questionOneButton = (Button) findViewById(R.id.btn_secret_one);
		questionTwoButton = (Button) findViewById(R.id.btn_secret_two);
		submitButton = (Button) findViewById(R.id.btn_setsecret);
		answerOne = (EditText) findViewById(R.id.et_answer_one);
		answerTwo = (EditText) findViewById(R.id.et_answer_two);
		questionArea = (LinearLayout) findViewById(R.id.questionarea);

		progressDialog = new ProgressDialog(this);

		// With "find", only the title changes and the question controls are hidden, so no picker
		// listeners are attached.
		String type = getIntent().getStringExtra("type");
		if ("find".equals(type)) {
			((TextView) findViewById(R.id.tv_title)).setText("找回密码");
			questionArea.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);
		} else {
			// Answers stay disabled until showQuestionDialog assigns each one a question.
			answerOne.setEnabled(false);
			answerTwo.setEnabled(false);
			questionOneButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showQuestionDialog(answerOne, questionOneButton,
							questionTwoButton);
				}
			});

			questionTwoButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showQuestionDialog(answerTwo, questionTwoButton,
							questionOneButton);
				}
			});
		}
	}

	/**
	 * Takes a View so it can act as a click handler. When either trimmed answer is empty, it only
	 * shows a toast and sends nothing.
	 */
	public void submitSecret(View v) {
		String answerOneString = answerOne.getText().toString().trim();
		String answerTwoString = answerTwo.getText().toString().trim();
		if (answerOneString.equals("") || answerTwoString.equals("")) {
			MyToast.toast(getApplicationContext(), "两个答案不能为空", Toast.LENGTH_SHORT);
		} else {
			// The uid is turned into a string by concatenation. The question texts come straight
			// from the buttons, the answers are trimmed again, and the last argument is an empty
			// string.
			NetEngine.resetPassword("" + appConfig.getUid(),
					questionOneButton.getText().toString(),
					answerOne.getText().toString().trim(),
					questionTwoButton.getText().toString(),
					answerTwo.getText().toString().trim(), "", new AsyncHttpResponseHandler() {
						@Override
						public void onFailure(Throwable error, String content) {
							super.onFailure(error, content);
							MyToast.toast(getApplicationContext(),
									getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
						}

						@Override
						public void onFinish() {
							super.onFinish();
							progressDialog.dismiss();
						}

						// The dialog cannot be cancelled while the request runs; onFinish
						// dismisses it after success and after failure.
						@Override
						public void onStart() {
							super.onStart();
							progressDialog.setMessage("正在提交,请稍后");
							progressDialog.setCancelable(false);
							progressDialog.show();
						}

						@Override
						public void onSuccess(String content) {
							super.onSuccess(content);
							// Only the exact body "[true]" counts as success; any other body is
							// shown to the user as it is.
							if ("[true]".equals(content)) {
								MyToast.toast(getApplicationContext(),
										"设置成功", Toast.LENGTH_SHORT);
								setResult(RESULT_OK);
								finish();
							} else {
								MyToast.toast(getApplicationContext(), content,
										Toast.LENGTH_SHORT);
							}
						}

					});
		}
	}

}
