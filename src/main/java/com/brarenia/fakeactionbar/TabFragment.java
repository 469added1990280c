/*
 * Builds a tabbed page from the @FTab annotation on the subclass. The constructor turns each title
 * and fragment-class pair into a TabItem, which creates one instance of the tab's fragment to
 * collect its menu items. initViews adds one tab per item to the FragmentTabHost using the child
 * fragment manager. Each tab change calls setupAllMenu, so getMenuItems rebuilds the menu from the
 * base items plus the current tab's. selectTab keeps an index in pendingTabIndex until tabHost is
 * bound.
 */
package com.brarenia.fakeactionbar;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;

import java.util.ArrayList;
import java.util.List;

@FLayout(layout = R.layout.tab_page)
@FTitle(titleRes = -1)
public class TabFragment extends FakeActionBarFragment {
    /**
     * Static and shared by every instance: each TabItem adds its probe instance here, and every
     * TabFragment constructor replaces the list with a new empty one before initTabs fills it.
     */
    public static List<Fragment> fragments;
    public FragmentTabHost tabHost;
    protected List<MenuItem> menuItems;
    /**
     * Index requested by selectTab while tabHost was null; initViews applies it, and -1 means
     * none.
     */
    private int pendingTabIndex = -1;
    private List<TabItem> tabItems = new ArrayList<TabItem>();

    public TabFragment() {
        fragments = new ArrayList<Fragment>();
        initTabs();
    }


    private void initTabs() {
        Class<? extends TabFragment> clazz = getClass();

        if (clazz.isAnnotationPresent(FTab.class)) {
            FTab tabs = clazz.getAnnotation(FTab.class);
            // titles and fragments are paired by index, so fragments needs at least as many
            // entries as titles. The title also serves as the tab tag that getFragment and
            // onActionSelected look up.
            for (int i = 0; i < tabs.titles().length; i++) {
                String str = tabs.titles()[i];
                Class<? extends FakeActionBarFragment> frag = tabs.fragments()[i];
                TabItem item = new TabItem(str, str, frag);

                tabItems.add(item);
            }
        }
    }

    /**
     * Subclasses may override this to change a tab's label view; the default puts the title in
     * R.id.titleTv.
     */
    protected View createIndicatorView(String title) {
        View v = View.inflate(getActivity(), R.layout.top_tab_indicator, null);
        TextView tv = ButterKnife.findById(v, R.id.titleTv);
        tv.setText(title);
        return v;
    }

    @Override
    protected void initViews() {

        tabHost.setup(getActivity(), getChildFragmentManager(), android.R.id.tabcontent);
        for (TabItem item : tabItems) {
            View view = createIndicatorView(item.title);
            tabHost.addTab(tabHost.newTabSpec(item.tag)
                    .setIndicator(view), item.fragmentClass, null);
        }
        // With only one tab, the tab strip is hidden and that tab's content still shows.
        if (tabItems.size() == 1) {
            tabHost.getTabWidget().setVisibility(View.GONE);
        }

        // The menu depends on the current tab, so it is rebuilt after every switch.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                setupAllMenu();
            }
        });

        // An "index" argument wins over a pending selectTab call. It is removed after use so a
        // rebuilt view does not select it again. Otherwise pendingTabIndex is applied.
        if (getArguments() != null) {
            if (getArguments().getInt("index", -1) != -1) {
                selectTab(getArguments().getInt("index", -1));
                getArguments().remove("index");
            } else if (pendingTabIndex != -1) {
                selectTab(pendingTabIndex);
            }

        } else {
            if (pendingTabIndex != -1) {
                selectTab(pendingTabIndex);
            }
        }

    }

    @Override
    protected void onActionSelected(int requestCode) {
        // 转发给当前Tab的Fragment
        if (tabHost != null) {
            // Nothing happens when that tag has no fragment yet or the fragment is not a
            // FakeActionBarFragment.
            Fragment fragment = getChildFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
            if (fragment != null && fragment instanceof FakeActionBarFragment) {
                ((FakeActionBarFragment) fragment).onActionSelected(requestCode);
            }
        }

    }

    /**
     * Returns null when no fragment with that tab's tag is in the child manager yet; an index
     * outside the tab count throws from the list.
     */
    public final Fragment getFragment(int index) {
        return getChildFragmentManager().findFragmentByTag(tabItems.get(index).tag);
    }

    /**
     * Before binding, the index is only remembered. For example, selectTab(2) with tabHost null
     * stores 2, and initViews selects that tab later.
     */
    public final void selectTab(int index) {
        if (tabHost != null) {
            tabHost.setCurrentTab(index);
            pendingTabIndex = -1;
        } else {
            pendingTabIndex = index;
        }
    }


    /**
     * Returns a new list: the parent's menuItems, read after the super call, followed by the
     * current tab's items. Tab 0's items are used while tabHost is null.
     */
    @Override
    protected List<MenuItem> getMenuItems() {
        super.getMenuItems();
        menuItems = new ArrayList<MenuItem>();
        menuItems.addAll(super.menuItems);
        menuItems.addAll(tabItems.get(tabHost == null ? 0 : tabHost.getCurrentTab()).menuItems);
        return menuItems;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());

    }


    static class TabItem {
        public String tag;
        String title;
        Class<? extends FakeActionBarFragment> fragmentClass;
        List<MenuItem> menuItems;

        public TabItem(String tag, String title, Class<? extends FakeActionBarFragment> fragmentClass) {
            this.tag = tag;
            this.title = title;
            this.fragmentClass = fragmentClass;
            // If instantiation fails, the exception is only printed and menuItems stays null.
            try {
                // 实例化一次以取得该Tab的菜单项
                FakeActionBarFragment fragment = fragmentClass.newInstance();
                TabFragment.fragments.add(fragment);
                menuItems = fragment.getMenuItems();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

    }
}
