/*
 * Wires the third-party registration screen's two clickable views to its handler methods: inject
 * looks up each view through the Finder and attaches a listener that forwards the click to the
 * activity, and reset has nothing to undo.
 */
package com.brarenia.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class RegisterTPActivity$$ViewInjector {
	public static void inject(Finder finder,
			RegisterTPActivity registerTPActivity, Object obj) {
		View view;
		view = finder
				.findById(obj, R.id.bt_register);
		// A missing view fails at injection time rather than on first click, so a layout without
		// this id cannot open the screen.
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '2131230876' for method 'onRegisterClick' was not found. If this view is optional add '@Optional' annotation.");
		}
		view.setOnClickListener(new RegisterClickListener(
				registerTPActivity));
		view = finder
				.findById(obj, R.id.bindExistingAccountTv);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '2131232653' for method 'startTPLogin' was not found. If this view is optional add '@Optional' annotation.");
		}
		view.setOnClickListener(new TPLoginClickListener(
				registerTPActivity));
	}

	public static void reset(RegisterTPActivity registerTPActivity) {
	}

	/**
	 * Holds the activity and forwards each click to onRegisterClick; TPLoginClickListener does the
	 * same for startTPLogin.
	 */
	static final class RegisterClickListener implements View.OnClickListener {
		private RegisterTPActivity activity;

		RegisterClickListener(
				RegisterTPActivity registerTPActivity) {
			activity = registerTPActivity;
		}

		@Override
		public final void onClick(View view) {
			activity.onRegisterClick();
		}
	}

	static final class TPLoginClickListener implements View.OnClickListener {
		private RegisterTPActivity activity;

		TPLoginClickListener(
				RegisterTPActivity registerTPActivity) {
			activity = registerTPActivity;
		}

		@Override
		public final void onClick(View view) {
			activity.startTPLogin();
		}
	}
}
