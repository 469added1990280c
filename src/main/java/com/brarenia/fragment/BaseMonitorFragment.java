/*
 * Base for the monitor fragments. It routes action id 1 to the weight fragment class that
 * Utils.findWeightFragment picks for the current activity.
 */
package com.brarenia.fragment;

import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.Utils;

/**
 * 各种数值监测Fragment的基类
 *
 */
public class BaseMonitorFragment extends FakeActionBarFragment {

	/**
	 * Being final, this routing cannot be overridden; any other id gets only the superclass
	 * handling.
	 */
	@Override
	protected final void onActionSelected(int viewId) {
		super.onActionSelected(viewId);
		switch (viewId) {
		case 1:
			showFragmentByClass(Utils.findWeightFragment(getActivity()));
			break;
		}
	}

}
