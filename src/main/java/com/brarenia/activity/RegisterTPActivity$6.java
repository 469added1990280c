package com.brarenia.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.util.MyToast;

class RegisterTPActivity$6 extends AsyncHttpResponseHandler
{
    final RegisterTPActivity activity;

    RegisterTPActivity$6(RegisterTPActivity registerTPActivity)
    {
        this.activity = registerTPActivity;
    }

    public void onFailure(Throwable throwable, String content)
    {
        super.onFailure(throwable, content);
        MyToast.toast(this.activity.getApplicationContext(), "密保检测失败", Toast.LENGTH_SHORT);
        this.activity.startActivity(new Intent(this.activity, MainActivity1.class));
        this.activity.finish();
    }

    public void onFinish()
    {
        super.onFinish();
        if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing()))
            this.activity.progressDialog.dismiss();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        this.activity.progressDialog.setMessage("正在检测密保");
        this.activity.progressDialog.show();
    }

    public void onSuccess(String s)
    {
        super.onSuccess(s);
        MyToast.toast(this.activity.getApplicationContext(), "密保检测成功", Toast.LENGTH_SHORT);
        if (("[]".equals(s)) || ("".equals(s)))
        {
            (new AlertDialog.Builder(this.activity)).setMessage("便于您找回密码,请设置密保").setNegativeButton("以后设置", new RegisterTPActivity$6$2(this)).setPositiveButton("是", new RegisterTPActivity$6$1(this)).show();

        }else
        {
            this.activity.startActivity(new Intent(this.activity, MainActivity1.class));
            this.activity.finish();
        }

    }
}
