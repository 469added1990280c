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

/**
 * 密保问题页面,加载用户设置的密保问题,用户点击选择,弹窗选择密保问题,用户输入答案,
 * 点击完成,提交到服务器
 * 
 */

@FTitle(titleRes = R.string.change_password_protection)
@FLayout(layout = R.layout.change_password_protection)
public class ChangePasswordProtectionFragment extends FakeActionBarFragment {

	/**
	 * View fields are filled by the view injector and set back to null by its reset.
	 */
	Button btnSecretOne;
	Button btnSecretTwo;
	EditText etAnswerOne;
	EditText etAnswerTwo;
	LinearLayout questionArea;
	TextView tvInfos;
	/**
	 * Created in onActivityCreated. All three network handlers reuse this one dialog and only
	 * change its message.
	 */
	ProgressDialog progressDialog = null;
	/**
	 * The picker lists these in this order, and the index a user taps is looked up in this same
	 * array.
	 */
	String[] secretQuestions = null;
	/**
	 * Chooses the request submitSecret sends: false verifies the current answers, true saves new
	 * questions. Only a "[true]" reply to the verify request sets it.
	 */
	boolean secretReset = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Created before checkAccount, because the lookup handler shows this dialog as soon as the
		// request starts.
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
		// Loads the user's current questions into the two buttons.
		checkAccount();
	}

	/**
	 * 提交密保答案:答案为空时提示用户;尚未验证时先提交原密保问题的答案进行验证,
	 * 验证通过后重新选择密保问题,再次点击提交,把新的密保问题和答案提交到服务器
	 * 
	 */

	public void submitSecret() {
		// Answers are trimmed, so an answer made only of spaces counts as empty. After
		// verification both answer fields are cleared and disabled until a question is picked, so
		// this check blocks sending until both new questions are chosen.
		if (etAnswerOne.getText().toString().trim().equals("")
				|| etAnswerTwo.getText().toString().trim().equals("")) {
			MyToast.toast(getActivity(), R.string.answer_should_not_empty,
					Toast.LENGTH_SHORT);
			return;
		} else {
			if (!secretReset) {
				// Verify step: sends the username with the question texts the lookup put on the
				// buttons.
				NetEngine.resetPasswordByUsername(
						appConfig.getUsername(),
						btnSecretOne.getText().toString(),
						etAnswerOne.getText().toString().trim(),
						btnSecretTwo.getText().toString(),
						etAnswerTwo.getText().toString().trim(), "",
						new ChangePasswordProtectionFragment$2(this));
			} else {
				// Save step: sends the user id as a string with the newly picked question texts.
				NetEngine.resetPasswordByQuestions(
						"" + appConfig.getUid(),
						btnSecretOne.getText().toString(),
						etAnswerOne.getText().toString().trim(),
						btnSecretTwo.getText().toString(),
						etAnswerTwo.getText().toString().trim(), "",
						new ChangePasswordProtectionFragment$3(this));
			}
		}
	}

	/**
	 * 查询用户的密保问题,用户没有设置密保信息时,提示用户没有设置密保
	 * 如果设置密保,加载密保问题
	 */

	public void checkAccount() {
		// The username is trimmed for the lookup but not for the verify request.
		String username = appConfig.getUsername().trim();
		NetEngine.getPwdQuestion(username,
				new ChangePasswordProtectionFragment$4(this));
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
		// The listener takes the other slot's button first, then the button to update, then the
		// answer field.
		new AlertDialog.Builder(getActivity()).setItems(secretQuestions,
				new ChangePasswordProtectionFragment$1(this, anotherSelected,
						selectButton, answer)).show();
	}

}
