package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.view.BrareniaDialog;

class CustomizationTabFragment$3 extends AsyncHttpResponseHandler {

	private CustomizationTabFragment fragment;
	CustomizationTabFragment$3(CustomizationTabFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public void onStart() {
		super.onStart();
		// A dialog left from an earlier step is reused, so no second one is shown.
		if (fragment.progressDialog == null) {
			fragment.showProgress("正在提交运动").show();
		}
	}

	@Override
	public void onSuccess(String result) {
		System.out.println("提交运动成功===：" + result);
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.exerciseSubmitted = true;

		System.out.println("mAerobicExercise==" + fragment.aerobicExercise
				+ ",mMuscleStrengtheningExercise" + fragment.muscleStrengthening
				+ ",mBoneStrengtheningExercise" + fragment.boneStrengthening);
		// Stores the submitted selections both in the profile and in the "favorite_temp" prefs,
		// committing once per key.
		fragment.phr.setYouyangRaw(fragment.aerobicExercise);
		fragment.prefsEditor.putString("aerobicstr", fragment.aerobicExercise).commit();
		fragment.phr.setJirouRaw(fragment.muscleStrengthening);
		fragment.prefsEditor.putString("musclestr", fragment.muscleStrengthening).commit();
		fragment.phr.setGugeRaw(fragment.boneStrengthening);
		fragment.prefsEditor.putString("bonestr", fragment.boneStrengthening).commit();

		if (fragment.exerciseSubmitted) {
			CustomizationTabFragment.onExerciseSubmitFinished(fragment);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		if (fragment.getActivity() == null) {
			return;
		}
		String desc = content == null ? "" : content;
		// Two known server messages are mapped to user text. Any other message is shown as
		// received.
		if (desc.contains("Please fill in your energy_level info first")) {
			desc = "您之前选择的运动量级别是“久坐”，即每天除基本的生活活动之外没有计划做适量的运动，这意味着我们无法为您制定合适的运动计划。适量运动是健康不可或缺的基石，建议您适当提升你的运动量级别，从而我们可以您制定科学合理的运动计划。";
		} else if (desc.contains("No enough times")) {
			desc = "您本周的运动定制次数已经用完";
		}

		new BrareniaDialog.Builder(fragment.getActivity()).setTitle("运动提交失败")
				.setMessage(desc).setPositiveButton(R.string.confirm, null)
				.show();
		System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"
				+ desc);
		// A failure still counts as submitted, so the finish cleanup runs on both outcomes.
		fragment.exerciseSubmitted = true;
		if (fragment.exerciseSubmitted) {
			CustomizationTabFragment.onExerciseSubmitFinished(fragment);
		}

	}
}
