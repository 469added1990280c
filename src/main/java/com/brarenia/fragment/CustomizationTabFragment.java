/*
 * Holds a three-tab personal customization screen (health record, diet, exercise) whose child tabs
 * push edits into this fragment through its setters, which update the shared Phr and Quota, store
 * answers in fields and set change flags. When the completion action fires, onActionSelected reads
 * those flags and submit types and starts NetEngine requests. These are at most one of archive,
 * basic info, health or diet, and then exercise. Each request has a handler object that holds the
 * fragment, reuses its single progressDialog, saves results to appConfig or SharedPreferences, and
 * ends through a static finish helper. That helper may open food selection, clears a flag,
 * dismisses the dialog and calls goBack.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.activity.SelectChangeFoodOneActivity;
import com.brarenia.bean.Phr;
import com.brarenia.bean.Quota;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FMenu.Position;
import com.brarenia.fakeactionbar.FTab;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment.MenuItem;
import com.brarenia.fakeactionbar.TabFragment;
import com.brarenia.util.DateUtil;
import com.brarenia.view.BrareniaDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * 个人定制
 */
@FTab(titles = { "健康档案", "食谱", "运动" }, fragments = {
		CustomizeHealthFragment.class, CustomizeFoodFragment.class,
        CustomizeSportFragment.class })
@FTitle(titleRes = R.string.customization)
public class CustomizationTabFragment extends TabFragment {
	// Opened in initViews and written only through prefsEditor by the diet and exercise handlers
	// after a successful submit.
	private SharedPreferences favoritePrefs;
	SharedPreferences.Editor prefsEditor;
	Quota quota;
	Phr phr;

	// Dirty flags raised by the setters. onActionSelected reads them to choose which request to
	// send, and the finish helpers clear them.
	boolean healthChanged = false, basicInfoChanged = false,
			dietChanged = false, exerciseChanged = false;
	// Set by the handlers when a request ends. The diet failure path finishes only when
	// exerciseSubmitted is already true.
	boolean dietSubmitted = false, exerciseSubmitted = false;
	// Both pairs start as the current week and year in initViews and are sent as strings with diet
	// and exercise requests.
	int exerciseYear, exerciseWeek, dietYear, dietWeek;
	// Value 1 asks the server for the last saved plan, value 2 (diet) or any other value
	// (exercise) submits the answers held in the fields below. A diet value of 3 also makes every
	// finish helper open the food selection screen.
	int dietSubmitType = 1, exerciseSubmitType = 1;
	String flavor = "";
    // Raw comma-separated selections from the diet tab. Commas are replaced by "#$$#" only when
    // sending, and the raw text is what gets saved after success.
    String allergyFood = "", whiteMeat = "", redMeat = "",
            aquatic = "", orange = "", darkGreen = "",
            otherFood = "";
    String aerobicExercise = "", muscleStrengthening = "",
            boneStrengthening = "";

    ProgressDialog progressDialog;

	// Each entry maps "key" to a disease name and "value" to "0" or "1". List order fixes the
	// D-number sent to the server and must match the array that setDiseases splits.
	private List<HashMap<String,String>> diseaseList = parseItemList("糖尿病,冠心病,心绞痛,高血压,高脂血症,脂肪肝,肝硬化,酒精依赖" +
                    ",慢性肝炎,胆囊疾病,痛风,肥胖,更年期,骨质疏松,甲状腺功能亢进,乳腺增生,退行性骨关节炎,风湿性关节炎" +
                    ",类风湿性关节炎,过敏,哮喘,白癜风,前列腺问题");
	// Same layout as diseaseList. Its order must match the array in setMedicines and gives each
	// medicine its M-number.
	private List<HashMap<String,String>> medicineList = parseItemList("肾素血管紧张素抑制剂,肾素血管紧张素受体阻滞剂,β受体阻滞剂,钙离子拮抗剂,噻嗪类利尿剂,抗高血压药物（非噻嗪类利尿剂）,他汀类降胆固醇药物,非他汀类降胆固醇药物,阿司匹林类连续服用≧2天/周,阿司匹林类连续服用≧3片/周,阿司匹林类连续服用剂量≧100-249mg,胰岛素,二甲双胍,H2受体阻滞剂,口服类固醇药物,非那雄胺/普罗斯佳,布洛芬连续服用≧2天/周,布洛芬连续服用≧3天/周,扑热息痛连续服用≧2天/周,扑热息痛连续服用≧3片/周");

