package com.brarenia.fragment;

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
 * Expandable list over nutritionGroups (titles) and nutritionChildren. Each group has one list of
 * HashMap rows, and each row holds "name" and "check".
 */
final class NutritionCheckAdultFragment$NutritionCheckAdapter extends BaseExpandableListAdapter
{
  final NutritionCheckAdultFragment fragment;

  private NutritionCheckAdultFragment$NutritionCheckAdapter(NutritionCheckAdultFragment fragment)
  {
    this.fragment = fragment;
  }

  /**
   * The byte argument is ignored. This constructor only gives non-private access to the private
   * one.
   */
  NutritionCheckAdultFragment$NutritionCheckAdapter(NutritionCheckAdultFragment fragment, byte unused)
  {
    this(fragment);
  }

  public final Object getChild(int groupPosition, int childPosition)
  {
    return ((List)this.fragment.nutritionChildren.get(groupPosition)).get(childPosition);
  }

  /**
   * Ids equal positions, so a row's id changes if rows before it are added or removed.
   */
  public final long getChildId(int groupPosition, int childPosition)
  {
    return childPosition;
  }

  /**
   * Reuses convertView when given, and otherwise inflates a row with no parent. Every row needs a
   * non-null "check" value: "0" shows unchecked and anything else shows checked.
   */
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
    // A fresh listener is attached on each bind, replacing the one left from the row's previous
    // position.
    checkBox.setOnClickListener(new NutritionCheckAdultFragment$NutritionCheckAdapter$1(this, str, groupPosition, childPosition));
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

  /**
   * The count comes from nutritionGroups, but getGroup and getChildrenCount index
   * nutritionChildren. That list must therefore have at least as many entries.
   */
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
    // Unlike the other two adapters, the group title here gets a fixed suffix appended.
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
}
