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

    private int passwordSet = 0;
    ProgressDialog progressDialog;


    public final void submit() {
        // 检查当前密码是否正确
        String myOldPwd = oldPasswordInput.getText().toString().trim();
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
        progressDialog = new ProgressDialog(getActivity());
        // 调用网络接口更改密码
        if (passwordSet == 0) {
            NetEngine.changePassword("" + appConfig.getUid(),
                    myNewPwd1, new ChangePasswordFragment$1(this));
        } else {
            NetEngine.changePasswordWithOld("" + appConfig.getUid(),
                    oldPasswordInput.getText().toString(),
                    myNewPwd1,
                    new ChangePasswordFragment$2(this));
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        passwordSet = this.getArguments().getInt("isSet");
        if (passwordSet == 0) {
            passwordLayout.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
        } else {
            passwordLayout.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
        }
    }

}
