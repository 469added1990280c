/*
 * Shows and edits a user's health profile: it fills labels from the stored phr and quota,
 * refreshes them when a background request reports success, and opens picker and list dialogs.
 * Dialog results go both to the labels and to the parent CustomizationTabFragment. onAttach loads
 * phr and quota from appConfig and takes the parent. initViews calls updateViews at once, starts
 * AsyncUtils.getQuotaPhr with the handler, and hides or disables rows by app version and
 * weight-plan setting. On success the handler saves both objects back to appConfig and redraws if
 * the fragment still has an activity. Each editor dialog is built on first use and then kept, and
 * the nested listener and dialog classes hold the fragment to reach its views and the tab.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.brarenia.App;
import com.brarenia.bean.Phr;
import com.brarenia.bean.Quota;
import com.brarenia.database.HealthTrack;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.sqlite.DBHelper;
import com.brarenia.util.AsyncUtils;
import com.brarenia.util.Constants;
import com.brarenia.view.HeightPickerDialog;
import com.brarenia.view.WeightPickerDialog;
import com.brarenia.view.BrareniaDialog;

import java.sql.SQLException;

import timber.log.Timber;
import android.os.Message;
import android.widget.DatePicker;
import android.content.Context;
import android.content.DialogInterface;

@FLayout(layout = R.layout.fragment_customize_health)
@FTitle(titleRes = -1)
public class CustomizeHealthFragment extends FakeActionBarFragment {
	/**
	 * Package-private so the injector's birthday listener can create and keep it; null until the
	 * first birthday click.
	 */
	DatePickerDialog birthdayDialog;
	TextView nameView;
	TextView sexView;
	TextView birthdayView;
	TextView heightView;
	TextView latestWeightView;
	TextView weightView;
	TextView weightLossView;
	RelativeLayout weightLossLayout;
	TextView targetWeightView;
	RelativeLayout targetWeightLayout;
	TextView waistlineView;
	RelativeLayout waistlineLayout;
	TextView hiplineView;
	RelativeLayout hiplineLayout;
	RelativeLayout diseaseLayout;
	TextView diseaseView;
	RelativeLayout pharmacyLayout;
	TextView pharmacyView;
	RelativeLayout palLayout;

	TextView palView;
	/**
	 * Built on first use and reused afterwards, so each is created at most once per fragment
	 * instance.
	 */
	private WeightPickerDialog weightDialog, weightLossDialog, targetWeightDialog;
	private AlertDialog diseaseDialog, pharmacyDialog;
	private HeightPickerDialog heightDialog;
	private AlertDialog palDialog;
	private BrareniaDialog palIntroDialog;
	/**
	 * Loaded in onAttach and passed to the request in initViews. The success handler saves and
	 * redisplays these same references, not anything carried in the message.
	 */
	Phr phr;
	Quota quota;
	/**
	 * Parent tab, set in onAttach and nulled in onDetach; every tab setter call in this class goes
	 * through it.
	 */
	CustomizationTabFragment customizationTab;

	/**
	 * Built with the fragment during construction, so the handler holds a strong reference to this
	 * fragment.
	 */
	private Handler handler = new QuotaPhrHandler(this);

	/**
	 * Reads the newest health-track row with a non-zero weight, copies phr and quota into the
	 * labels and the tab, and clears the tab's change flags last.
	 */
	final void updateViews() {

		// Each getHelper is paired with the releaseHelper in finally, which runs even when the
		// query throws.
		QueryBuilder<HealthTrack, Integer> qb = OpenHelperManager.getHelper(getActivity(), DBHelper.class)
				.getHealthTrackDao().queryBuilder();
		HealthTrack latestWeightHt = null;
		try {
			// Rows with weight 0 are skipped and the rest are ordered by date, newest first;
			// queryForFirst returns null when no row matches.
			qb.where().not().eq("weight", 0);
			latestWeightHt = qb.orderBy("date", false).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			OpenHelperManager.releaseHelper();
		}
		// Falls back to the profile weight when no row matched or the query threw.
		if (latestWeightHt == null || latestWeightHt.getWeight() == 0) {
			latestWeightView.setText(phr.getWeight() + "");
		} else {
			latestWeightView.setText(latestWeightHt.getWeight() + "");
		}
		nameView.setText(phr.getName());
		String sexDisplay = phr.getSexDisplay(getActivity());
		sexView.setText(sexDisplay);
		customizationTab.setGender(sexDisplay);
		customizationTab.setGender(phr.getSex());
		// Height is held in metres and shown as whole centimetres, truncated: 1.758 becomes 175.
		heightView.setText((int) (phr.getHeight() * 100) + "");
		customizationTab.setWeight(phr.getHeight());
		weightView.setText(phr.getWeight() + "");
		customizationTab.setHeight(phr.getWeight());
		birthdayView.setText(phr.getBirthday());
		customizationTab.setBirthday(phr.getBirthday());
		palView.setText(phr.getActivityLabel());
		Timber.d("pal:%s", phr.getPal());
		customizationTab.setRemark(phr.getPal());
		// A value of 0 means unset for these three, so the label is left as it was.
		if (phr.getTargetWeightValue() != 0) {
			targetWeightView.setText(phr.getTargetWeightValue() + "");
			customizationTab.setWaist(phr.getTargetWeightValue());
		}
		if (phr.getTargetBmiValue() != 0) {
			waistlineView.setText(phr.getTargetBmiValue() + "");
		}
		if (phr.getBodyFatRateValue() != 0) {
			hiplineView.setText(phr.getBodyFatRateValue() + "");
		}
		// Stored lists are separated by semicolons and shown with commas, so editDisease can split
		// the label on commas to pre-check items. Spaces are removed here for diseases, and
		// editPharmacy removes them from the medication text before matching.
		diseaseView.setText(phr.getJibing().replaceAll(";", ",").replace(" ", ""));
		customizationTab.setDiseases(phr.getJibing().replaceAll(";", ",").replace(" ", ""));
		pharmacyView.setText(phr.getYongyao().replaceAll(";", ","));
		customizationTab.setMedicines(phr.getYongyao().replaceAll(";", ","));

		float quotaVal;
		try {
			// energyDeficit is held as text; text that is not a number counts as 0.
			quotaVal = Float.parseFloat(quota.energyDeficit);
		} catch (NumberFormatException e) {
			quotaVal = 0;
			e.printStackTrace();
		}
		// Shows the quota times 30/7, rounded to one decimal: quota 0.7 gives round(300 × 0.7 / 7)
		// = 30, then 3.0. WeightLossDialog applies the inverse, 7/30, before passing a picked
		// value to the tab.
		weightLossView.setText(Math.round(300f * quotaVal / 7f) / 10f + "");
		customizationTab.setQuotaAmount(quotaVal);
		// Cleared after all the tab setters above, so values loaded here start out as unchanged.
		customizationTab.healthChanged = false;
		customizationTab.basicInfoChanged = false;
	}

	/**
	 * 不同的用户需要显示不同的条目
	 */
	@Override
	protected final void initViews() {
		// Shows the cached values first; the request below may replace them later through the
		// handler.
		updateViews();
		new AsyncUtils().getQuotaPhr(quota, phr, appConfig.getUid() + "", handler);

		// Full version with the weight plan hides the disease, medication and weight-loss rows.
		// Full version without it hides the target weight, waistline and hipline rows and disables
		// the activity row. Any other version hides only those three rows.
		if (App.isFullVersion()) {
			if (appConfig.isWeightPlanEnabled()) {
				diseaseLayout.setVisibility(View.GONE);
				pharmacyLayout.setVisibility(View.GONE);
				weightLossLayout.setVisibility(View.GONE);
			} else {
				targetWeightLayout.setVisibility(View.GONE);
				waistlineLayout.setVisibility(View.GONE);
				hiplineLayout.setVisibility(View.GONE);
				palLayout.setEnabled(false);
				palView.setEnabled(false);
			}
		} else {
			targetWeightLayout.setVisibility(View.GONE);
			waistlineLayout.setVisibility(View.GONE);
			hiplineLayout.setVisibility(View.GONE);
		}
	}

	final void editHeight() {
		if (heightDialog == null) {
			// The picker reports a whole number of centimetres to HeightDialog.onHeightSet.
			heightDialog = new HeightDialog(this, getActivity());
		}
		heightDialog.show();
	}

	final void editWeight() {
		if (weightDialog == null) {
			// WeightDialog passes its own fixed values to its superclass, so these
			// arguments do not change the dialog.
			weightDialog = new WeightDialog(this, getActivity(), 60F, 30F, 240F, 0.5F);
		}
		weightDialog.show();
	}

	final void editWeightLoss() {
		if (weightLossDialog == null) {
			// WeightLossDialog and TargetWeightDialog, like WeightDialog, pass their own fixed
			// numbers to the superclass, so the arguments given here have no effect.
			weightLossDialog = new WeightLossDialog(this, getActivity(), 0F, 0F, 4F, 0.1f);
		}
		weightLossDialog.show();
	}

	final void editTargetWeight() {
		if (targetWeightDialog == null) {
			targetWeightDialog = new TargetWeightDialog(this, getActivity(), 60F, 30F, 240F, 0.5F);
		}
		targetWeightDialog.show();
	}

	final void showPalIntroduction() {
		if (palIntroDialog == null) {
			// Built once with a fixed title and the pal_explanation text; the confirm button is
			// given no listener.
			palIntroDialog = new BrareniaDialog.Builder(getActivity())
					.setIcon(R.drawable.wen_icon_reply)
					.setTitle("运动量等级")
					.setMessage(getResources().getString(R.string.pal_explanation))
					.setPositiveButton(R.string.confirm, null).create();
		}
		palIntroDialog.show();

		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenlWidth = metrics.widthPixels;
		int screenlHeight = metrics.heightPixels;
		System.out.println(screenlWidth + "==" + screenlHeight);
		// The size is set after show on every opening, at 80% of screen width and 60% of height:
		// on a 1080 × 1920 screen that is 864 × 1152.
		palIntroDialog.getWindow().setLayout((int) (screenlWidth * 0.8), (int) (screenlHeight * 0.6));

		Timber.d("点了点了");
	}

	final void editPal() {
		if (palDialog == null) {
			// Item i sets the label to PAL_DISPLAYS[i] and sends PALS[i] to the tab, so the two
			// arrays must match index by index.
			palDialog = new AlertDialog.Builder(getActivity())
					.setItems(Constants.PAL_DISPLAYS, new PalItemClickListener(this)).create();
		}
		palDialog.show();
	}

	final void editDisease() {
		if (diseaseDialog == null) {
			// The list is split on commas, so no entry may contain one; its order fixes the
			// indices used by the checked array.
			String[] items = "\u7cd6\u5c3f\u75c5,\u51a0\u5fc3\u75c5,\u5fc3\u7ede\u75db,\u9ad8\u8840\u538b,\u9ad8\u8102\u8840\u75c7,\u8102\u80aa\u809d,\u809d\u786c\u5316,\u9152\u7cbe\u4f9d\u8d56,\u6162\u6027\u809d\u708e,\u80c6\u56ca\u75be\u75c5,\u75db\u98ce,\u80a5\u80d6,\u66f4\u5e74\u671f,\u9aa8\u8d28\u758f\u677e,\u7532\u72b6\u817a\u529f\u80fd\u4ea2\u8fdb,\u4e73\u817a\u589e\u751f,\u9000\u884c\u6027\u9aa8\u5173\u8282\u708e,\u98ce\u6e7f\u6027\u5173\u8282\u708e,\u7c7b\u98ce\u6e7f\u6027\u5173\u8282\u708e,\u8fc7\u654f,\u54ee\u5598,\u767d\u765c\u98ce,\u524d\u5217\u817a\u95ee\u9898"
					.split(",");
			// Pre-checking reads the label only when the dialog is first built. The dialog and its
			// array are reused afterwards, so a later label change by updateViews is not
			// reflected.
			String[] checkedArr = diseaseView.getText().toString().replace(" ", "").split(",");
			// One array serves the dialog's display, the multi-choice listener that writes each
			// tap into it, and the confirm listener that reads it; cancelling does not undo taps
			// already written.
			final boolean[] checked = new boolean[items.length];
			for (int i = 0; i < checked.length; i++) {
				checked[i] = false;
				// Matching is exact: a label of "a,b" checks items equal to "a" and "b". Label
				// text that matches no item is dropped when confirm rebuilds the label.
				for (String str : checkedArr) {
					if (str.equals(items[i])) {
						checked[i] = true;
						break;
					}
				}
			}
			diseaseDialog = new AlertDialog.Builder(getActivity()).setMultiChoiceItems(items, checked,
					new DiseaseMultiChoiceListener(this, checked))
					.setPositiveButton(R.string.confirm, new DiseaseConfirmClickListener(this, checked, items))
					.setNegativeButton(R.string.cancel, null).create();
		}
		diseaseDialog.show();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenlWidth = dm.widthPixels;
		int screenlHeight = dm.heightPixels;
		diseaseDialog.getWindow().setLayout((int) (screenlWidth * 0.8), (int) (screenlHeight * 0.6));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The parent must be a CustomizationTabFragment or the cast throws ClassCastException;
		// with no parent this stays null.
		customizationTab = (CustomizationTabFragment) getParentFragment();
		// Reloaded on every attach, so a reattached fragment starts from what appConfig holds.
		phr = appConfig.loadPhr();
		quota = appConfig.loadQuota();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// After this the tab is null; the handler checks getActivity before calling updateViews,
		// which uses the tab.
		customizationTab = null;
	}

	final void editPharmacy() {
		if (pharmacyDialog == null) {
			String[] items = "\u80be\u7d20\u8840\u7ba1\u7d27\u5f20\u7d20\u6291\u5236\u5242,\u80be\u7d20\u8840\u7ba1\u7d27\u5f20\u7d20\u53d7\u4f53\u963b\u6ede\u5242,\u03b2\u53d7\u4f53\u963b\u6ede\u5242,\u9499\u79bb\u5b50\u62ee\u6297\u5242,\u567b\u55ea\u7c7b\u5229\u5c3f\u5242,\u6297\u9ad8\u8840\u538b\u836f\u7269\uff08\u975e\u567b\u55ea\u7c7b\u5229\u5c3f\u5242\uff09,\u4ed6\u6c40\u7c7b\u964d\u80c6\u56fa\u9187\u836f\u7269,\u975e\u4ed6\u6c40\u7c7b\u964d\u80c6\u56fa\u9187\u836f\u7269,\u963f\u53f8\u5339\u6797\u7c7b\u8fde\u7eed\u670d\u7528\u22672\u5929/\u5468,\u963f\u53f8\u5339\u6797\u7c7b\u8fde\u7eed\u670d\u7528\u22673\u7247/\u5468,\u963f\u53f8\u5339\u6797\u7c7b\u8fde\u7eed\u670d\u7528\u5242\u91cf\u2267100-249mg,\u80f0\u5c9b\u7d20,\u4e8c\u7532\u53cc\u80cd,H2\u53d7\u4f53\u963b\u6ede\u5242,\u53e3\u670d\u7c7b\u56fa\u9187\u836f\u7269,\u975e\u90a3\u96c4\u80fa/\u666e\u7f57\u65af\u4f73,\u5e03\u6d1b\u82ac\u8fde\u7eed\u670d\u7528\u22672\u5929/\u5468,\u5e03\u6d1b\u82ac\u8fde\u7eed\u670d\u7528\u22673\u5929/\u5468,\u6251\u70ed\u606f\u75db\u8fde\u7eed\u670d\u7528\u22672\u5929/\u5468,\u6251\u70ed\u606f\u75db\u8fde\u7eed\u670d\u7528\u22673\u7247/\u5468"
					.split(",");
			// Spaces are removed here because the medication label, unlike the disease label, is
			// set in updateViews with its spaces kept.
			String[] checkedArr = pharmacyView.getText().toString().replace(" ", "").split(",");
			final boolean[] checked = new boolean[items.length];
			for (int i = 0; i < checked.length; i++) {
				checked[i] = false;
				for (String str : checkedArr) {
					if (str.equals(items[i])) {
						checked[i] = true;
						break;
					}
				}
			}
			pharmacyDialog = new AlertDialog.Builder(getActivity()).setMultiChoiceItems(items, checked,
					new PharmacyMultiChoiceListener(this, checked))
					.setPositiveButton(R.string.confirm, new PharmacyConfirmClickListener(this, checked, items))
					.setNegativeButton(R.string.cancel, null).create();
		}
		pharmacyDialog.show();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取屏幕分辨率
		int screenlWidth = dm.widthPixels;
		int screenlHeight = dm.heightPixels;
		pharmacyDialog.getWindow().setLayout((int) (screenlWidth * 0.8), (int) (screenlHeight * 0.6));
	}

	/**
	 * Built with the no-argument Handler constructor, so messages are handled on the thread whose
	 * Looper was current when the fragment was created.
	 */
	static class QuotaPhrHandler extends Handler {
	    private CustomizeHealthFragment fragment;

	    QuotaPhrHandler(CustomizeHealthFragment customizeHealthFragment) {
	        this.fragment = customizeHealthFragment;
	    }

	    public void handleMessage(Message message) {
	        switch (message.what) {
	            // Code 190 saves phr and quota to appConfig and redraws if attached, 191 only
	            // logs, and any other code is ignored.
	            case 190:
	                Timber.d("成功获取phr和quota");
	                // Saving does not depend on being attached; only the redraw does.
	                this.fragment.appConfig.setPhr(this.fragment.phr);
	                this.fragment.appConfig.setQuota(this.fragment.quota);
	                if (this.fragment.getActivity() != null) {
	                    this.fragment.updateViews();
	                    return;
	                }
	                return;
	            case 191:
	                Timber.d("失败获取phr和quota");
	                return;
	            default:
	                return;
	        }
	    }
	}

	static class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
	    private CustomizeHealthFragment fragment;

	    BirthdayDateSetListener(CustomizeHealthFragment customizeHealthFragment) {
	        this.fragment = customizeHealthFragment;
	    }

	    /**
	     * i, i2 and i3 are year, zero-based month and day; month index 2 with day 5 is written as
	     * year-3-5, with no zero padding.
	     */
	    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
	        String str = i + "-" + (i2 + 1) + "-" + i3;
	        this.fragment.birthdayView.setText(str);
	        this.fragment.customizationTab.setBirthday(str);
	    }
	}

	static class HeightDialog extends HeightPickerDialog {
	    private CustomizeHealthFragment fragment;

	    HeightDialog(CustomizeHealthFragment customizeHealthFragment, Context context) {
	        super(context);
	        this.fragment = customizeHealthFragment;
	    }

	    public void onHeightSet(int i) {
	        this.fragment.heightView.setText(i + "");
	        // The picker gives whole centimetres and the tab gets metres, so 175 becomes 1.75.
	        this.fragment.customizationTab.setWeight(((float) i) / 100.0f);
	    }
	}

	static class WeightDialog extends WeightPickerDialog {
	    private CustomizeHealthFragment fragment;

	    WeightDialog(CustomizeHealthFragment customizeHealthFragment, Context ctx, float initNum, float min, float max, float delta) {
	        super(ctx, 60.0f, 30.0f, 240.0f, 0.5f);
	        this.fragment = customizeHealthFragment;
	    }

	    public void onWeightSet(float f) {
	        this.fragment.customizationTab.setHeight(f);
	        // The label shows the float's string form, so a picked 60 appears as 60.0.
	        this.fragment.weightView.setText(f + "");
	    }
	}

	static class WeightLossDialog extends WeightPickerDialog {
	    private CustomizeHealthFragment fragment;

	    WeightLossDialog(CustomizeHealthFragment customizeHealthFragment, Context context, float f, float f2, float f3, float f4) {
	        super(context, 0.0f, 0.0f, 4.0f, 0.1f);
	        this.fragment = customizeHealthFragment;
	    }

	    public void onWeightSet(float f) {
	        this.fragment.weightLossView.setText(f + "");
	        // Inverse of the 30/7 factor in updateViews: a shown 3.0 becomes 7 × 3.0 / 30 = 0.7
	        // for the tab.
	        this.fragment.customizationTab.setQuotaAmount((7.0f * f) / 30.0f);
	    }
	}

	static class TargetWeightDialog extends WeightPickerDialog {
	    private CustomizeHealthFragment fragment;

	    TargetWeightDialog(CustomizeHealthFragment customizeHealthFragment, Context context, float f, float f2, float f3, float f4) {
	        super(context, 60.0f, 30.0f, 240.0f, 0.5f);
	        this.fragment = customizeHealthFragment;
	    }

	    public void onWeightSet(float f) {
	        this.fragment.targetWeightView.setText(f + "");
	        this.fragment.customizationTab.setWaist(f);
	    }
	}

	static class PalItemClickListener implements DialogInterface.OnClickListener {
	    private CustomizeHealthFragment fragment;

	    PalItemClickListener(CustomizeHealthFragment customizeHealthFragment) {
	        this.fragment = customizeHealthFragment;
	    }

	    public void onClick(DialogInterface dialogInterface, int i) {
	        // i is the index of the tapped level in PAL_DISPLAYS.
	        this.fragment.palView.setText(Constants.PAL_DISPLAYS[i]);
	        this.fragment.customizationTab.setRemark(Constants.PALS[i]);
	    }
	}

	static class DiseaseConfirmClickListener implements DialogInterface.OnClickListener {
	    private CustomizeHealthFragment fragment;
	    private boolean[] checked;
	    private String[] items;

	    DiseaseConfirmClickListener(CustomizeHealthFragment customizeHealthFragment, boolean[] zArr, String[] strArr) {
	        this.fragment = customizeHealthFragment;
	        this.checked = zArr;
	        this.items = strArr;
	    }

	    public void onClick(DialogInterface dialogInterface, int i) {
	        // Joins checked items in list order with commas and no spaces; with none checked, the
	        // label and the tab get an empty string. Checked indices 0 and 2 give items[0] + "," +
	        // items[2].
	        String str = "";
	        for (int i2 = 0; i2 < this.checked.length; i2++) {
	            if (this.checked[i2]) {
	                if (str.equals("")) {
	                    str = str + this.items[i2];
	                } else {
	                    str = str + "," + this.items[i2];
	                }
	            }
	        }
	        this.fragment.diseaseView.setText(str);
	        this.fragment.customizationTab.setDiseases(str);
	    }
	}

	static class DiseaseMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	    private boolean[] checked;

	    DiseaseMultiChoiceListener(CustomizeHealthFragment customizeHealthFragment, boolean[] zArr) {
	        this.checked = zArr;
	    }

	    /**
	     * z is item i's new state; writing it into the shared array is what the confirm listener
	     * later reads.
	     */
	    public void onClick(DialogInterface dialogInterface, int i, boolean z) {
	        this.checked[i] = z;
	    }
	}

	static class PharmacyConfirmClickListener implements DialogInterface.OnClickListener {
	    private CustomizeHealthFragment fragment;
	    private boolean[] checked;
	    private String[] items;

	    PharmacyConfirmClickListener(CustomizeHealthFragment customizeHealthFragment, boolean[] zArr, String[] strArr) {
	        this.fragment = customizeHealthFragment;
	        this.checked = zArr;
	        this.items = strArr;
	    }

	    public void onClick(DialogInterface dialogInterface, int i) {
	        // Same joining as the disease confirm: list order, comma separated, empty when nothing
	        // is checked.
	        String str = "";
	        for (int i2 = 0; i2 < this.checked.length; i2++) {
	            if (this.checked[i2]) {
	                if (str.equals("")) {
	                    str = str + this.items[i2];
	                } else {
	                    str = str + "," + this.items[i2];
	                }
	            }
	        }
	        this.fragment.pharmacyView.setText(str);
	        this.fragment.customizationTab.setMedicines(str);
	    }
	}

	static class PharmacyMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	    private boolean[] checked;

	    PharmacyMultiChoiceListener(CustomizeHealthFragment customizeHealthFragment, boolean[] zArr) {
	        this.checked = zArr;
	    }

	    public void onClick(DialogInterface dialogInterface, int i, boolean z) {
	        // Writes each tap into the array shared with PharmacyConfirmClickListener.
	        this.checked[i] = z;
	    }
	}
}
