package com.brarenia.fragment;

import android.view.View;

import com.brarenia.diabetes.R;

import timber.log.Timber;

/**
 * Moves the page back one stage: 2 goes to 1 and 1 goes to 0. At 0 or any other value it does
 * nothing.
 */
class NutritionCheckAdultFragment$1
  implements View.OnClickListener
{
  private NutritionCheckAdultFragment fragment;

  NutritionCheckAdultFragment$1(NutritionCheckAdultFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    Timber.d("当前：%s", new Object[] { Integer.valueOf(this.fragment.step) });
    switch (this.fragment.step) {
    case 0:
    default:
      return;
    case 1:
      // At stage 0 there is no earlier stage, so btn_Last is hidden.
      this.fragment.btn_Last.setVisibility(View.GONE);
      this.fragment.step = 0;
      this.fragment.ll_recipecheck_head0.setBackgroundResource(R.drawable.bg_nutrient_check_nutrient);
      this.fragment.expandList.setVisibility(View.VISIBLE);
      this.fragment.expandListStatus.setVisibility(View.GONE);
      this.fragment.expandListOther.setVisibility(View.GONE);
      return;
    // Stage 2 falls out of the switch into the shared code below, which restores stage 1 and shows
    // btn_Next again.
    case 2:
    }
    this.fragment.btn_Next.setVisibility(View.VISIBLE);
    this.fragment.step = 1;
    this.fragment.ll_recipecheck_head0.setBackgroundResource(R.drawable.bg_nutrient_check_live);
    this.fragment.expandList.setVisibility(View.GONE);
    this.fragment.expandListStatus.setVisibility(View.VISIBLE);
    this.fragment.expandListOther.setVisibility(View.GONE);
  }
}
