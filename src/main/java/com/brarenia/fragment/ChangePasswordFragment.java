/*
 * Validates a password form and sends either a set-password or a change-password request, chosen
 * by the isSet argument read when the activity is created. submit checks the old password against
 * the stored one, rejects an empty new password or a mismatched confirmation, creates the progress
 * dialog, then calls the network layer with one of two handlers. Both handlers show the dialog
 * while the request runs. On an exact [true] reply they store the new password and go back.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FMenu.Position;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.MyToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

@FLayout(layout = R.layout.change_password)
@FMenu(menuIds = 1, titles = "密保", iconIds = 0, positions = Position.RIGHT, fragments = ChangePasswordProtectionFragment.class)
@FTitle(titleRes = R.string.password_management)
public class ChangePasswordFragment extends FakeActionBarFragment {

    LinearLayout passwordLayout;
    EditText oldPasswordInput;
    EditText newPasswordInput;
    EditText confirmPasswordInput;
    TextView hintText;
    Button submitButton;

    /**
     * 0 selects the set request and hides the old-password section; any other value selects the
     * change request, which also sends the old password.
     */
    private int passwordSet = 0;
    /**
     * Created anew by each submit before the request is sent; the handlers' onStart and onFinish
     * use it.
     */
    ProgressDialog progressDialog;


    public final void submit() {
        // 检查当前密码是否正确
        String myOldPwd = oldPasswordInput.getText().toString().trim();
        // This check runs in both modes and before every other check. If the stored password is
        // null, equals returns false and submit stops here.
        if (!myOldPwd.equals(appConfig.getPassword())) {
            MyToast.toast(getActivity(), "原密码错误", Toast.LENGTH_SHORT);
            return;
        }

        // 检查新密码
        if (newPasswordInput.getText().toString().trim().equals("")) {
            MyToast.toast(getActivity(), "新密码不能为空", Toast.LENGTH_SHORT);
            return;
        }

        // 检查密码相等性
        String myNewPwd1 = newPasswordInput.getText().toString().trim();
        String myNewPwd2 = confirmPasswordInput.getText().toString().trim();
        if (!myNewPwd1.equals(myNewPwd2)) {
            MyToast.toast(getActivity(), "两次密码输入不一致，请重新输入...",
                    Toast.LENGTH_SHORT);
            return;
        }
        // Must come before the request call, because the handler's onStart shows this dialog.
        progressDialog = new ProgressDialog(getActivity());
        // 调用网络接口更改密码
        if (passwordSet == 0) {
            NetEngine.changePassword("" + appConfig.getUid(),
                    myNewPwd1, new SetPasswordResponseHandler(this));
        } else {
            NetEngine.changePasswordWithOld("" + appConfig.getUid(),
                    oldPasswordInput.getText().toString(),
                    myNewPwd1,
                    new ChangePasswordResponseHandler(this));
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments must be non-null here. A missing isSet key reads as 0, which selects set
        // mode.
        passwordSet = this.getArguments().getInt("isSet");
        // The view fields must already be injected at this point: set mode hides the old-password
        // layout and the hint, and change mode shows them.
        if (passwordSet == 0) {
            passwordLayout.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
        } else {
            passwordLayout.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the set request. It matches the change handler except that it also prints failure
     * details to standard output.
     */
    static class SetPasswordResponseHandler extends AsyncHttpResponseHandler{
    	private ChangePasswordFragment fragment;
    	SetPasswordResponseHandler(ChangePasswordFragment fragment){
    		this.fragment = fragment;
    	}
    	@Override
        public void onSuccess(String response) {
            super.onSuccess(response);

            // Success is recognised only by the exact body [true]. Any other body, such as [false]
            // or an error text, is printed and shown to the user as is.
            if ("[true]".equals(response)) {
                // OK
                MyToast.toast(fragment.getActivity(), "修改成功",
                        Toast.LENGTH_SHORT);
                // The new password is read again from the input field, trimmed, when the response
                // arrives.
                fragment.appConfig.setPassword(fragment.newPasswordInput.getText()
                        .toString().trim());
                if (fragment.appConfig.getUsername().equals(fragment.appConfig.getUsername())) {
                    fragment.appConfig.setPassword(fragment.newPasswordInput.getText()
                    .toString().trim());
                } else {
                    fragment.appConfig.setPassword(fragment.newPasswordInput
                    .getText().toString().trim());
                }
                // The screen is left only on success; otherwise the form stays for another try.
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

    /**
     * Handles the change request: [true] stores the new password and goes back, any other body is
     * toasted, and a network failure shows a connection message.
     */
    static class ChangePasswordResponseHandler extends AsyncHttpResponseHandler{
    	private ChangePasswordFragment fragment;
    	ChangePasswordResponseHandler(ChangePasswordFragment fragment){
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
}
