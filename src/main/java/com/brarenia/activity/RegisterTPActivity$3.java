package com.brarenia.activity;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.util.MyToast;

class RegisterTPActivity$3 extends AsyncHttpResponseHandler {
   private RegisterTPActivity activity;

   RegisterTPActivity$3(RegisterTPActivity registerTPActivity)
   {
      activity = registerTPActivity;
   }

   public void onSuccess(String content)
   {
      super.onSuccess(content);
      if (content == null)
      {
         MyToast.toast(activity.getApplicationContext(), content, Toast.LENGTH_SHORT);
      }
      else if ("[\"PhoneUsed\"]".equals(content))
      {
         MyToast.toast(activity.getApplicationContext(), "该号码已被占用", Toast.LENGTH_SHORT);
      }
      else if ("[\"TooBusy\"]".equals(content))
      {
         MyToast.toast(activity.getApplicationContext(), "操作频繁", Toast.LENGTH_SHORT);
      }
      else
      {
         MyToast.toast(activity.getApplicationContext(), "验证码已发送,注意查收，请在30分钟内完成注册", Toast.LENGTH_SHORT);
      }
      activity.verifyCodeButton.setEnabled(true);
   }

   public void onFailure(Throwable error, String content)
   {
      super.onFailure(error, content);
      MyToast.toast(activity.getApplicationContext(), "连接服务器失败", Toast.LENGTH_SHORT);
      activity.verifyCodeButton.setEnabled(true);
   }
}
