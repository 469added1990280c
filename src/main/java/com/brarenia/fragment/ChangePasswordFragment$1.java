package com.brarenia.fragment;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.util.MyToast;

class ChangePasswordFragment$1 extends AsyncHttpResponseHandler{
	private ChangePasswordFragment fragment;
	ChangePasswordFragment$1(ChangePasswordFragment fragment){
		this.fragment = fragment;
	}
	@Override
    public void onSuccess(String response) {
        super.onSuccess(response);

        if ("[true]".equals(response)) {
            // OK
            MyToast.toast(fragment.getActivity(), "修改成功",
                    Toast.LENGTH_SHORT);
            fragment.appConfig.setPassword(fragment.newPasswordInput.getText()
                    .toString().trim());
            if (fragment.appConfig.getUsername().equals(fragment.appConfig.getUsername())) {
                fragment.appConfig.setPassword(fragment.newPasswordInput.getText()
                .toString().trim());
            } else {
                fragment.appConfig.setPassword(fragment.newPasswordInput
                .getText().toString().trim());
            }
            fragment.goBack();
        } else {
            // result false
            System.out.println(response);
            MyToast.toast(fragment.getActivity(), response,
                    Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        System.out.println("一次======" + error +"/////"+ content);
        MyToast.toast(fragment.getActivity(), "请检查网络连接",
                Toast.LENGTH_SHORT);

    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.progressDialog.setMessage("正在修改密码,请稍后...");
        fragment.progressDialog.show();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.progressDialog.dismiss();
    }

}
