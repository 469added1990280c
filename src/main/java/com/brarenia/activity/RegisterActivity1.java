/*
 * Creates an account either by phone number with an SMS verification code or by e-mail, and also
 * starts third-party sign-in through QZone, Sina Weibo or WeChat. Phone and e-mail registration
 * validate the form in onClick, post to NetEngine and pass the parsed JSON reply to
 * handleLoginResponse. QZone and Weibo authorization reports to platformActionListener, which
 * forwards to handler, which posts tpLogin with jsonResponseHandler as its callback.
 * handleLoginResponse fills appConfig with the account, session and linked-account data, then asks
 * the server whether a dietary pattern and security questions exist, and opens InitDiabetesInfo,
 * SecretActivity or MainActivity1 depending on the replies. Fields such as platform, platformId,
 * password, savedPassword, userName and progressDialog are shared between these asynchronous
 * callbacks, so the order in which they are set matters.
 */
package com.brarenia.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.init.InitDiabetesInfo;
import com.brarenia.util.MyToast;
import com.brarenia.view.BrareniaDialog.Builder;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.HttpResponseException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 注册页面
 */
public class RegisterActivity1 extends BaseActivity implements View.OnClickListener {

    /**
     * Numeric platform id sent to tpLogin and saved by handleLoginResponse as the login method. A
     * QZone or Weibo click sets it to 103 or 102; phone and e-mail registration leave whatever it
     * already holds, which is 0 unless a third-party attempt ran first.
     */
    int platformId;
    /**
     * Written by onClick when the register button is pressed, and read later by the registration
     * success callbacks, which copy it into savedPassword.
     */
    String password;
    /**
     * Set only when a phone or e-mail registration reply arrives. handleLoginResponse stores it as
     * the account password and as the linked account's password. It stays null on the third-party
     * path.
     */
    String savedPassword;
    /**
     * Created in onCreate and replaced by a fresh dialog in handler case 1. Every request callback
     * shows, relabels or dismisses whichever instance is current at that moment.
     */
    ProgressDialog progressDialog;
    /**
     * Platform picked by the last QZone or Weibo click. handler reads its stored open id and
     * token, and the 401 branch below uses it to authorize again.
     */
    Platform platform;
    /**
     * Callback for the tpLogin request posted from handler case 1.
     */
    JsonHttpResponseHandler jsonResponseHandler = new JsonHttpResponseHandler() {

        @Override
        public void onFailure(Throwable error) {
            super.onFailure(error);
            error.printStackTrace();
            // A 401 status drops the stored platform account and restarts authorization.
            // platformActionListener is still attached to platform, so a new completion posts
            // tpLogin again. Any other failure falls through to the error dialog.
            if (error instanceof HttpResponseException) {
                if (((HttpResponseException) error).getStatusCode() == 401) {
                    MyToast.toast(RegisterActivity1.this, "授权失效，请重新授权",
                            Toast.LENGTH_SHORT);
                    platform.removeAccount();
                    platform.authorize();
                    return;
                }
            }
            new Builder(RegisterActivity1.this)
                    .setTitle(getString(R.string.tplogin_failed))
                    .setMessage(
                            getString(R.string.error_msg_with_colon,
                                    error.getMessage())).show();
        }
        @Override
        public void onFinish() {
            super.onFinish();
            System.out.println("登陆完毕");
            // Dismisses the dialog opened in handler case 1. It runs whether the request succeeded
            // or failed.
            progressDialog.dismiss();
        }

        @Override
        public void onSuccess(JSONObject response) {
            super.onSuccess(response);
            try {
                JSONObject j = response.getJSONObject("user");

                // The session is stored before branching, so the RegisterTPActivity path also
                // leaves a session in appConfig. handleLoginResponse resets appConfig and writes
                // these same values again.
                appConfig.setSessionId(response.getString("sessid"));
                appConfig.setSessionName(response.getString("session_name"));
                // A uid of -1 means the server has no account bound to this third-party identity.
                // The platform id, open id, token and the tdata nickname, picture URL and gender
                // are forwarded to RegisterTPActivity, and this screen closes. A missing tdata
                // field throws JSONException, which is only printed.
                if (j.getInt("uid") == -1) {
                    MyToast.toast(RegisterActivity1.this, "第三方登录成功,请确认信息", Toast.LENGTH_SHORT);
                    JSONObject jdata = j.getJSONObject("tdata");
                    Intent i = new Intent(RegisterActivity1.this, RegisterTPActivity.class);
                    i.putExtra("pid", platformId);
                    i.putExtra("open_id", platform.getDb().getUserId());
                    i.putExtra("access_token", platform.getDb().getToken());
                    i.putExtra("nickname", jdata.getString("nickname"));
                    i.putExtra("profile_image_url", jdata.getString("profile_image_url"));
                    i.putExtra("gender", jdata.getString("gender"));
                    startActivity(i);
                    overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
                    finish();
                } else {
                    // Any other uid is treated as an ordinary login reply.
                    handleLoginResponse(response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    
    
    /**
     * This Handler is built in a field initializer, so it belongs to the thread that constructs
     * the activity. What 1 means authorization completed. What 2 means authorization failed, with
     * the Throwable in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                System.out.println("shouquanchenggong========");
                // A new dialog is created for every completed authorization, replacing the one
                // from onCreate. jsonResponseHandler.onFinish dismisses this new one.
                progressDialog = new ProgressDialog(RegisterActivity1.this);
                progressDialog.setMessage(getString(R.string.submitting));
                progressDialog.show();

                Timber.d("pid:%s, openid:%s", platformId, platform
                        .getDb().getUserId());
                System.out.println("==========第三方登陆中=============");

                // The open id and token come from the platform's local store, which authorize has
                // just filled.
                NetEngine.tpLogin(platformId, platform.getDb()
                        .getUserId(), platform.getDb().getToken(),
                        jsonResponseHandler);
                break;
            case 2:
                // msg.obj must be a Throwable, which is what platformActionListener.onError puts
                // there.
                new Builder(RegisterActivity1.this)
                        .setTitle(
                                getString(R.string.authorize_failed))
                        .setMessage(
                                getString(
                                        R.string.error_msg_with_colon,
                                        ((Throwable) msg.obj)
                                                .getMessage())).show();
                break;
            }
        };
    };
    
    
    /**
     * Bridges ShareSDK authorization results into handler. Completion sends what 1 and an error
     * sends what 2. A cancel sends nothing, so no dialog appears and no request follows.
     */
    private PlatformActionListener platformActionListener = new PlatformActionListener() {

        @Override
        public void onError(Platform arg0, int arg1, Throwable arg2) {
            System.out.println("======授权失败=====");
            // obtainMessage takes a pooled Message already targeted at handler, so sendToTarget
            // delivers it there.
            Message msg = handler.obtainMessage(2);
            msg.obj = arg2;
            msg.sendToTarget();
        }

        @Override
        public void onComplete(Platform arg0, int arg1,
                               HashMap<String, Object> arg2) {

            System.out.println("授权完毕//////////////////////////////");
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onCancel(Platform arg0, int arg1) {
            System.out.println("======授权取消=====");
        }
    };
    

    private ImageView weixinLoginView, qzoneLoginView, weiboLoginView;
    private LinearLayout mainContainer, mailLayout;
    private EditText accountInput, verifyCodeInput, passwordInput, confirmPasswordInput;
    private TextView divider, phoneTab, mailTab;
    TextView verifyCodeButton;
    private Button registerButton;
    private ImageView backButton;
    /**
     * 0 selects the phone branch of the register button and 1 selects the e-mail branch. The two
     * tabs switch it.
     */
    private int registerMode = 0;
    /**
     * Of these, userName is assigned only inside handleLoginResponse. The others are filled from
     * the inputs when a button is clicked.
     */
    private String userName, phone, email, verifyCode, confirmPassword;

    /**
     * Set when the dietary-pattern reply is anything other than "[false]". That request's onFinish
     * reads it to decide whether to query security questions. Nothing in this class sets it back
     * to false.
     */
    boolean pendingSecretCheck = false;

    /**
     * Returns true when any value in user.roles equals "Doctor", ignoring case. For example,
     * {"2":"authenticated","5":"doctor"} gives true. A missing user or roles object is caught and
     * yields false.
     */
    private static boolean isDoctorUser(JSONObject object) {
        try {
            JSONObject rolesobject = object.getJSONObject("user")
                    .getJSONObject("roles");
            JSONArray keys = rolesobject.names();

            // names() returns null for an empty roles object, so the null test ends the loop at
            // once in that case.
            for (int i = 0; keys != null && i < keys.length(); i++) {
                if ("Doctor".equalsIgnoreCase(rolesobject
                        .getString(keys.getString(i)))) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取验证码
     *
     * @param view
     */
    public void getVerifyCode(View view) {
        // Only the length is checked, not the characters. "13800000000" passes, and so does any
        // other 11-character string, including one with spaces.
        if (phone.length() != 11) {
            MyToast.toast(getApplicationContext(),
                    "请输入正确的手机号码", Toast.LENGTH_SHORT);
        } else {

            // The button stays disabled while the request is in flight, which stops repeated
            // sends. Both the success and failure callbacks re-enable it.
            verifyCodeButton.setEnabled(false);
            NetEngine.getVerifyCode(phone, "register",
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(String arg0) {
                            super.onSuccess(arg0);
                            if (null == arg0) {
                                MyToast.toast(getApplicationContext(),
                                        arg0, Toast.LENGTH_SHORT);
                            } else if ("[\"PhoneUsed\"]".equals(arg0)) {
                                MyToast.toast(getApplicationContext(),
                                        "该号码已被占用", Toast.LENGTH_SHORT);
                            } else if ("[\"TooBusy\"]".equals(arg0)) {
                                MyToast.toast(getApplicationContext(),
                                        "操作频繁", Toast.LENGTH_SHORT);

                            } else {
                                MyToast.toast(getApplicationContext(),
                                        "验证码已发送,注意查收，请在30分钟内完成注册",
                                        Toast.LENGTH_SHORT);
                            }
                            verifyCodeButton.setEnabled(true);
                        }

                        @Override
                        public void onFailure(Throwable arg0, String arg1) {
                            super.onFailure(arg0, arg1);
                            MyToast.toast(getApplicationContext(),
                                    "连接服务器失败", Toast.LENGTH_SHORT);
                            verifyCodeButton.setEnabled(true);
                        }
                    });

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first. The transition override then replaces
        // the default exit animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_register:
                // Validation runs in this order, and the first failure shows a toast and returns:
                // agreement box, phone, code, password, length, match.
                if (registerMode == 0) {//手机号注册
                    phone = accountInput.getEditableText().toString().trim();
                    verifyCode = verifyCodeInput.getEditableText().toString();
                    password = passwordInput.getEditableText().toString();
                    confirmPassword = confirmPasswordInput.getEditableText().toString();
                    // The agreement checkbox has no listener. Its state is read only here, at
                    // click time.
                    CheckBox checkBox = (CheckBox)findViewById(R.id.cb_yonghuxieyi);
                    if (!checkBox.isChecked()) {
                        MyToast.toast(getApplicationContext(),"您还没有同意《用户协议》", Toast.LENGTH_SHORT);
                        return;
                    }

                    if ("".equals(phone.trim())) {
                        MyToast.toast(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT);
                        return;
                    }

                    if ("".equals(verifyCode.trim())) {
                        MyToast.toast(getApplicationContext(), "验证码不能为空", Toast.LENGTH_SHORT);
                        return;
                    }

                    // The empty string ends with another string only when that string is itself
                    // empty. So this triggers exactly when the trimmed password is empty.
                    if (("").endsWith(password.trim())) {
                        MyToast.toast(this, "密码不能为空", Toast.LENGTH_LONG);
                        return;
                    }

                    //密码长度判断
                    if (!((password.trim().length() >= 6) && (confirmPassword.trim().length() <= 16))) {
                        MyToast.toast(this, "密码6至16位", Toast.LENGTH_SHORT);
                        return;
                    }


                    // Equality is checked on the untrimmed strings. Together with the check above
                    // (trimmed password at least 6, trimmed confirmation at most 16), this means a
                    // password passes only if it is 6 to 16 characters after trimming. For
                    // example, "abc123" passes, while "abc12" stops at the length check.
                    if (!password.equals(confirmPassword)) {
                        MyToast.toast(this, "两次密码输入不一致", Toast.LENGTH_LONG);
                        return;
                    }

                    // The code is sent together with the phone number. The server, not this
                    // screen, checks whether the code is valid.
                    NetEngine.registerWithPhone(password, phone, verifyCode,
                            new AsyncHttpResponseHandler() {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    // This uses the dialog from onCreate, unless an earlier
                                    // third-party attempt replaced it in handler case 1.
                                    progressDialog.setMessage("正在注册,请稍后...");
                                    progressDialog.show();
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    progressDialog.dismiss();
                                }

                                @Override
                                public void onSuccess(String arg0) {
                                    super.onSuccess(arg0);
                                    System.out.println("手机注册成功");
                                    // These three exact replies are the known failure cases. Every
                                    // other body is parsed as a login reply.
                                    if ("[\"VerifyCodeUnvalidated\"]".equals(arg0)) {
                                        MyToast.toast(getApplicationContext(), "验证码错误", Toast.LENGTH_SHORT);
                                    } else if ("[\"PhoneUnused\"]".equals(arg0)) {
                                        MyToast.toast(getApplicationContext(), "该手机号未获取验证码", Toast.LENGTH_SHORT);
                                    } else if ("[\"PhoneAlreadyBound\"]".equals(arg0)) {
                                        MyToast.toast(getApplicationContext(), "该手机号已经注册", Toast.LENGTH_SHORT);
                                    } else {
                                        // savedPassword is set before parsing, so
                                        // handleLoginResponse can store it.
                                        savedPassword = password;
                                        try {
                                            JSONObject object = new JSONObject(arg0);
                                            MyToast.toast(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT);
                                            handleLoginResponse(object);
                                        } catch (JSONException e) {
                                            // A body that is not a JSON object lands here and
                                            // shows the registration-failed toast.
                                            e.printStackTrace();
                                            MyToast.toast(getApplicationContext(), "注册失败", Toast.LENGTH_SHORT);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Throwable arg0, String error) {
                                    super.onFailure(arg0, error);
                                    System.out.println("手机注册失败，" + error);
                                    MyToast.toast(getApplicationContext(), "连接服务器失败", Toast.LENGTH_SHORT);
                                }

                            });
                } else if (registerMode == 1) {//邮箱注册
                    // The e-mail branch checks the agreement box first, then the password, then
                    // the address.
                    CheckBox checkBox = (CheckBox)findViewById(R.id.cb_yonghuxieyi);
                    if (!checkBox.isChecked()) {
                        MyToast.toast(getApplicationContext(),"您还没有同意《用户协议》", Toast.LENGTH_SHORT);
                        return;
                    }
                    // The address is trimmed only for the checks below. The untrimmed value is
                    // what registerWithMail sends.
                    email = accountInput.getEditableText().toString();
                    password = passwordInput.getEditableText().toString();
                    confirmPassword = confirmPasswordInput.getEditableText().toString();

                    if (("").endsWith(password.trim())) {
                        MyToast.toast(this, "密码不能为空", Toast.LENGTH_LONG);
                        return;
                    }
                    //密码长度判断
                    if (!((password.trim().length() >= 6) && (confirmPassword.trim().length() <= 16))) {
                        MyToast.toast(this, "密码6至16位", Toast.LENGTH_SHORT);
                        return;
                    }

                    if (!password.equals(confirmPassword)) {
                        MyToast.toast(this, "两次密码输入不一致", Toast.LENGTH_LONG);
                        return;
                    }

                    if ("".equals(email.trim())) {
                        MyToast.toast(this, "邮箱不能为空", Toast.LENGTH_LONG);
                        return;
                    }
                    String str = email.trim();
                    Pattern pattern = Pattern
                            .compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
                    Matcher matcher = pattern.matcher(str);
                    boolean result = matcher.matches();
                    if (!result)
                    {   //邮箱格式是否正确
                        MyToast.toast(this, "邮箱格式不正确", Toast.LENGTH_LONG);
                        return;
                    }

                    // The e-mail path has no verification code.
                    NetEngine.registerWithMail(email, password,
                            new AsyncHttpResponseHandler() {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    progressDialog.setMessage("正在注册,请稍后...");
                                    progressDialog.show();
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    progressDialog.dismiss();
                                }

                                @Override
                                public void onSuccess(String arg0) {
                                    // Unlike the phone path, the body is not compared with known
                                    // error arrays. Anything that is not a JSON object reaches the
                                    // catch and shows the registration-failed toast.
                                    super.onSuccess(arg0);
                                    System.out.println("=====邮箱注册成功");
                                    savedPassword = password;
                                    try {
                                        JSONObject object = new JSONObject(arg0);
                                        MyToast.toast(getApplicationContext(),
                                                "邮箱注册成功", Toast.LENGTH_SHORT);
                                        handleLoginResponse(object);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        MyToast.toast(getApplicationContext(), "注册失败", Toast.LENGTH_SHORT);
                                    }
                                }

                                @Override
                                public void onFailure(Throwable arg0, String arg1) {
                                    super.onFailure(arg0, arg1);
                                    System.out.println("邮箱注册失败，" + arg1);
                                    // When the failure body is null, no toast is shown at all.
                                    if (arg1 != null) {
                                        // The server's English error text is matched by substring,
                                        // so any change to that wording routes the failure to the
                                        // generic connection message.
                                        if (arg1.contains("The email address already register, try use different email")) {
                                            MyToast.toast(getApplicationContext(),
                                                    "该邮箱地址已被使用", Toast.LENGTH_SHORT);
                                        } else if (arg1.contains("The username already register, try use different username")) {
                                            MyToast.toast(getApplicationContext(),
                                                    "该用户名已被使用", Toast.LENGTH_SHORT);
                                        } else {
                                            MyToast.toast(getApplicationContext(),
                                                    "连接服务器失败", Toast.LENGTH_SHORT);
                                        }

                                    }

                                }

                            });
                }
                break;
            // Phone tab: shows the code button, the divider and mailLayout, clears the account
            // text, switches the keyboard to phone input and sets registerMode to 0.
            case R.id.reg_tap1:
                verifyCodeButton.setVisibility(View.VISIBLE);
                accountInput.setText("");
                mainContainer.setBackgroundResource(R.drawable.bg_tel);
                divider.setVisibility(View.VISIBLE);
                mailLayout.setVisibility(View.VISIBLE);
                accountInput.setHint("手机号");
                accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
                phoneTab.setTextColor(Color.parseColor("#ffffff"));
                mailTab.setTextColor(Color.parseColor("#00c0be"));
                registerMode = 0;
                break;
            // E-mail tab: hides the code button, the divider and mailLayout, clears the account
            // text, switches to an e-mail keyboard and sets registerMode to 1.
            case R.id.reg_tap2:
                verifyCodeButton.setVisibility(View.GONE);
                accountInput.setText("");
                mainContainer.setBackgroundResource(R.drawable.bg_mail);
                accountInput.setHint("邮箱");
                accountInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                divider.setVisibility(View.GONE);
                mailLayout.setVisibility(View.GONE);
                phoneTab.setTextColor(Color.parseColor("#00c0be"));
                mailTab.setTextColor(Color.parseColor("#ffffff"));
                registerMode = 1;
                break;
            case R.id.btn_verifycode:
                // The phone number is read without trimming here. Leading or trailing spaces
                // therefore count toward the 11-character check in getVerifyCode.
                phone = accountInput.getEditableText().toString();
                getVerifyCode(verifyCodeButton);
                break;
            case R.id.register_back:
                finish();
                // finish is followed by a different exit animation than the one onBackPressed
                // uses.
                overridePendingTransition(R.anim.animation_parent_stay, R.anim.animation_right_out);
                break;

            // 微信登录
            case R.id.weixin_login:
                // The API object is also stored in App.wxApi. The WeChat reply does not pass
                // through platformActionListener or handler, so this activity never calls tpLogin
                // for it.
                IWXAPI api = App.wxApi = WXAPIFactory.createWXAPI(getApplication(), "YOUR_WECHAT_APP_ID", true);
                api.registerApp("YOUR_WECHAT_APP_ID");

                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wxdemo";
                api.sendReq(req);

                break;
            case R.id.qzone_login:

                System.out.println("=======QQ空间登陆=====");
                // This id is sent to tpLogin and later saved as the login method.
                this.platformId = 103;
                this.platform = ShareSDK.getPlatform(this, QZone.NAME);
                System.out.println("====platform===" + platform.getName());
                // Removing a valid stored account makes authorize start from no stored
                // credentials. Without this step, an existing account would be used as it is.
                if (platform.isValid()) {
                    platform.removeAccount();
                }
                platform.setPlatformActionListener(platformActionListener);
                platform.authorize();

                break;
            case R.id.weibo_login:
                System.out.println("========新浪微博登陆========");
                // This id is sent to tpLogin and later saved as the login method.
                this.platformId = 102;
                this.platform = ShareSDK.getPlatform(this, SinaWeibo.NAME);
                if (platform.isValid()) {
                    platform.removeAccount();
                }
                platform.setPlatformActionListener(platformActionListener);
                platform.authorize();
                break;
        }
    }

    /**
     * Turns a login or registration reply into appConfig state, then checks server-side setup
     * before leaving the screen. Callers are the registration success handlers and
     * jsonResponseHandler when uid is not -1. Any missing required field (user, name, uid,
     * picture, sessid, session_name) throws, shows the info-error toast and leaves the user on
     * this screen.
     */
    public void handleLoginResponse(JSONObject response) {
        System.out.println("登陆成功");
        try {
            // reset wipes appConfig first, including the session jsonResponseHandler stored. The
            // session is written again further down.
            this.appConfig.reset();
            JSONObject q = response.getJSONObject("user");
            this.appConfig.setLoginMethod(platformId);
            // userName is empty on the first call, so the else branch fills it from user.name and
            // keeps it in the field. Later calls reuse that value instead of the reply's name.
            if (!TextUtils.isEmpty(userName)) {
                this.appConfig.setUsername(userName);

                if (savedPassword != null) {
                    this.appConfig.setPassword(savedPassword);
                    this.appConfig.setPassword(savedPassword);
                }
                this.appConfig.setUsername(userName);
                this.appConfig.setUsername(userName);
            }else {
                userName=q.getString("name");
                if (savedPassword != null) {
                    this.appConfig.setPassword(savedPassword);
                }
                this.appConfig.setUsername(userName);
                this.appConfig.setUsername(userName);
            }

            // This is a substring test on the whole user object's text. If "tdata" appears but is
            // not an object, getJSONObject throws and the catch handles it.
            if (q.toString().contains("tdata")) {
                System.out.println("是否有三方登陆的信息" + q.toString().contains("tdata"));
                JSONObject k = q.getJSONObject("tdata");
                // An empty open_id or access_token is not stored, so appConfig keeps the value
                // reset gave it.
                if (k.getString("open_id") != null && !k.getString("open_id").equals("")) {
                    this.appConfig.setThirdOpenId(k.getString("open_id"));
                }

                if (k.getString("access_token") != null && !k.getString("access_token").equals("")) {
                    this.appConfig.setThirdToken(k.getString("access_token"));
                }
            }

            this.appConfig.setUid(q.getInt("uid"));
            // The doctor flag comes from the roles map; see isDoctorUser.
            this.appConfig.setDoctor(isDoctorUser(response));
            this.appConfig.setUserPic(q.getString("picture"));
            this.appConfig.setUid(q.getInt("uid"));
            this.appConfig.setUserPic(q.getString("picture"));

            this.appConfig.setSessionId(response.getString("sessid"));
            this.appConfig.setSessionName(response.getString("session_name"));
                /*取用关联账户*/
            if (q.has("relationships")
                    && !"[]".equals(q.getString("relationships"))) {
                // Runs only when relationships exists and its text is not "[]". Only the first
                // related account is stored.
                JSONArray relationships = q.getJSONArray("relationships");
                JSONObject relationship = relationships.getJSONObject(0);
                this.appConfig.setItName(relationship.getString("name"));
                if (savedPassword != null) {
                    this.appConfig.setItPassword(savedPassword);
                }
                this.appConfig.setItUid(relationship.getInt("uid"));
                this.appConfig.setItPic(relationship.getString("picture"));
            }
            // 检测用户是否存在数据模型
            if (!TextUtils.isEmpty(this.appConfig.getUsername())) {
                // The dietary-pattern check runs only when a username was stored above. The uid is
                // sent as a string.
                NetEngine.getDietaryPattern("" + this.appConfig.getUid(),
                        new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(String arg0) {
                                super.onSuccess(arg0);
                                // An exact "[false]" reply means no dietary model exists yet, so
                                // the user goes to InitDiabetesInfo. Any other successful reply
                                // sets pendingSecretCheck for onFinish.
                                if ("[false]".equals(arg0)) {
                                    startActivity(new Intent(RegisterActivity1.this, InitDiabetesInfo.class));
                                    overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
                                    finish();
                                } else {
                                    pendingSecretCheck = true;
                                }
                            }

                            @Override
                            public void onFailure(Throwable arg0, String arg1) {
                                // Even when the check fails, the user still reaches MainActivity1,
                                // with a warning toast.
                                super.onFailure(arg0, arg1);
                                MyToast.toast(getApplicationContext(),
                                        "账号检测失败", Toast.LENGTH_SHORT);
                                startActivity(new Intent(RegisterActivity1.this, MainActivity1.class));
                                overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
                                finish();
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                // This only relabels the dialog and does not show it.
                                progressDialog.setMessage("正在检测账号状态");
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // onFinish runs after onSuccess, so pendingSecretCheck already
                                // reflects this reply when it is tested here.
                                if (progressDialog != null
                                        && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                if (pendingSecretCheck) {
                                    System.out.println("username==============>>>>>>"+appConfig.getUsername());
                                    // The username is trimmed before it is sent.
                                    NetEngine.getPwdQuestion(appConfig.getUsername().trim(), new AsyncHttpResponseHandler() {

                                        @Override
                                        public void onFailure(Throwable error, String content) {
                                            super.onFailure(error, content);
                                            MyToast.toast(getApplicationContext(), "密保检测失败", Toast.LENGTH_SHORT);
                                            startActivity(new Intent(RegisterActivity1.this, MainActivity1.class));
                                            overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
                                            finish();
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }

                                        }

                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                            progressDialog.setMessage("正在检测密保");
                                            progressDialog.show();
                                        }

                                        @Override
                                        public void onSuccess(String content) {
                                            super.onSuccess(content);
                                            // An empty array or empty body means no security
                                            // questions are set. The user can then defer, which
                                            // opens the main screen, or answer now, which opens
                                            // SecretActivity.
                                            if ("[]".equals(content) || "".equals(content)) {
                                                new AlertDialog.Builder(RegisterActivity1.this).setMessage("便于您找回密码,请设置密保").setNegativeButton("以后设置", new AlertDialog.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        startActivity(new Intent(RegisterActivity1.this, MainActivity1.class));
                                                        overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
                                                        finish();
                                                    }
                                                }).setPositiveButton("是", new AlertDialog.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        // This screen is not finished here, so
                                                        // onActivityResult can receive request 123 and move
                                                        // on.
                                                        startActivityForResult(new Intent(RegisterActivity1.this, SecretActivity.class), 123);
                                                        overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
                                                    }
                                                }).show();

                                            } else {
                                                startActivity(new Intent(RegisterActivity1.this, MainActivity1.class));
                                                overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
                                                finish();
                                            }

                                        }
                                    });
                                }
                            }
                        });
            }
        } catch (JSONException e) {
            MyToast.toast(getApplicationContext(), "信息获取出错", Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }

    /**
     * SecretActivity (request 123) returns RESULT_OK whether the questions were set or skipped;
     * either way registration is over and the main screen opens, as on the "以后设置" path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code leaves this screen open.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            startActivity(new Intent(RegisterActivity1.this, MainActivity1.class));
            overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
            finish();
        }
    }

    /**
     * Starts ControlProtocalActivity. finish is not called, so back returns here.
     */
    public void startYongHuXieYi(View v) {
        Intent i = new Intent(RegisterActivity1.this, ControlProtocalActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_adult1);
        this.mainContainer = ((LinearLayout) findViewById(R.id.main_contain));
        this.backButton = ((ImageView) findViewById(R.id.register_back));
        this.phoneTab = ((TextView) findViewById(R.id.reg_tap1));
        this.weixinLoginView = ((ImageView) findViewById(R.id.weixin_login));
        this.mailTab = ((TextView) findViewById(R.id.reg_tap2));
        // This is the dialog the registration and account-check callbacks use until handler case 1
        // replaces it.
        this.progressDialog = new ProgressDialog(this);
        this.registerButton = ((Button) findViewById(R.id.bt_register));
        this.divider = ((TextView) findViewById(R.id.reg_divider));
        this.verifyCodeButton = ((TextView) findViewById(R.id.btn_verifycode));
        this.mailLayout = ((LinearLayout) findViewById(R.id.reg_mail));
        this.accountInput = ((EditText) findViewById(R.id.regmail_or_tel));
        this.verifyCodeInput = ((EditText) findViewById(R.id.reg_vertify_content));
        this.passwordInput = ((EditText) findViewById(R.id.reg_psw));
        this.confirmPasswordInput = ((EditText) findViewById(R.id.reg_confirm_pwd));

        this.qzoneLoginView = ((ImageView) findViewById(R.id.qzone_login));
        this.weiboLoginView = ((ImageView) findViewById(R.id.weibo_login));

        // This sets the same starting state as the phone tab. The differences: the account text is
        // not cleared, and the code button's visibility is left as the layout defines it.
        mainContainer.setBackgroundResource(R.drawable.bg_tel);
        phoneTab.setTextColor(Color.parseColor("#ffffff"));
        mailTab.setTextColor(Color.parseColor("#00c0be"));
        accountInput.setHint("手机号");
        accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
        divider.setVisibility(View.VISIBLE);
        registerMode = 0;
        mailLayout.setVisibility(View.VISIBLE);
        // One listener, onClick, serves all of these views and dispatches on the view id.
        phoneTab.setOnClickListener(this);
        mailTab.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        verifyCodeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        qzoneLoginView.setOnClickListener(this);
        weiboLoginView.setOnClickListener(this);
        weixinLoginView.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