    // Left-pads the index with zeros to three digits, then prefixes the key. For example (7, "D")
    // gives "D007"; an index of 1000 or more keeps all its digits.
    private static String formatItemKey(int index, String key) {
		String sIndex = index + "";
		while (sIndex.length() < 3) {
			sIndex = "0" + sIndex;
		}
		sIndex = key + sIndex;
		return sIndex;
	}

    // Numbering starts at 1, and every item ends with ';'. For two entries with values 0 and 1 and
    // letter "D", the result is "D001:0;D002:1;".
    private String buildItemString(List<HashMap<String,String>> list, String keyLetter) {
        StringBuilder sb = new StringBuilder("");

        for (int i = 0;i<list.size();i++) {
            String item = formatItemKey(i + 1, keyLetter) + ":" + list.get(i).get("value") + ";";
            sb.append(item);
        }

        return sb.toString();
    }

	// Members send only uid, sex and time to the A001 check. Others send every disease and
	// medicine flag. On success, HealthResponseHandler goes on to initTabs.
	private void submitArchive(boolean member) {
		showProgress("正在提交基本信息").show();
		// Record time is in whole seconds since the epoch.
		String recordTime = System.currentTimeMillis() / 1000 + "";
		if (member) {
			NetEngine.checkHealthA001("" + appConfig.getUid(), phr.getSex(),
                    recordTime, healthHandler);
		} else {
            String strDiseaseItem = buildItemString(diseaseList, "D");
            String strMedicineItem = buildItemString(medicineList, "M");

            String itemString = strDiseaseItem + strMedicineItem;

            // Drops the final ';' so the joined string has separators only between items, as in
            // "D001:0;...;M020:1".
            itemString = itemString.substring(0, itemString.length()-1);

			Timber.d("档案里面提交的东西：%s", itemString);
			NetEngine.checkHealth("" + appConfig.getUid(),
                    phr.getSex(), recordTime, itemString, healthHandler);
		}
	}

    // Handlers are created once per fragment instance and hold a reference back to it.
    private AsyncHttpResponseHandler basicInfoHandler = new BasicInfoResponseHandler(this);

	// Posts the PHR basic info and energy deficit. Despite the name, no tab is touched here.
	// Called directly when only healthChanged is set, or after a successful health archive submit.
	void initTabs() {
        String quota = "" + this.quota.energyDeficit;
        // pal is sent only outside the managed edition or for VIPs. targetWeight is sent only for
        // managed-edition VIPs. In the other cases null is passed.
        String pal = null;
        String targetWeight = null;
        if (!App.isManagedEdition() || appConfig.isVip()) {
            pal = phr.getPal();
        }
        if (App.isManagedEdition() && appConfig.isVip()) {
            targetWeight = "" + phr.getTargetWeightValue();
        }

        NetEngine.initPhr("" + appConfig.getUid(), phr.getAge(),
				"" + phr.getHeight(), "" + phr.getWeight(),
                quota, phr.getSex(), pal, phr.getBirthday(),
                targetWeight, App.getAppConfig().getPrediabetesLevel(), basicInfoHandler);
	}

	private AsyncHttpResponseHandler healthHandler = new HealthResponseHandler(this);

