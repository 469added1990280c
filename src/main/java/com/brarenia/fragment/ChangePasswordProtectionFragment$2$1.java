package com.brarenia.fragment;

import android.view.View;

/**
 * Picker for the first slot; the second slot's question is excluded.
 */
class ChangePasswordProtectionFragment$2$1 implements View.OnClickListener {
  private ChangePasswordProtectionFragment$2 handler;

  ChangePasswordProtectionFragment$2$1(ChangePasswordProtectionFragment$2 handler)
  {
    this.handler = handler;
  }

  @Override
  public void onClick(View view)
  {
    this.handler.fragment.showQuestionPicker(this.handler.fragment.etAnswerOne, this.handler.fragment.btnSecretOne, this.handler.fragment.btnSecretTwo);
  }
}
