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

  private NutritionCheckAdultFragment$NutritionCheckAdapter(NutritionCheckAdultFragment paramNutritionCheckAdultFragment)
  {
    this.fragment = paramNutritionCheckAdultFragment;
  }

  /**
   * The byte argument is ignored. This constructor only gives non-private access to the private
   * one.
   */
  NutritionCheckAdultFragment$NutritionCheckAdapter(NutritionCheckAdultFragment paramNutritionCheckAdultFragment, byte paramByte)
  {
    this(paramNutritionCheckAdultFragment);
  }

  public final Object getChild(int paramInt1, int paramInt2)
  {
    return ((List)this.fragment.nutritionChildren.get(paramInt1)).get(paramInt2);
  }

  /**
   * Ids equal positions, so a row's id changes if rows before it are added or removed.
   */
  public final long getChildId(int paramInt1, int paramInt2)
  {
    return paramInt2;
  }

  /**
   * Reuses convertView when given, and otherwise inflates a row with no parent. Every row needs a
   * non-null "check" value: "0" shows unchecked and anything else shows checked.
   */
  public final View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    View localView = paramView;
    if (localView == null) {
      localView = this.fragment.inflater.inflate(R.layout.nutrition_child, null);
      localView.setTag("checkbox");
    }
    CheckBox localCheckBox = (CheckBox)localView.findViewById(R.id.cb_item);
    localCheckBox.setText((CharSequence)((HashMap)((List)this.fragment.nutritionChildren.get(paramInt1)).get(paramInt2)).get("name"));
    String str = (String)((HashMap)((List)this.fragment.nutritionChildren.get(paramInt1)).get(paramInt2)).get("check");
    if (str.equals("0")) {
      localCheckBox.setChecked(false);
    } else {
      localCheckBox.setChecked(true);
    }
    // A fresh listener is attached on each bind, replacing the one left from the row's previous
    // position.
    localCheckBox.setOnClickListener(new NutritionCheckAdultFragment$NutritionCheckAdapter$1(this, str, paramInt1, paramInt2));
    return localView;
  }

  public final int getChildrenCount(int paramInt)
  {
    return ((List)this.fragment.nutritionChildren.get(paramInt)).size();
  }

  public final Object getGroup(int paramInt)
  {
    return this.fragment.nutritionChildren.get(paramInt);
  }

  /**
   * The count comes from nutritionGroups, but getGroup and getChildrenCount index
   * nutritionChildren. That list must therefore have at least as many entries.
   */
  public final int getGroupCount()
  {
    return this.fragment.nutritionGroups.size();
  }

  public final long getGroupId(int paramInt)
  {
    return paramInt;
  }

  public final View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    View localView = paramView;
    if (localView == null) {
      localView = this.fragment.inflater.inflate(R.layout.nutrition_group, null);
    }
    TextView localTextView = (TextView)localView.findViewById(R.id.tv_subject);
    // Unlike the other two adapters, the group title here gets a fixed suffix appended.
    localTextView.setText(this.fragment.nutritionGroups.get(paramInt) + " 检查");
    ImageView localImageView = (ImageView)localView.findViewById(R.id.indicator);
    if (paramBoolean) {
      localImageView.setBackgroundResource(R.drawable.toggle_collapse_alt);
    } else {
      localImageView.setBackgroundResource(R.drawable.toggle_down);
    }
    return localView;
  }

  public final boolean hasStableIds()
  {
    return true;
  }

  public final boolean isChildSelectable(int paramInt1, int paramInt2)
  {
    return true;
  }
}
