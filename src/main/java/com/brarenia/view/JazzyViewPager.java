package com.brarenia.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * ViewPager that animates the two pages on either side of a swipe in the chosen TransitionEffect.
 * The adapter registers each page it creates with setObjectForPosition, so the pager can find the
 * page views by position while they move.
 */
public class JazzyViewPager extends ViewPager {

	public enum TransitionEffect {
		/** The page leaving shrinks towards half size while the page coming grows to full size. */
		ZoomIn
	}

	/** Smallest scale a page reaches with ZoomIn. */
	private static final float ZOOM_MAX = 0.5f;

	private TransitionEffect effect;
	private final HashMap<Integer, Object> objects = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context) {
		super(context);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		this.effect = effect;
	}

	/**
	 * Remembers the page object (for these adapters the page view) shown at position.
	 */
	public void setObjectForPosition(Object object, int position) {
		objects.put(Integer.valueOf(position), object);
	}

	private View findViewFromObject(int position) {
		Object object = objects.get(Integer.valueOf(position));
		PagerAdapter adapter = getAdapter();
		if (object == null || adapter == null) {
			return null;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (adapter.isViewFromObject(child, object)) {
				return child;
			}
		}
		return null;
	}

	@Override
	protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		super.onPageScrolled(position, positionOffset, positionOffsetPixels);
		if (effect == TransitionEffect.ZoomIn) {
			zoom(findViewFromObject(position), 1 - positionOffset);
			zoom(findViewFromObject(position + 1), positionOffset);
		}
	}

	/**
	 * visible is how much of the page is in view, 0..1; a fully visible page has full size.
	 */
	private void zoom(View page, float visible) {
		if (page == null) {
			return;
		}
		float scale = ZOOM_MAX + (1 - ZOOM_MAX) * visible;
		page.setPivotX(page.getWidth() * 0.5f);
		page.setPivotY(page.getHeight() * 0.5f);
		page.setScaleX(scale);
		page.setScaleY(scale);
	}
}
