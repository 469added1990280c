package com.brarenia.nutrition;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brarenia.activity.BaseActivity;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 营养自查 (adult): three pages of checklists, symptom nutrients (page 0), life status (page 1)
 * and cardiovascular checks (page 2). The next button on the last page uploads the nutrient
 * checks.
 */
public class NutritionCheckAdultActivity extends BaseActivity {

	/**
	 * The nutrient rows in the order uploadNutritionPath sends them, grouped for display.
	 */
	public static final String[] VITAMINS = { "维生素A", "维生素D", "维生素E", "维生素C", "硫胺素（维生素B1）",
			"核黄素（维生素B2）", "烟酸（维生素B3）", "泛酸（维生素B5）", "维生素B6", "维生素B12", "叶酸",
			"生物素（维生素H）", "肌醇", "胆碱", "辅酶Q10", "维生素K" };
	public static final String[] MINERALS = { "钙元素", "铁元素", "镁元素", "锌元素", "铬元素", "锰元素", "硒元素",
			"钾元素", "钠元素" };
	public static final String[] OTHER_NUTRIENTS = { "Omega-3脂肪酸", "蛋白质", "膳食纤维", "蔓越莓提取物", "叶黄素",
			"胶原蛋白", "氨基葡萄糖", "褪黑素", "葡萄籽提取物", "银杏提取物", "大蒜素", "蓝莓提取物", "番茄红素" };
	public static final String[] LIVE_STATUS = { "吸烟", "经常饮酒", "经常熬夜", "缺乏运动", "精神压力大", "饮食不规律" };
	public static final String[] CARDIOVASCULAR = { "高血压", "高血脂", "冠心病", "常感胸闷", "常感心悸" };

	/** 0 symptom nutrients, 1 life status, 2 cardiovascular. */
	int currentPage = 0;
	Button prevButton;
	Button nextButton;
	TextView titleText;
	ExpandableListView nutritionListView;
	ExpandableListView liveStatusListView;
	ExpandableListView otherListView;
	LayoutInflater inflater;
	ProgressDialog progressDialog;

	List<String> nutritionGroups = new ArrayList<String>();
	List<List<HashMap<String, String>>> nutritionChildren = new ArrayList<List<HashMap<String, String>>>();
	List<String> liveStatusGroups = new ArrayList<String>();
	List<List<HashMap<String, String>>> liveStatusChildren = new ArrayList<List<HashMap<String, String>>>();
	List<String> otherGroups = new ArrayList<String>();
	List<List<HashMap<String, String>>> otherChildren = new ArrayList<List<HashMap<String, String>>>();

	/** One flag per nutrient row, 1 when checked; filled by collectCheckResults. */
	int[] checkResults;

	/**
	 * Adds one group whose rows all start unchecked ("0").
	 */
	public static void addGroup(List<String> groups, List<List<HashMap<String, String>>> children, String title,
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nutrition_check_adult);
		inflater = getLayoutInflater();
		progressDialog = new ProgressDialog(this);
		titleText = (TextView) findViewById(R.id.tv_check_title);
		nutritionListView = (ExpandableListView) findViewById(R.id.elv_nutritioncheck);
		liveStatusListView = (ExpandableListView) findViewById(R.id.elv_livestatuscheck);
		otherListView = (ExpandableListView) findViewById(R.id.elv_othercheck);
		prevButton = (Button) findViewById(R.id.bt_last);
		nextButton = (Button) findViewById(R.id.bt_next);

		addGroup(nutritionGroups, nutritionChildren, "维生素", VITAMINS);
		addGroup(nutritionGroups, nutritionChildren, "矿物质", MINERALS);
		addGroup(nutritionGroups, nutritionChildren, "其他营养素", OTHER_NUTRIENTS);
		addGroup(liveStatusGroups, liveStatusChildren, "生活状态", LIVE_STATUS);
		addGroup(otherGroups, otherChildren, "心血管", CARDIOVASCULAR);
		nutritionListView.setAdapter(new NutritionCheckAdultActivity$NutritionCheckAdapter(this, (byte) 0));
		liveStatusListView.setAdapter(new NutritionCheckAdultActivity$LiveStatusCheckAdapter(this, (byte) 0));
		otherListView.setAdapter(new NutritionCheckAdultActivity$OtherAdapter(this, (byte) 0));

		titleText.setText("症状营养素");
		prevButton.setVisibility(android.view.View.VISIBLE);
		prevButton.setEnabled(false);
		prevButton.setText("上一页");
		nextButton.setText("下一页");
		prevButton.setOnClickListener(new NutritionCheckAdultActivity$1(this));
		nextButton.setOnClickListener(new NutritionCheckAdultActivity$2(this));
	}

	/**
	 * Turns the nutrient rows into flags, 1 when checked, in the order of the groups.
	 */
	void collectCheckResults() {
		checkResults = new int[VITAMINS.length + MINERALS.length + OTHER_NUTRIENTS.length];
		int i = 0;
		for (List<HashMap<String, String>> rows : nutritionChildren) {
			for (HashMap<String, String> row : rows) {
				checkResults[i++] = "0".equals(row.get("check")) ? 0 : 1;
			}
		}
	}

	void submitCheckResults() {
		NetEngine.uploadNutritionPath(appConfig.getUid(), checkResults, new NutritionCheckAdultActivity$3(this));
	}
}
