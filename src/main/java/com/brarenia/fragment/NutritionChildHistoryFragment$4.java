package com.brarenia.fragment;

import com.brarenia.view.DoubleDateDialog.OnDatesSetListener;

import java.text.ParseException;
import java.util.Date;

class NutritionChildHistoryFragment$4 implements OnDatesSetListener {
    private NutritionChildHistoryFragment fragment;

    NutritionChildHistoryFragment$4(NutritionChildHistoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Stores the picked dates on the fragment so the next dialog opens with them. It then converts
     * them to local-midnight milliseconds and reloads.
     */
    @Override
    public void onDatesSet(int endYear, int endMonth, int endDay, int startYear, int startMonth, int startDay) {
        Date startDate;
        Date endDate;
        this.fragment.startYear = startYear;
        this.fragment.startMonth = startMonth;
        this.fragment.startDay = startDay;
        this.fragment.endYear = endYear;
        this.fragment.endMonth = endMonth;
        this.fragment.endDay = endDay;
        // If either date fails to parse, the picked fields are already saved, but startTime,
        // endTime and the shown data stay unchanged.
        try {
            startDate = this.fragment.dateFormat.parse(this.fragment.startYear + "-" + this.fragment.startMonth + "-" + this.fragment.startDay);
            endDate = this.fragment.dateFormat.parse(this.fragment.endYear + "-" + this.fragment.endMonth + "-" + this.fragment.endDay);
            this.fragment.startTime = startDate.getTime();
            this.fragment.endTime = endDate.getTime();
            this.fragment.loadData();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
