/*
 * Feeds MyBrareniaFragment's pager with day pages. It reads the page count, each day's plan and
 * schedule, the supplement value and the week fields straight from that fragment.
 */
package com.brarenia.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * The FragmentPagerAdapter, one page per day of the week.<br/>
 */
class HomePagerAdapter extends FragmentPagerAdapter {

    private MyBrareniaFragment fragment;

    public HomePagerAdapter(MyBrareniaFragment fragment,
                            FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.foodPlans.size();
    }

    /**
     * 根据 ViewPager 索引返回对应的 Fragment<br/>
     */
    @Override
    public Fragment getItem(int i) {
        // Every position gets a new page with no data. Data is pushed in instantiateItem instead,
        // which also runs for pages the manager hands back again.
        switch (i) {
            default:
                return new MyBrareniaItemFragment();
        }
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged rebuild every page, so instantiateItem runs again
     * and updateDate receives the refreshed lists.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object ret = super.instantiateItem(container, position);
        MyBrareniaItemFragment f = (MyBrareniaItemFragment)ret;
        // Position p reads index p of both lists, which must be at least getCount long, and is
        // passed on as day p + 1.
        String foodPlan = fragment.foodPlans.get(position);
        String schedule = fragment.schedules.get(position);
        String supplement = fragment.supplementProduct;
        String flexDin = fragment.eatingOut;
        f.updateDate(foodPlan, schedule, supplement, fragment.currentYear, fragment.currentWeekOfYear, position + 1);

        return ret;
    }
}
