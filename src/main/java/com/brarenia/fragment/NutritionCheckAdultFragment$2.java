package com.brarenia.fragment;

import android.view.View;

import com.brarenia.diabetes.R;

import timber.log.Timber;

/**
 * Moves the page forward one stage: 0 goes to 1 and 1 goes to 2. At 2 or any other value it does
 * nothing.
 */
class NutritionCheckAdultFragment$2
  implements View.OnClickListener
{
  private NutritionCheckAdultFragment fragment;

  NutritionCheckAdultFragment$2(NutritionCheckAdultFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    Timber.d("当前：%s", new Object[] { Integer.valueOf(this.fragment.step) });
    switch (this.fragment.step) {
    default:
      return;
    case 0:
      this.fragment.step = 1;
      this.fragment.ll_recipecheck_head0.setBackgroundResource(R.drawable.bg_nutrient_check_live);
      this.fragment.expandList.setVisibility(View.GONE);
      this.fragment.expandListStatus.setVisibility(View.VISIBLE);
      this.fragment.expandListOther.setVisibility(View.GONE);
      // Once past stage 0, btn_Last becomes visible.
      this.fragment.btn_Last.setVisibility(View.VISIBLE);
      return;
    // Stage 1 falls through to the code below. Stage 2 is the last one, so btn_Next is hidden
    // there.
    case 1:
    }
    this.fragment.step = 2;
    this.fragment.ll_recipecheck_head0.setBackgroundResource(R.drawable.bg_nutrient_check_angiocarpy);
    this.fragment.expandList.setVisibility(View.GONE);
    this.fragment.expandListStatus.setVisibility(View.GONE);
    this.fragment.expandListOther.setVisibility(View.VISIBLE);
    this.fragment.btn_Next.setVisibility(View.GONE);
  }
}
