/*
 * Runs a three-step checklist in a fake action bar screen and uploads the first step. initViews
 * fills three pairs of group and child lists from NutritionCheckAdultActivity tables and binds one
 * adapter per list. Each child row is a HashMap read through the keys name and check, with check
 * holding "0" for unchecked. Row click listeners write check straight into these maps, so the
 * lists hold all checklist state, and the adapters read them back whenever rows are drawn. The
 * step listeners move step between 0 and 2 and swap the visible list; the action-bar action reads
 * only the nutrient lists.
 */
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
import android.view.View;
import timber.log.Timber;
import android.content.Intent;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.util.MyToast;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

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
	// The step listeners hide btn_Last on returning to step 0 and show it on leaving step 0.
	Button btn_Last;
	// The step listeners hide btn_Next on reaching step 2 and show it again on going back to step
	// 1.
	Button btn_Next;
	// Header whose background image marks the current step.
	RelativeLayout ll_recipecheck_head0;
	// One list per step: expandList for step 0, expandListStatus for step 1 and expandListOther
	// for step 2. Each step change leaves exactly one of them visible.
	ExpandableListView expandList;
	ExpandableListView expandListStatus;
	ExpandableListView expandListOther;
	// Created in initViews and shared by the upload handler, which shows it in onStart and
	// dismisses it in onFinish.
	ProgressDialog progressDialog;
	// All three adapters inflate rows with this inflater. It is assigned before the adapters are
	// created in initViews.
	LayoutInflater inflater;

	// Titles and rows are parallel: nutritionGroups.get(g) titles nutritionChildren.get(g). The
	// same holds for the live-status and other pairs.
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
		// The three nutrient groups are added in this order, and the upload flattens the rows in
		// the same order. Reordering these calls changes which slot of the uploaded array each row
		// fills.
		NutritionCheckAdultActivity.addGroup(nutritionGroups, nutritionChildren, "维生素", NutritionCheckAdultActivity.VITAMINS);
		NutritionCheckAdultActivity.addGroup(nutritionGroups, nutritionChildren, "矿物质", NutritionCheckAdultActivity.MINERALS);
		NutritionCheckAdultActivity.addGroup(nutritionGroups, nutritionChildren, "其他营养素", NutritionCheckAdultActivity.OTHER_NUTRIENTS);
		// Steps 1 and 2 each have a single group.
		NutritionCheckAdultActivity.addGroup(liveStatusGroups, liveStatusChildren, "生活状态", NutritionCheckAdultActivity.LIVE_STATUS);
		NutritionCheckAdultActivity.addGroup(otherGroups, otherChildren, "心血管", NutritionCheckAdultActivity.CARDIOVASCULAR);
		// The byte argument only selects the package-visible constructor; its value is ignored.
		expandList.setAdapter(new NutritionCheckAdapter(this, (byte) 0));
		expandListStatus.setAdapter(new LiveStatusCheckAdapter(this, (byte) 0));
		expandListOther.setAdapter(new OtherAdapter(this, (byte) 0));
		btn_Last.setOnClickListener(new PreviousStepClickListener(this));
		btn_Next.setOnClickListener(new NextStepClickListener(this));
	}

	/**
	 * "提交": each nutrient row becomes one flag, 1 when checked, in the order of the groups.
	 */
	@Override
	protected void onActionSelected(int actionId) {
		// The array length is the sum of the three nutrient table lengths, and the loop writes one
		// slot per child row. More rows than table entries would throw
		// ArrayIndexOutOfBoundsException, and fewer rows leave trailing zeros.
		int[] items = new int[NutritionCheckAdultActivity.VITAMINS.length + NutritionCheckAdultActivity.MINERALS.length
				+ NutritionCheckAdultActivity.OTHER_NUTRIENTS.length];
		int i = 0;
		for (List<HashMap<String, String>> rows : nutritionChildren) {
			for (HashMap<String, String> row : rows) {
				// Only "0" gives 0; "1", any other value or a missing key gives 1. For example,
				// vitamin rows checked as "0", "1", "0" fill slots 0 to 2 with 0, 1, 0, and the
				// mineral rows continue from slot 3.
				items[i++] = "0".equals(row.get("check")) ? 0 : 1;
			}
		}
		// actionId is not examined, and the only declared menu item has id 1. The checks from
		// steps 1 and 2 are not sent and stay only in their lists.
		NetEngine.uploadNutritionPath(appConfig.getUid(), items, new NutritionUploadResponseHandler(this));
	}

	// Moves one step back: step 1 goes to 0 and step 2 goes to 1. Step 0 or any other value does
	// nothing.
	static class PreviousStepClickListener
	  implements View.OnClickListener
	{
	  private NutritionCheckAdultFragment fragment;

	  PreviousStepClickListener(NutritionCheckAdultFragment fragment)
	  {
	    this.fragment = fragment;
	  }

	  public void onClick(View view)
	  {
	    // Logs the step as it was before the change.
	    Timber.d("当前：%s", new Object[] { Integer.valueOf(this.fragment.step) });
	    switch (this.fragment.step) {
	    case 0:
	    default:
	      return;
	    case 1:
	      // At stage 0 there is no earlier stage, so btn_Last is hidden.
	      this.fragment.btn_Last.setVisibility(View.GONE);
	      this.fragment.step = 0;
	      this.fragment.ll_recipecheck_head0.setBackgroundResource(R.drawable.bg_nutrient_check_nutrient);
	      this.fragment.expandList.setVisibility(View.VISIBLE);
	      this.fragment.expandListStatus.setVisibility(View.GONE);
	      this.fragment.expandListOther.setVisibility(View.GONE);
	      return;
	    // Stage 2 falls out of the switch into the shared code below, which restores stage 1 and shows
	    // btn_Next again.
	    case 2:
	    }
	    this.fragment.btn_Next.setVisibility(View.VISIBLE);
	    this.fragment.step = 1;
	    // Step 1 gets the same header and list visibility that NextStepClickListener sets when
	    // leaving step 0. btn_Last is not touched here because leaving step 0 already made it
	    // visible.
	    this.fragment.ll_recipecheck_head0.setBackgroundResource(R.drawable.bg_nutrient_check_live);
	    this.fragment.expandList.setVisibility(View.GONE);
	    this.fragment.expandListStatus.setVisibility(View.VISIBLE);
	    this.fragment.expandListOther.setVisibility(View.GONE);
	  }
	}

	// Moves one step forward: step 0 goes to 1 and step 1 goes to 2. Step 2 or any other value
	// returns unchanged.
	static class NextStepClickListener
	  implements View.OnClickListener
	{
	  private NutritionCheckAdultFragment fragment;

	  NextStepClickListener(NutritionCheckAdultFragment fragment)
	  {
	    this.fragment = fragment;
	  }

	  public void onClick(View view)
	  {
	    Timber.d("当前：%s", new Object[] { Integer.valueOf(this.fragment.step) });
	    switch (this.fragment.step) {
	    default:
	      return;
	    case 0:
	      this.fragment.step = 1;
	      this.fragment.ll_recipecheck_head0.setBackgroundResource(R.drawable.bg_nutrient_check_live);
	      this.fragment.expandList.setVisibility(View.GONE);
	      this.fragment.expandListStatus.setVisibility(View.VISIBLE);
	      this.fragment.expandListOther.setVisibility(View.GONE);
	      // Once past stage 0, btn_Last becomes visible.
	      this.fragment.btn_Last.setVisibility(View.VISIBLE);
	      return;
	    // Case 1 falls out of the switch into the code below, which sets up step 2.
	    case 1:
	    }
	    this.fragment.step = 2;
	    this.fragment.ll_recipecheck_head0.setBackgroundResource(R.drawable.bg_nutrient_check_angiocarpy);
	    this.fragment.expandList.setVisibility(View.GONE);
	    this.fragment.expandListStatus.setVisibility(View.GONE);
	    this.fragment.expandListOther.setVisibility(View.VISIBLE);
	    // At the last step btn_Next is hidden, and PreviousStepClickListener shows it again when
	    // going back.
	    this.fragment.btn_Next.setVisibility(View.GONE);
	  }
	}

	// Shows the progress dialog during the nutrient upload and turns the reply into a toast and,
	// on success, a return.
	static class NutritionUploadResponseHandler extends AsyncHttpResponseHandler
	{
	  private NutritionCheckAdultFragment fragment;

	  NutritionUploadResponseHandler(NutritionCheckAdultFragment fragment)
	  {
	    this.fragment = fragment;
	  }

	  public void onFailure(Throwable error, String content)
	  {
	    super.onFailure(error, content);
	    // The body is appended as it is; a null body prints as "失败:null" by string concatenation.
	    MyToast.toast(this.fragment.getActivity(), "失败:" + content, Toast.LENGTH_SHORT);
	  }

	  public void onFinish()
	  {
	    super.onFinish();
	    // onFinish follows both success and failure, so the dialog closes either way.
	    this.fragment.progressDialog.dismiss();
	  }

	  public void onStart()
	  {
	    super.onStart();
	    this.fragment.progressDialog.setMessage("提交中,请稍候...");
	    this.fragment.progressDialog.show();
	  }

	  /**
	   * Any body containing the substring "true" counts as success. On success two broadcasts are sent
	   * and the check goes back to the screen that opened it. Any other body only shows the failure
	   * toast and leaves the page open.
	   */
	  public void onSuccess(String content)
	  {
	    super.onSuccess(content);
	    if (content.contains("true")) {
	      MyToast.toast(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT);
	      // The two intents carry only an action string, with no extras, and are sent before
	      // goBack.
	      this.fragment.getActivity().sendBroadcast(new Intent("com.brarenia.myyesudoo"));
	      this.fragment.getActivity().sendBroadcast(new Intent("com.brarenia.yueshi"));
	      this.fragment.goBack();
	      return;
	    }
	    MyToast.toast(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT);
	  }
	}

	// Step 1 adapter over liveStatusGroups and liveStatusChildren. It reads those lists on every
	// call and copies nothing, so a check value changed by a click shows up whenever the row is
	// next drawn.
	static final class LiveStatusCheckAdapter extends BaseExpandableListAdapter
	{
	  final NutritionCheckAdultFragment fragment;

	  private LiveStatusCheckAdapter(NutritionCheckAdultFragment fragment)
	  {
	    this.fragment = fragment;
	  }

	  /**
	   * The byte argument is ignored; this constructor only forwards to the private one.
	   */
	  LiveStatusCheckAdapter(NutritionCheckAdultFragment fragment, byte unused)
	  {
	    this(fragment);
	  }

	  public final Object getChild(int groupPosition, int childPosition)
	  {
	    return ((List)this.fragment.liveStatusChildren.get(groupPosition)).get(childPosition);
	  }

	  public final long getChildId(int groupPosition, int childPosition)
	  {
	    // The child id is the index within its group, so rows in different groups share ids.
	    return childPosition;
	  }

	  public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	  {
	    View view = convertView;
	    // A recycled row is reused as it is. Its text, checked state and listener are all
	    // rewritten below, so nothing from its last use remains.
	    if (view == null) {
	      view = this.fragment.inflater.inflate(R.layout.nutrition_child, null);
	      view.setTag("checkbox");
	    }
	    CheckBox checkBox = (CheckBox)view.findViewById(R.id.cb_item);
	    checkBox.setText((CharSequence)((HashMap)((List)this.fragment.liveStatusChildren.get(groupPosition)).get(childPosition)).get("name"));
	    String str = (String)((HashMap)((List)this.fragment.liveStatusChildren.get(groupPosition)).get(childPosition)).get("check");
	    // Only "0" leaves the box unchecked; any other value shows it checked.
	    if (str.equals("0")) {
	      checkBox.setChecked(false);
	    } else {
	      checkBox.setChecked(true);
	    }
	    // Each bind attaches a new listener with the current group, child and check value. This
	    // replaces the listener from the row's previous use, so a recycled checkbox writes to the
	    // row it now shows.
	    checkBox.setOnClickListener(new LiveStatusToggleClickListener(this, str, groupPosition, childPosition));
	    return view;
	  }

	  public final int getChildrenCount(int groupPosition)
	  {
	    return ((List)this.fragment.liveStatusChildren.get(groupPosition)).size();
	  }

	  public final Object getGroup(int groupPosition)
	  {
	    // Returns the group's child row list, not its title string.
	    return this.fragment.liveStatusChildren.get(groupPosition);
	  }

	  public final int getGroupCount()
	  {
	    return this.fragment.liveStatusGroups.size();
	  }

	  public final long getGroupId(int groupPosition)
	  {
	    return groupPosition;
	  }

	  public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	  {
	    View view = convertView;
	    if (view == null) {
	      view = this.fragment.inflater.inflate(R.layout.nutrition_group, null);
	    }
	    ((TextView)view.findViewById(R.id.tv_subject)).setText((CharSequence)this.fragment.liveStatusGroups.get(groupPosition));
	    // The indicator follows the expanded state: toggle_collapse_alt when open, toggle_down
	    // when closed.
	    ImageView indicator = (ImageView)view.findViewById(R.id.indicator);
	    if (isExpanded) {
	      indicator.setBackgroundResource(R.drawable.toggle_collapse_alt);
	    } else {
	      indicator.setBackgroundResource(R.drawable.toggle_down);
	    }
	    return view;
	  }

	  public final boolean hasStableIds()
	  {
	    // Ids are positions, so they stay tied to a row only while the lists are not reordered.
	    return true;
	  }

	  public final boolean isChildSelectable(int groupPosition, int childPosition)
	  {
	    return true;
	  }

		/**
		 * Flips one live-status row between "0" and "1" in liveStatusChildren. It keeps its own
		 * copy of the value, so repeated clicks without a redraw still alternate: a row that
		 * started at "0" writes "1", then "0", then "1".
		 */
		static class LiveStatusToggleClickListener
		  implements View.OnClickListener
		{
		  private String checkState;
		  private int childIndex;
		  private int groupIndex;
		  private LiveStatusCheckAdapter adapter;

		  LiveStatusToggleClickListener(LiveStatusCheckAdapter adapter, String checkState, int groupIndex, int childIndex)
		  {
		    this.adapter = adapter;
		    this.checkState = checkState;
		    this.groupIndex = groupIndex;
		    this.childIndex = childIndex;
		  }

		  public void onClick(View view)
		  {
		    // Only the map is written. The CheckBox toggles its own checked state on click, so the
		    // view and the map stay in step as long as they started equal.
		    if (this.checkState.equals("0")) {
		      ((HashMap)((List)this.adapter.fragment.liveStatusChildren.get(this.groupIndex)).get(this.childIndex)).put("check", "1");
		      this.checkState = "1";
		      return;
		    }
		    ((HashMap)((List)this.adapter.fragment.liveStatusChildren.get(this.groupIndex)).get(this.childIndex)).put("check", "0");
		    this.checkState = "0";
		  }
		}
	}

	// Step 0 adapter with the same row handling as LiveStatusCheckAdapter, but over
	// nutritionGroups and nutritionChildren. These are the lists that onActionSelected flattens
	// and uploads.
	static final class NutritionCheckAdapter extends BaseExpandableListAdapter
	{
	  final NutritionCheckAdultFragment fragment;

	  private NutritionCheckAdapter(NutritionCheckAdultFragment fragment)
	  {
	    this.fragment = fragment;
	  }

	  NutritionCheckAdapter(NutritionCheckAdultFragment fragment, byte unused)
	  {
	    this(fragment);
	  }

	  public final Object getChild(int groupPosition, int childPosition)
	  {
	    return ((List)this.fragment.nutritionChildren.get(groupPosition)).get(childPosition);
	  }

	  public final long getChildId(int groupPosition, int childPosition)
	  {
	    return childPosition;
	  }

	  public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	  {
	    View view = convertView;
	    if (view == null) {
	      view = this.fragment.inflater.inflate(R.layout.nutrition_child, null);
	      view.setTag("checkbox");
	    }
	    CheckBox checkBox = (CheckBox)view.findViewById(R.id.cb_item);
	    checkBox.setText((CharSequence)((HashMap)((List)this.fragment.nutritionChildren.get(groupPosition)).get(childPosition)).get("name"));
	    String str = (String)((HashMap)((List)this.fragment.nutritionChildren.get(groupPosition)).get(childPosition)).get("check");
	    if (str.equals("0")) {
	      checkBox.setChecked(false);
	    } else {
	      checkBox.setChecked(true);
	    }
	    // The listener captures the value shown at bind time, and later clicks track it from
	    // there.
	    checkBox.setOnClickListener(new NutritionToggleClickListener(this, str, groupPosition, childPosition));
	    return view;
	  }

	  public final int getChildrenCount(int groupPosition)
	  {
	    return ((List)this.fragment.nutritionChildren.get(groupPosition)).size();
	  }

	  public final Object getGroup(int groupPosition)
	  {
	    return this.fragment.nutritionChildren.get(groupPosition);
	  }

	  public final int getGroupCount()
	  {
	    return this.fragment.nutritionGroups.size();
	  }

	  public final long getGroupId(int groupPosition)
	  {
	    return groupPosition;
	  }

	  public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	  {
	    View view = convertView;
	    if (view == null) {
	      view = this.fragment.inflater.inflate(R.layout.nutrition_group, null);
	    }
	    TextView titleView = (TextView)view.findViewById(R.id.tv_subject);
	    // Unlike the other two adapters, this one appends " 检查" to the group title, so "维生素" shows
	    // as "维生素 检查".
	    titleView.setText(this.fragment.nutritionGroups.get(groupPosition) + " 检查");
	    ImageView indicator = (ImageView)view.findViewById(R.id.indicator);
	    if (isExpanded) {
	      indicator.setBackgroundResource(R.drawable.toggle_collapse_alt);
	    } else {
	      indicator.setBackgroundResource(R.drawable.toggle_down);
	    }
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
		 * Flips one nutrient row in nutritionChildren. What it writes is exactly what
		 * onActionSelected later reads as 0 or 1.
		 */
		static class NutritionToggleClickListener
		  implements View.OnClickListener
		{
		  private String checkState;
		  private int childIndex;
		  private int groupIndex;
		  private NutritionCheckAdapter adapter;

		  NutritionToggleClickListener(NutritionCheckAdapter adapter, String checkState, int groupIndex, int childIndex)
		  {
		    this.adapter = adapter;
		    this.checkState = checkState;
		    this.groupIndex = groupIndex;
		    this.childIndex = childIndex;
		  }

		  public void onClick(View view)
		  {
		    // Any stored value other than "0", "1" included, is written back as "0" on the next
		    // click.
		    if (this.checkState.equals("0")) {
		      ((HashMap)((List)this.adapter.fragment.nutritionChildren.get(this.groupIndex)).get(this.childIndex)).put("check", "1");
		      this.checkState = "1";
		      return;
		    }
		    ((HashMap)((List)this.adapter.fragment.nutritionChildren.get(this.groupIndex)).get(this.childIndex)).put("check", "0");
		    this.checkState = "0";
		  }
		}
	}

	// Step 2 adapter over otherGroups and otherChildren. Rows are bound as in
	// LiveStatusCheckAdapter, and group titles are shown as they are.
	static final class OtherAdapter extends BaseExpandableListAdapter
	{
	  final NutritionCheckAdultFragment fragment;

	  private OtherAdapter(NutritionCheckAdultFragment fragment)
	  {
	    this.fragment = fragment;
	  }

	  OtherAdapter(NutritionCheckAdultFragment fragment, byte unused)
	  {
	    this(fragment);
	  }

	  public final Object getChild(int groupPosition, int childPosition)
	  {
	    return ((List)this.fragment.otherChildren.get(groupPosition)).get(childPosition);
	  }

	  public final long getChildId(int groupPosition, int childPosition)
	  {
	    return childPosition;
	  }

	  public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	  {
	    View view = convertView;
	    if (view == null) {
	      view = this.fragment.inflater.inflate(R.layout.nutrition_child, null);
	      view.setTag("checkbox");
	    }
	    CheckBox checkBox = (CheckBox)view.findViewById(R.id.cb_item);
	    checkBox.setText((CharSequence)((HashMap)((List)this.fragment.otherChildren.get(groupPosition)).get(childPosition)).get("name"));
	    String str = (String)((HashMap)((List)this.fragment.otherChildren.get(groupPosition)).get(childPosition)).get("check");
	    if (str.equals("0")) {
	      checkBox.setChecked(false);
	    } else {
	      checkBox.setChecked(true);
	    }
	    // A fresh listener on each bind keeps recycled checkboxes pointed at their current row.
	    checkBox.setOnClickListener(new OtherToggleClickListener(this, str, groupPosition, childPosition));
	    return view;
	  }

	  public final int getChildrenCount(int groupPosition)
	  {
	    return ((List)this.fragment.otherChildren.get(groupPosition)).size();
	  }

	  public final Object getGroup(int groupPosition)
	  {
	    return this.fragment.otherChildren.get(groupPosition);
	  }

	  public final int getGroupCount()
	  {
	    return this.fragment.otherGroups.size();
	  }

	  public final long getGroupId(int groupPosition)
	  {
	    return groupPosition;
	  }

	  public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	  {
	    View view = convertView;
	    if (view == null) {
	      view = this.fragment.inflater.inflate(R.layout.nutrition_group, null);
	    }
	    ((TextView)view.findViewById(R.id.tv_subject)).setText((CharSequence)this.fragment.otherGroups.get(groupPosition));
	    ImageView indicator = (ImageView)view.findViewById(R.id.indicator);
	    if (isExpanded) {
	      indicator.setBackgroundResource(R.drawable.toggle_collapse_alt);
	    } else {
	      indicator.setBackgroundResource(R.drawable.toggle_down);
	    }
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
		 * Flips one step-2 row between "0" and "1" in otherChildren, keeping its own copy of the
		 * value between clicks.
		 */
		static class OtherToggleClickListener
		  implements View.OnClickListener
		{
		  private String checkState;
		  private int childIndex;
		  private int groupIndex;
		  private OtherAdapter adapter;

		  OtherToggleClickListener(OtherAdapter adapter, String checkState, int groupIndex, int childIndex)
		  {
		    this.adapter = adapter;
		    this.checkState = checkState;
		    this.groupIndex = groupIndex;
		    this.childIndex = childIndex;
		  }

		  public void onClick(View view)
		  {
		    // A row that started at "1" writes "0" on the first click and "1" on the second.
		    if (this.checkState.equals("0")) {
		      ((HashMap)((List)this.adapter.fragment.otherChildren.get(this.groupIndex)).get(this.childIndex)).put("check", "1");
		      this.checkState = "1";
		      return;
		    }
		    ((HashMap)((List)this.adapter.fragment.otherChildren.get(this.groupIndex)).get(this.childIndex)).put("check", "0");
		    this.checkState = "0";
		  }
		}
	}
}
