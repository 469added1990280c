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

/**
 * 输入会员资格码或者扫描二维码，验证VIP资格
 */
@FLayout(layout = R.layout.fragment_vip_qualification)
@FTitle(titleRes = R.string.vip_code_management)
public class VipQualificationFragment extends
		FakeActionBarFragment {
	EditText vipCodeEditText;

	ProgressDialog progressDialog;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Timber.d("requestcode:%s", requestCode);
		// Request code 1 must match the one the scan button passes to startActivityForResult. The
		// scanned code arrives under the "result" extra and replaces the field's text.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				String result = bundle.getString("result");
				vipCodeEditText.setText(result);
			}
		}
	}

}
