/*
 * Collects registration details, checks them in a fixed order and sends them to the server through
 * NetEngine. getVerifyCode asks for a verification code for the phone entry. onClick on the
 * register button runs the validation chain and posts the registration only when every check
 * passes. The request callbacks turn known server replies into toasts. On success the entered
 * username goes back to the caller as a RESULT_OK result and the screen closes, while the
 * child-name field is shown and required only when the app type is 2.
 */
package com.brarenia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;

import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    EditText usernameEdit;
    private EditText childNameEdit;
    private EditText passwordEdit;
    private EditText password2Edit;
    private Button registerButton;

    private EditText mailEdit;
    private EditText verifyCodeEdit;
    private EditText phoneNumberEdit;
    /**
     * Created in onCreate and shown only while the registration request runs, from its onStart to
     * its onFinish callback.
     */
    ProgressDialog progressDialog;
    /**
     * Disabled while a code request is pending and enabled again by either callback; no click
     * listener is set on it in this class.
     */
    Button verifyCodeButton;

    public void getVerifyCode(View v) {
        // Only the length of the trimmed input is checked, so any 11 characters pass, and the
        // untrimmed text is what gets sent.
        if (phoneNumberEdit.getText().toString().trim().length() != 11) {
            MyToast.toast(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT);
        } else {
            // Disabled while the request is pending so repeated taps don't send more codes. It is
            // enabled again when the request succeeds or fails.
            verifyCodeButton.setEnabled(false);
            // The purpose "register" is sent with the number, and the reply body is then compared
            // against exact JSON-array strings below.
            NetEngine.getVerifyCode(phoneNumberEdit.getText().toString(), "register", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    if (t == null) {
                        MyToast.toast(getApplicationContext(), t, Toast.LENGTH_SHORT);
                    } else if ("[\"PhoneUsed\"]".equals(t)) {
                        MyToast.toast(getApplicationContext(), "该号码已被占用", Toast.LENGTH_SHORT);
                    } else if ("[\"TooBusy\"]".equals(t)) {
                        MyToast.toast(getApplicationContext(), "操作频繁", Toast.LENGTH_SHORT);
                    } else {
                        MyToast.toast(getApplicationContext(), "验证码已发送,注意查收，请在30分钟内完成注册", Toast.LENGTH_SHORT);
                    }
                    verifyCodeButton.setEnabled(true);
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                    verifyCodeButton.setEnabled(true);
                }

            });
        }
    }

    /**
     * Copies of the form taken at the start of each register click; the validation chain reads
     * these rather than the live fields.
     */
    private String username;
    private String childName;
    private String password;
    private String password2;
    private String mail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout depends on App.isWeightLoss(), so both layouts must contain every id looked
        // up below.
        setContentView(App.isWeightLoss() ? R.layout.register_weightloss : R.layout.register_adult);
        progressDialog = new ProgressDialog(this);

        /**
         * 初始化界面控件
         */

        usernameEdit = (EditText) findViewById(R.id.et_username);
        childNameEdit = (EditText) findViewById(R.id.et_qinziname);
        // Outside app type 2 the child-name field is hidden, and onClick skips its blank check for
        // those types.
        if (App.getAppType() != 2) {
            childNameEdit.setVisibility(View.GONE);
            findViewById(R.id.et_qinziname).setVisibility(View.GONE);

        }
        // Pre-fills the stored username only when it is not empty.
        if (!appConfig.getUsername().equals("")) {
            usernameEdit.setText(appConfig.getUsername());
        }
        passwordEdit = (EditText) findViewById(R.id.et_password);
        password2Edit = (EditText) findViewById(R.id.et_password2);
        registerButton = (Button) findViewById(R.id.bt_register);
        mailEdit = (EditText) findViewById(R.id.et_mail);
        /** 为button注册一个点击事件 **/
        registerButton.setOnClickListener(this);
        // The verify-code button gets no listener here; only getVerifyCode changes its enabled
        // state.
        verifyCodeButton = (Button) findViewById(R.id.btn_verifycode);
        phoneNumberEdit = (EditText) findViewById(R.id.et_phonenumber);
        verifyCodeEdit = (EditText) findViewById(R.id.et_verifycode);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the left-in, right-out slide when leaving, the reverse of the transition used when
        // opening the agreement screen.
        overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
    }


    /**
     * 打开用户协议界面
     */
    public void startYongHuXieYi(View view) {
        Intent intent = new Intent(this, ControlProtocalActivity.class);
        startActivity(intent);
        //跳转效果
        overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.bt_register:
                // The form is read again on every click, so each attempt validates the current
                // input.
                username = usernameEdit.getEditableText().toString();
                childName = childNameEdit.getEditableText().toString();
                password = passwordEdit.getEditableText().toString();
                password2 = password2Edit.getEditableText().toString();
                mail = mailEdit.getEditableText().toString();
                CheckBox cBox = (CheckBox) findViewById(R.id.cb_yonghuxieyi);
                boolean checkboxState = cBox.isChecked();
                // Checks run in a fixed order and only the first failure is shown; for example, an
                // unchecked agreement box hides an empty phone number.
                if (!checkboxState) {
                    MyToast.toast(getApplicationContext(), "您还没有同意《用户协议》", Toast.LENGTH_SHORT);
                } else if ("".equals(phoneNumberEdit.getText().toString().trim())) {//手机号码
                    MyToast.toast(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT);
                } else if ("".equals(verifyCodeEdit.getText().toString().trim())) {
                    MyToast.toast(getApplicationContext(), "验证码不能为空", Toast.LENGTH_SHORT);
                } else if ("".endsWith(username.trim())) {
                    MyToast.toast(this, "用户名不能为空", Toast.LENGTH_LONG);
                } else if (!Pattern.compile("^[\\w一-龥]+").matcher(username)
                        .matches()) {
                    MyToast.toast(this, "用户名只能为汉字、字母、数字及下划线",
                            Toast.LENGTH_LONG);
                } else if (App.getAppType() == 2 && "".endsWith(childName.trim())) {
                    MyToast.toast(this, "孩子名不能为空", Toast.LENGTH_LONG);
                } else if ("".endsWith(password.trim())) {
                    MyToast.toast(this, "密码不能为空", Toast.LENGTH_LONG);
                } else if (password.trim().length() < 6 || password.trim().length() > 16) {
                    MyToast.toast(this, "密码6至16位", Toast.LENGTH_SHORT);
                } else if (!password.equals(password2)) {
                    MyToast.toast(this, "两次密码输入不一致", Toast.LENGTH_LONG);
                } else if ("".equals(mail.trim())) {
                    MyToast.toast(this, "邮箱不能为空", Toast.LENGTH_LONG);
                } else if (!Pattern
                        .compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\"
                                + ".[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\"
                                + ".)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$")
                        .matcher(mail.trim()).matches()) {
                    MyToast.toast(this, "邮箱格式不正确", Toast.LENGTH_LONG);
                } else {

                    // Sends the trimmed mail and code with the raw username, child name and
                    // password; the child name is sent as the field holds it even when the field
                    // is hidden.
                    NetEngine.registerWithPhoneChild(mail.trim(), username, childName, password,
                            verifyCodeEdit.getText().toString().trim(), new AsyncHttpResponseHandler() {
                        @Override
                        public void onFailure(Throwable error, String content) {
                            super.onFailure(error, content);
                            Timber.d("register error:%s", content);
                            // Failure bodies are matched by substring for the two known
                            // duplicates; a null body or any other text gives the generic
                            // connection message.
                            if (content != null && content.contains("The email address already register, try use different email")) {
                                MyToast.toast(getApplicationContext(), "该邮箱地址已被使用", Toast.LENGTH_SHORT);
                            } else if (content != null && content.contains("The username already register, try use different username")) {
                                MyToast.toast(getApplicationContext(), "该用户名已被使用", Toast.LENGTH_SHORT);
                            } else {
                                MyToast.toast(getApplicationContext(), "连接服务器失败", Toast.LENGTH_SHORT);
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // onFinish runs after either outcome, so the dialog closes whether
                            // registration succeeded or failed.
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            progressDialog.setMessage("正在注册,请稍后...");
                            progressDialog.show();
                        }

                        @Override
                        public void onSuccess(String content) {
                            super.onSuccess(content);
                            // Success is detected by the substring "[true]", while the known error
                            // replies must match exactly; any other body is reported as a failed
                            // registration.
                            if (content.contains("[true]")) {
                                MyToast.toast(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT);
                                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                                intent.putExtra("username", usernameEdit.getText().toString());
                                // The caller reads the entered username from the "username" extra.
                                RegisterActivity.this.setResult(RESULT_OK, intent);
                                // Closing here returns control to the caller with the result set
                                // just above.
                                RegisterActivity.this.finish();
                            } else if ("[\"VerifyCodeUnvalidated\"]".equals(content)) {
                                MyToast.toast(getApplicationContext(), "验证码错误", Toast.LENGTH_SHORT);
                            } else if ("[\"PhoneUnused\"]".equals(content)) {
                                MyToast.toast(getApplicationContext(), "该手机号未获取验证码", Toast.LENGTH_SHORT);
                            } else {
                                MyToast.toast(getApplicationContext(), "注册失败", Toast.LENGTH_SHORT);
                            }

                        }

                    });
                }
                break;

            default:
                break;
        }

    }
}
