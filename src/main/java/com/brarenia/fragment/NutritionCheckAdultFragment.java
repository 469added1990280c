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
	 * The nutrient rows in the order uploadNutritionPath sends them, grouped for display.
	 */
	static final String[] VITAMINS = { "维生素A", "维生素D", "维生素E", "维生素C", "硫胺素（维生素B1）",
			"核黄素（维生素B2）", "烟酸（维生素B3）", "泛酸（维生素B5）", "维生素B6", "维生素B12", "叶酸",
			"生物素（维生素H）", "肌醇", "胆碱", "辅酶Q10", "维生素K" };
	static final String[] MINERALS = { "钙元素", "铁元素", "镁元素", "锌元素", "铬元素", "锰元素", "硒元素",
			"钾元素", "钠元素" };
	static final String[] OTHER_NUTRIENTS = { "Omega-3脂肪酸", "蛋白质", "膳食纤维", "蔓越莓提取物", "叶黄素",
			"胶原蛋白", "氨基葡萄糖", "褪色素", "葡萄籽提取物", "银杏提取物", "大蒜素", "蓝莓提取物", "番茄红素" };
	static final String[] LIVE_STATUS = { "吸烟", "经常饮酒", "经常熬夜", "缺乏运动", "精神压力大", "饮食不规律" };
	static final String[] ANGIOCARPY = { "高血压", "高血脂", "冠心病", "常感胸闷", "常感心悸" };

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

	/**
	 * Adds one group whose rows all start unchecked ("0").
	 */
	private static void addGroup(List<String> groups, List<List<HashMap<String, String>>> children, String title,
			String[] names) {
		List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		for (String name : names) {
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("name", name);
			row.put("check", "0");
			rows.add(row);
		}
		groups.add(title);
		children.add(rows);
	}

	@Override
	protected void initViews() {
		inflater = getActivity().getLayoutInflater();
		progressDialog = new ProgressDialog(getActivity());
		addGroup(nutritionGroups, nutritionChildren, "维生素", VITAMINS);
		addGroup(nutritionGroups, nutritionChildren, "矿物质", MINERALS);
		addGroup(nutritionGroups, nutritionChildren, "其他营养素", OTHER_NUTRIENTS);
		addGroup(liveStatusGroups, liveStatusChildren, "生活状态", LIVE_STATUS);
		addGroup(otherGroups, otherChildren, "心血管", ANGIOCARPY);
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
		int[] items = new int[VITAMINS.length + MINERALS.length + OTHER_NUTRIENTS.length];
		int i = 0;
		for (List<HashMap<String, String>> rows : nutritionChildren) {
			for (HashMap<String, String> row : rows) {
				items[i++] = "0".equals(row.get("check")) ? 0 : 1;
			}
		}
		NetEngine.uploadNutritionPath(appConfig.getUid(), items, new NutritionCheckAdultFragment$3(this));
	}
}
