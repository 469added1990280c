/*
 * Binds SchemeMainFrag1's sport tab, food tab and back views onto its fields after the
 * FakeActionBarFragment views, and reset nulls them after resetting the base. Each view is
 * required: a missing one throws IllegalStateException naming the field, and a view of another
 * type fails at the cast.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class SchemeMainFrag1$$ViewInjector
{
	public static void inject(Finder finder, final SchemeMainFrag1 target,
			Object source)
	{
		FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

		View view;
		// No tab host is bound here, so the source needs only these three ids besides the base
		// ones.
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

	public static void reset(SchemeMainFrag1 target)
	{
		// reset mirrors inject field for field; a field added to one must be added to the other.
		FakeActionBarFragment$$ViewInjector.reset(target);
		target.sportTab = null;
		target.foodTab = null;
		target.back = null;
	}
}
