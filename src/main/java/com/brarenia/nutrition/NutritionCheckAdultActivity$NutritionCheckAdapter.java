package com.brarenia.nutrition;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.diabetes.R;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the nutrient page. Group i's items are nutritionChildren[i], so that list needs at
 * least as many entries as nutritionGroups, which sets the group count.
 */
final class NutritionCheckAdultActivity$NutritionCheckAdapter extends BaseExpandableListAdapter
{
  final NutritionCheckAdultActivity activity;

  private NutritionCheckAdultActivity$NutritionCheckAdapter(NutritionCheckAdultActivity activity)
  {
    this.activity = activity;
  }

  // Package-visible entry point used by the activity
  NutritionCheckAdultActivity$NutritionCheckAdapter(NutritionCheckAdultActivity activity, byte unused)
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

  /**
   * Each item map needs a "name" and a non-null "check" string, or this throws. Every bind
   * attaches a fresh listener, replacing the one from a recycled row.
   */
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
    // Only "0" shows unchecked, and any other value shows checked.
    if (check.equals("0"))
      checkBox.setChecked(false);
    else
      checkBox.setChecked(true);
    checkBox.setOnClickListener(new NutritionCheckAdultActivity$NutritionCheckAdapter$1(this, check, groupPosition, childPosition));
    return convertView;
  }

  public final int getChildrenCount(int groupPosition)
  {
    return ((List)this.activity.nutritionChildren.get(groupPosition)).size();
  }

  public final Object getGroup(int groupPosition)
  {
    return this.activity.nutritionChildren.get(groupPosition);
  }

  public final int getGroupCount()
  {
    return this.activity.nutritionGroups.size();
  }

  /**
   * Ids are plain positions, so hasStableIds holds only while the lists keep their order.
   */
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
    // Both branches set the indicator, so a recycled group view never shows a stale icon.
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
}
