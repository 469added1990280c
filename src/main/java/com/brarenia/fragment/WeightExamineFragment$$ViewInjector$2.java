package com.brarenia.fragment;

import android.view.View;

/**
 * Submit button handler. It shows the login prompt or the confirmation through upLoadHealthy.
 */
final class WeightExamineFragment$$ViewInjector$2 implements View.OnClickListener {
  private WeightExamineFragment fragment;
    WeightExamineFragment$$ViewInjector$2(WeightExamineFragment fragment) {
          this.fragment = fragment;
        }
  public final void onClick(
        final android.view. View view) {
          fragment.upLoadHealthy();
        }
      }
