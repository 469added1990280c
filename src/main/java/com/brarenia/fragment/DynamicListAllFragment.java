/*
 * A list screen in the ActivityListFragment family with two action-bar items, search and post; the
 * post item starts SendMessageActivity. onCreate reads a first-entry flag from the private
 * "dynTabFragment" preferences and sets the inherited bbsIndex to 0.
 */
package com.brarenia.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brarenia.activity.SendMessageActivity;
import com.brarenia.bbs.activity.SearchMessageFragment;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FakeActionBarFragment.MenuItem;

import java.util.List;

/**
 * Item 1 opens SearchMessageFragment from the annotation; onActionSelected handles item 2.
 */
@FMenu(menuIds = {1, 2},
        titles = {"搜索", "发言"},
        iconIds = {R.drawable.ic_menu_search, R.drawable.ic_menu_publish},
        positions = {FMenu.Position.RIGHT, FMenu.Position.RIGHT},
        fragments = {SearchMessageFragment.class, Fragment.class})
public class DynamicListAllFragment extends ActivityListFragment {

    private SharedPreferences prefs2;
    private Context context;

    @Override
    protected final void onActionSelected(int id) { // 菜单中的发布
        // Only id 2 has a case here; any other id passes through with no effect.
        switch (id) {
            case 2:
                startActivity(new Intent(getActivity(), SendMessageActivity.class));
                break;
        }
    }

    @Override
    public final List<MenuItem> getMenuItems() {
        // The menu is built once: this relies on the superclass call to fill the inherited
        // menuItems field, and the call's return value is ignored.
        if (menuItems == null) {
            super.getMenuItems();
        }
        return menuItems;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        prefs2 = context.getSharedPreferences("dynTabFragment", Context.MODE_PRIVATE);
        prefs2.getBoolean("isFristIn", true);
        // This list uses 0; DynamicListFriendsFragment sets the same inherited field to 2.
        bbsIndex = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
