package com.brarenia.fragment;

import android.app.ProgressDialog;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.view.BrareniaDialog;

/**
 * 膳食提交
 *
 */
class CustomizationTabFragment$4 extends AsyncHttpResponseHandler {

	private CustomizationTabFragment fragment;
	CustomizationTabFragment$4(CustomizationTabFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public void onStart() {
		super.onStart();
		if (fragment.progressDialog == null) {
            // The dialog is created here first, so showProgress only sets the message on this
            // instance.
            fragment.progressDialog = new ProgressDialog(fragment.getActivity());
			fragment.showProgress("正在提交膳食喜好").show();
		}
	}

    @Override
    public void onFinish() {
        super.onFinish();
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

	@Override
	public void onSuccess(String result) {
		System.out.println("膳食提交成功==" + result);
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.dietSubmitted = true;

		fragment.phr.setItemOne(fragment.whiteMeat);
		fragment.phr.setItemTwo(fragment.redMeat);
		fragment.phr.setItemFive(fragment.orange);
		fragment.phr.setItemSix(fragment.darkGreen);
		fragment.phr.setItemFour(fragment.otherFood);
		fragment.phr.setItemThree(fragment.aquatic);

		// Storing null removes these two keys.
		fragment.prefsEditor.putString("dietary_type", null).commit();
		fragment.prefsEditor.putString("dietary_difficulty", null).commit();
		// The remaining diet choices are kept per key, committing once per key.
		fragment.prefsEditor.putString("flavor", fragment.flavor).commit();
		fragment.prefsEditor.putString("allergy_food", fragment.allergyFood).commit();
		fragment.prefsEditor.putString("white_meat", fragment.whiteMeat).commit();
		fragment.prefsEditor.putString("red_meat", fragment.redMeat).commit();
		fragment.prefsEditor.putString("aquatic", fragment.aquatic).commit();
		fragment.prefsEditor.putString("orange", fragment.orange).commit();
		fragment.prefsEditor.putString("dark_green", fragment.darkGreen).commit();
		fragment.prefsEditor.putString("other", fragment.otherFood).commit();

		if (fragment.dietSubmitted) {
			CustomizationTabFragment.onDietSubmitFinished(fragment);
		}
	}

	@Override
	public void onFailure(Throwable error, String result) {
		System.out.println("膳食提交失败==" + result);
		if (fragment.getActivity() == null) {
			return;
		}
		String desc = result;
		if (result != null && result.contains("No enough times")) {
			desc = "您本周的膳食定制次数已经用完";
		}
		// If both messages match, this later text wins.
		if (result != null && result.contains("There is no historical data")) {
			desc = "没有历史数据，无法定制";
		}
		new BrareniaDialog.Builder(fragment.getActivity()).setTitle("膳食提交失败")
				.setMessage(desc).setPositiveButton(R.string.confirm, null)
				.show();
		// Unlike onSuccess, cleanup after a failure runs only once exerciseSubmitted is already
		// true.
		fragment.dietSubmitted = true;
		if (fragment.exerciseSubmitted) {
			CustomizationTabFragment.onDietSubmitFinished(fragment);
		}
	}
}
