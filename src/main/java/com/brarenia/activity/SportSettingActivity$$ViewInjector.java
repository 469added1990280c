/*
 * Binds the settings screen's views to SportSettingActivity's fields and clears them again. inject
 * looks up each required view by resource id through the ButterKnife Finder on the given source.
 * When a lookup returns null it throws IllegalStateException naming the field; otherwise it casts
 * the view to the field's widget type. reset sets the same eight fields back to null, so the
 * activity no longer holds those views. SportSettingActivity calls ButterKnife.inject(this) after
 * setContentView, because the lookups search the inflated view tree.
 */
package com.brarenia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class SportSettingActivity$$ViewInjector
{
	/**
	 * target receives the views, and source is what finder searches. Lookups stop at the first
	 * missing view, so fields after it stay unassigned.
	 */
	public static void inject(Finder finder, final SportSettingActivity target, Object source)
	{
		View view;
		view = finder.findById(source, R.id.stepLengthRl);
		if(view == null) throw new IllegalStateException("Required view with id '2131232947' for field 'stepLengthRl' was not found. If this view is optional add '@Optional' annotation.");
		// The cast is only checked at run time: a view of another class under this id raises
		// ClassCastException.
		target.stepLengthLayout = (RelativeLayout) view;

		view = finder.findById(source, R.id.stepLengthTv);
		if(view == null) throw new IllegalStateException("Required view with id '2131232948' for field 'stepLengthTv' was not found. If this view is optional add '@Optional' annotation.");
		target.stepLengthText = (TextView) view;

		view = finder.findById(source, R.id.stepLengthSb);
		if(view == null) throw new IllegalStateException("Required view with id '2131232949' for field 'stepLengthsSb' was not found. If this view is optional add '@Optional' annotation.");
		target.stepLengthBar = (SeekBar) view;

		view = finder.findById(source, R.id.pedometerModeRg);
		if(view == null) throw new IllegalStateException("Required view with id '2131232950' for field 'pedometerModeRg' was not found. If this view is optional add '@Optional' annotation.");
		target.pedometerModeGroup = (RadioGroup) view;

		view = finder.findById(source, R.id.walkingRb);
		if(view == null) throw new IllegalStateException("Required view with id '2131232951' for field 'walkingRb' was not found. If this view is optional add '@Optional' annotation.");
		target.walkingButton = (RadioButton) view;

		view = finder.findById(source, R.id.runningRb);
		if(view == null) throw new IllegalStateException("Required view with id '2131232952' for field 'runningRb' was not found. If this view is optional add '@Optional' annotation.");
		target.runningButton = (RadioButton) view;

		view = finder.findById(source, R.id.connectBluetoothBt);
		if(view == null) throw new IllegalStateException("Required view with id '2131232955' for field 'connectBluetoothBt' was not found. If this view is optional add '@Optional' annotation.");
		target.connectBluetoothButton = (Button) view;

		view = finder.findById(source, R.id.climbingRb);
		if(view == null) throw new IllegalStateException("Required view with id '2131232953' for field 'climbingRb' was not found. If this view is optional add '@Optional' annotation.");
		target.climbingButton = (RadioButton) view;
	}

	/**
	 * Clears exactly the fields that inject fills, so a field added to inject also needs a line
	 * here.
	 */
	public static void reset(SportSettingActivity target)
	{
		target.stepLengthLayout = null;
		target.stepLengthText = null;
		target.stepLengthBar = null;
		target.pedometerModeGroup = null;
		target.walkingButton = null;
		target.runningButton = null;
		target.connectBluetoothButton = null;
		target.climbingButton = null;
	}
}
