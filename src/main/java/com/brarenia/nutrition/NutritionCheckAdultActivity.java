/*
 * Runs a three-page checklist. Each page is an ExpandableListView fed by its own adapter, and each
 * adapter reads rows from the activity's group and children lists. Every row is a HashMap with a
 * display name and a check flag of "0" or "1". The row click listeners rewrite that flag in place,
 * so the lists are the only record of what was ticked. The prev and next listeners move
 * currentPage between 0 and 2 and swap which list is visible.
 */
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
import android.view.View;
import android.content.Intent;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.util.MyToast;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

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
	/**
	 * There are nine minerals, flattened after the 16 vitamins, so they take checkResults indexes
	 * 16 to 24.
	 */
	public static final String[] MINERALS = { "钙元素", "铁元素", "镁元素", "锌元素", "铬元素", "锰元素", "硒元素",
			"钾元素", "钠元素" };
	/**
	 * There are thirteen further nutrients at indexes 25 to 37, which makes 38 uploaded flags in
	 * all.
	 */
	public static final String[] OTHER_NUTRIENTS = { "Omega-3脂肪酸", "蛋白质", "膳食纤维", "蔓越莓提取物", "叶黄素",
			"胶原蛋白", "氨基葡萄糖", "褪黑素", "葡萄籽提取物", "银杏提取物", "大蒜素", "蓝莓提取物", "番茄红素" };
	/**
	 * These are the page 1 rows; their checks are kept in liveStatusChildren, which
	 * collectCheckResults does not read.
	 */
	public static final String[] LIVE_STATUS = { "吸烟", "经常饮酒", "经常熬夜", "缺乏运动", "精神压力大", "饮食不规律" };
	/**
	 * These are the page 2 rows, held in otherChildren and likewise left out of the upload.
	 */
	public static final String[] CARDIOVASCULAR = { "高血压", "高血脂", "冠心病", "常感胸闷", "常感心悸" };

	/** 0 symptom nutrients, 1 life status, 2 cardiovascular. */
	int currentPage = 0;
	/**
	 * Disabled whenever page 0 is showing, since that page has nothing before it.
	 */
	Button prevButton;
	/**
	 * Reads 下一页 (next page) on pages 0 and 1 and 提交 (submit) on page 2.
	 */
	Button nextButton;
	TextView titleText;
	/**
	 * Page 0 list, bound to NutritionCheckAdapter; only one of the three lists is visible at a
	 * time.
	 */
	ExpandableListView nutritionListView;
	/**
	 * Page 1 list, bound to LiveStatusCheckAdapter.
	 */
	ExpandableListView liveStatusListView;
	/**
	 * Page 2 list, bound to OtherAdapter.
	 */
	ExpandableListView otherListView;
	/**
	 * Shared by the three adapters to inflate group and row views.
	 */
	LayoutInflater inflater;
	/**
	 * Shown by CheckResultsResponseHandler while the upload runs.
	 */
	ProgressDialog progressDialog;

	/**
	 * nutritionGroups.get(i) is the title for nutritionChildren.get(i). The two lists must keep
	 * the same length and order, which addGroup ensures by appending to both together.
	 */
	List<String> nutritionGroups = new ArrayList<String>();
	List<List<HashMap<String, String>>> nutritionChildren = new ArrayList<List<HashMap<String, String>>>();
	/**
	 * The same title-to-rows pairing, for page 1.
	 */
	List<String> liveStatusGroups = new ArrayList<String>();
	List<List<HashMap<String, String>>> liveStatusChildren = new ArrayList<List<HashMap<String, String>>>();
	/**
	 * The same title-to-rows pairing, for page 2.
	 */
	List<String> otherGroups = new ArrayList<String>();
	List<List<HashMap<String, String>>> otherChildren = new ArrayList<List<HashMap<String, String>>>();

	/** One flag per nutrient row, 1 when checked; filled by collectCheckResults. */
	int[] checkResults;

	/**
	 * Adds one group whose rows all start unchecked ("0").
	 */
	public static void addGroup(List<String> groups, List<List<HashMap<String, String>>> children, String title,
			String[] names) {
		// Each name gets its own map, so toggling one row never touches another.
		List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		for (String name : names) {
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("name", name);
			// The adapters treat exactly "0" as unchecked and any other value as checked.
			row.put("check", "0");
			rows.add(row);
		}
		// Title and rows are appended together so the group index matches in both lists. An empty
		// names array still adds the group, just with no rows.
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

		// The call order fixes the upload order (vitamins, then minerals, then other nutrients),
		// which is the index layout collectCheckResults assumes.
		addGroup(nutritionGroups, nutritionChildren, "维生素", VITAMINS);
		addGroup(nutritionGroups, nutritionChildren, "矿物质", MINERALS);
		addGroup(nutritionGroups, nutritionChildren, "其他营养素", OTHER_NUTRIENTS);
		addGroup(liveStatusGroups, liveStatusChildren, "生活状态", LIVE_STATUS);
		addGroup(otherGroups, otherChildren, "心血管", CARDIOVASCULAR);
		// The byte only selects the package-visible constructor; its value is ignored.
		nutritionListView.setAdapter(new NutritionCheckAdapter(this, (byte) 0));
		liveStatusListView.setAdapter(new LiveStatusCheckAdapter(this, (byte) 0));
		otherListView.setAdapter(new OtherAdapter(this, (byte) 0));

		// The screen opens on page 0, the symptom nutrients, matching currentPage's starting
		// value.
		titleText.setText("症状营养素");
		prevButton.setVisibility(android.view.View.VISIBLE);
		// Back stays greyed out until next moves to page 1.
		prevButton.setEnabled(false);
		prevButton.setText("上一页");
		nextButton.setText("下一页");
		prevButton.setOnClickListener(new PrevPageClickListener(this));
		nextButton.setOnClickListener(new NextPageClickListener(this));
	}

	/**
	 * Turns the nutrient rows into flags, 1 when checked, in the order of the groups.
	 */
	void collectCheckResults() {
		// The array is sized 16 + 9 + 13 = 38 from the three arrays, and nutritionChildren must
		// hold exactly these rows. More rows would run past the end, and fewer would leave
		// trailing zeros. A fresh array on every call means a resubmit sends the current ticks.
		checkResults = new int[VITAMINS.length + MINERALS.length + OTHER_NUTRIENTS.length];
		int i = 0;
		for (List<HashMap<String, String>> rows : nutritionChildren) {
			for (HashMap<String, String> row : rows) {
				// Index i keeps advancing across groups, so the first mineral, 钙元素, lands at index
				// 16. Any flag other than exactly "0" counts as 1.
				checkResults[i++] = "0".equals(row.get("check")) ? 0 : 1;
			}
		}
	}

	/**
	 * Sends checkResults as last filled, so collectCheckResults must run first;
	 * NextPageClickListener calls the two in that order.
	 */
	void submitCheckResults() {
		NetEngine.uploadNutritionPath(appConfig.getUid(), checkResults, new CheckResultsResponseHandler(this));
	}

	/**
	 * Moves one page back by rewriting currentPage, the title, both buttons and which list is
	 * visible.
	 */
	static class PrevPageClickListener
	  implements View.OnClickListener
	{
	  private NutritionCheckAdultActivity activity;

	  PrevPageClickListener(NutritionCheckAdultActivity activity)
	  {
	    this.activity = activity;
	  }

	  // Previous-page button: steps back one page of the check
	  public void onClick(View view)
	  {
	    // Pages run 0 to 2, and each shows exactly one of the three lists.
	    switch (this.activity.currentPage)
	    {
	    // Any page number outside 0 to 2 is ignored.
	    default:
	      return;
	    // Already on the first page, so only the button states are reset and currentPage stays 0.
	    case 0:
	      this.activity.prevButton.setEnabled(false);
	      this.activity.prevButton.setText("上一页");
	      this.activity.nextButton.setText("下一页");
	      return;
	    // Goes from page 1 back to page 0, where prev is disabled again.
	    case 1:
	      this.activity.prevButton.setEnabled(false);
	      this.activity.prevButton.setText("上一页");
	      this.activity.nextButton.setText("下一页");
	      this.activity.currentPage = 0;
	      this.activity.titleText.setText("症状营养素");
	      this.activity.nutritionListView.setVisibility(View.VISIBLE);
	      this.activity.liveStatusListView.setVisibility(View.GONE);
	      this.activity.otherListView.setVisibility(View.GONE);
	      return;
	    // Page 2 has no statements of its own; it leaves the switch and runs the block below.
	    case 2:
	    }
	    // Goes back to page 1. Prev stays enabled because page 1 still has a page before it, and
	    // next loses its submit label.
	    this.activity.prevButton.setEnabled(true);
	    this.activity.prevButton.setText("上一页");
	    this.activity.nextButton.setText("下一页");
	    this.activity.currentPage = 1;
	    this.activity.titleText.setText("生活状态检查");
	    this.activity.nutritionListView.setVisibility(View.GONE);
	    this.activity.liveStatusListView.setVisibility(View.VISIBLE);
	    this.activity.otherListView.setVisibility(View.GONE);
	  }
	}

	/**
	 * Moves one page forward, or on page 2 gathers and uploads the nutrient checks instead.
	 */
	static class NextPageClickListener
	  implements View.OnClickListener
	{
	  private NutritionCheckAdultActivity activity;

	  NextPageClickListener(NutritionCheckAdultActivity activity)
	  {
	    this.activity = activity;
	  }

	  // Next-page button: advances one page, or submits on the last page
	  public void onClick(View view)
	  {
	    switch (this.activity.currentPage)
	    {
	    // Out-of-range pages do nothing.
	    default:
	      return;
	    case 0:
	      this.activity.currentPage = 1;
	      this.activity.titleText.setText("生活状态检查");
	      this.activity.nutritionListView.setVisibility(View.GONE);
	      this.activity.liveStatusListView.setVisibility(View.VISIBLE);
	      this.activity.otherListView.setVisibility(View.GONE);
	      this.activity.prevButton.setEnabled(true);
	      this.activity.prevButton.setText("上一页");
	      this.activity.nextButton.setText("下一页");
	      return;
	    case 1:
	      // Page 2 is the last page, so next is relabelled 提交 to show that the following tap
	      // submits.
	      this.activity.currentPage = 2;
	      this.activity.titleText.setText("心血管等检查");
	      this.activity.nutritionListView.setVisibility(View.GONE);
	      this.activity.liveStatusListView.setVisibility(View.GONE);
	      this.activity.otherListView.setVisibility(View.VISIBLE);
	      this.activity.prevButton.setEnabled(true);
	      this.activity.prevButton.setText("上一页");
	      this.activity.nextButton.setText("提交");
	      return;
	    // Page 2 leaves the switch to submit. currentPage stays 2, so each further tap uploads
	    // again.
	    case 2:
	    }
	    // Collect must come before submit, since submitCheckResults sends whatever checkResults
	    // holds.
	    this.activity.collectCheckResults();
	    this.activity.submitCheckResults();
	  }
	}

	/**
	 * Reports the upload. onStart shows the progress dialog, onFinish hides it after success or
	 * failure, and onSuccess decides the outcome from the body text.
	 */
	static class CheckResultsResponseHandler extends AsyncHttpResponseHandler
	{
	  private NutritionCheckAdultActivity activity;

	  CheckResultsResponseHandler(NutritionCheckAdultActivity activity)
	  {
	    this.activity = activity;
	  }

	  public void onFailure(Throwable error, String content)
	  {
	    super.onFailure(error, content);
	    // A connection failure only shows a toast; the page stays on 2, so next can resend.
	    MyToast.toast(this.activity.getApplicationContext(), "连接服务器失败", Toast.LENGTH_SHORT);
	  }

	  public void onFinish()
	  {
	    super.onFinish();
	    this.activity.progressDialog.dismiss();
	  }

	  public void onStart()
	  {
	    super.onStart();
	    this.activity.progressDialog.setMessage("提交中,请稍候...");
	    this.activity.progressDialog.show();
	  }

	  public void onSuccess(String response)
	  {
	    super.onSuccess(response);
	    // Any body containing the text true counts as success. Otherwise the failure toast is
	    // shown and the screen stays open.
	    if (response.contains("true"))
	    {
	      MyToast.toast(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT);
	      // Two app-defined broadcast actions are sent before the activity closes.
	      this.activity.sendBroadcast(new Intent("com.brarenia.myyesudoo"));
	      this.activity.sendBroadcast(new Intent("com.brarenia.yueshi"));
	      this.activity.finish();
	      return;
	    }
	    MyToast.toast(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT);
	  }
	}

	/**
	 * Serves the page 1 rows from liveStatusGroups and liveStatusChildren, showing group titles as
	 * stored.
	 */
	static final class LiveStatusCheckAdapter extends BaseExpandableListAdapter
	{
	  final NutritionCheckAdultActivity activity;

	  private LiveStatusCheckAdapter(NutritionCheckAdultActivity activity)
	  {
	    this.activity = activity;
	  }

	  // Package-visible entry point used by the activity
	  LiveStatusCheckAdapter(NutritionCheckAdultActivity activity, byte unused)
	  {
	    this(activity);
	  }

	  public final Object getChild(int groupPosition, int childPosition)
	  {
	    // Returns the row map itself, so later changes to its check value show up on the next
	    // bind.
	    return ((List)this.activity.liveStatusChildren.get(groupPosition)).get(childPosition);
	  }

	  public final long getChildId(int groupPosition, int childPosition)
	  {
	    return childPosition;
	  }

	  /**
	   * Binds a row each time it comes into view. The checkbox state is re-read from the row map,
	   * and a new listener carrying this row's position and flag replaces the old one, so a
	   * recycled view never keeps another row's listener.
	   */
	  public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	  {
	    if (convertView == null)
	    {
	      convertView = this.activity.inflater.inflate(R.layout.nutrition_child, null);
	      convertView.setTag("checkbox");
	    }
	    CheckBox checkBox = (CheckBox)convertView.findViewById(R.id.cb_item);
	    checkBox.setText((CharSequence)((HashMap)((List)this.activity.liveStatusChildren.get(groupPosition)).get(childPosition)).get("name"));
	    String check = (String)((HashMap)((List)this.activity.liveStatusChildren.get(groupPosition)).get(childPosition)).get("check");
	    if (check.equals("0"))
	      checkBox.setChecked(false);
	    else
	      checkBox.setChecked(true);
	    checkBox.setOnClickListener(new LiveStatusCheckClickListener(this, check, groupPosition, childPosition));
	    return convertView;
	  }

	  public final int getChildrenCount(int groupPosition)
	  {
	    return ((List)this.activity.liveStatusChildren.get(groupPosition)).size();
	  }

	  /**
	   * Returns the group's row list, not its title.
	   */
	  public final Object getGroup(int groupPosition)
	  {
	    return this.activity.liveStatusChildren.get(groupPosition);
	  }

	  public final int getGroupCount()
	  {
	    // The group count comes from the titles list, so it relies on the pairing that addGroup
	    // keeps.
	    return this.activity.liveStatusGroups.size();
	  }

	  public final long getGroupId(int groupPosition)
	  {
	    return groupPosition;
	  }

	  public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	  {
	    View view = convertView;
	    if (convertView == null)
	      view = this.activity.inflater.inflate(R.layout.nutrition_group, null);
	    ((TextView)view.findViewById(R.id.tv_subject)).setText((CharSequence)this.activity.liveStatusGroups.get(groupPosition));
	    ImageView indicator = (ImageView)view.findViewById(R.id.indicator);
	    // The indicator drawable is set on every bind, because a recycled view may carry the other
	    // state.
	    if (isExpanded)
	    {
	      indicator.setBackgroundResource(R.drawable.toggle_collapse_alt);
	      return view;
	    }
	    indicator.setBackgroundResource(R.drawable.toggle_down);
	    return view;
	  }

	  /**
	   * Ids equal positions, and they stay stable because no list changes after onCreate.
	   */
	  public final boolean hasStableIds()
	  {
	    return true;
	  }

	  public final boolean isChildSelectable(int groupPosition, int childPosition)
	  {
	    return true;
	  }

		/**
		 * Flips one row's check flag in liveStatusChildren; the checkbox widget toggles its own
		 * display.
		 */
		static class LiveStatusCheckClickListener
		  implements View.OnClickListener
		{
		  private LiveStatusCheckAdapter adapter;
		  /**
		   * A copy of the flag taken at bind time. It is updated on each click so repeated taps on
		   * the same bound view keep alternating.
		   */
		  private String check;
		  private int groupPosition;
		  private int childPosition;

		  LiveStatusCheckClickListener(LiveStatusCheckAdapter adapter, String check, int groupPosition, int childPosition)
		  {
		    this.adapter = adapter;
		    this.check = check;
		    this.groupPosition = groupPosition;
		    this.childPosition = childPosition;
		  }

		  // Toggles the stored check state of the clicked item
		  public void onClick(View view)
		  {
		    // For example, a row bound with "0" becomes "1" on the first tap and "0" again on the
		    // second.
		    if (this.check.equals("0"))
		    {
		      ((HashMap)((List)this.adapter.activity.liveStatusChildren.get(this.groupPosition)).get(this.childPosition)).put("check", "1");
		      this.check = "1";
		      return;
		    }
		    ((HashMap)((List)this.adapter.activity.liveStatusChildren.get(this.groupPosition)).get(this.childPosition)).put("check", "0");
		    this.check = "0";
		  }
		}
	}

	/**
	 * Serves the page 0 nutrient rows, the only rows collectCheckResults reads, so these flags are
	 * what gets uploaded.
	 */
	static final class NutritionCheckAdapter extends BaseExpandableListAdapter
	{
	  final NutritionCheckAdultActivity activity;

	  private NutritionCheckAdapter(NutritionCheckAdultActivity activity)
	  {
	    this.activity = activity;
	  }

	  // Package-visible entry point used by the activity
	  NutritionCheckAdapter(NutritionCheckAdultActivity activity, byte unused)
	  {
	    this(activity);
	  }

	  public final Object getChild(int groupPosition, int childPosition)
	  {
	    return ((List)this.activity.nutritionChildren.get(groupPosition)).get(childPosition);
	  }

	  public final long getChildId(int groupPosition, int childPosition)
	  {
	    return childPosition;
	  }

	  public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	  {
	    if (convertView == null)
	    {
	      convertView = this.activity.inflater.inflate(R.layout.nutrition_child, null);
	      convertView.setTag("checkbox");
	    }
	    CheckBox checkBox = (CheckBox)convertView.findViewById(R.id.cb_item);
	    checkBox.setText((CharSequence)((HashMap)((List)this.activity.nutritionChildren.get(groupPosition)).get(childPosition)).get("name"));
	    String check = (String)((HashMap)((List)this.activity.nutritionChildren.get(groupPosition)).get(childPosition)).get("check");
	    if (check.equals("0"))
	      checkBox.setChecked(false);
	    else
	      checkBox.setChecked(true);
	    // The listener writes into nutritionChildren, which collectCheckResults later flattens.
	    checkBox.setOnClickListener(new NutritionCheckClickListener(this, check, groupPosition, childPosition));
	    return convertView;
	  }

	  public final int getChildrenCount(int groupPosition)
	  {
	    return ((List)this.activity.nutritionChildren.get(groupPosition)).size();
	  }

	  /**
	   * Returns the group's row list, as the other two adapters do.
	   */
	  public final Object getGroup(int groupPosition)
	  {
	    return this.activity.nutritionChildren.get(groupPosition);
	  }

	  public final int getGroupCount()
	  {
	    return this.activity.nutritionGroups.size();
	  }

	  public final long getGroupId(int groupPosition)
	  {
	    return groupPosition;
	  }

	  public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	  {
	    View view = convertView;
	    if (convertView == null)
	      view = this.activity.inflater.inflate(R.layout.nutrition_group, null);
	    ((TextView)view.findViewById(R.id.tv_subject)).setText(this.activity.nutritionGroups.get(groupPosition) + " 检查");
	    ImageView indicator = (ImageView)view.findViewById(R.id.indicator);
	    if (isExpanded)
	    {
	      indicator.setBackgroundResource(R.drawable.toggle_collapse_alt);
	      return view;
	    }
	    indicator.setBackgroundResource(R.drawable.toggle_down);
	    return view;
	  }

	  public final boolean hasStableIds()
	  {
	    return true;
	  }

	  public final boolean isChildSelectable(int groupPosition, int childPosition)
	  {
	    return true;
	  }

		/**
		 * Applies the same toggle as the page 1 listener, but to nutritionChildren.
		 */
		static class NutritionCheckClickListener
		  implements View.OnClickListener
		{
		  private NutritionCheckAdapter adapter;
		  private String check;
		  private int groupPosition;
		  private int childPosition;

		  NutritionCheckClickListener(NutritionCheckAdapter adapter, String check, int groupPosition, int childPosition)
		  {
		    this.adapter = adapter;
		    this.check = check;
		    this.groupPosition = groupPosition;
		    this.childPosition = childPosition;
		  }

		  // Toggles the stored check state of the clicked item
		  public void onClick(View view)
		  {
		    if (this.check.equals("0"))
		    {
		      ((HashMap)((List)this.adapter.activity.nutritionChildren.get(this.groupPosition)).get(this.childPosition)).put("check", "1");
		      this.check = "1";
		      return;
		    }
		    ((HashMap)((List)this.adapter.activity.nutritionChildren.get(this.groupPosition)).get(this.childPosition)).put("check", "0");
		    this.check = "0";
		  }
		}
	}

	/**
	 * Serves the page 2 cardiovascular rows from otherGroups and otherChildren.
	 */
	static final class OtherAdapter extends BaseExpandableListAdapter
	{
	  final NutritionCheckAdultActivity activity;

	  private OtherAdapter(NutritionCheckAdultActivity activity)
	  {
	    this.activity = activity;
	  }

	  // Package-visible entry point used by the activity
	  OtherAdapter(NutritionCheckAdultActivity activity, byte unused)
	  {
	    this(activity);
	  }

	  public final Object getChild(int groupPosition, int childPosition)
	  {
	    return ((List)this.activity.otherChildren.get(groupPosition)).get(childPosition);
	  }

	  public final long getChildId(int groupPosition, int childPosition)
	  {
	    return childPosition;
	  }

	  public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	  {
	    if (convertView == null)
	    {
	      convertView = this.activity.inflater.inflate(R.layout.nutrition_child, null);
	      convertView.setTag("checkbox");
	    }
	    CheckBox checkBox = (CheckBox)convertView.findViewById(R.id.cb_item);
	    checkBox.setText((CharSequence)((HashMap)((List)this.activity.otherChildren.get(groupPosition)).get(childPosition)).get("name"));
	    // A row counts as unchecked only when its flag is exactly "0".
	    String check = (String)((HashMap)((List)this.activity.otherChildren.get(groupPosition)).get(childPosition)).get("check");
	    if (check.equals("0"))
	      checkBox.setChecked(false);
	    else
	      checkBox.setChecked(true);
	    // Each bind replaces the listener, so the click always updates the row this view currently
	    // shows.
	    checkBox.setOnClickListener(new OtherCheckClickListener(this, check, groupPosition, childPosition));
	    return convertView;
	  }

	  public final int getChildrenCount(int groupPosition)
	  {
	    return ((List)this.activity.otherChildren.get(groupPosition)).size();
	  }

	  public final Object getGroup(int groupPosition)
	  {
	    return this.activity.otherChildren.get(groupPosition);
	  }

	  public final int getGroupCount()
	  {
	    return this.activity.otherGroups.size();
	  }

	  public final long getGroupId(int groupPosition)
	  {
	    return groupPosition;
	  }

	  public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	  {
	    View view = convertView;
	    if (convertView == null)
	      view = this.activity.inflater.inflate(R.layout.nutrition_group, null);
	    ((TextView)view.findViewById(R.id.tv_subject)).setText((CharSequence)this.activity.otherGroups.get(groupPosition));
	    ImageView indicator = (ImageView)view.findViewById(R.id.indicator);
	    if (isExpanded)
	    {
	      indicator.setBackgroundResource(R.drawable.toggle_collapse_alt);
	      return view;
	    }
	    indicator.setBackgroundResource(R.drawable.toggle_down);
	    return view;
	  }

	  public final boolean hasStableIds()
	  {
	    return true;
	  }

	  public final boolean isChildSelectable(int groupPosition, int childPosition)
	  {
	    return true;
	  }

		/**
		 * Applies the same toggle to otherChildren; these flags are not part of the upload.
		 */
		static class OtherCheckClickListener
		  implements View.OnClickListener
		{
		  private OtherAdapter adapter;
		  private String check;
		  private int groupPosition;
		  private int childPosition;

		  OtherCheckClickListener(OtherAdapter adapter, String check, int groupPosition, int childPosition)
		  {
		    this.adapter = adapter;
		    this.check = check;
		    this.groupPosition = groupPosition;
		    this.childPosition = childPosition;
		  }

		  // Toggles the stored check state of the clicked item
		  public void onClick(View view)
		  {
		    // After the first tap, check holds "1", so the next tap on this view clears the row.
		    if (this.check.equals("0"))
		    {
		      ((HashMap)((List)this.adapter.activity.otherChildren.get(this.groupPosition)).get(this.childPosition)).put("check", "1");
		      this.check = "1";
		      return;
		    }
		    ((HashMap)((List)this.adapter.activity.otherChildren.get(this.groupPosition)).get(this.childPosition)).put("check", "0");
		    this.check = "0";
		  }
		}
	}
}
