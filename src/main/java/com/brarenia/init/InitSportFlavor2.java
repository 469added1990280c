/*
 * Shows up to three checkbox lists whose labels and starting checked states come from the
 * launching Intent, then hands the edited states back when confirmed. onCreate binds the views
 * with ButterKnife and, for each group whose name array is present, reads the matching boolean
 * array and gives both to a MyAdapter. The adapter writes every checkbox change straight into that
 * array, which the activity keeps as a field. The sure button returns the three arrays with result
 * code 101. Back only closes the screen, and both buttons use the same exit animation.
 */
package com.brarenia.init;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.activity.BaseActivity;
import com.brarenia.diabetes.R;
import com.brarenia.view.CustomLinearLayout;

public class InitSportFlavor2 extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
	TextView back;
	TextView sure;

	CustomLinearLayout   youyangLv;
	CustomLinearLayout   gugeLv;
	CustomLinearLayout   jirouLv;
	
	private String[] youyangNames; 
	private String[]	jirouNames;
	private String[] gugeNames;
	private boolean[] youyangChecked;
	private boolean[] jirouChecked;
	private boolean[] gugeChecked;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only prints a divider line; row state is recorded by the listeners MyAdapter sets on
		// each checkbox.
		System.out.println("=====================");
	}
	
	@Override
	public void onClick(View item) {
		switch (item.getId()) {
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.animation_stay, R.anim.bottom_menu_exit_anim);
			break;
		case R.id.sure:
			Intent intent = new Intent();
			// These are the same arrays the adapters have been writing into, so they carry the
			// user's edits; a group whose names were absent sends null.
			intent.putExtra("youyang", youyangChecked);
			intent.putExtra("guge", gugeChecked);
			intent.putExtra("jirou",jirouChecked);
			setResult(101, intent);
			finish();
			overridePendingTransition(R.anim.animation_stay, R.anim.bottom_menu_exit_anim);
			break;
		}
	}

	/**
	 * Holds the caller's arrays by reference, so toggling a row changes the activity's field.
	 * checked must be non-null and at least as long as names, because getView indexes both by
	 * position.
	 */
	class MyAdapter  extends BaseAdapter{

		private String[] names;
		boolean[] checked;
		
		public MyAdapter(String[] names, boolean[] checked) {
			super();
			this.names = names;
			this.checked = checked;
		}

		@Override
		public int getCount() {
			// Row count comes from names alone, so names decides how many rows show.
			return names.length;
		}

		@Override
		public Object getItem(int i) {
			return names[i];
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				// Inflates a new row only when there is no view to reuse, and stores its holder in
				// the tag so recycled rows skip findViewById.
				convertView = View.inflate(InitSportFlavor2.this, R.layout.diabetes_item, null);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_icon);
				holder.label = (TextView) convertView.findViewById(R.id.check_str);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.label.setText(names[position]);
			holder.checkBox.setChecked(checked[position]);
			// A new listener is set on each bind so that it captures this row's position.
			holder.checkBox.setOnCheckedChangeListener(new	CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// Writes into the shared array that onClick later puts in the result Intent.
					checked[position] = isChecked;
				}
			});
			return convertView;
		}
	}
	
	class ViewHolder {
		CheckBox checkBox;
		TextView label;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.init_sport_flavor2);
		ButterKnife.inject(this);
		back.setOnClickListener(this);
		sure.setOnClickListener(this);
		
		// Labels are read under the plain keys, and each group's starting states under the same
		// key with a "1" suffix.
		youyangNames = getIntent().getStringArrayExtra("youyang");
		jirouNames = getIntent().getStringArrayExtra("jirou");
		gugeNames = getIntent().getStringArrayExtra("guge");
		if(youyangNames != null) {
			youyangChecked = getIntent().getBooleanArrayExtra("youyang1");
			youyangLv.setAdapter(new MyAdapter(youyangNames, youyangChecked));
		}

		if(jirouNames != null) {
			jirouChecked = getIntent().getBooleanArrayExtra("jirou1");
			jirouLv.setAdapter(new MyAdapter(jirouNames, jirouChecked));
		}

		if(gugeNames != null) {
			gugeChecked = getIntent().getBooleanArrayExtra("guge1");
			gugeLv.setAdapter(new MyAdapter(gugeNames, gugeChecked));
		}
	}
}
