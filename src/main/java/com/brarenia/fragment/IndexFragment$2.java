package com.brarenia.fragment;

import com.brarenia.util.DateUtil;
import com.brarenia.view.HorizontalListView;

/**
 * Keeps selectedDate and the three text views in step with the slot scrolled to.
 */
class IndexFragment$2 implements HorizontalListView.onHorizalScroll {
    private IndexFragment fragment;

    IndexFragment$2(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void scrolledTo(int position) {
        // Message 0 of the handler re-centers on selectedDate after a rebuild.
        this.fragment.selectedDate = this.fragment.dataList.get(position).getDate();
        int month = DateUtil.getMonth(this.fragment.selectedDate.getTime());
        int currentMonth = this.fragment.currentMonth;
        // A null or empty description shows the default hint.
        if((this.fragment.dataList.get(position).getDes() == null) || (this.fragment.dataList.get(position).getDes().equals(""))) {
            this.fragment.descriptionView.setText("本日没有测量数据，养成经常测量的好习惯，有助于您对自己身体健康状态的掌握");
        }
        else {
            this.fragment.descriptionView.setText(this.fragment.dataList.get(position).getDes());
        }

        this.fragment.valueView.setText(new StringBuilder(String.valueOf(this.fragment.dataList.get(position).getValue())).toString());
        this.fragment.dateView.setText(String.valueOf(DateUtil.getYear(this.fragment.selectedDate.getTime())) + 
                "年" + DateUtil.getMonth(this.fragment.selectedDate.getTime()) + "月" + DateUtil.getDay(this.fragment.selectedDate.getTime()) + "日");
    }
}
