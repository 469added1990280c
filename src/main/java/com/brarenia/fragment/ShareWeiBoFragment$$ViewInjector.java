/*
 * Binds the fragment's list view and loading label from the layout into its fields, after first
 * running the parent FakeActionBarFragment binding, and nulls them again on reset; inject must run
 * before any use of listView or loadingText.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.XListView;

public class ShareWeiBoFragment$$ViewInjector {

	public static void inject(Finder finder, final ShareWeiBoFragment target,
			Object source) {
		// The parent binding runs first so inherited view fields are set before this class's own.
		FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
		View view;
		view = finder.findById(source, R.id.prlv_weibo_main);
		// A missing view throws IllegalStateException instead of leaving the field null.
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ R.id.prlv_weibo_main + "' for "
					+ "field 'lv_weibos' was not found. If this view is optional add "
					+ "'@Optional' annotation.");
		}
		target.listView = ((XListView) view);

		view = finder.findById(source, R.id.tv_loading);
		if (view == null) {
			throw new IllegalStateException("Required view with id '"
					+ R.id.tv_loading + "' for "
					+ "field 'tv_Loading' was not found. If this view is optional add "
					+ "'@Optional' annotation.");
		}
		target.loadingText = ((TextView) view);
	}

	public static void reset(ShareWeiBoFragment target) {
		// The parent reset runs first, then both view fields are cleared so the fragment keeps no
		// views after teardown.
		FakeActionBarFragment$$ViewInjector.reset(target);
		
		target.listView = null;
		target.loadingText = null;
	}
}
