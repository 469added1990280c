package com.brarenia.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.Constants;
import com.brarenia.util.DateUtil;
import com.brarenia.view.BrareniaDialog;
import com.brarenia.yearweek.WheelAdapter;
import com.brarenia.yearweek.WheelView;

/**
 * Customized 运动 Fragment in {@link CustomizationTabFragment}.
 * 
 */
@FLayout(layout = R.layout.fragment_customize_sport)
@FTitle(titleRes = -1)
public class CustomizeSportFragment extends FakeActionBarFragment {
	/**
	 * Checking this button fires the listener attached during view injection. That listener
	 * disables the week and exercise editors and sets the tab fragment's exerciseSubmitType to 1.
	 */
	RadioButton keepOptionButton;

	RelativeLayout weekOrderLayout;
	TextView weekOrderTitle;
	TextView weekOrderText;

	ImageButton aerobicEditButton;
	TextView aerobicTitle;
	TextView aerobicText;

	ImageButton muscleEditButton;
	TextView muscleTitle;
	TextView muscleText;

	ImageButton boneEditButton;
	TextView boneTitle;
	TextView boneText;

	/**
	 * Assigned in onAttach and cleared in onDetach. Every setter and dialog handler dereferences
	 * it, so they may only run while the fragment is attached.
	 */
	CustomizationTabFragment tabFragment;

