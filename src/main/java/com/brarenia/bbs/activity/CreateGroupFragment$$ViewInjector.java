/*
 * Binds the views CreateGroupFragment uses from its layout. inject first lets
 * FakeActionBarFragment$$ViewInjector bind the inherited fields, then looks up each required view
 * by ID, casts it into the matching fragment field and attaches click listeners to the picture and
 * the upload button. reset clears the same fields after the base reset. A missing view stops
 * injection with an IllegalStateException naming the field, so fields bound before it stay set and
 * later ones stay null.
 */
package com.brarenia.bbs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;

public class CreateGroupFragment$$ViewInjector {
	public static void inject(Finder finder,
			final com.brarenia.bbs.activity.CreateGroupFragment target,
			Object source) {

		// Inherited fields are bound before this class's own, the same order reset uses.
		com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector
				.inject(finder, target, source);

		// One View variable is reused for every lookup, and each view is cast only after its null
		// check.
		View view;
		view = finder.findById(source, R.id.et_Groupname);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ "2131231280"
							+ "' for field 'et_GroupName' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.et_GroupName = (EditText) view;
		view = finder.findById(source, R.id.et_GroupIntro);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ "2131231284"
							+ "' for field 'et_GroupIntro' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.et_GroupIntro = (EditText) view;
		view = finder.findById(source, R.id.iv_sendgroup_contentpic);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ "2131231281"
							+ "' for field 'iv_ContentPic' and method 'getPic' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.iv_ContentPic = (ImageView) view;
		// A tap on the picture opens the source chooser through PicClickListener, which keeps the
		// target fragment.
		view.setOnClickListener(new PicClickListener(target));

		view = finder.findById(source, R.id.tv_uploadpic);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ "2131231283"
							+ "' for field 'tv_Info' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.tv_Info = (TextView) view;
		view = finder.findById(source, R.id.btn_uploadpic);
		if (view == null) {
			throw new IllegalStateException(
					"Required view with id '"
							+ "2131231282"
							+ "' for field 'btnUpLoadPic' and method 'upLoadContentPic' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.btnUpLoadPic = (Button) view;
		// A tap on the upload button calls uploadContentPic on the target.
		view.setOnClickListener(new UploadClickListener(target));
	}

	/**
	 * Nulls each field that inject set; the listeners stay attached to the views.
	 */
	public static void reset(CreateGroupFragment target) {
		com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector
				.reset(target);

		target.et_GroupName = null;
		target.et_GroupIntro = null;
		target.iv_ContentPic = null;
		target.tv_Info = null;
		target.btnUpLoadPic = null;
	}
}
