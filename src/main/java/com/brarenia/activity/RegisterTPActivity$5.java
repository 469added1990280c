package com.brarenia.activity;

import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.init.InitDiabetesInfo;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;

class RegisterTPActivity$5 extends AsyncHttpResponseHandler {
    private RegisterTPActivity activity;

    RegisterTPActivity$5(RegisterTPActivity registerTPActivity)
    {
        activity = registerTPActivity;
    }

    public void onFailure(Throwable throwable, String content)
    {
        super.onFailure(throwable, content);
        MyToast.toast(activity.getApplicationContext(), "账号检测失败", Toast.LENGTH_SHORT);
        activity.startActivity(new Intent(activity, MainActivity1.class));
        activity.finish();
    }

    public void onFinish()
    {
        super.onFinish();
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        if (activity.accountExists)
            NetEngine.getPwdQuestion(activity.appConfig.getUsername(), new RegisterTPActivity$6(activity));
    }

    public void onStart()
    {
        super.onStart();
        activity.progressDialog.setMessage("\u6B63\u5728\u68C0\u6D4B\u8D26\u53F7\u72B6\u6001");
    }

    public void onSuccess(String content)
    {
        super.onSuccess(content);
        MyToast.toast(activity.getApplicationContext(), "账号检测完成", Toast.LENGTH_SHORT);
        if ("[false]".equals(content))
        {
            MyToast.toast(activity.getApplicationContext(), (new StringBuilder()).append(activity.username).append("您好,新用户请先进行初始化").toString(), Toast.LENGTH_SHORT);
            activity.startActivity(new Intent(activity, InitDiabetesInfo.class));
            activity.finish();
            return;
        } else
        {
            activity.accountExists = true;
            return;
        }
    }
}
