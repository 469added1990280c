/*
 * Shows the exercise part of a customization screen: a year/week label and three comma-joined
 * lists of aerobic, muscle-strengthening and bone-strengthening exercises, with every change
 * pushed into the parent CustomizationTabFragment. onAttach caches that parent. initViews fills
 * the week from the current time and each list from App.getAppConfig().loadPhr(), falling back to
 * the "favorite_temp" preferences when a value is null or empty. Each exercise dialog is built
 * once from its label text and shares a boolean array between two listeners: the multi-choice
 * listener updates it on each tap, and the confirm listener joins the checked names back into the
 * label and the tab fragment. Confirming a new year/week stores the previous pair on the tab
 * fragment and the new pair here.
 */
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
import android.content.DialogInterface;

/**
 * Customized 运动 Fragment in {@link CustomizationTabFragment}.
 * 
 */
@FLayout(layout = R.layout.fragment_customize_sport)
@FTitle(titleRes = -1)
public class CustomizeSportFragment extends FakeActionBarFragment {
	/**
	 * The view fields are package-private so CustomizeSportFragment$$ViewInjector can assign them.
	 * They are null before inject and after reset.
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
	 * Set in onAttach and cleared in onDetach. Every setter call and flag write below goes through
	 * it, so they are valid only while the fragment is attached.
	 */
	CustomizationTabFragment tabFragment;

