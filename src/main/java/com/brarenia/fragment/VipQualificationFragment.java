/*
 * Lets the user type or scan a membership code and send it for activation, with fields and button
 * handlers bound by VipQualificationFragment$$ViewInjector. A scan comes back through
 * onActivityResult into vipCodeEditText. ActivateResponseHandler wraps each request with a
 * progress dialog and a toast. The handler creates progressDialog in onStart and dismisses it in
 * onFinish, so the field is shared between those two callbacks.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;

import timber.log.Timber;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.util.MyToast;

/**
 * 输入会员资格码或者扫描二维码，验证VIP资格
 */
@FLayout(layout = R.layout.fragment_vip_qualification)
@FTitle(titleRes = R.string.vip_code_management)
public class VipQualificationFragment extends
		FakeActionBarFragment {
	/**
	 * Set by the injector and set back to null by its reset.
	 */
	EditText vipCodeEditText;

	ProgressDialog progressDialog;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Timber.d("requestcode:%s", requestCode);
		// Only request code 1 with RESULT_OK is handled, so a cancelled scan leaves the field
		// unchanged.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				String result = bundle.getString("result");
				vipCodeEditText.setText(result);
			}
		}
	}

	static class ActivateResponseHandler extends AsyncHttpResponseHandler {
	                        private VipQualificationFragment fragment;
	                        ActivateResponseHandler(VipQualificationFragment fragment) {
	                        this.fragment = fragment;
	                        }
							@Override
							public void onFailure(Throwable arg0, String arg1) {
								super.onFailure(arg0, arg1);
								System.out.println("操作结果:" + arg1);
								String toastString = fragment.getString(R.string.failed);
								// Server messages are matched by substring: "no find this card"
								// maps to the invalid-card toast and "The card had been used" to
								// the already-used toast. Any other body, or null, keeps the
								// generic failed string.
								if (arg1 != null && arg1.contains("no find this card")) {
									toastString = "会员卡号无效";
								} else if (arg1 != null && arg1.contains("The card had been used")) {
									toastString = "卡号已被使用";
								}
								MyToast.toast(fragment.getActivity(), toastString,
										Toast.LENGTH_SHORT);
							}

							@Override
							public void onFinish() {
								super.onFinish();
								fragment.progressDialog.dismiss();
							}

							@Override
							public void onStart() {
								super.onStart();
								fragment.progressDialog = new ProgressDialog(fragment.getActivity());
								fragment.progressDialog.setMessage("正在执行，请稍后...");
								fragment.progressDialog.show();
							}

							@Override
							public void onSuccess(String arg) {
								super.onSuccess(arg);
								System.out.println("操作结果:" + arg);
								// Only the exact body "[true]" counts as success. Any other reply,
								// such as "[false]" or "true", shows the failure toast even though
								// the request itself completed.
								if ("[true]".equals(arg)) { // 操作成功
									MyToast.toast(fragment.getActivity(), "操作成功",
											Toast.LENGTH_SHORT);
								} else { // 操作失败
									MyToast.toast(fragment.getActivity(), "操作失败",
											Toast.LENGTH_SHORT);
								}
							}
	}
}
