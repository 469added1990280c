package com.brarenia.fragment;

import android.support.v4.view.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;

@FLayout(layout = R.layout.fragment_more)
@FTitle(titleRes = R.string.more)
public class MoreFragment extends FakeActionBarFragment {

    ViewPager viewPager;
    CirclePageIndicator indicator;

    /**
     * The response handler reads viewPager and indicator, so both must already be bound when the
     * newsletter response arrives.
     */
    @Override
    protected final void initViews() {
        // Load the newsletters shown as thumbnails in the e-paper pager
        NetEngine.getNewsLetter("", 1, 2, 0, new MoreFragment$1(this));
    }
}
