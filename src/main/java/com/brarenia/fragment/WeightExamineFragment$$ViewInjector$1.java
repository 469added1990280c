package com.brarenia.fragment;

import android.view.View;

/**
 * Date button handler. It opens the date picker through selectTime.
 */
final class WeightExamineFragment$$ViewInjector$1 implements View.OnClickListener {
  private WeightExamineFragment fragment;
    WeightExamineFragment$$ViewInjector$1(WeightExamineFragment fragment) {
          this.fragment = fragment;
        }
  public final void onClick(
        final android.view. View view) {
          fragment.selectTime();
        }
      }
