package com.brarenia.fragment;

import android.view.View;

import com.brarenia.diabetes.R;
import com.brarenia.view.BrareniaDialog;

final class CustomizeFragment$$ViewInjector$6
  implements View.OnClickListener
{
  private CustomizeFragment fragment;
  
  CustomizeFragment$$ViewInjector$6(CustomizeFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    // A new builder is made on every click and nothing caches the dialog, so each tap shows a
    // fresh one.
    BrareniaDialog.Builder builder = new BrareniaDialog.Builder(this.fragment.getActivity());
    // The message comes from a string resource, but the title and button text are fixed in code.
    builder.setIcon(R.drawable.question).setTitle("运动量等级").setMessage(this.fragment.getResources().getString(R.string.pal_explanation)).setPositiveButton("确定", new CustomizeFragment$31(this.fragment));
    builder.show();
  }
}
