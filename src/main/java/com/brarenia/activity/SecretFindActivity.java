/*
 * Lets a user recover a password by one of two routes chosen from a tab chooser: answering two
 * security questions fetched for the account passed in the "account" intent extra, or proving a
 * phone number with an SMS code. onCreate binds the views and ends by calling checkAccount, whose
 * reply fills the two question buttons. submitSecret then checks the answers and, once the server
 * accepts them, shows the new-password fields for a second submit. getVerifyCode and onClick
 * handle the phone route. The inSecretStep flag, shared by onBackPressed and the back image,
 * decides whether back returns to the chooser or closes the screen.
 */
package com.brarenia.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;
import com.brarenia.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;

public class SecretFindActivity extends BaseActivity
    implements View.OnClickListener
{

  /**
   * Shared by the checkAccount and submitSecret handlers. It must exist before checkAccount runs,
   * because that request's onStart shows it.
   */
  ProgressDialog progressDialog = null;

  /**
   * Read from the "account" intent extra and used only by checkAccount. submitSecret reads
   * accountEdit instead, so if the user edits that field, the new text is sent with answers to
   * questions fetched for this value.
   */
  private String account;

  /**
   * Holds the raw text while onClick validates it, then is overwritten with its MD5. Each click
   * reads the edit text again, so an existing hash is never hashed a second time.
   */
  private String password;
  private EditText password2Edit;

  private String confirmPassword;

  private EditText passwordEdit;
  private Button registerButton;
  Button verifyCodeButton;
  private EditText phoneEdit;
  private EditText verifyCodeEdit;
  private EditText answerOneEdit;
  private EditText answerTwoEdit;
  private LinearLayout accountLayout;
  private EditText accountEdit;
  LinearLayout questionArea;
  LinearLayout passwordsLayout;
  Button questionOneButton;
  Button questionTwoButton;
  Button setSecretButton;
  LinearLayout tapsLayout;
  RelativeLayout tapLayout;
  private Button secretButton1;
  private Button secretButton2;
  private ImageView backImage;
  private EditText passwordOneEdit;
  private EditText passwordTwoEdit;

  /**
   * Returns true as soon as any single character equals an ASCII space; tabs and other whitespace
   * are not detected. Example: "ab c" stops at index 2 and returns true, "abc" runs to the end and
   * returns false, and "" returns false without entering the check.
   */
  private static boolean hasSpace(String str)
  {
    boolean flag = false;
    int i = 0;
    do
    {
      if (i >= str.length())
      {
        return flag;
      }
      boolean flag1 = str.substring(i, i + 1).equals(" ");
      flag = false;
      if (!flag1)
      {
        i += 1;
        continue;
      }
      flag = true;
      break;
    } while (true);
    return flag;
  }

  public void checkAccount()
  {
    // Hiding the password fields puts submitSecret back into its first, answer-checking phase.
    passwordsLayout.setVisibility(View.GONE);
    System.out.println("输入的数据是=====" + accountEdit.getText().toString());
    accountEdit.getText().toString();
    // Checks the account taken from the intent, not the text currently in accountEdit.
    if (hasSpace(account))
    {
      MyToast.toast(this, "请检查您输入的是否有空格", Toast.LENGTH_SHORT);

    }
    else{
    NetEngine.getPwdQuestion(account, new AsyncHttpResponseHandler() {



      public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        // getMessage can be null, so it is tested first. An "Unauthorized" error gets its own
        // message instead of the generic retry prompt.
        if (error.getMessage() != null && error.getMessage().contains("Unauthorized"))
          MyToast.toast(appConfig.context, "没有获取到密保问题", Toast.LENGTH_SHORT);
        else
          MyToast.toast(appConfig.context, "获取失败，请重试", Toast.LENGTH_SHORT);
      }

      public void onFinish() {
        super.onFinish();
        // Dismissed in onFinish so the dialog closes after both success and failure.
        progressDialog.dismiss();
      }

      public void onStart() {
        super.onStart();
        progressDialog.setMessage("正在检测账号,请稍后...");
        progressDialog.show();
      }

      public void onSuccess(String content) {
        super.onSuccess(content);
        System.out.println("获取密保问题=sucess===" + content);
        // Replies are handled in order: null, then an empty array or empty body (the account has
        // no questions set), then anything longer than five characters. A shorter reply other than
        // "[]" shows no message.
        if (content == null)
          MyToast.toast(getApplicationContext(), "没有获取到密保信息", Toast.LENGTH_SHORT);
        else if (("[]".equals(content)) || ("".equals(content)))
          MyToast.toast(getApplicationContext(), "对不起,该账号没有设置密保", Toast.LENGTH_SHORT);
        else if (content.length() > 5)
          try
          {
            JSONArray questions = new JSONArray(content);
            // Both questions come from the first object of the array, under the keys "question1"
            // and "question2".
            String firstQuestion = questions.getJSONObject(0).getString("question1");
            String secondQuestion = questions.getJSONObject(0).getString("question2");
            questionArea.setVisibility(View.VISIBLE);
            setSecretButton.setVisibility(View.VISIBLE);
            // The buttons only display the questions, so they are disabled. submitSecret later
            // reads their text back as the questions it sends with the answers.
            questionOneButton.setEnabled(false);
            questionOneButton.setFocusable(false);
            questionOneButton.setText(firstQuestion);
            questionTwoButton.setEnabled(false);
            questionTwoButton.setFocusable(false);
            questionTwoButton.setText(secondQuestion);
            return;
          } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply, or one missing either key, gets the same message as a null reply.
            MyToast.toast(getApplicationContext(), "没有获取到密保信息", Toast.LENGTH_SHORT);
          }
      }
    });
  }
  }
  private final String[] str = { "您母亲的姓名是?", "您配偶的生日是?", "您的学号(或工号)是?", "您母亲的生日是?", "您高中班主任的名字是?", "您父亲的姓名是?", "您小学班主任的名字是?", "您父亲的生日是?", "您配偶的姓名是?", "您初中班主任的名字是?", "您最熟悉的童年好友名字是?", "您最熟悉的学校宿舍室友名字是?", "对您影响最大的人名字是?" };

  /**
   * Only the trimmed length is checked (11 characters); digits are not validated. The button is
   * disabled until onSuccess or onFailure runs, which stops repeated sends.
   */
  public void getVerifyCode(View view)
  {
    if (phoneEdit.getText().toString().trim().length() != 11) {
      MyToast.toast(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT);
    } else {
      verifyCodeButton.setEnabled(false);
      // The untrimmed number is sent here, although only its trimmed length was checked.
      // "resetpwd" is the same purpose tag that onClick later passes to checkVerityCode.
      NetEngine.getVerifyCode(phoneEdit.getText().toString(), "resetpwd", new AsyncHttpResponseHandler() {

        public void onSuccess(String content) {
          super.onSuccess(content);
          // Server replies are compared as exact JSON-array strings. Any reply that matches
          // neither error string is reported as a code sent.
          if (content == null) {
            MyToast.toast(getApplicationContext(), content, Toast.LENGTH_SHORT);
          }
          else if ("[\"PhoneNonexistent\"]".equals(content)) {
            MyToast.toast(getApplicationContext(), "该号码不存在", Toast.LENGTH_SHORT);
          }
          else if ("[\"TooBusy\"]".equals(content)) {
            MyToast.toast(getApplicationContext(), "操作频繁", Toast.LENGTH_SHORT);
          }
          else {
            MyToast.toast(getApplicationContext(), "验证码已发送,注意查收", Toast.LENGTH_SHORT);
          }
          // Re-enabling the button here and in onFailure ends the lock set before the request.
          verifyCodeButton.setEnabled(true);
        }

        public void onFailure(Throwable error, String content) {
          super.onFailure(error, content);
          MyToast.toast(getApplicationContext(), getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
          verifyCodeButton.setEnabled(true);
        }
      });
    }
  }

  /**
   * inSecretStep is true while the chooser is on screen. From a form, back returns to the chooser;
   * from the chooser, it closes the screen with RESULT_OK. The back image in onCreate repeats this
   * logic, so both must change together.
   */
  public void onBackPressed() {
    if (!this.inSecretStep) {
      this.tapsLayout.setVisibility(View.VISIBLE);
      this.tapLayout.setVisibility(View.GONE);
      this.inSecretStep = true;
    } else {
      setResult(RESULT_OK);
      finish();
      overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
    }
  }

  /**
   * Only the reset button is handled. Checks run in order: phone, code, password present, length,
   * match. Each failure shows a message and stops before any request is sent.
   */
  public void onClick(View view)
  {
    switch (view.getId()) {
    case R.id.bt_register:

      password = this.passwordEdit.getEditableText().toString();
      confirmPassword = this.password2Edit.getEditableText().toString();
    if ("".equals(phoneEdit.getText().toString().trim())) {
      MyToast.toast(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT);
      return;
    }
    // An empty code only shows a message; all further work sits in the else branch, so no request
    // is made.
    if ("".equals(verifyCodeEdit.getText().toString().trim())) {
      MyToast.toast(getApplicationContext(), "验证码不能为空", Toast.LENGTH_SHORT);
    } else {
      // "".endsWith(x) is true only when x is empty, so this catches a blank or all-space
      // password.
      if ("".endsWith(password.trim())) {
        MyToast.toast(this, "密码不能为空", Toast.LENGTH_LONG);
        return;
      }

      // Length is measured after trimming: "  abcde " trims to five characters and is rejected,
      // while "abcdef " passes.
      if ((password.trim().length() < 6) || (password.trim().length() > 16)) {
        MyToast.toast(this, "密码6至16位", Toast.LENGTH_SHORT);
        return;
      }
      // The match check and the hash below both use the untrimmed text, so trailing spaces must
      // match and become part of the hashed password.
      if (!password.equals(confirmPassword)) {
        MyToast.toast(this, "两次密码输入不一致", Toast.LENGTH_LONG);
        return;
      }

        password = Utils.MD5(password);
        // 发送修改请求

        final ProgressDialog dialog = new ProgressDialog(this);
        // Uses a local dialog rather than the shared progressDialog. Phone and code are trimmed
        // here, unlike in getVerifyCode.
        NetEngine.checkVerityCode(phoneEdit.getText().toString().trim(), this.verifyCodeEdit.getText().toString().trim(), password, "resetpwd", new AsyncHttpResponseHandler()
        {
          public void onFailure(Throwable error, String content)
          {
            super.onFailure(error, content);
            MyToast.toast(getApplicationContext(), getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
          }

          public void onFinish()
          {
            super.onFinish();
            dialog.dismiss();
          }

          public void onStart()
          {
            super.onStart();
            dialog.setMessage("正在重置,请稍后...");
            dialog.show();
          }

          public void onSuccess(String content)
          {
            super.onSuccess(content);
            // Any reply containing "[true]" counts as success, and the screen closes without
            // setting a result.
            if ((content != null) && (content.contains("[true]")))
            {
              MyToast.toast(getApplicationContext(), "重置成功", Toast.LENGTH_SHORT);
              finish();
            }
            else
            {
              // Known error replies are matched exactly. Anything else gets the generic failure
              // message.
              if ("[\"VerifyCodeUnvalidated\"]".equals(content))
              {
                MyToast.toast(getApplicationContext(), "验证码错误", Toast.LENGTH_SHORT);
                return;
              }
              if ("[\"PhoneUnused\"]".equals(content))
              {
                MyToast.toast(getApplicationContext(), "该手机号未获取验证码", Toast.LENGTH_SHORT);
                return;
              }
              MyToast.toast(getApplicationContext(), "重置失败", Toast.LENGTH_SHORT);
            }
          }
        });
      }

    }

    }
  /**
   * Views are bound and progressDialog is created before the last line calls checkAccount, so the
   * account check starts as soon as the screen opens.
   */
  protected void onCreate(Bundle BundleSavedState) {
    super.onCreate(BundleSavedState);
    setContentView(R.layout.secretfind);

    getSharedPreferences("user_login", Context.MODE_PRIVATE);
    getSharedPreferences("user_token", Context.MODE_PRIVATE);

    this.backImage = ((ImageView)findViewById(R.id.sercet_back));
    tapLayout = (RelativeLayout)findViewById(R.id.tapp1);
    this.tapsLayout = ((LinearLayout)findViewById(R.id.taps));
    this.questionOneButton = ((Button)findViewById(R.id.btn_secret_one));
    this.questionTwoButton = ((Button)findViewById(R.id.btn_secret_two));
    this.secretButton1 = ((Button)findViewById(R.id.btn_secret1));
    this.secretButton2 = ((Button)findViewById(R.id.btn_secret2));
    // Same chooser-or-close logic as onBackPressed.
    this.backImage.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view) {
        if (!inSecretStep) {
          tapsLayout.setVisibility(View.VISIBLE);
          tapLayout.setVisibility(View.GONE);
          inSecretStep = true;
        } else {
          setResult(RESULT_OK);
          finish();
          overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
        }
      }
    });
    // Each tab button leaves the chooser and clears inSecretStep, so back returns here. It then
    // shows one of the two layouts inside tapLayout and hides the other.
    this.secretButton1.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view) {
        inSecretStep = false;
        tapsLayout.setVisibility(View.GONE);
        tapLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.secretLayout2).setVisibility(View.GONE);
        findViewById(R.id.secretLayout1).setVisibility(View.VISIBLE);
      }
    });
    this.secretButton2.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view) {
        tapsLayout.setVisibility(View.GONE);
        inSecretStep = false;
        tapLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.secretLayout1).setVisibility(View.GONE);
        findViewById(R.id.secretLayout2).setVisibility(View.VISIBLE);
      }
    });
    this.setSecretButton = ((Button)findViewById(R.id.btn_setsecret));
    this.answerOneEdit = ((EditText)findViewById(R.id.et_answer_one));
    this.answerTwoEdit = ((EditText)findViewById(R.id.et_answer_two));
    this.accountLayout = ((LinearLayout)findViewById(R.id.ll_account));
    this.accountEdit = ((EditText)findViewById(R.id.et_account));
    this.questionArea = ((LinearLayout)findViewById(R.id.questionarea));
    this.passwordOneEdit = ((EditText)findViewById(R.id.et_passwordone));
    this.passwordTwoEdit = ((EditText)findViewById(R.id.et_passwordtwo));
    this.passwordsLayout = ((LinearLayout)findViewById(R.id.passwords));
    passwordEdit = (EditText) findViewById(R.id.et_password);
    this.password2Edit = ((EditText)findViewById(R.id.et_password2));
    this.registerButton = ((Button)findViewById(R.id.bt_register));

    // The reset button is the only view wired to this activity's onClick. No listener is set here
    // for the verify-code button.
    this.registerButton.setOnClickListener(this);
    this.verifyCodeButton = ((Button)findViewById(R.id.btn_verifycode));

    this.phoneEdit = ((EditText)findViewById(R.id.et_phonenumber));
    this.verifyCodeEdit = ((EditText)findViewById(R.id.et_verifycode));

    progressDialog = new ProgressDialog(this);
    this.accountLayout.setVisibility(View.VISIBLE);
    // account and the edit text are both filled from the same "account" extra.
    account = getIntent().getStringExtra("account");
    this.accountEdit.setText(getIntent().getStringExtra("account"));

    // The question area and submit button stay hidden until checkAccount's reply supplies the
    // questions.
    this.questionArea.setVisibility(View.GONE);
    this.setSecretButton.setVisibility(View.GONE);
    checkAccount();
  }

  /**
   * Two-phase submit keyed on passwordsLayout visibility. When GONE, the answers are verified
   * with an empty password. When VISIBLE, the answers are resent with the new password's MD5.
   * When INVISIBLE, nothing is sent.
   */
  public void submitSecret(View view)
  {
    // Both answers are trimmed before the empty check and again before sending.
    if ((this.answerOneEdit.getText().toString().trim().equals("")) || (this.answerTwoEdit.getText().toString().trim().equals("")))
      MyToast.toast(getApplicationContext(), "两个答案不能为空", Toast.LENGTH_SHORT);
    else if (this.passwordsLayout.getVisibility() == View.GONE)
    {
      // The question text sent is whatever checkAccount placed on the two buttons.
      NetEngine.resetPasswordByQuestions(this.accountEdit.getText().toString().trim(), this.questionOneButton.getText().toString(), this.answerOneEdit.getText().toString().trim(), this.questionTwoButton.getText().toString(), this.answerTwoEdit.getText().toString().trim(), "", new AsyncHttpResponseHandler()
      {
        public void onFailure(Throwable error, String content)
        {
          super.onFailure(error, content);
          MyToast.toast(getApplicationContext(), getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
        }

        public void onFinish()
        {
          super.onFinish();
          progressDialog.dismiss();
        }

        public void onStart()
        {
          super.onStart();
          progressDialog.setMessage("正在提交,请稍后");
          // Not cancelable, so the back key cannot dismiss the dialog while the request runs.
          progressDialog.setCancelable(false);
          progressDialog.show();
        }

        public void onSuccess(String content)
        {
          super.onSuccess(content);
          // The reply must equal "[true]" exactly. Switching the visibility here sends the next
          // submitSecret call to the password phase.
          if ("[true]".equals(content))
          {
            passwordsLayout.setVisibility(View.VISIBLE);
            questionArea.setVisibility(View.GONE);
          }
          else
          {
            MyToast.toast(getApplicationContext(), "验证失败", Toast.LENGTH_SHORT);
          }
        }
      });
    }
    else if (this.passwordsLayout.getVisibility() == View.VISIBLE)
    {
      // Both entries must be 6 to 16 characters after trimming; "abc" in either field stops here.
      if ((this.passwordOneEdit.getText().toString().trim().length() < 6) || (this.passwordOneEdit.getText().toString().trim().length() > 16) || (this.passwordTwoEdit.getText().toString().trim().length() < 6) || (this.passwordTwoEdit.getText().toString().trim().length() > 16))
      {
        MyToast.toast(getApplicationContext(), "密码长度6~16位", Toast.LENGTH_SHORT);
        return;
      }
      if (!this.passwordOneEdit.getText().toString().trim().equals(this.passwordTwoEdit.getText().toString().trim()))
      {
        MyToast.toast(getApplicationContext(), "两次密码输入不一致", Toast.LENGTH_SHORT);
        return;
      }

      // Unlike onClick, this path hashes the trimmed password, so surrounding spaces are dropped.
      // The answers are sent again together with the new hash.
      NetEngine.resetPasswordByUsername(this.accountEdit.getText().toString().trim(), this.questionOneButton.getText().toString(), this.answerOneEdit.getText().toString().trim(), this.questionTwoButton.getText().toString(), this.answerTwoEdit.getText().toString().trim(), Utils.MD5(this.passwordOneEdit.getText().toString().trim()), new AsyncHttpResponseHandler()
      {
        public void onFailure(Throwable error, String content)
        {
          super.onFailure(error, content);
          MyToast.toast(getApplicationContext(), getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
        }

        public void onFinish()
        {
          super.onFinish();
          progressDialog.dismiss();
        }

        public void onStart()
        {
          super.onStart();
          progressDialog.setMessage("正在提交,请稍后");
          progressDialog.setCancelable(false);
          progressDialog.show();
        }

        public void onSuccess(String content)
        {
          super.onSuccess(content);
          // This phase accepts any reply containing "[true]", a looser check than the first
          // phase's exact match.
          if ((content != null) && (content.contains("[true]")))
          {
            MyToast.toast(getApplicationContext(), "设置成功", Toast.LENGTH_SHORT);
            finish();
          }
          else
          {
            MyToast.toast(getApplicationContext(), "设置失败", Toast.LENGTH_SHORT);
          }
        }
      });
    }
  }

  /**
   * True while the chooser tapsLayout is showing. The tab buttons clear it; back and the back
   * image set it again.
   */
  public boolean inSecretStep = true;
}
