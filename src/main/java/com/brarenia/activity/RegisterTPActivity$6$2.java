package com.brarenia.activity;

import android.content.DialogInterface;
import android.content.Intent;

class RegisterTPActivity$6$2
   implements DialogInterface.OnClickListener
{
   private RegisterTPActivity$6 owner;

   RegisterTPActivity$6$2(RegisterTPActivity$6 handler)
   {
      owner = handler;
   }

   public void onClick(DialogInterface dialogInterface, int which)
   {
      dialogInterface.dismiss();
      owner.activity.startActivity(new Intent(owner.activity, MainActivity1.class));
      owner.activity.finish();
   }
}
