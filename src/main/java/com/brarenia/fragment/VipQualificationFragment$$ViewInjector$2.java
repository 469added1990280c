package com.brarenia.fragment;

import android.text.TextUtils;
import android.view.View;

import com.brarenia.engine.NetEngine;

/**
 * Activate button handler. The uid is sent as a string, and the callback shows progress and toasts
 * the outcome.
 */
final class VipQualificationFragment$$ViewInjector$2 implements View.OnClickListener {
  private VipQualificationFragment fragment;
    VipQualificationFragment$$ViewInjector$2(VipQualificationFragment fragment) {
          this.fragment = fragment;
        }
  public final void onClick(
        final android.view. View view) {
          String code = fragment.vipCodeEditText.getText().toString();
          System.out.println(code);
          // Empty input is ignored, so neither a request nor a progress dialog appears.
          if (!TextUtils.isEmpty(code)) {
            NetEngine.activateMembership("", code, fragment.appConfig.getUid() + "",
                    new VipQualificationFragment$1(fragment));
          }
        }
      }
