package com.brarenia.verticalviewpager;

/**
 * getPageSize delegates to getPageWidth, so overriding getPageWidth also changes getPageSize, but
 * not the other way round.
 */
public abstract class PagerAdapter extends android.support.v4.view.PagerAdapter {

	/**
	 * Return the width of the given page relative to the ViewPager width as a
	 * float from 0.f to 1.f. By default all pages are the same width, but this
	 * can be overridden to implement gallery views, etc.
	 * 
	 * @param position
	 *            Page index
	 * @return Relative page width from 0.f (collapsed/invisible) to 1.f (full
	 *         width)
	 */
	public float getPageSize(int position) {
		return getPageWidth(position);
	}

	@Override
	public float getPageWidth(int position) {
		return super.getPageWidth(position);
	}

}
