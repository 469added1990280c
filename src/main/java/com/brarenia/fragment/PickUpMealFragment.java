package com.brarenia.fragment;

import com.brarenia.fakeactionbar.FakeActionBarFragment;

/**
 * It declares no title or layout annotations, so everything comes from FakeActionBarFragment.
 */
public class PickUpMealFragment extends FakeActionBarFragment {

}
