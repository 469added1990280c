/*
 * Shows a dimmed list of names from the "veg" extra, each with a checkbox whose starting state
 * comes from the "check" boolean array, plus a select-all box. Each row is a map holding "name"
 * and "check", and the adapter reads those maps directly, so clicks only change the maps and then
 * refresh the list. Confirming returns the states under "check" with RESULT_OK, in the same order
 * as the input.
 */
package com.brarenia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenia.diabetes.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 多选列表界面，返回各项的选中状态
 */
public class MultiSelectActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * One map per row, in the same order as the input arrays; all toggles write its "check"
	 * values.
	 */
	List<HashMap<String,Object>> items = null;

	private ListView listView;
	private Button okButton;
	private Button cancelButton;
	private MultiSelectAdapter adapter;// 自己定义的adapter
	private CheckBox selectAllBox;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			Intent intent=getIntent();
			boolean[] checkedItems=new boolean[items.size()];
			for(int i=0;i<items.size();i++)
			{
				checkedItems[i]=(Boolean) items.get(i).get("check");
			}
			// The launching intent is reused, so the result also carries the original "name" and
			// "veg" extras.
			intent.putExtra("check", checkedItems);
			// Cancel sets no result, so the caller sees RESULT_CANCELED.
			setResult(RESULT_OK, intent);
		// The ok case has no break and falls into this one, so both buttons finish the activity.
		case R.id.btn_cancel:
			finish();
			break;

		case R.id.select_all:
			if (selectAllBox.isChecked()) {
				// Sets every row to the box's new state in one pass, then redraws.
				for (int i = 0; i < adapter.getCount(); i++) {
					items.get(i).put("check", true);
				}
			} else {
				for (int i = 0; i < adapter.getCount(); i++) {
					items.get(i).put("check", false);
 			}
			}
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mutiselect);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Assigning flags replaces all window flags with FLAG_DIM_BEHIND; the content behind is
		// dimmed by 0.6 and this window drawn at 0.9 opacity.
		params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		params.alpha = 0.9f;
		params.dimAmount = 0.6f;
		window.setAttributes(params);
		String name=getIntent().getStringExtra("name");
		((TextView)findViewById(R.id.tv_selectname)).setText(name);
		items = new ArrayList<HashMap<String,Object>>();
		boolean[] check = 	getIntent().getBooleanArrayExtra("check");
		String[] veg=getIntent().getStringArrayExtra("veg");
		// Stays true for an empty array, so with no items the select-all box starts checked.
		boolean everyChecked = true;
		// The "check" array sets the row count; "veg" must have at least that many names.
		for (int i = 0; i < check.length; i++) {
			HashMap<String,Object> map=new HashMap<String,Object>();
			map.put("name", veg[i]);
			map.put("check", check[i]);
 			if(check[i]==false)
				everyChecked=false;
			items.add(map);
		}
		listView = (ListView) findViewById(R.id.contacts_delete_list);
		okButton = (Button) findViewById(R.id.btn_ok);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
	 
		selectAllBox = (CheckBox) findViewById(R.id.contacts_delete_list_header)
				.findViewById(R.id.select_all);
		listView.setOnItemClickListener(this);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		selectAllBox.setOnClickListener(this);
		
		if(everyChecked)
			selectAllBox.setChecked(true);
 	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) { 
		Log.i("MultiSelectActivity", "onItemClick");
		final Boolean isChecked = (Boolean) items.get(position).get("check");
		// Checking a row checks select-all only when no row is left unchecked: with three rows,
		// two already checked, clicking the third checks the box. Unchecking any row always clears
		// it.
		if (!isChecked) {
			items.get(position).put("check", true);
			boolean isChanged = true;
			for (int i = 0; i < items.size(); i++) {
 				if(!(Boolean)items.get(i).get("check"))
				{
					isChanged=false;
					break;
				}
			}
			
			if (isChanged) {
				selectAllBox.setChecked(true);
			}
		} else {
			items.get(position).put("check", false);
			selectAllBox.setChecked(false);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Created on every resume; it reads items live, so it needs no copy of the data.
		adapter =new MultiSelectAdapter(this);
 		listView.setAdapter(adapter);

	}

	SelectListItemViews itemViews;

	static class MultiSelectAdapter extends BaseAdapter {

			private MultiSelectActivity activity;

			public MultiSelectAdapter(MultiSelectActivity activity) {
				this.activity = activity;
			}

			@Override
			public int getCount() {
				return activity.items.size();// 总的个数
			}

			@Override
			public Object getItem(int position) {
				// Rows are looked up by position in items, so the position itself serves as the
				// item and its id.
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A new row view gets a holder stored in its tag; a recycled view reuses its
				// holder, and only its text and checkbox state are reset.
				if (convertView == null) {
					convertView = LayoutInflater.from(activity).inflate(
							R.layout.mutiselect_list_item, null);

					activity.itemViews = new SelectListItemViews();
					activity.itemViews.nameView = (TextView) convertView
							.findViewById(R.id.name);
	 				activity.itemViews.checkBox = (CheckBox) convertView
							.findViewById(R.id.delete_list_item);
					convertView.setTag(activity.itemViews);
				}
				SelectListItemViews views = (SelectListItemViews) convertView.getTag();

				views.nameView.setText((String) activity.items
						.get(position).get("name"));

				views.checkBox.setChecked((Boolean) activity.items
						.get(position).get("check"));

				return convertView;
			}
		}

	static final class SelectListItemViews {
			TextView nameView;
	  		CheckBox checkBox;
		}
}
