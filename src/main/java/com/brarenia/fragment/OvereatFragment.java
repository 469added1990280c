package com.brarenia.fragment;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;

/**
 * The "吃多了" tab of NutrisionTabFragment: its layout holds FoodSportFragment, which works out the
 * sport that burns off a food eaten.
 */
@FLayout(layout = R.layout.overeat)
@FTitle(titleRes = -1)
public class OvereatFragment extends FakeActionBarFragment {

}
