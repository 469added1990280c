package com.brarenia.fragment;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;

/**
 * Has no members of its own; all behaviour comes from FakeActionBarFragment. Its tab's circle (OrderFoodParentFragment)
 * shows the day's planned meals; the page itself is an empty list.
 */
@FLayout(layout = R.layout.day_order_list)
@FTitle(titleRes = -1)
public class DayOrderListFragment extends FakeActionBarFragment {
}