	private BrareniaDialog yearWeekDialog;
	private AlertDialog aerobicDialog;
	private AlertDialog muscleDialog;
	private AlertDialog boneDialog;
	// 设置一周
	int weekOfYear;
	/**
	 * Together with weekOfYear this is the week shown in the label. The picker indexes years from
	 * 2012 and weeks from 1, so preselection needs year in 2012..2050 and weekOfYear in 1..54.
	 */
	int year;
	private SharedPreferences favoritePrefs;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException unless this fragment is a child of a CustomizationTabFragment.
		tabFragment = (CustomizationTabFragment) getParentFragment();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		tabFragment = null;
	}

	/**
	 * Keeps the label and the tab fragment's value identical. The string is the comma-joined list
	 * of exercise names that showAerobicDialog splits to seed its checks.
	 */
	private void setAerobicSelection(String aerobicStr){
		aerobicText.setText(aerobicStr);
		tabFragment.setAerobicExercise(aerobicStr);
	}
	private void setMuscleSelection(String aerobicStr){
		muscleText.setText(aerobicStr);
		tabFragment.setMuscleStrengthening(aerobicStr);
	}
	private void setBoneSelection(String aerobicStr){
		boneText.setText(aerobicStr);
		tabFragment.setBoneStrengthening(aerobicStr);
	}
	@Override
	protected final void initViews() {
		// Every time the data is initialised, the shown week resets to the current week of the
		// current year.
		int chooseWeek = DateUtil.getWeekofYear(System.currentTimeMillis());
		int chooseYear = DateUtil.getYear(System.currentTimeMillis());
		weekOfYear = chooseWeek;
		year = chooseYear;
		updateWeekLabel();
		favoritePrefs = getActivity().getSharedPreferences("favorite_temp", Context.MODE_PRIVATE);
		// Once views are injected, this runs the keep listener. The editors start disabled and the
		// submit type starts at 1.
		keepOptionButton.setChecked(true);
		// For each category the ServerConfig value wins. If it is empty, the value saved under the
		// matching "favorite_temp" key is used, and failing that the empty string.
		if(App.getAppConfig().loadPhr().getYouyang()==null||App.getAppConfig().loadPhr().getYouyang().equals("")){
			setAerobicSelection(favoritePrefs.getString("aerobicstr",""));
		}else{
		System.out.println("有氧运动的index是"+App.getAppConfig().loadPhr().getYouyang()+","+App.getAppConfig().loadPhr().getGuge()+"."+App.getAppConfig().loadPhr().getJirou());
			setAerobicSelection(App.getAppConfig().loadPhr().getYouyang());
		}
		
		if(App.getAppConfig().loadPhr().getJirou()==null||App.getAppConfig().loadPhr().getJirou().equals("")){
			setMuscleSelection(favoritePrefs.getString("musclestr",""));
		}else{
			setMuscleSelection(App.getAppConfig().loadPhr().getJirou());
		}
		if(App.getAppConfig().loadPhr().getGuge()==null||App.getAppConfig().loadPhr().getGuge().equals("")){
			setBoneSelection(favoritePrefs.getString("bonestr",""));
		}else{
			setBoneSelection(App.getAppConfig().loadPhr().getGuge());
		}
	
		// Set unconditionally, even when every category ended up empty.
		tabFragment.exerciseChanged = true;

	}

	final void updateWeekLabel() {
		// For example, year 2024 and week 7 give "2024年7周".
		weekOrderText.setText(year + "年" + weekOfYear + "周");
	}

	/**
	 * The dialog is built once and reused. Later opens show the wheels where they were last left,
	 * even after cancel, rather than re-reading year and weekOfYear.
	 */
	final void showYearWeekDialog() {
		if (yearWeekDialog == null) {
			View rootView = View.inflate(getActivity(), R.layout.year_week_dialog, null);
			// Labels run from "2012  年" to "2050  年" and from "1  周" to "54  周". The confirm
			// handler adds back the same offsets, 2012 and 1.
			String[] years = new String[39];
			String[] weeks = new String[54];

			for (int i = 0; i < 39; i++) {
				years[i] = (i + 2012) + "  年";
			}

			for (int i = 0; i < 54; i++) {
				weeks[i] = (i + 1) + "  周";
			}
			WheelAdapter yearAdapter = new CustomizeSportFragment$1(this, years);

			WheelAdapter weekAdapter = new CustomizeSportFragment$2(this, weeks);
			final WheelView weekWheel;
			final WheelView yearWheel = (WheelView) rootView.findViewById(R.id.passw_1);
			yearWheel.setAdapter(yearAdapter);
			// A year outside 2012..2050 gives an index outside the wheel's 0..38 range.
			yearWheel.setCurrentItem(year - 2012);
			yearWheel.setCyclic(true);
			yearWheel.setInterpolator(new AnticipateOvershootInterpolator());

			weekWheel = (WheelView) rootView.findViewById(R.id.passw_2);
			weekWheel.setAdapter(weekAdapter);
			weekWheel.setCurrentItem(weekOfYear - 1);
			weekWheel.setCyclic(true);
			weekWheel.setInterpolator(new AnticipateOvershootInterpolator());
			yearWeekDialog = new BrareniaDialog.Builder(getActivity()).setTitle(R.string.select_year_and_week).setView(rootView)
					.setPositiveButton(R.string.confirm, new CustomizeSportFragment$3(this, yearWheel, weekWheel))
					.setNegativeButton(R.string.cancel, null).create();
		}
		yearWeekDialog.show();
	}

	/**
	 * Checks are seeded from the label text only when the dialog is first built. Later opens reuse
	 * the same dialog and checked array, and tokens matching no entry are ignored.
	 */
	final void showAerobicDialog() {
		if (aerobicDialog == null) {
			String typeStr = aerobicText.getText().toString();

			final String[] exercises = typeStr.split(",");
			// Index i corresponds to Constants.AEROBIC_EXERCISES[i]. The count lives in a
			// one-element array so the click listener can change it.
			final boolean[] checked = new boolean[Constants.AEROBIC_EXERCISES.length];

			int[] checkedCountHolder = { 0 };
			for (int i = 0; i < checked.length; i++) {
				checked[i] = false;
				for (String ex : exercises) {
					if (ex.equals(Constants.AEROBIC_EXERCISES[i])) {
						checked[i] = true;
						checkedCountHolder[0]++;
						break;
					}
				}
			}

			aerobicDialog = new AlertDialog.Builder(getActivity())
					.setMultiChoiceItems(Constants.AEROBIC_EXERCISES, checked,
							new CustomizeSportFragment$5(this, checked, checkedCountHolder))
					.setPositiveButton(R.string.confirm, new CustomizeSportFragment$4(this, checked))
					.setNegativeButton(R.string.cancel, null).create();
		}
		aerobicDialog.show();
		// The size is applied after show() and recomputed on every open at 80% of screen width and
		// 60% of height. For example, 1080x1920 gives 864x1152.
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mScreenWidth = dm.widthPixels;
		int mDialogWidth = (int) (mScreenWidth * 0.8);
		int mScreenHeight = dm.heightPixels;
		int mDialogHeight = (int) (mScreenHeight * 0.6);
		aerobicDialog.getWindow().setLayout(mDialogWidth, mDialogHeight);
	}

	/**
	 * Same flow as showAerobicDialog, over Constants.MUSCLE_STRENGTHENING_EXERCISES and the muscle
	 * label.
	 */
	final void showMuscleDialog() {
		if (muscleDialog == null) {
			String typeStr = muscleText.getText().toString();

			final String[] exercises = typeStr.split(",");
			final boolean[] checked = new boolean[Constants.MUSCLE_STRENGTHENING_EXERCISES.length];

			int[] checkedCountHolder = { 0 };
			for (int i = 0; i < checked.length; i++) {
				checked[i] = false;
				for (String ex : exercises) {
					if (ex.equals(Constants.MUSCLE_STRENGTHENING_EXERCISES[i])) {
						checked[i] = true;
						checkedCountHolder[0]++;
						break;
					}
				}
			}

			muscleDialog = new AlertDialog.Builder(getActivity())
					.setMultiChoiceItems(Constants.MUSCLE_STRENGTHENING_EXERCISES, checked,
							new CustomizeSportFragment$7(this, checked, checkedCountHolder))
					.setPositiveButton(R.string.confirm, new CustomizeSportFragment$6(this, checked))
					.setNegativeButton(R.string.cancel, null).create();
		}
		muscleDialog.show();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mScreenWidth = dm.widthPixels;
		int mDialogWidth = (int) (mScreenWidth * 0.8);
		int mScreenHeight = dm.heightPixels;
		int mDialogHeight = (int) (mScreenHeight * 0.6);
		muscleDialog.getWindow().setLayout(mDialogWidth, mDialogHeight);
	}

	/**
	 * Same flow as showAerobicDialog, over Constants.BONE_STRENGTHENING_EXERCISES and the bone
	 * label.
	 */
	final void showBoneDialog() {
		if (boneDialog == null) {
			String typeStr = boneText.getText().toString();

			final String[] exercises = typeStr.split(",");
			final boolean[] checked = new boolean[Constants.BONE_STRENGTHENING_EXERCISES.length];

			int[] checkedCountHolder = { 0 };
			for (int i = 0; i < checked.length; i++) {
				checked[i] = false;
				for (String ex : exercises) {
					if (ex.equals(Constants.BONE_STRENGTHENING_EXERCISES[i])) {
						checked[i] = true;
						checkedCountHolder[0]++;
						break;
					}
				}
			}

			boneDialog = new AlertDialog.Builder(getActivity())
					.setMultiChoiceItems(Constants.BONE_STRENGTHENING_EXERCISES, checked,
							new CustomizeSportFragment$9(this, checked, checkedCountHolder))
					.setPositiveButton(R.string.confirm, new CustomizeSportFragment$8(this, checked))
					.setNegativeButton(R.string.cancel, null).create();
		}
		boneDialog.show();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mScreenWidth = dm.widthPixels;
		int mDialogWidth = (int) (mScreenWidth * 0.8);
		int mScreenHeight = dm.heightPixels;
		int mDialogHeight = (int) (mScreenHeight * 0.6);
		boneDialog.getWindow().setLayout(mDialogWidth, mDialogHeight);
	}
}
