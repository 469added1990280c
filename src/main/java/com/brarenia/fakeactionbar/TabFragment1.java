/*
 * Builds a tabbed page, titled with R.string.about, from the @FTab annotation on the subclass.
 * Each title and fragment class becomes a TabItem, which instantiates the fragment once to read
 * its menu items. initViews adds a labelled tab per item to the FragmentTabHost and rebuilds the
 * menu on each tab change through setupAllMenu and getMenuItems. selectTab defers an index until
 * tabHost is bound, and toolbar actions go to the current tab's fragment. The view, action and
 * menu methods are final.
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

/**
 * 支持Tab的页面
 */
@FLayout(layout = R.layout.tab_page)
@FTitle(titleRes = R.string.about)
public class TabFragment1 extends FakeActionBarFragment {

    /**
     * Null until the view injector binds it; selectTab and getMenuItems each handle the null case.
     */
    public FragmentTabHost tabHost;
    private List<MenuItem> menuItems;
    private int pendingTabIndex = -1;
    private List<TabItem> tabItems = new ArrayList<>();

    public TabFragment1() {
        initTabs();
    }

    private void initTabs() {
        Class<? extends TabFragment1> clazz = getClass();
        if (clazz.isAnnotationPresent(FTab.class)) {
            FTab tabs = clazz.getAnnotation(FTab.class);
            // Each title doubles as the tab's tag, and fragments()[i] must exist for every title
            // index i.
            for (int i = 0; i < tabs.titles().length; i++) {
                String str = tabs.titles()[i];
                Class<? extends FakeActionBarFragment> frag = tabs.fragments()[i];
                TabItem item = new TabItem(str, str, frag);
                tabItems.add(item);
            }
        }
    }

    /**
     * The tab strip stays visible even when there is only one tab.
     */
    @Override
    protected final void initViews() {
        tabHost.setup(getActivity(), getChildFragmentManager(), android.R.id.tabcontent);
        for (TabItem item : tabItems) {
            String title = item.title;
            View v = View.inflate(getActivity(), R.layout.top_tab_indicator, null);
            TextView tv = ButterKnife.findById(v, R.id.titleTv);
            tv.setText(title);
            tabHost.addTab(tabHost.newTabSpec(item.tag)
                    .setIndicator(v), item.fragmentClass, null);
        }


        // getMenuItems reads the current tab, so the menu is rebuilt after each switch.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                setupAllMenu();
            }
        });

        // An "index" argument takes precedence and is removed after use. When arguments exist
        // without it, pendingTabIndex is applied.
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
    protected final void onActionSelected(int requestCode) {
        // 转发给当前Tab的Fragment
        if (tabHost != null) {
            // The tab host registers each tab's fragment under the tab's tag, which is how the
            // current one is found here.
            Fragment fragment = getChildFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
            if (fragment != null && fragment instanceof FakeActionBarFragment) {
                ((FakeActionBarFragment) fragment).onActionSelected(requestCode);
            }
        }

    }

    /**
     * Calling selectTab(1) before binding stores 1 in pendingTabIndex. Once bound, it selects the
     * tab at once and clears any pending value.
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
     * Returns a new list: the parent's menuItems after the super call, then the current tab's
     * items, using tab 0 while tabHost is null.
     */
    @Override
    protected final List<MenuItem> getMenuItems() {
        super.getMenuItems();


        menuItems = new ArrayList<>();
        menuItems.addAll(super.menuItems);
        menuItems.addAll(tabItems.get(tabHost == null ? 0 : tabHost.getCurrentTab()).menuItems);
        return menuItems;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());

    }

    /**
     * Holds one tab's tag, label, fragment class and the menu items that class reports; the probe
     * instance is not kept anywhere.
     */
    static class TabItem {
        String tag;
        String title;
        Class<? extends FakeActionBarFragment> fragmentClass;
        List<MenuItem> menuItems;

        public TabItem(String tag, String title, Class<? extends FakeActionBarFragment> fragmentClass) {
            this.tag = tag;
            this.title = title;
            this.fragmentClass = fragmentClass;
            try {
                // 实例化一次以取得该Tab的菜单项
                FakeActionBarFragment fragment = fragmentClass.newInstance();
                menuItems = fragment.getMenuItems();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

    }
}
