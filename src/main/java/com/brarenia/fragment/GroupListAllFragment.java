/*
 * Group list screen whose FMenu annotation declares a search item and a post item, both on the
 * right of the fake action bar; choosing the post item (index 1) opens SendMessageActivity.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brarenia.activity.SendMessageActivity;
import com.brarenia.bbs.activity.SearchMessageFragment;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FakeActionBarFragment.MenuItem;

import java.util.List;

@FMenu(menuIds = { 0, 1 }, 
titles = { "搜索", "发言" }, 
iconIds = { R.drawable.ic_menu_search,
		R.drawable.ic_menu_publish }, 
positions = {FMenu.Position.RIGHT,
		FMenu.Position.RIGHT }, 
fragments = { SearchMessageFragment.class, Fragment.class})
public class GroupListAllFragment extends GroupListFragment {
	@Override
	protected final void onActionSelected(int index) {
		// Only index 1 is handled here; index 0 and any other index do nothing in this method.
		switch (index) {
		case 1:
			startActivity(new Intent(getActivity(), SendMessageActivity.class));
			break;
		default:
			break;
		}
	}
	
	@Override
	public final List<MenuItem> getMenuItems() {
		// Calls the superclass version only while the inherited menuItems is still null, then
		// returns that field, so later calls reuse the same list.
		if (menuItems == null)
			super.getMenuItems();
		return menuItems;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate so this screen starts on tab 0 whatever the superclass
		// assigned.
		currentTab = 0;
	}
}
