/*
 * Offers sharing through a translucent three-option share menu and through list dialogs that let
 * the user pick one of their groups. There are three variants: one with owner, item and sub ids,
 * one with only an owner id, and one with just a kind. Where they exist, a show…Menu method opens
 * the menu, a fetchGroupsThen… method clears the shared groups list and requests the user's groups
 * from NetEngine with its own response handler, and a show…Picker method lists groupTitles.
 * submitShare sends the final share through NetEngine.shareFood.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarenia.database.Groups;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FakeActionBarFragment;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends FakeActionBarFragment {
	/**
	 * Labels for the picker dialogs; no shown method assigns them, so they hold whatever was last
	 * stored here.
	 */
	String[] groupTitles;
	/**
	 * Stays null until onActivityCreated runs, so the fetch methods, which clear it first, must
	 * not be called before then.
	 */
	List<Groups> groups = null;
	protected String userName;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A fresh empty list each time the activity is created, which drops any groups from an
		// earlier fetch.
		groups = new ArrayList<Groups>();
	}

	/**
	 * Each of the three menu buttons gets its own listener, built from the same dialog, ids, text,
	 * edit view, checkbox and progress dialog, so any choice sees the same input.
	 */
	final void showShareMenu(final int kind, final int ownerId, final int itemId,final int subId, final String text, final NetEngine engine,
			final ProgressDialog dialog) {
		final Dialog shareDialog = new Dialog(getActivity(), R.style.dialog);
		Window dWindow = shareDialog.getWindow();
		WindowManager.LayoutParams lp = dWindow.getAttributes();
		// Makes the dialog window 90% opaque; the change only takes effect once the attributes are
		// written back below.
		lp.alpha = 0.9f;

		dWindow.setAttributes(lp);

		// Inflated with no parent, so the layout is attached only when it becomes the dialog's
		// content.
		final View view = getActivity().getLayoutInflater().inflate(
				R.layout.sharemenu, null);
		((TextView) view.findViewById(R.id.menutitlename)).setText("分享食谱");
		final View editView = view.findViewById(R.id.et_share);
		final View etShare = view.findViewById(R.id.wb_share);
		final View addShare = view.findViewById(R.id.og_share);
		final View addAndShare = view.findViewById(R.id.wbog_share);
		final CheckBox box = (CheckBox) view.findViewById(R.id.cb_sharemenu);
		etShare.setOnClickListener(new BaseFragment$MealWeiboClickListener(this, shareDialog, kind,
				ownerId, itemId, subId, text, editView, box, null, dialog));

		addShare.setOnClickListener(new BaseFragment$MealGroupClickListener(this, shareDialog, kind,
				ownerId, itemId, subId, text, editView, box, null, dialog));

		addAndShare.setOnClickListener(new BaseFragment$MealWeiboGroupClickListener(this, shareDialog,
				kind, ownerId, itemId, subId, text, editView, box, null, dialog));

		// The content must be set before show() so the dialog opens with the menu rather than
		// empty.
		shareDialog.setContentView(view);
		shareDialog.show();
	}

	protected final void fetchGroupsThenShare(final int kind, final int ownerId,final int itemId,final int subId,
			final String text1, final String text2, final String text3,
			final String text4, final String text5, final boolean openRoster,
			final NetEngine engine, final ProgressDialog dialog) {
		// Cleared before the request so this fetch's results are not mixed with an earlier
		// fetch's.
		groups.clear();
		// Asynchronous: the call returns at once, and the handler later receives every argument
		// given here.
		NetEngine.getIAttendGroup(appConfig.getUid(), 1, 100,0,
				new BaseFragment$MealGroupsResponseHandler(this, kind, ownerId, itemId, subId, text1,
						text2, text3, text4, text5, openRoster, engine, dialog));

	}

	protected final void showGroupPicker(final int kind,final int ownerId, final int itemId, final int subId,
			final String text1, final String text2, final String text3,
			final String text4, final boolean openRoster,
			final NetEngine engine, final ProgressDialog dialog) {
		// The item order follows groupTitles, so an index passed to the pick listener refers to
		// that array.
		new AlertDialog.Builder(getActivity())
				.setItems(groupTitles,
						new BaseFragment$MealGroupPickListener(this, kind, ownerId, itemId, subId,
								text1, text2, text3, text4, openRoster, engine,
								dialog)).show();
	}

	/**
	 * Same as fetchGroupsThenShare but carries no item or sub id and one fewer text, and uses a
	 * different handler.
	 */
	protected final void fetchGroupsThenPick(final int kind, final int ownerId,
			final String text1, final String text2, final String text3,
			final String text4, final boolean openRoster,
			final NetEngine engine, final ProgressDialog dialog) {
		groups.clear();
		NetEngine.getIAttendGroup(appConfig.getUid(), 1, 100,0,
				new BaseFragment$WeekGroupsResponseHandler(this, kind, ownerId, text1, text2, text3,
						text4, openRoster, engine, dialog));
	}

	/**
	 * Takes three texts instead of four and no item or sub id, so its listener works only from the
	 * owner id.
	 */
	protected final void showGroupPickerForPost(final int kind, final int ownerId,
			final String text1, final String text2, final String text3,
			final boolean openRoster, final NetEngine engine,
			final ProgressDialog dialog) {
		new AlertDialog.Builder(getActivity())
				.setItems(groupTitles,
						new BaseFragment$WeekGroupPickListener(this, kind, ownerId, text1, text2,
								text3, openRoster, engine, dialog)).show();
	}

	/**
	 * Builds the same menu as showShareMenu, but its listeners get no owner, item or sub ids, only
	 * the kind and text.
	 */
	final void showRosterShareMenu(final int kind, final String text,
			final NetEngine engine, final ProgressDialog dialog) {
		final Dialog shareDialog = new Dialog(getActivity(), R.style.dialog);
		Window dWindow = shareDialog.getWindow();
		WindowManager.LayoutParams lp = dWindow.getAttributes();
		lp.alpha = 0.9f;

		dWindow.setAttributes(lp);

		final View view = getActivity().getLayoutInflater().inflate(
				R.layout.sharemenu, null);
		((TextView) view.findViewById(R.id.menutitlename)).setText("分享食谱");
		final View editView = view.findViewById(R.id.et_share);
		final View etShare = view.findViewById(R.id.wb_share);
		final View addShare = view.findViewById(R.id.og_share);
		final View addAndShare = view.findViewById(R.id.wbog_share);
		final CheckBox box = (CheckBox) view.findViewById(R.id.cb_sharemenu);
		etShare.setOnClickListener(new BaseFragment$RosterWeiboClickListener(this, shareDialog, kind,
				text, editView, box, null, dialog));

		addShare.setOnClickListener(new BaseFragment$RosterGroupClickListener(this, shareDialog, kind,
				text, editView, box, null, dialog));

		addAndShare.setOnClickListener(new BaseFragment$RosterWeiboGroupClickListener(this, shareDialog,
				kind, text, editView, box, null, dialog));

		shareDialog.setContentView(view);
		shareDialog.show();
	}

	protected final void fetchGroupsThenShareRoster(final int kind,
			final String text1, final String text2, final String text3,
			final String text4, final String text5, final boolean openRoster,
			final NetEngine engine, final ProgressDialog dialog) {
		// The same clear-then-fetch step as the other two fetch methods, but the handler gets no
		// ids.
		groups.clear();
		NetEngine.getIAttendGroup(appConfig.getUid(), 1, 100,0,
				new BaseFragment$RosterGroupsResponseHandler(this, kind, text1, text2, text3, text4,
						text5, openRoster, engine, dialog));

	}

	protected final void showRosterGroupPicker(final int kind,
			final String text1, final String text2, final String text3,
			final String text4, final boolean openRoster,
			final NetEngine engine, final ProgressDialog dialog) {
		// Uses the same groupTitles as the other pickers, so all three show whichever titles were
		// stored last.
		new AlertDialog.Builder(getActivity())
				.setItems(groupTitles,
						new BaseFragment$RosterGroupPickListener(this, kind, text1, text2, text3,
								text4, openRoster, engine, dialog)).show();
	}

	/**
	 * openRoster and the progress dialog go to the response handler rather than into the request.
	 */
	final void submitShare(String text1, String text2, String type,
			String text4, String text5, final boolean openRoster,
			final ProgressDialog dialog) {
		// Empty strings fill the second and fourth request slots; type is sent as the fifth
		// argument.
		NetEngine.shareFood(text1, "", text2, "", type, text4, text5,
				new BaseFragment$FoodShareResponseHandler(this, dialog, openRoster));

	}

}
