package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FMenu.Position;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.nutrition.NutritionCheckAdultActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three-step self check: nutrients (step 0), living habits (step 1) and heart and vessels (step 2),
 * each an expandable checklist. Last/next switch the step; "提交" uploads the nutrient checks.
 */
@FLayout(layout = R.layout.nutrition_check_adult)
@FMenu(menuIds = { 1 }, titles = { "提交" }, iconIds = { 0 }, positions = { Position.RIGHT }, fragments = { Fragment.class })
@FTitle(titleRes = R.string.nutrition_check)
public class NutritionCheckAdultFragment extends FakeActionBarFragment {

	/**
	 * 0 nutrients, 1 living habits, 2 heart and vessels.
	 */
	int step = 0;
	Button btn_Last;
	Button btn_Next;
	RelativeLayout ll_recipecheck_head0;
	ExpandableListView expandList;
	ExpandableListView expandListStatus;
	ExpandableListView expandListOther;
	ProgressDialog progressDialog;
	LayoutInflater inflater;

	List<String> nutritionGroups = new ArrayList<String>();
	List<List<HashMap<String, String>>> nutritionChildren = new ArrayList<List<HashMap<String, String>>>();
	List<String> liveStatusGroups = new ArrayList<String>();
	List<List<HashMap<String, String>>> liveStatusChildren = new ArrayList<List<HashMap<String, String>>>();
	List<String> otherGroups = new ArrayList<String>();
	List<List<HashMap<String, String>>> otherChildren = new ArrayList<List<HashMap<String, String>>>();

	@Override
	protected void initViews() {
		inflater = getActivity().getLayoutInflater();
		progressDialog = new ProgressDialog(getActivity());
		NutritionCheckAdultActivity.addGroup(nutritionGroups, nutritionChildren, "维生素", NutritionCheckAdultActivity.VITAMINS);
		NutritionCheckAdultActivity.addGroup(nutritionGroups, nutritionChildren, "矿物质", NutritionCheckAdultActivity.MINERALS);
		NutritionCheckAdultActivity.addGroup(nutritionGroups, nutritionChildren, "其他营养素", NutritionCheckAdultActivity.OTHER_NUTRIENTS);
		NutritionCheckAdultActivity.addGroup(liveStatusGroups, liveStatusChildren, "生活状态", NutritionCheckAdultActivity.LIVE_STATUS);
		NutritionCheckAdultActivity.addGroup(otherGroups, otherChildren, "心血管", NutritionCheckAdultActivity.CARDIOVASCULAR);
		expandList.setAdapter(new NutritionCheckAdultFragment$NutritionCheckAdapter(this, (byte) 0));
		expandListStatus.setAdapter(new NutritionCheckAdultFragment$LiveStatusCheckAdapter(this, (byte) 0));
		expandListOther.setAdapter(new NutritionCheckAdultFragment$OtherAdapter(this, (byte) 0));
		btn_Last.setOnClickListener(new NutritionCheckAdultFragment$1(this));
		btn_Next.setOnClickListener(new NutritionCheckAdultFragment$2(this));
	}

	/**
	 * "提交": each nutrient row becomes one flag, 1 when checked, in the order of the groups.
	 */
	@Override
	protected void onActionSelected(int actionId) {
		int[] items = new int[NutritionCheckAdultActivity.VITAMINS.length + NutritionCheckAdultActivity.MINERALS.length
				+ NutritionCheckAdultActivity.OTHER_NUTRIENTS.length];
		int i = 0;
		for (List<HashMap<String, String>> rows : nutritionChildren) {
			for (HashMap<String, String> row : rows) {
				items[i++] = "0".equals(row.get("check")) ? 0 : 1;
			}
		}
		NetEngine.uploadNutritionPath(appConfig.getUid(), items, new NutritionCheckAdultFragment$3(this));
	}
}
