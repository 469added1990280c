/*
 * Builds the two pages of the outer vertical pager. Page 0 holds the inner day pager, wired to a
 * new MyPagerAdapter1 and positioned at dayOffsetBase. Page 1 holds the layout stored as rootView,
 * with its sporting container kept as sportContainer. Each created page is appended to pageViews,
 * and destroyItem removes the view at pageViews[position], so it relies on each page's list index
 * matching its position.
 */
package com.brarenia.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brarenia.diabetes.R;

class HomePageFragment1$MyVerticalPagerAdapter extends PagerAdapter
{
  private HomePageFragment1 fragment;

  private HomePageFragment1$MyVerticalPagerAdapter(HomePageFragment1 fragment)
  {
    this.fragment = fragment;
  }

  /**
   * The byte argument is ignored; this constructor only forwards to the private one.
   */
  HomePageFragment1$MyVerticalPagerAdapter(HomePageFragment1 fragment, byte b)
  {
    this(fragment);
  }

  public void destroyItem(ViewGroup container, int position, Object object)
  {
    container.removeView(this.fragment.pageViews.get(position));
  }

  public int getCount()
  {
    return 2;
  }

  public Object instantiateItem(ViewGroup container, int position) {
    if (position == 0) {
      View w = this.fragment.inflater.inflate(R.layout.verticalpage_pager1, null);
      container.addView(w);

      // fragment.pager and pagerAdapter are assigned only here, so they stay null until ViewPager
      // instantiates page 0.
      this.fragment.pager = (ViewPager)w.findViewById(R.id.pager_pager1);
      this.fragment.pagerAdapter = new HomePageFragment1$MyPagerAdapter1(this.fragment);
      this.fragment.pager.setAdapter(this.fragment.pagerAdapter);
      this.fragment.pager.setCurrentItem(this.fragment.dayOffsetBase);
      // The attached listener ignores every page event.
      this.fragment.pager.setOnPageChangeListener(new EmptyPageChangeListener(this));

      this.fragment.pageViews.add(w);
      return w;
    }
    if (position == 1) {
      this.fragment.rootView = this.fragment.inflater.inflate(R.layout.verticalpage_pager2, null);
      this.fragment.sportContainer = ((LinearLayout)this.fragment.rootView.findViewById(R.id.sporting));
      container.addView(this.fragment.rootView);

      this.fragment.pageViews.add(this.fragment.rootView);
      return this.fragment.rootView;
    }
    return this.fragment.pageViews.get(position);
  }

  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }

  static class EmptyPageChangeListener implements ViewPager.OnPageChangeListener
  {
    EmptyPageChangeListener(HomePageFragment1$MyVerticalPagerAdapter adapter)
    {
    }

    public void onPageScrollStateChanged(int state)
    {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    public void onPageSelected(int position)
    {
    }
  }
}
