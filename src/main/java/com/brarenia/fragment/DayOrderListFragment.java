package com.brarenia.fragment;

import com.brarenia.fakeactionbar.FakeActionBarFragment;

/**
 * Has no members of its own; all behaviour comes from FakeActionBarFragment.
 */
public class DayOrderListFragment extends FakeActionBarFragment {
}
