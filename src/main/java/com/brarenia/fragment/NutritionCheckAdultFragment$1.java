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
      // 8 is View.GONE. At stage 0 there is no earlier stage, so btn_Last is hidden.
      this.fragment.btn_Last.setVisibility(8);
      this.fragment.step = 0;
      this.fragment.ll_recipecheck_head0.setBackgroundResource(R.drawable.bg_nutrient_check_nutrient);
      this.fragment.expandList.setVisibility(0);
      this.fragment.expandListStatus.setVisibility(8);
      this.fragment.expandListOther.setVisibility(8);
      return;
    // Stage 2 falls out of the switch into the shared code below, which restores stage 1 and shows
    // btn_Next again (0 is View.VISIBLE).
    case 2:
    }
    this.fragment.btn_Next.setVisibility(0);
    this.fragment.step = 1;
    this.fragment.ll_recipecheck_head0.setBackgroundResource(R.drawable.bg_nutrient_check_live);
    this.fragment.expandList.setVisibility(8);
    this.fragment.expandListStatus.setVisibility(0);
    this.fragment.expandListOther.setVisibility(8);
  }
}