	/**
	 * All four dialogs are created lazily on first show and then reused. Later opens therefore
	 * show the state the dialog last held, not a rebuild from the current label.
	 */
	private BrareniaDialog yearWeekDialog;
	private AlertDialog aerobicDialog;
	private AlertDialog muscleDialog;
	private AlertDialog boneDialog;
	// 设置一周
	int weekOfYear;
	/**
	 * Together with weekOfYear, this is the year/week shown in the label. Week numbers are
	 * 1-based, matching the wheel index plus one used in the confirm listener.
	 */
	int year;
	/**
	 * Opened in initViews and read only there, as the fallback source for the three exercise
	 * strings.
	 */
	private SharedPreferences favoritePrefs;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires this fragment to be nested in a CustomizationTabFragment; any other
		// parent throws ClassCastException.
		tabFragment = (CustomizationTabFragment) getParentFragment();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		tabFragment = null;
	}

	/**
	 * Keeps the label and the tab fragment in step. showAerobicDialog later rebuilds its ticks by
	 * parsing this label text, so both must hold the same comma-joined string.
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
		// Both values are taken from the current time and stored before updateWeekLabel reads
		// them.
		int chooseWeek = DateUtil.getWeekofYear(System.currentTimeMillis());
		int chooseYear = DateUtil.getYear(System.currentTimeMillis());
		weekOfYear = chooseWeek;
		year = chooseYear;
		updateWeekLabel();
		// The preferences must be opened before the fallback branches below read from them.
		favoritePrefs = getActivity().getSharedPreferences("favorite_temp", Context.MODE_PRIVATE);
		keepOptionButton.setChecked(true);
		// Each group prefers the loaded value and falls back to the saved preference only when
		// that value is null or empty; a missing preference key yields "". For example, a null
		// getYouyang() makes the label show the "aerobicstr" preference instead.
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
	
		// Set unconditionally, so the tab fragment sees the exercise data as changed even if the
		// user edits nothing.
		tabFragment.exerciseChanged = true;

	}

	final void updateWeekLabel() {
		// Builds the label from year, then 年, then the week number, then 周; week 5 gives the year
		// followed by 年5周.
		weekOrderText.setText(year + "年" + weekOfYear + "周");
	}

	/**
	 * The first call builds a two-wheel picker and later calls only show it again. Year labels
	 * cover 2012 + 0..38, which is 2012 to 2050, and week labels cover 1 to 54.
	 */
	final void showYearWeekDialog() {
		if (yearWeekDialog == null) {
			View rootView = View.inflate(getActivity(), R.layout.year_week_dialog, null);
			String[] years = new String[39];
			String[] weeks = new String[54];

			for (int i = 0; i < 39; i++) {
				// Each label is the number, two spaces and a unit. Index 0 gives "2012  年", which
				// is 7 characters, as are all the other year labels.
				years[i] = (i + 2012) + "  年";
			}

			for (int i = 0; i < 54; i++) {
				weeks[i] = (i + 1) + "  周";
			}
			WheelAdapter yearAdapter = new YearWheelAdapter(this, years);

			WheelAdapter weekAdapter = new WeekWheelAdapter(this, weeks);
			final WheelView weekWheel;
			final WheelView yearWheel = (WheelView) rootView.findViewById(R.id.passw_1);
			yearWheel.setAdapter(yearAdapter);
			// The wheel index is year - 2012, so only years from 2012 to 2050 map to an existing
			// item. These initial positions are applied only when the dialog is first built.
			yearWheel.setCurrentItem(year - 2012);
			// Cyclic wheels wrap from the last item back to the first while scrolling.
			yearWheel.setCyclic(true);
			yearWheel.setInterpolator(new AnticipateOvershootInterpolator());

			weekWheel = (WheelView) rootView.findViewById(R.id.passw_2);
			weekWheel.setAdapter(weekAdapter);
			weekWheel.setCurrentItem(weekOfYear - 1);
			weekWheel.setCyclic(true);
			weekWheel.setInterpolator(new AnticipateOvershootInterpolator());
			// The confirm listener receives the wheels themselves and reads their positions only
			// when the button is pressed.
			yearWeekDialog = new BrareniaDialog.Builder(getActivity()).setTitle(R.string.select_year_and_week).setView(rootView)
					.setPositiveButton(R.string.confirm, new YearWeekConfirmClickListener(this, yearWheel, weekWheel))
					.setNegativeButton(R.string.cancel, null).create();
		}
		yearWeekDialog.show();
	}

	final void showAerobicDialog() {
		if (aerobicDialog == null) {
			// The ticks come from the label text at first build. For example, label "A,B" splits
			// into ["A","B"], and each AEROBIC_EXERCISES entry equal to one of them starts checked
			// and counted.
			String typeStr = aerobicText.getText().toString();

			final String[] exercises = typeStr.split(",");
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

			// The same checked array serves as the dialog's initial state, the tap listener's
			// target and the confirm listener's source. Cancel does not restore it, so ticks left
			// by a cancelled session stay in the reused dialog and feed a later confirm.
			aerobicDialog = new AlertDialog.Builder(getActivity())
					.setMultiChoiceItems(Constants.AEROBIC_EXERCISES, checked,
							new AerobicMultiChoiceListener(this, checked, checkedCountHolder))
					.setPositiveButton(R.string.confirm, new AerobicConfirmClickListener(this, checked))
					.setNegativeButton(R.string.cancel, null).create();
		}
		aerobicDialog.show();
		// The size is applied after show(), at 80% of screen width and 60% of height. A 1080x1920
		// display gives 864x1152.
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mScreenWidth = dm.widthPixels;
		int mDialogWidth = (int) (mScreenWidth * 0.8);
		int mScreenHeight = dm.heightPixels;
		int mDialogHeight = (int) (mScreenHeight * 0.6);
		aerobicDialog.getWindow().setLayout(mDialogWidth, mDialogHeight);
	}

	/**
	 * Same scheme as showAerobicDialog, using the muscle label and MUSCLE_STRENGTHENING_EXERCISES.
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
							new MuscleMultiChoiceListener(this, checked, checkedCountHolder))
					.setPositiveButton(R.string.confirm, new MuscleConfirmClickListener(this, checked))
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
	 * Same scheme as showAerobicDialog, using the bone label and BONE_STRENGTHENING_EXERCISES.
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
							new BoneMultiChoiceListener(this, checked, checkedCountHolder))
					.setPositiveButton(R.string.confirm, new BoneConfirmClickListener(this, checked))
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

	/**
	 * Serves the year labels to the wheel. The fragment argument is accepted but not stored.
	 */
	static class YearWheelAdapter implements WheelAdapter {
	    private String[] labels;

	    YearWheelAdapter(CustomizeSportFragment fragment,String[] labels) {
	        super();
	        this.labels = labels;
	    }

	    @Override
	    public String getItem(int index) {
	        return this.labels[index];
	    }

	    @Override
	    public int getItemsCount() {
	        return this.labels.length;
	    }

	    @Override
	    public int getMaximumLength() {
	        // The first label serves as the width sample, which works because every year label has
	        // the same length.
	        return this.labels[0].length();
	    }
	}

	/**
	 * Serves the week labels to the wheel; the fragment argument is not stored.
	 */
	static class WeekWheelAdapter implements WheelAdapter {
	    private String[] labels;

	    WeekWheelAdapter(CustomizeSportFragment fragment,String[] labels) {
	        super();
	        this.labels = labels;
	    }

	    @Override
	    public String getItem(int index) {
	        return this.labels[index];
	    }

	    @Override
	    public int getItemsCount() {
	        return this.labels.length;
	    }

	    @Override
	    public int getMaximumLength() {
	        // Index 40 is "41  周", a two-digit label that gives the widest width, so this requires
	        // at least 41 labels (54 are supplied).
	        return this.labels[40].length();
	    }
	}

	static class YearWeekConfirmClickListener implements DialogInterface.OnClickListener {
	    private CustomizeSportFragment fragment;
	    private WheelView weekWheel;
	    private WheelView yearWheel;

	    YearWeekConfirmClickListener(CustomizeSportFragment fragment,WheelView yearWheel,WheelView weekWheel) {
	        super();
	        this.fragment = fragment;
	        this.yearWheel = yearWheel;
	        this.weekWheel = weekWheel;
	    }

	    @Override
	    public void onClick(DialogInterface dialog,int which) {
	        // This turns wheel positions back into values: year item 3 gives 2015, and week item 0
	        // gives week 1.
	        int chooseYear = this.yearWheel.getCurrentItem() + 2012;
	        int chooseWeekOfYear = this.weekWheel.getCurrentItem() + 1;
	        // State changes only when the year or the week differs, so confirming the current
	        // selection does nothing.
	        if(chooseYear != this.fragment.year || chooseWeekOfYear != this.fragment.weekOfYear) {
	            CustomizationTabFragment fragment = this.fragment.tabFragment;
	            int oldYear = this.fragment.year;
	            int oldWeekOfYear = this.fragment.weekOfYear;
	            fragment.exerciseChanged = true;
	            // The tab fragment receives the previous year and week, while this fragment's own
	            // fields take the new ones below.
	            fragment.exerciseYear = oldYear;
	            fragment.exerciseWeek = oldWeekOfYear;
	            // These reads yield the same values as chooseYear and chooseWeekOfYear, since the
	            // wheels are not moved in between.
	            this.fragment.year = this.yearWheel.getCurrentItem() + 2012;
	            this.fragment.weekOfYear = this.weekWheel.getCurrentItem() + 1;
	            // The label is refreshed only after both fields are updated, so it never shows a
	            // mixed pair.
	            this.fragment.updateWeekLabel();
	        }
	    }
	}

	static class AerobicConfirmClickListener implements DialogInterface.OnClickListener {
	    private CustomizeSportFragment fragment;
	    private boolean[] checked;

	    AerobicConfirmClickListener(CustomizeSportFragment fragment,boolean[] checked) {
	        super();
	        this.fragment = fragment;
	        this.checked = checked;
	    }

	    @Override
	    public void onClick(DialogInterface dialog, int which) {
	        // Joins the checked names in array order, with a comma before every name after the
	        // first. Checked [true,false,true] gives "A,C", and nothing checked gives "".
	        String selection = "";
	        int i = 0;
	        while(i < this.checked.length) {
	            if(this.checked[i]) {
	                if(selection.equals("")) {
	                    selection = selection + Constants.AEROBIC_EXERCISES[i];
	                }
	                else {
	                    selection = selection + "," + Constants.AEROBIC_EXERCISES[i];
	                }
	            }

	            ++i;
	        }

	        // The label and the tab fragment get the same string, so the next showAerobicDialog
	        // build, if any, would parse what was confirmed.
	        this.fragment.aerobicText.setText(selection);
	        this.fragment.tabFragment.setAerobicExercise(selection);
	    }
	}

	/**
	 * Mirrors each tap into the shared checked array and keeps checkedCountHolder at the number of
	 * ticked items, starting from the count found at build time.
	 */
	static class AerobicMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	    private boolean[] checked;
	    private int[] checkedCountHolder;

	    AerobicMultiChoiceListener(CustomizeSportFragment fragment,boolean[] checked,int[] checkedCount) {
	        super();
	        this.checked = checked;
	        this.checkedCountHolder = checkedCount;
	    }

	    @Override
	    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
	        if(isChecked) {
	            this.checked[which] = true;
	            // The count lives in a one-element array so that this listener and the dialog
	            // method share one mutable int.
	            int[] counts = this.checkedCountHolder;
	            counts[0] = counts[0] + 1;
	        }
	        else {
	            this.checked[which] = false;
	            int[] counts = this.checkedCountHolder;
	            counts[0] = counts[0] - 1;
	        }
	    }
	}

	/**
	 * Same joining as AerobicConfirmClickListener, using MUSCLE_STRENGTHENING_EXERCISES, the
	 * muscle label and setMuscleStrengthening.
	 */
	static class MuscleConfirmClickListener implements DialogInterface.OnClickListener {
	    private CustomizeSportFragment fragment;
	    private boolean[] checked;

	    MuscleConfirmClickListener(CustomizeSportFragment fragment,boolean[] checked) {
	        super();
	        this.fragment = fragment;
	        this.checked = checked;
	    }

	    @Override
	    public void onClick(DialogInterface dialog, int which) {
	        String selection = "";
	        int i = 0;
	        while(i < this.checked.length) {
	            if(this.checked[i]) {
	                if(selection.equals("")) {
	                    selection = selection + Constants.MUSCLE_STRENGTHENING_EXERCISES[i];
	                }
	                else {
	                    selection = selection + "," + Constants.MUSCLE_STRENGTHENING_EXERCISES[i];
	                }
	            }

	            ++i;
	        }

	        this.fragment.muscleText.setText(selection);
	        this.fragment.tabFragment.setMuscleStrengthening(selection);
	    }
	}

	/**
	 * Same tap mirroring as AerobicMultiChoiceListener, for the muscle dialog's own array and
	 * count.
	 */
	static class MuscleMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	    private boolean[] checked;
	    private int[] checkedCountHolder;

	    MuscleMultiChoiceListener(CustomizeSportFragment fragment,boolean[] checked,int[] checkedCount) {
	        super();
	        this.checked = checked;
	        this.checkedCountHolder = checkedCount;
	    }

	    @Override
	    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
	        if(isChecked) {
	            this.checked[which] = true;
	            int[] counts = this.checkedCountHolder;
	            counts[0] = counts[0] + 1;
	        }
	        else {
	            this.checked[which] = false;
	            int[] counts = this.checkedCountHolder;
	            counts[0] = counts[0] - 1;
	        }
	    }
	}

	/**
	 * Same joining as AerobicConfirmClickListener, using BONE_STRENGTHENING_EXERCISES, the bone
	 * label and setBoneStrengthening.
	 */
	static class BoneConfirmClickListener implements DialogInterface.OnClickListener {
	    private CustomizeSportFragment fragment;
	    private boolean[] checked;

	    BoneConfirmClickListener(CustomizeSportFragment fragment,boolean[] checked) {
	        super();
	        this.fragment = fragment;
	        this.checked = checked;
	    }

	    @Override
	    public void onClick(DialogInterface dialog, int which) {
	        String selection = "";
	        int i = 0;
	        while(i < this.checked.length) {
	            if(this.checked[i]) {
	                if(selection.equals("")) {
	                    selection = selection + Constants.BONE_STRENGTHENING_EXERCISES[i];
	                }
	                else {
	                    selection = selection + "," + Constants.BONE_STRENGTHENING_EXERCISES[i];
	                }
	            }

	            ++i;
	        }

	        this.fragment.boneText.setText(selection);
	        this.fragment.tabFragment.setBoneStrengthening(selection);
	    }
	}

	/**
	 * Same tap mirroring as AerobicMultiChoiceListener, for the bone dialog's own array and count.
	 */
	static class BoneMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	    private boolean[] checked;
	    private int[] checkedCountHolder;

	    BoneMultiChoiceListener(CustomizeSportFragment fragment,boolean[] checked,int[] checkedCount) {
	        super();
	        this.checked = checked;
	        this.checkedCountHolder = checkedCount;
	    }

	    @Override
	    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
	        if(isChecked) {
	            this.checked[which] = true;
	            int[] counts = this.checkedCountHolder;
	            counts[0] = counts[0] + 1;
	        }
	        else {
	            this.checked[which] = false;
	            int[] counts = this.checkedCountHolder;
	            counts[0] = counts[0] - 1;
	        }
	    }
	}
}
