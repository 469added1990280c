/*
 * Shows a ViewPager of TabFragments and hands the fake bar's menu to the tab on screen. The tab
 * classes come from the FPager annotation of the nearest class in the hierarchy that has one. The
 * constructor creates the tabs once. onViewCreated binds them to the pager through the child
 * fragment manager and rebuilds the menu on each page change. Before the view exists, getMenuItems
 * falls back to tab 0 and selectPage only updates the tab.
 */
package com.brarenia.fakeactionbar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.brarenia.diabetes.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The page a PrimaryFragment shows at the bottom of its stack: a pager of the TabFragments named
 * by FPager (looked up through the superclasses, like FLayout). The pager owns the bar; its menu is
 * the menu of the tab on screen.
 */
@FLayout(layout = R.layout.fragment_pager)
@FTitle(titleRes = 0)
public class PagerFragment extends FakeActionBarFragment {

    /**
     * Its order is page order. getItem and getCount read it directly, and instantiateItem
     * overwrites entries.
     */
    private List<TabFragment> tabs = new ArrayList<TabFragment>();
    private ViewPager pager;

    public PagerFragment() {
        Class<?> clazz = getClass();
        // Climbs until a class carries FPager or the walk leaves the PagerFragment hierarchy. If
        // no class carries it, tabs stays empty.
        while (!clazz.isAnnotationPresent(FPager.class) && PagerFragment.class.isAssignableFrom(clazz)) {
            clazz = clazz.getSuperclass();
        }
        if (PagerFragment.class.isAssignableFrom(clazz)) {
            for (Class<? extends TabFragment> tabClass : clazz.getAnnotation(FPager.class).fragments()) {
                try {
                    // A tab class that fails to instantiate is skipped, so later tabs move down
                    // one position.
                    tabs.add(tabClass.newInstance());
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = (ViewPager) view.findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabs.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The fragment manager may return a restored fragment instead of the one from
                // getItem. Storing it keeps getTab pointing at the attached instance.
                TabFragment tab = (TabFragment) super.instantiateItem(container, position);
                tabs.set(position, tab);
                return tab;
            }

            @Override
            public int getCount() {
                return tabs.size();
            }
        });
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setupAllMenu();
            }
        });
    }

    public final TabFragment getTab(int index) {
        return tabs.get(index);
    }

    /**
     * Shows page position and, in its TabFragment, tab subPosition.
     */
    public final void selectPage(int position, int subPosition) {
        if (pager != null) {
            pager.setCurrentItem(position);
        }
        getTab(position).selectTab(subPosition);
    }

    @Override
    protected List<MenuItem> getMenuItems() {
        if (tabs.isEmpty()) {
            return super.getMenuItems();
        }
        // With no view yet, tab 0 supplies the menu.
        return getTab(pager == null ? 0 : pager.getCurrentItem()).getMenuItems();
    }
}
