package com.brarenia.fragment;

import com.brarenia.activity.MainActivity1;
import com.brarenia.database.Supplement;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes merged records to the local table off the UI thread. createOrUpdate updates a row with
 * the same id instead of adding a duplicate.
 */
class NutritionChildHistoryFragment$1$1 implements Runnable {
    private NutritionChildHistoryFragment$1 handler;
    private List supplements;

    NutritionChildHistoryFragment$1$1(NutritionChildHistoryFragment$1 handler, List list) {
        this.handler = handler;
        this.supplements = new ArrayList(list);
    }

    @Override
    public void run() {
        MainActivity1 activity = (MainActivity1) this.handler.fragment.getActivity();
        if (activity == null) {
            return;
        }
        for (Supplement supplement : (List<Supplement>) this.supplements) {
            activity.getDbHelper().getSupplementDao().createOrUpdate(supplement);
        }
    }
}
