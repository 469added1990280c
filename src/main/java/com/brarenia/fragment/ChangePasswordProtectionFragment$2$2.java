package com.brarenia.fragment;

import android.view.View;

/**
 * Picker for the second slot; the first slot's question is excluded.
 */
class ChangePasswordProtectionFragment$2$2 implements View.OnClickListener {
  private ChangePasswordProtectionFragment$2 handler;

  ChangePasswordProtectionFragment$2$2(ChangePasswordProtectionFragment$2 handler)
  {
    this.handler = handler;
  }

  @Override
  public void onClick(View view)
  {
    this.handler.fragment.showQuestionPicker(this.handler.fragment.etAnswerTwo, this.handler.fragment.btnSecretTwo, this.handler.fragment.btnSecretOne);
  }
}
