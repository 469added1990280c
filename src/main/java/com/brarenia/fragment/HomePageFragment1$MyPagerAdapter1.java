/*
 * Supplies the 1001 pages of the inner day pager, each an inflated layout chosen by whether the
 * device has a navigation bar, with its position as view ID. Page content comes from the
 * fragment's setupPageView, which setPrimaryItem calls when the shown page differs from
 * dayOffsetBase or on first load.
 */
package com.brarenia.fragment;

import android.annotation.TargetApi;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brarenia.App;
import com.brarenia.diabetes.R;

class HomePageFragment1$MyPagerAdapter1 extends PagerAdapter
{
  private HomePageFragment1 fragment;

  HomePageFragment1$MyPagerAdapter1(HomePageFragment1 fragment)
  {
    this.fragment = fragment;
  }

  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View)object);
  }

  public int getCount()
  {
    return 1001;
  }

  @TargetApi(14)
  public Object instantiateItem(ViewGroup container, int position) {
    View view = null;
    if (HomePageFragment1.hasNavigationBar(this.fragment.getActivity()))
      view = this.fragment.inflater.inflate(R.layout.pager1_circle1, null);
    else {
      view = this.fragment.inflater.inflate(R.layout.pager1_circle, null);
    }
    view.setId(position);
    container.addView(view);
    return view;
  }

  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }

  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    super.setPrimaryItem(container, position, object);

    // ViewPager calls setPrimaryItem repeatedly for the same page, so this comparison and the
    // firstLoad flag keep setupPageView to one call per newly shown page; a new position is also
    // saved as the home page index.
    if (position != this.fragment.dayOffsetBase) {
      this.fragment.setupPageView(position);
      this.fragment.dayOffsetBase = position;

      App.getAppConfig().setHomePageIndex(this.fragment.dayOffsetBase);
      this.fragment.firstLoad = false; } else {
      if (this.fragment.firstLoad) {
        this.fragment.setupPageView(position);
        this.fragment.firstLoad = false;
      }
    }
  }
}
