/*
 * Binds the views of the fragment's layout to its fields and click handlers, and clears those
 * fields again. inject first lets the parent fragment's binder bind its own views. It then looks
 * up each required id through the ButterKnife Finder and stores the cast view in the matching
 * fragment field. For the time and submit buttons it also attaches a listener that forwards clicks
 * to the fragment. A missing id stops binding with an IllegalStateException, so fields bound
 * before it stay set and later ones stay null; reset undoes inject for the fields only.
 */
package com.brarenia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class BloodFatExamineFragment$$ViewInjector {

	/**
	 * source is what finder searches for each id, and the fragment only receives the results. Each
	 * cast assumes the id refers to a widget of the field's type, otherwise a ClassCastException
	 * is thrown.
	 */
	public static void inject(final Finder finder,
			final BloodFatExamineFragment fragment, Object source) {

		// Runs before any of this fragment's own lookups, so the parent's views are bound first
		// and a failure there stops the rest.
		FakeActionBarFragment$$ViewInjector.inject(finder, fragment, source);

		View view;
		view = finder.findById(source, R.id.btn_htrack_time);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ "2131230985"
							+ "' for field 'btn_Time' and method 'selectTime' was not found. If this view is optional add '@Optional' annotation.");
		}
		// The button is both stored and given a listener; the listener keeps a reference to the
		// fragment and calls selectTime on every click.
		fragment.timeButton = (android.widget.Button) view;
		view.setOnClickListener(new SelectTimeClickListener(
				fragment));
		view = finder.findById(source, R.id.et_htrack_weight);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ "2131230986"
							+ "' for field 'et_Weight' was not found. If this view is optional add '@Optional' annotation.");
		}
		fragment.weightField = (android.widget.EditText) view;
		view = finder.findById(source, R.id.et_htrack_fbg);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ "2131230987"
							+ "' for field 'et_Fbg' was not found. If this view is optional add '@Optional' annotation.");
		}
		fragment.fbgField = (android.widget.EditText) view;
		view = finder.findById(source, R.id.et_htrack_cho);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ "2131230993"
							+ "' for field 'et_Cho' was not found. If this view is optional add '@Optional' annotation.");
		}
		fragment.choField = (android.widget.EditText) view;
		view = finder.findById(source, R.id.et_htrack_dp);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ "2131230991"
							+ "' for field 'et_Dia' was not found. If this view is optional add '@Optional' annotation.");
		}
		fragment.diastolicField = (android.widget.EditText) view;
		view = finder.findById(source, R.id.et_htrack_hba1c);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ "2131230989"
							+ "' for field 'et_Hba' was not found. If this view is optional add '@Optional' annotation.");
		}
		fragment.hba1cField = (android.widget.EditText) view;
		view = finder.findById(source, R.id.et_htrack_hdlc);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ "2131230994"
							+ "' for field 'et_Hdlc' was not found. If this view is optional add '@Optional' annotation.");
		}
		fragment.hdlcField = (android.widget.EditText) view;
		view = finder.findById(source, R.id.et_htrack_ldlc);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ "2131230995"
							+ "' for field 'et_Ldlc' was not found. If this view is optional add '@Optional' annotation.");
		}
		fragment.ldlcField = (android.widget.EditText) view;
		view = finder.findById(source, R.id.et_htrack_pbg);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ "2131230988"
							+ "' for field 'et_Pbg' was not found. If this view is optional add '@Optional' annotation.");
		}
		fragment.pbgField = (android.widget.EditText) view;
		view = finder.findById(source, R.id.et_htrack_sp);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ "2131230990"
							+ "' for field 'et_Sys' was not found. If this view is optional add '@Optional' annotation.");
		}
		fragment.systolicField = (android.widget.EditText) view;
		view = finder.findById(source, R.id.et_htrack_tri);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ "2131230992"
							+ "' for field 'et_Tri' was not found. If this view is optional add '@Optional' annotation.");
		}
		fragment.triField = (android.widget.EditText) view;
		// The submit button only gets a listener and is not kept in a field, which is why reset
		// has nothing to clear for it.
		view = finder.findById(source, R.id.submitBt);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ "2131230996"
							+ "' for method 'upLoadHealthy' was not found. If this view is optional add '@Optional' annotation.");
		}
		view.setOnClickListener(new UploadHealthyClickListener(
				fragment));
	}

	/**
	 * Nulls every field that inject set, after the parent's reset, so the fragment stops holding
	 * those views. The click listeners set on the views are not removed, and each still refers to
	 * the fragment.
	 */
	public static void reset(BloodFatExamineFragment fragment) {

		FakeActionBarFragment$$ViewInjector.reset(fragment);

		fragment.timeButton = null;
		fragment.weightField = null;
		fragment.fbgField = null;
		fragment.choField = null;
		fragment.diastolicField = null;
		fragment.hba1cField = null;
		fragment.hdlcField = null;
		fragment.ldlcField = null;
		fragment.pbgField = null;
		fragment.systolicField = null;
		fragment.triField = null;
	}

	/**
	 * 采集时间 
	 */
	static final class SelectTimeClickListener implements
			View.OnClickListener {
		/**
		 * Set once at construction; onClick uses it without a null check.
		 */
		private BloodFatExamineFragment fragment;

		SelectTimeClickListener(BloodFatExamineFragment fragment) {
			this.fragment = fragment;
		}

		/**
		 * Forwards every click to the fragment whichever view was clicked; v is not used.
		 */
		@Override
		public final void onClick(View v) {
			fragment.selectTime();
		}
	}

	/**
	 * 提交 
	 */
	static final class UploadHealthyClickListener implements
			View.OnClickListener {
		private BloodFatExamineFragment fragment;

		UploadHealthyClickListener(BloodFatExamineFragment fragment) {
			this.fragment = fragment;
		}

		/**
		 * Like the time listener, it ignores v and calls straight into the fragment.
		 */
		@Override
		public final void onClick(View v) {
			fragment.upLoadHealthy();
		}
	}
}
