/*
 * Lets the user replace their two security questions in two rounds of the same submit button. On
 * start it fetches the account's current questions by username and shows them on two locked
 * buttons. The first submit sends the typed answers for checking, and a "[true]" reply sets
 * secretReset, unlocks the buttons for picking new questions from a fixed list of thirteen strings
 * and clears the answers. The next submit saves the chosen questions and answers under the user id
 * and calls goBack on "[true]". All three network handlers share one ProgressDialog, showing it in
 * onStart and dismissing it in onFinish.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.MyToast;
import android.view.View;
import android.content.DialogInterface;
import com.loopj.android.http.AsyncHttpResponseHandler;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 密保问题页面,加载用户设置的密保问题,用户点击选择,弹窗选择密保问题,用户输入答案,
 * 点击完成,提交到服务器
 * 
 */

@FTitle(titleRes = R.string.change_password_protection)
@FLayout(layout = R.layout.change_password_protection)
public class ChangePasswordProtectionFragment extends FakeActionBarFragment {

	/**
	 * These six view fields are filled by the view injector and set to null again by its reset, so
	 * they are only usable between those two calls.
	 */
	Button btnSecretOne;
	Button btnSecretTwo;
	EditText etAnswerOne;
	EditText etAnswerTwo;
	LinearLayout questionArea;
	TextView tvInfos;
	/**
	 * Created in onActivityCreated and shared by all three response handlers, so it must exist
	 * before any request starts.
	 */
	ProgressDialog progressDialog = null;
	String[] secretQuestions = null;
	/**
	 * While false, submit sends the answers for checking against the stored questions. Only a
	 * "[true]" checking reply sets it to true, after which submit saves the new questions instead;
	 * nothing in this class sets it back to false.
	 */
	boolean secretReset = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The dialog and the question list are built before checkAccount because the load
		// handler's onStart shows progressDialog, and the picker later reads secretQuestions by
		// index.
		progressDialog = new ProgressDialog(getActivity());
		secretQuestions = new String[] {
				getString(R.string.secret_question_mother_name),
				getString(R.string.secret_question_spouse_birthday),
				getString(R.string.secret_question_student_number),
				getString(R.string.secret_question_mother_birthday),
				getString(R.string.secret_question_senior_teacher_name),
				getString(R.string.secret_question_father_name),
				getString(R.string.secret_question_primary_teacher_name),
				getString(R.string.secret_question_father_birthday),
				getString(R.string.secret_question_spouse_name),
				getString(R.string.secret_question_junior_teacher_name),
				getString(R.string.secret_question_childhood_friend_name),
				getString(R.string.secret_question_roommate_name),
				getString(R.string.secret_question_important_person_name) };
		checkAccount();
	}

	/**
	 * 提交密保答案:答案为空时提示用户;尚未验证时先提交原密保问题的答案进行验证,
	 * 验证通过后重新选择密保问题,再次点击提交,把新的密保问题和答案提交到服务器
	 * 
	 */

	public void submitSecret() {
		// Answers are trimmed before the check, so an answer of only spaces counts as empty: "  "
		// trims to "", the toast shows, and no request is sent.
		if (etAnswerOne.getText().toString().trim().equals("")
				|| etAnswerTwo.getText().toString().trim().equals("")) {
			MyToast.toast(getActivity(), R.string.answer_should_not_empty,
					Toast.LENGTH_SHORT);
			return;
		} else {
			// The check sends the username with whatever questions the buttons currently show;
			// both branches pass an empty string as the sixth argument.
			if (!secretReset) {
				NetEngine.resetPasswordByUsername(
						appConfig.getUsername(),
						btnSecretOne.getText().toString(),
						etAnswerOne.getText().toString().trim(),
						btnSecretTwo.getText().toString(),
						etAnswerTwo.getText().toString().trim(), "",
						new VerifyAnswersResponseHandler(this));
			} else {
				// The save call identifies the user by uid turned into a string through
				// concatenation, so uid 42 is sent as "42".
				NetEngine.resetPasswordByQuestions(
						"" + appConfig.getUid(),
						btnSecretOne.getText().toString(),
						etAnswerOne.getText().toString().trim(),
						btnSecretTwo.getText().toString(),
						etAnswerTwo.getText().toString().trim(), "",
						new SaveQuestionsResponseHandler(this));
			}
		}
	}

	/**
	 * 查询用户的密保问题,用户没有设置密保信息时,提示用户没有设置密保
	 * 如果设置密保,加载密保问题
	 */

	public void checkAccount() {
		// The username is trimmed for this lookup, while submitSecret passes it untrimmed.
		String username = appConfig.getUsername().trim();
		NetEngine.getPwdQuestion(username,
				new LoadQuestionsResponseHandler(this));
	}

	/**
	 * 用户点击密保问题的时候,弹出窗口,选择密保问题 提醒用户不能选择之前选过的密保
	 * 
	 * @param answer 选择问题后可以输入答案的输入框
	 * @param selectButton 显示所选问题的按钮
	 * @param anotherSelected 另一个问题的按钮,不能选择与它相同的问题
	 */

	protected final void showQuestionPicker(final EditText answer,
			final Button selectButton, final Button anotherSelected) {
		// Each item tap goes to QuestionPickListener. The argument order matters: anotherSelected
		// fills its selectedButton slot and selectButton fills targetButton.
		new AlertDialog.Builder(getActivity()).setItems(secretQuestions,
				new QuestionPickListener(this, anotherSelected,
						selectButton, answer)).show();
	}

	/**
	 * Rejects a question already shown on the other button with a toast. Otherwise it writes the
	 * question onto the tapped button and enables that button's answer field. If the other button
	 * shows item 3's text and the user taps item 3, only the toast appears.
	 */
	static class QuestionPickListener implements DialogInterface.OnClickListener {
		private ChangePasswordProtectionFragment fragment;
		private Button selectedButton;
		private Button targetButton;
		private EditText answerField;

		QuestionPickListener(ChangePasswordProtectionFragment fragment,
				Button selectedButton, Button targetButton, EditText answerField) {
			this.fragment = fragment;
			this.selectedButton = selectedButton;
			this.targetButton = targetButton;
			this.answerField = answerField;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (this.selectedButton.getText().toString().trim()
					.equals(this.fragment.secretQuestions[which])) {
				MyToast.toast(this.fragment.getActivity(),
						R.string.question_already_selected, Toast.LENGTH_SHORT);

				return;
			}
			dialog.dismiss();
			this.targetButton.setText(this.fragment.secretQuestions[which]);
			this.answerField.setEnabled(true);
			this.answerField.setFocusable(true);
		}
	}

	/**
	 * Handles the reply to the answer check. Only the exact body "[true]" counts as success; any
	 * other body shows a failure toast and leaves the screen as it was, so the user can retry
	 * against the old questions.
	 */
	static class VerifyAnswersResponseHandler extends
			AsyncHttpResponseHandler {

		final ChangePasswordProtectionFragment fragment;

		VerifyAnswersResponseHandler(
				ChangePasswordProtectionFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onStart() {
			super.onStart();
			this.fragment.progressDialog.setMessage(this.fragment
					.getString(R.string.submitting));
			this.fragment.progressDialog.setCancelable(false);
			this.fragment.progressDialog.show();
		}

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			// On success, both answer fields are cleared and disabled until a new question is
			// picked for each, and both buttons get listeners that open the picker.
			if ("[true]".equals(content)) {
				this.fragment.secretReset = true;
				this.fragment.tvInfos
						.setText(R.string.please_reset_secret_question);
				this.fragment.btnSecretOne.setEnabled(true);
				this.fragment.btnSecretOne.setFocusable(true);
				this.fragment.btnSecretOne
						.setText(R.string.click_to_select_new_question);
				this.fragment.btnSecretTwo.setEnabled(true);
				this.fragment.btnSecretTwo.setFocusable(true);
				this.fragment.btnSecretTwo
						.setText(R.string.click_to_select_new_question);
				this.fragment.etAnswerOne.setEnabled(false);
				this.fragment.etAnswerTwo.setEnabled(false);
				this.fragment.etAnswerOne.setText("");
				this.fragment.etAnswerTwo.setText("");
				this.fragment.btnSecretOne.requestFocus();
				this.fragment.btnSecretOne
						.setOnClickListener(new FirstQuestionClickListener(
								this));
				this.fragment.btnSecretTwo
						.setOnClickListener(new SecondQuestionClickListener(
								this));
			} else {
				MyToast.toast(this.fragment.getActivity(),
						R.string.setting_failed, Toast.LENGTH_SHORT);
			}
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			System.out.println("提交失败" + error + ">>>>>>>>>>>>>>>" + content);
			MyToast.toast(this.fragment.getActivity(), this.fragment
					.getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
		}

		@Override
		public void onFinish() {
			super.onFinish();
			// Runs after both success and failure, so the non-cancelable dialog set in onStart is
			// always closed.
			this.fragment.progressDialog.dismiss();
		}

		/**
		 * Opens the picker for the first answer field and button, with the second button as the
		 * one whose question may not be repeated. It reaches the fragment through the handler's
		 * fragment field.
		 */
		static class FirstQuestionClickListener implements View.OnClickListener {
		  private VerifyAnswersResponseHandler handler;

		  FirstQuestionClickListener(VerifyAnswersResponseHandler handler)
		  {
		    this.handler = handler;
		  }

		  @Override
		  public void onClick(View view)
		  {
		    this.handler.fragment.showQuestionPicker(this.handler.fragment.etAnswerOne, this.handler.fragment.btnSecretOne, this.handler.fragment.btnSecretTwo);
		  }
		}

		/**
		 * Same as the first listener with the roles swapped: it picks for the second button and
		 * blocks the first button's question.
		 */
		static class SecondQuestionClickListener implements View.OnClickListener {
		  private VerifyAnswersResponseHandler handler;

		  SecondQuestionClickListener(VerifyAnswersResponseHandler handler)
		  {
		    this.handler = handler;
		  }

		  @Override
		  public void onClick(View view)
		  {
		    this.handler.fragment.showQuestionPicker(this.handler.fragment.etAnswerTwo, this.handler.fragment.btnSecretTwo, this.handler.fragment.btnSecretOne);
		  }
		}
	}

	/**
	 * Handles the reply to the save request: "[true]" shows a success toast and calls goBack, and
	 * any other body is shown as the toast text unchanged.
	 */
	static class SaveQuestionsResponseHandler extends
			AsyncHttpResponseHandler {

		private ChangePasswordProtectionFragment fragment;

		SaveQuestionsResponseHandler(
				ChangePasswordProtectionFragment fragment) {
			super();

			this.fragment = fragment;
		}

		@Override
		public void onStart() {
			super.onStart();
			this.fragment.progressDialog.setMessage(this.fragment
					.getString(R.string.submitting));
			this.fragment.progressDialog.setCancelable(false);
			this.fragment.progressDialog.show();
		}

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			if ("[true]".equals(content)) {
				MyToast.toast(this.fragment.getActivity(),
						R.string.reset_success, Toast.LENGTH_SHORT);
				this.fragment.goBack();
			} else {
				MyToast.toast(this.fragment.getActivity(), content, Toast.LENGTH_SHORT);
			}
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			MyToast.toast(
					this.fragment.getActivity(),
					this.fragment.getResources().getString(
							R.string.check_network), Toast.LENGTH_SHORT);
		}

		@Override
		public void onFinish() {
			super.onFinish();
			this.fragment.progressDialog.dismiss();
		}
	}

	/**
	 * Handles the reply listing the current questions. A null body, "[]" or "" shows a toast and
	 * makes questionArea visible. Bodies longer than five characters are parsed as JSON, and any
	 * other body of one to five characters changes nothing.
	 */
	static class LoadQuestionsResponseHandler extends
			AsyncHttpResponseHandler {

		private ChangePasswordProtectionFragment fragment;

		LoadQuestionsResponseHandler(
				ChangePasswordProtectionFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onStart() {
			super.onStart();
			// This handler leaves the dialog's cancelable setting alone, unlike the two submit
			// handlers.
			this.fragment.progressDialog.setMessage(this.fragment
					.getString(R.string.checking_account));
			this.fragment.progressDialog.show();
		}

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			System.out.println("密保信息是" + "======" + content);
			if (content == null) {
				MyToast.toast(this.fragment.getActivity(),
						R.string.network_traffic_anomay, Toast.LENGTH_SHORT);
				this.fragment.questionArea.setVisibility(View.VISIBLE);
			} else if (("[]".equals(content)) || ("".equals(content))) {
				MyToast.toast(this.fragment.getActivity(),
						R.string.no_secret_question, Toast.LENGTH_SHORT);
				this.fragment.questionArea.setVisibility(View.VISIBLE);
			} else if (content.length() > 5) {
				try {
					// The first object of the array supplies both questions:
					// [{"question1":"A","question2":"B"}] puts A on the first button and B on the
					// second. The buttons are then disabled so the loaded questions stay fixed
					// until the check succeeds.
					String question1 = new JSONArray(content).getJSONObject(0)
							.getString("question1");
					String question2 = new JSONArray(content).getJSONObject(0)
							.getString("question2");
					this.fragment.btnSecretOne.setEnabled(false);
					this.fragment.btnSecretOne.setFocusable(false);
					this.fragment.btnSecretOne.setText(question1);
					this.fragment.btnSecretTwo.setEnabled(false);
					this.fragment.btnSecretTwo.setFocusable(false);
					this.fragment.btnSecretTwo.setText(question2);
				} catch (JSONException e) {
					e.printStackTrace();
					MyToast.toast(this.fragment.getActivity(),
							R.string.network_traffic_anomay, Toast.LENGTH_SHORT);
					this.fragment.questionArea.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void onFailure(Throwable error, String content) {
			// A network failure only shows a toast; the buttons and questionArea keep their
			// current state.
			super.onFailure(error, content);
			MyToast.toast(
					this.fragment.getActivity(),
					this.fragment.getResources().getString(
							R.string.check_network), Toast.LENGTH_SHORT);
		}

		@Override
		public void onFinish() {
			super.onFinish();
			this.fragment.progressDialog.dismiss();
		}
	}
}
