/*
 * Binds SchemeMainFrag's views from a layout source onto its fields, and clears them again. inject
 * binds the FakeActionBarFragment fields first, then the tab host, the sport and food tab text
 * views and the back image, and stops at the first one missing. reset nulls the same fields after
 * resetting the base part, so both methods must change together when a field is added.
 */
package com.brarenia.fragment;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class SchemeMainFrag$$ViewInjector
{
	public static void inject(Finder finder, final SchemeMainFrag target,
			Object source)
	{
		// Superclass views are bound first, so a missing base view aborts before any field of this
		// class is set.
		FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

		View view;
		view = finder.findById(source, android.R.id.tabhost);
		// Every lookup here is required: a null result throws IllegalStateException, and a view of
		// the wrong type fails at the cast with ClassCastException.
		if (view == null)
		{
			throw new IllegalStateException(
					"Required view with id '16908306' for field 'mTabHost' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.mTabHost = (FragmentTabHost) view;
		view = finder.findById(source, R.id.sporttab);
		if (view == null)
		{
			throw new IllegalStateException(
					"Required view with id '2131232708' for field 'sportTab' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.sportTab = (TextView) view;
		view = finder.findById(source, R.id.foodtab);
		if (view == null)
		{
			throw new IllegalStateException(
					"Required view with id '2131232707' for field 'foodTab' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.foodTab = (TextView) view;
		view = finder.findById(source, R.id.back);
		if (view == null)
		{
			throw new IllegalStateException(
					"Required view with id '2131230942' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.back = (ImageView) view;
	}

	public static void reset(SchemeMainFrag target)
	{
		FakeActionBarFragment$$ViewInjector.reset(target);
		target.mTabHost = null;
		target.sportTab = null;
		target.foodTab = null;
		target.back = null;
	}
}
