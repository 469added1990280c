/*
 * Shows a ListBar filled with a fixed GroupData that is built in onActivityCreated, after listBar
 * has been bound.
 */
package com.brarenia.fragment;

import android.os.Bundle;

import com.brarenia.bean.GroupData;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.view.ListBar;

/**
 * 指数bar
 */
@FLayout(layout = R.layout.index_item)
@FTitle(titleRes = -1)
public class WeightIndexFragment1 extends FakeActionBarFragment {

    ListBar listBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These are constants, not read from any data: small 120, big 240, max 360, small_judge 1
        // and bigger_judge 2.
        GroupData value = new GroupData();
        value.setSmall(120);
        value.setBig(240);
        value.setBigger_judge(2);
        value.setSmall_judge(1);
        value.setMax(360);
        listBar.setValue(value);
    }
}