	// Launches the food selection activity. Each finish helper calls it when dietSubmitType is 3.
	final void openFoodSelection() {
		Intent intent = new Intent(getActivity(), SelectChangeFoodOneActivity.class);
		startActivity(intent);
	}

	// 基本信息提交失败后的收尾处理
	static void onBasicInfoSubmitFailed(CustomizationTabFragment fragment) {
		// The failure path for both the health archive and basic info, so healthChanged is cleared
		// even though nothing was saved.
		if (fragment.dietSubmitType == 3) {
			fragment.openFoodSelection();
		}
		fragment.healthChanged = false;
		if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}
		fragment.goBack();
	}

	// 运动提交结束后的收尾处理
	static void onExerciseSubmitFinished(CustomizationTabFragment fragment) {
		if (fragment.dietSubmitType == 3) {
			fragment.openFoodSelection();
		}
		fragment.exerciseChanged = false;
		if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
			// The dialog is nulled so that the next request's onStart, which checks for null,
			// builds and shows a fresh one.
			fragment.progressDialog = null;
		}
		fragment.goBack();
	}

	// 膳食提交结束后的收尾处理
	static void onDietSubmitFinished(CustomizationTabFragment fragment) {
		if (fragment.dietSubmitType == 3) {
			fragment.openFoodSelection();
		}
		fragment.dietChanged = false;
		// Unlike the other helpers, it dismisses without checking isShowing, because
		// DietResponseHandler.onFinish may already have hidden it.
		if (fragment.progressDialog != null) {
			fragment.progressDialog.dismiss();
			fragment.progressDialog = null;
		}
		fragment.goBack();
	}

	private AsyncHttpResponseHandler exerciseHandler = new ExerciseResponseHandler(this);

	private AsyncHttpResponseHandler dietHandler = new DietResponseHandler(this);

    // Creates the dialog lazily and only sets its message. Callers must call show() on the
    // returned dialog.
    final ProgressDialog showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(msg);
        return progressDialog;
    }

	// Splits on commas and marks every entry unselected ("0"). An empty input string yields one
	// entry with an empty key.
	private static List<HashMap<String, String>> parseItemList(String itemString) {
		List<HashMap<String, String>> l = new ArrayList<HashMap<String, String>>();
		String[] items = itemString.split(",");
		for (int i = 0; i < items.length; i++) {
			HashMap<String, String> m = new HashMap<String, String>();
			m.put("key", items[i]);
			m.put("value", "0");
			l.add(m);
		}
		return l;
	}

    @Override
	protected final void initViews() {
        super.initViews();
		// Both year and week come from the same current time, so the diet and exercise pairs start
		// equal.
		exerciseWeek = DateUtil.getWeekofYear(System.currentTimeMillis());
		exerciseYear = DateUtil.getYear(System.currentTimeMillis());
		dietWeek = exerciseWeek;
		dietYear = exerciseYear;
		// The diet and exercise handlers write the last submitted choices into
		// these prefs.
		favoritePrefs = getActivity().getSharedPreferences("favorite_temp",
                Context.MODE_PRIVATE);
		prefsEditor = favoritePrefs.edit();
        // Phr and Quota are loaded here, so every setter and handler depends on initViews having
        // run first.
        phr = appConfig.loadPhr();
        quota = appConfig.loadQuota();
    }


    // Updates phr height and sets healthChanged only when the value differs, so re-sending the
    // same number causes no resubmit.
    public final void setWeight(float height) {
		if (phr.getHeight() != height) {
			healthChanged = true;
			phr.setHeight(height);
		}
	}

    @Override
	protected final void onActionSelected(int position) {
		System.out.println("运动是否改变");
		// Position 0 just leaves. Position 1 runs the submit logic, in which the first four
		// branches exclude each other and the exercise block below runs in the same call.
		switch (position) {
		case 0:
			System.out.println("item被点击=============");
			goBack();
			break;
		case 1:
			// Managed-edition VIPs always take the archive path, whatever the flags.
			if (App.isManagedEdition() && appConfig.isVip()) {
				submitArchive(true);
			} else if (basicInfoChanged) {
				submitArchive(false);
			} else if (healthChanged) {
                initTabs();
			} else if (dietChanged || dietSubmitType == 1) {
				dietSubmitted = false;
				if (dietSubmitType == 1) {
					dietChanged = true;

					NetEngine.getDietaryQuestionnaireAsLast("" + dietYear, "" + dietWeek, dietHandler);
				} else if (dietSubmitType == 2) {
                    String dietaryHabits = null;
					if (App.getAppType() == 2) { // 学生模式，是用按照学生来的
						dietaryHabits = "student";
					}

                    String ae = allergyFood.replace(",", "#$$#");
                    String wm = whiteMeat.replace(",", "#$$#");
                    String rm = redMeat.replace(",", "#$$#");
                    String aq = aquatic.replace(",", "#$$#");
                    String og = orange.replace(",", "#$$#");
                    String dg = darkGreen.replace(",", "#$$#");
                    String oth = otherFood.replace(",", "#$$#");

                    // Allergy food is not part of this check. At least one of the six food groups
                    // must be non-empty, otherwise a dialog is shown and the return also skips the
                    // exercise request.
                    if (TextUtils.isEmpty(wm) && TextUtils.isEmpty(rm)
                            && TextUtils.isEmpty(aq) && TextUtils.isEmpty(og)
                            && TextUtils.isEmpty(dg) && TextUtils.isEmpty(oth)) {
                        new BrareniaDialog.Builder(getActivity()).setTitle("参数不足")
                                .setMessage("至少选择一种食物")
                                .setPositiveButton(R.string.confirm, null).show();
                        return;
                    }
                    String id = "" + appConfig.getUid(), strDietYear = "" + dietYear,
                            strDietWeek = "" + dietWeek;
					// Flavor is sent only when it equals "mix". Any other value is replaced by
					// null.
					if (flavor.equals("mix")) {
						NetEngine.submitDietaryQuestionnaire(id, strDietYear, strDietWeek, wm,
                                rm, aq, og, dg, oth, ae, dietaryHabits,
                                flavor, dietHandler);
					} else {
						NetEngine.submitDietaryQuestionnaire(id, strDietYear, strDietWeek, wm,
                                rm, aq, og, dg, oth, ae,
								dietaryHabits, null, dietHandler);
					}
				} else {
					dietSubmitted = true;
				}
			}

			// Runs after the diet branch, so a diet request and an exercise request can both be in
			// flight and share one progressDialog.
			if (exerciseChanged || exerciseSubmitType == 1) {
				exerciseSubmitted = false;
				Timber.d("运动提交类型：%s, 膳食提交类型：%s", exerciseSubmitType,
                        dietSubmitType);
				if (exerciseSubmitType == 1) {
					// The default request uses the diet year and week, which initViews sets
					// equal to the exercise ones.
					NetEngine.uploadPaScheduleLast("" + dietYear, "" + dietWeek,
                            exerciseHandler);
				} else {
                    String aExercise = aerobicExercise.replace(",", "#$$#");
                    String mExercise = muscleStrengthening.replace(",", "#$$#");
                    String bExercise = boneStrengthening.replace(",", "#$$#");

                    // If all three exercise selections are empty, a dialog is shown and nothing is
                    // sent.
                    if (TextUtils.isEmpty(aExercise) && TextUtils.isEmpty(mExercise)
                            && TextUtils.isEmpty(bExercise)) {
                        new BrareniaDialog.Builder(getActivity()).setTitle("参数不足")
                                .setMessage("至少选择一项运动")
                                .setPositiveButton(R.string.confirm, null).show();
                        return;
                    }
					// The empty strings fill request parameters this screen does not collect.
					NetEngine.submitPaSchedule(""
                            + appConfig.getUid(), "" + exerciseYear,
                            "" + exerciseWeek, aExercise, "", "", "", mExercise, "",
                            bExercise, "", exerciseHandler);
				}
			}
			break;

		}
	}

	// Despite its name, this sets phr weight, and it marks healthChanged without comparing to the
	// old value.
	public final void setHeight(float c) {
		healthChanged = true;
		phr.setWeight(c);
	}

	// The quota is stored as text. initTabs sends it with "" prepended.
	public final void setQuotaAmount(float c) {
		healthChanged = true;
		quota.energyDeficit = String.valueOf(c);
	}

	// Writes the target weight and marks a change only when the value differs.
	public final void setWaist(float c) {
		if (phr.getTargetWeightValue() != c) {
			healthChanged = true;
			phr.setTargetWeightValue(c);
		}
	}

	public final void setGender(String c) {
		// Throws if phr.getSex() is null, because equals is called on the stored value.
		if (!phr.getSex().equals(c)) {
			healthChanged = true;
			phr.setSex(c);
		}
	}

	// Expects "year-month-day". Any other shape is ignored, and a non-numeric part throws
	// NumberFormatException.
	public final void setBirthday(String c) {
		String[] bday = c.split("-");

		if (bday.length == 3) {
			int year = Integer.parseInt(bday[0]);
			// The month is made zero-based to match Calendar. A birth string with month "06" gives
			// 5, so if today's month index is 4, the year difference is reduced by one.
			int month = Integer.parseInt(bday[1]) - 1;
			int day = Integer.parseInt(bday[2]);
			if (!phr.getBirthday().equals(c)) {
				healthChanged = true;
				phr.setBirthday(c);
				Calendar ca = Calendar.getInstance();
				int age = ca.get(Calendar.YEAR) - year;
				if (ca.get(Calendar.MONTH) < month
						|| (ca.get(Calendar.MONTH) == month && ca
								.get(Calendar.DAY_OF_MONTH) < day)) {
					age--;
				}
				phr.setAge(age + "");
			}
		}

	}

	public final void setRemark(String c) {
		if (!phr.getPal().equals(c)) {
			healthChanged = true;
			phr.setPal(c);
			Timber.d("pal:%s", phr.getPal());
		}
	}

	public final void setDiseases(String c) {
		basicInfoChanged = true;
		phr.setJibing(c);
		String[] checkStrings = ("糖尿病,冠心病,心绞痛,高血压,高脂血症,脂肪肝,肝硬化,酒精依赖"
				+ ",慢性肝炎,胆囊疾病,痛风,肥胖,更年期,骨质疏松,甲状腺功能亢进,乳腺增生,退行性骨关节炎,风湿性关节炎"
				+ ",类风湿性关节炎,过敏,哮喘,白癜风,前列腺问题").split(",");
		// Spaces are stripped before matching, and names that match no entry are ignored.
		String[] comps = c.replace(" ", "").split(",");

		for (int i = 0; i < diseaseList.size(); i++) {
			HashMap<String, String> m = diseaseList.get(i);
			// Each entry is first reset to "0", so a disease missing from c becomes unselected.
			m.put("value", "0");
			for (String comp : comps) {
				if (comp.equals(checkStrings[i])) {
					m.put("value", "1");
					break;
				}
			}
		}

	}

	@Override
	protected final List<MenuItem> getMenuItems() {
		System.out.println("调用了getItem");
		List<MenuItem> mMenuItems = new ArrayList<MenuItem>();
		if (menuItems == null) {
			menuItems = new ArrayList<MenuItem>();
			mMenuItems.add(new MenuItem(1, Position.RIGHT, "完成", 0,
					Fragment.class));
		}
		menuItems.addAll(mMenuItems);
		return menuItems;
	}

	public final void setMedicines(String c) {
		basicInfoChanged = true;
		phr.setYongyao(c);

		String[] checkStrings = "肾素血管紧张素抑制剂,肾素血管紧张素受体阻滞剂,β受体阻滞剂,钙离子拮抗剂,噻嗪类利尿剂,抗高血压药物（非噻嗪类利尿剂）,他汀类降胆固醇药物,非他汀类降胆固醇药物,阿司匹林类连续服用≧2天/周,阿司匹林类连续服用≧3片/周,阿司匹林类连续服用剂量≧100-249mg,胰岛素,二甲双胍,H2受体阻滞剂,口服类固醇药物,非那雄胺/普罗斯佳,布洛芬连续服用≧2天/周,布洛芬连续服用≧3天/周,扑热息痛连续服用≧2天/周,扑热息痛连续服用≧3片/周"
				.split(",");
		// Same matching rules as setDiseases: spaces removed and exact names only.
		String[] comps = c.toString().replace(" ", "").split(",");

		for (int i = 0; i < medicineList.size(); i++) {
			HashMap<String, String> m = medicineList.get(i);
			m.put("value", "0");
			for (String comp : comps) {
				if (comp.equals(checkStrings[i])) {
					m.put("value", "1");
					break;
				}
			}
		}

	}

    // The diet setters store raw text and set dietChanged, and they never validate their input.
    public final void setFlavor(String flavor) {
		dietChanged = true;
        this.flavor = flavor;
	}

    public final void setAllergyFood(String allergyFood) {
		dietChanged = true;
        this.allergyFood = allergyFood;
	}

    public final void setWhiteMeat(String whiteMeat) {
		dietChanged = true;
        this.whiteMeat = whiteMeat;
	}

    public final void setRedMeat(String redMeat) {
		dietChanged = true;
        this.redMeat = redMeat;
	}

    public final void setAquatic(String aquatic) {
		dietChanged = true;
        this.aquatic = aquatic;
	}

    public final void setOrange(String orange) {
		dietChanged = true;
        this.orange = orange;
	}

    public final void setDarkGreen(String darkGreen) {
		dietChanged = true;
        this.darkGreen = darkGreen;
	}

    public final void setOtherFood(String otherFood) {
		dietChanged = true;
        this.otherFood = otherFood;
	}

    // The exercise setters mark exerciseChanged, so the next completion submits the plan with
    // submit type other than 1.
    public final void setAerobicExercise(String aerobicExercise) {
		exerciseChanged = true;
        this.aerobicExercise = aerobicExercise;
	}

    public final void setMuscleStrengthening(String muscleStrengthening) {
		exerciseChanged = true;
        this.muscleStrengthening = muscleStrengthening;
	}

    public final void setBoneStrengthening(String boneStrengthening) {
		exerciseChanged = true;
        this.boneStrengthening = boneStrengthening;
	}

	static class BasicInfoResponseHandler extends AsyncHttpResponseHandler {

		private CustomizationTabFragment fragment;
		BasicInfoResponseHandler(CustomizationTabFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onStart() {
			super.onStart();
			// A basic-info request started directly from onActionSelected shows the same dialog
			// that submitArchive may already have opened.
			fragment.showProgress("正在提交基本信息").show();
		}

		@Override
		public void onSuccess(String result) {
			// If the fragment is detached, it returns without saving anything or touching the
			// dialog.
			if (fragment.getActivity() == null) {
				return;
			}
			Timber.d("saving:%s", fragment.phr.getPal());
			// Saves the edited Phr and Quota to app config only after the server accepts them.
			fragment.appConfig.setPhr(fragment.phr);
			fragment.appConfig.setQuota(fragment.quota);
			// Forces the diet and exercise branches to be taken the next time onActionSelected
			// runs.
			fragment.exerciseChanged = true;
			fragment.dietChanged = true;
		}

		@Override
		public void onFailure(Throwable error, String result) {
			if (fragment.getActivity() == null) {
				return;
			}
			new BrareniaDialog.Builder(fragment.getActivity()).setTitle("提示")
					.setMessage("基本信息提交失败：" + result)
					.setPositiveButton(R.string.confirm, null).show();

			CustomizationTabFragment.onBasicInfoSubmitFailed(fragment);
		}
	}

	static class HealthResponseHandler extends AsyncHttpResponseHandler {

		private CustomizationTabFragment fragment;

		HealthResponseHandler(CustomizationTabFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onSuccess(String result) {
			System.out.println("提交健康状况成功===：" + result);
			if (fragment.getActivity() == null){
				return;
			}
			// Once the archive is accepted, the chain continues with basic info. A failure is shown
			// and ends the chain with the basic-info failure cleanup.
			fragment.initTabs();
		}

		@Override
		public void onFailure(Throwable error, String result) {
			// Reports the failed health archive submit and ends the chain through the basic-info
			// failure helper.
			System.out.println("基本信息失败===：" + result);
			if (fragment.getActivity() == null) {
				return;
			}
			new BrareniaDialog.Builder(fragment.getActivity()).setTitle("提示")
					.setMessage("健康状况提交失败：" + result)
					.setPositiveButton(R.string.confirm, null).show();
			CustomizationTabFragment.onBasicInfoSubmitFailed(fragment);
		}
	}

	static class ExerciseResponseHandler extends AsyncHttpResponseHandler {

		private CustomizationTabFragment fragment;
		ExerciseResponseHandler(CustomizationTabFragment fragment) {
			super();
			this.fragment = fragment;
		}
		@Override
		public void onStart() {
			super.onStart();
			// Shows a dialog only when none exists. A dialog left by an earlier request keeps its
			// earlier message.
			if (fragment.progressDialog == null) {
				fragment.showProgress("正在提交运动").show();
			}
		}

		@Override
		public void onSuccess(String result) {
			System.out.println("提交运动成功===：" + result);
			if (fragment.getActivity() == null) {
				return;
			}
			fragment.exerciseSubmitted = true;

			System.out.println("mAerobicExercise==" + fragment.aerobicExercise
					+ ",mMuscleStrengtheningExercise" + fragment.muscleStrengthening
					+ ",mBoneStrengtheningExercise" + fragment.boneStrengthening);
			// Stores the raw comma-separated selections, not the "#$$#" form that was sent.
			fragment.phr.setYouyangRaw(fragment.aerobicExercise);
			fragment.prefsEditor.putString("aerobicstr", fragment.aerobicExercise).commit();
			fragment.phr.setJirouRaw(fragment.muscleStrengthening);
			fragment.prefsEditor.putString("musclestr", fragment.muscleStrengthening).commit();
			fragment.phr.setGugeRaw(fragment.boneStrengthening);
			fragment.prefsEditor.putString("bonestr", fragment.boneStrengthening).commit();

			// The flag was just set, so every successful submit reaches the finish helper.
			if (fragment.exerciseSubmitted) {
				CustomizationTabFragment.onExerciseSubmitFinished(fragment);
			}
		}

		@Override
		public void onFailure(Throwable error, String content) {
			if (fragment.getActivity() == null) {
				return;
			}
			// Null content becomes an empty string so the contains checks below cannot throw.
			// Known server messages are replaced by localized text, and any other message is shown
			// unchanged.
			String desc = content == null ? "" : content;
			if (desc.contains("Please fill in your energy_level info first")) {
				desc = "您之前选择的运动量级别是“久坐”，即每天除基本的生活活动之外没有计划做适量的运动，这意味着我们无法为您制定合适的运动计划。适量运动是健康不可或缺的基石，建议您适当提升你的运动量级别，从而我们可以您制定科学合理的运动计划。";
			} else if (desc.contains("No enough times")) {
				desc = "您本周的运动定制次数已经用完";
			}

			new BrareniaDialog.Builder(fragment.getActivity()).setTitle("运动提交失败")
					.setMessage(desc).setPositiveButton(R.string.confirm, null)
					.show();
			System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"
					+ desc);
			// A failure still counts as finished, so the screen is closed after the dialog
			// appears.
			fragment.exerciseSubmitted = true;
			if (fragment.exerciseSubmitted) {
				CustomizationTabFragment.onExerciseSubmitFinished(fragment);
			}

		}
	}

	/**
	 * 膳食提交
	 *
	 */
	static class DietResponseHandler extends AsyncHttpResponseHandler {

		private CustomizationTabFragment fragment;
		DietResponseHandler(CustomizationTabFragment fragment) {
			super();
			this.fragment = fragment;
		}
		@Override
		public void onStart() {
			super.onStart();
			if (fragment.progressDialog == null) {
	            // A new dialog is assigned first, so showProgress only sets the message on it.
	            fragment.progressDialog = new ProgressDialog(fragment.getActivity());
				fragment.showProgress("正在提交膳食喜好").show();
			}
		}

	    @Override
	    public void onFinish() {
	        super.onFinish();
	        // Hides the dialog but keeps the reference. A later onStart that checks for null will
	        // therefore not show it again.
	        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
	            fragment.progressDialog.dismiss();
	        }
	    }

		@Override
		public void onSuccess(String result) {
			System.out.println("膳食提交成功==" + result);
			if (fragment.getActivity() == null) {
				return;
			}
			fragment.dietSubmitted = true;

			// Food answers go into numbered Phr slots: one white meat, two red meat, three
			// aquatic, four other, five orange, six dark green.
			fragment.phr.setItemOne(fragment.whiteMeat);
			fragment.phr.setItemTwo(fragment.redMeat);
			fragment.phr.setItemFive(fragment.orange);
			fragment.phr.setItemSix(fragment.darkGreen);
			fragment.phr.setItemFour(fragment.otherFood);
			fragment.phr.setItemThree(fragment.aquatic);

			// Clears the saved type and difficulty and records the submitted answers, each with
			// its own commit.
			fragment.prefsEditor.putString("dietary_type", null).commit();
			fragment.prefsEditor.putString("dietary_difficulty", null).commit();
			fragment.prefsEditor.putString("flavor", fragment.flavor).commit();
			fragment.prefsEditor.putString("allergy_food", fragment.allergyFood).commit();
			fragment.prefsEditor.putString("white_meat", fragment.whiteMeat).commit();
			fragment.prefsEditor.putString("red_meat", fragment.redMeat).commit();
			fragment.prefsEditor.putString("aquatic", fragment.aquatic).commit();
			fragment.prefsEditor.putString("orange", fragment.orange).commit();
			fragment.prefsEditor.putString("dark_green", fragment.darkGreen).commit();
			fragment.prefsEditor.putString("other", fragment.otherFood).commit();

			if (fragment.dietSubmitted) {
				CustomizationTabFragment.onDietSubmitFinished(fragment);
			}
		}

		@Override
		public void onFailure(Throwable error, String result) {
			System.out.println("膳食提交失败==" + result);
			if (fragment.getActivity() == null) {
				return;
			}
			// A null result is passed to the dialog as is. Only the two known server messages are
			// translated.
			String desc = result;
			if (result != null && result.contains("No enough times")) {
				desc = "您本周的膳食定制次数已经用完";
			}
			if (result != null && result.contains("There is no historical data")) {
				desc = "没有历史数据，无法定制";
			}
			new BrareniaDialog.Builder(fragment.getActivity()).setTitle("膳食提交失败")
					.setMessage(desc).setPositiveButton(R.string.confirm, null)
					.show();
			fragment.dietSubmitted = true;
			// Finishes only when exercise is already marked submitted. Otherwise the exercise
			// handler's finish helper performs goBack.
			if (fragment.exerciseSubmitted) {
				CustomizationTabFragment.onDietSubmitFinished(fragment);
			}
		}
	}
}
