package com.brarenia.fragment;

import com.brarenia.view.DoubleDateDialog;

import java.text.ParseException;
import java.util.Date;

/**
 * Receives the range chosen in DoubleDateDialog. It stores all six fields so the next dialog opens
 * on them, then reloads the history.
 */
class NutritionHistoryFragment$4 implements DoubleDateDialog.OnDatesSetListener {
  private NutritionHistoryFragment fragment;

  NutritionHistoryFragment$4(NutritionHistoryFragment fragment) {
    this.fragment = fragment;
  }

  public void onDatesSet(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
    this.fragment.endYear = endYear;
    this.fragment.endMonth = endMonth;
    this.fragment.endDay = endDay;
    this.fragment.startYear = startYear;
    this.fragment.startMonth = startMonth;
    this.fragment.startDay = startDay;
    try {
      // Months arrive 1-based, which matches the MM field of the "yyyy-MM-dd" pattern.
      Date endDate = this.fragment.dateFormat.parse(this.fragment.endYear + "-" + this.fragment.endMonth + "-" + this.fragment.endDay);
      Date startDate = this.fragment.dateFormat.parse(this.fragment.startYear + "-" + this.fragment.startMonth + "-" + this.fragment.startDay);
      this.fragment.startMillis = endDate.getTime();
      this.fragment.endMillis = startDate.getTime();
      this.fragment.loadHistory();
      return;
    }
    catch (ParseException e) {
      e.printStackTrace();
    }
  }
}
