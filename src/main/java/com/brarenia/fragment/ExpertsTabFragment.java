/*
 * Hosts two consultation tabs under the experts title and declares two menu actions through
 * annotations. Choosing action 1 starts NewConsultActicity. getMenuItems builds the item list
 * through the superclass once and then reuses the cached field.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.brarenia.activity.NewConsultActicity;
import com.brarenia.consult.MyConsultionFragment;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FTab;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.fakeactionbar.TabFragment;

import java.util.List;

/**
 * 专家
 */
@FTab(titles = { "所有咨询", "我的咨询" }, fragments = { ConsultListFragment.class, MyConsultionFragment.class })
@FMenu(menuIds = { 1, 2 }, titles = { "问专家", "专家列表" }, iconIds = {
		R.drawable.ic_menu_publish, 0 }, positions = { FMenu.Position.RIGHT,
		FMenu.Position.OVERFLOW }, fragments = { Fragment.class, ExpertListFragment.class })
@FTitle(titleRes = R.string.title_experts)
public class ExpertsTabFragment extends TabFragment {
    @Override
    protected final void onActionSelected(int itemId) {
	// Only id 1 is handled here; id 2, declared with ExpertListFragment, and any other id do
	// nothing in this method.
	switch (itemId) {
	case 1:
	    // The activity is started from the hosting activity rather than from the fragment itself.
	    getActivity().startActivity(
		    new Intent(getActivity(), NewConsultActicity.class));
	    break;
	}
    }

    @Override
    public final List<FakeActionBarFragment.MenuItem> getMenuItems() {
	// super.getMenuItems() runs only while menuItems is null. Its return value is discarded, and the
	// menuItems field is returned instead.
	if (menuItems == null) {
	    super.getMenuItems();
	}

	return menuItems;
    }
}
