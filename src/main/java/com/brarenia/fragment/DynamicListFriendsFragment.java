/*
 * Offers the same search and publish action-bar items as DynamicListAllFragment, with publish
 * starting SendMessageActivity, but sets the inherited bbsIndex to 2.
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

@FMenu(menuIds = {1, 2},
        titles = {"搜索", "发布"},
        iconIds = {R.drawable.ic_menu_search, R.drawable.ic_menu_publish},
        positions = {FMenu.Position.RIGHT, FMenu.Position.RIGHT},
        fragments = {SearchMessageFragment.class, Fragment.class})
public class DynamicListFriendsFragment extends ActivityListFragment {


    @Override
    protected final void onActionSelected(int id) { // 菜单中的发布
        // Id 1 is not handled here; the annotation maps it to SearchMessageFragment.
        switch (id) {
            case 2:
                startActivity(new Intent(getActivity(), SendMessageActivity.class));
                break;
        }
    }

    @Override
    public final List<MenuItem> getMenuItems() {
        // The menu is built on the first call, and later calls return the same list.
        if (menuItems == null) {
            super.getMenuItems();
        }
        return menuItems;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bbsIndex = 2;
    }

}
