package com.brarenia.fragment;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FakeActionBarFragment;

/**
 * The page of the single tab of PickUpMealTabFragment, whose bar shows the title, so it declares none.
 */
@FLayout(layout = R.layout.pickup_meal)
public class PickUpMealFragment extends FakeActionBarFragment {

}
