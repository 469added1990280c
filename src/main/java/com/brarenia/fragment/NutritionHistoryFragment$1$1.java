package com.brarenia.fragment;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.brarenia.activity.MainActivity1;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the merged rows in the local table off the UI thread. createOrUpdate inserts new rows and
 * updates ones already stored.
 */
class NutritionHistoryFragment$1$1 implements Runnable {
  private NutritionHistoryFragment$1 outer;

  private List supplements;

  NutritionHistoryFragment$1$1(NutritionHistoryFragment$1 outer, List supplements) {
    this.outer = outer;
    this.supplements = new ArrayList(supplements);
  }

  @Override
  public void run() {
    MainActivity1 activity = (MainActivity1) this.outer.fragment.getActivity();
    if (activity == null)
      return;
    // Null entries are skipped; every other row is written one at a time.
    for (int i = 0; i < this.supplements.size(); i++) {
      if (this.supplements.get(i) != null)
        ((RuntimeExceptionDao) activity.getDbHelper().getSupplementDao()).createOrUpdate(this.supplements.get(i));
    }
  }
}
