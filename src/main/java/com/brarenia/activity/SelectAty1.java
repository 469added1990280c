/*
 * Shows a checklist of strings passed in by the calling screen and returns the edited check
 * states. onCreate reads the items, their starting flags and an optional title from the launching
 * intent. MyAdapter draws one checkbox row per item into the CustomLinearLayout, and each row's
 * ItemCheckedChangeListener writes into the same boolean array the activity holds. The sure button
 * hands that array back with result code 210. Back closes without setting a result. Both buttons
 * play the same exit animation.
 */
package com.brarenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.view.CustomLinearLayout;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

public class SelectAty1 extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
	private String[] items;
	private String title = "";
	/**
	 * This is the same array object that MyAdapter edits, so it always holds the current check
	 * states. It stays null when the intent has no "data" extra.
	 */
	private boolean[] selectedFlags;

	TextView titleView;

	TextView backBtn;

	TextView sureBtn;

	CustomLinearLayout youyangList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select1);
		// Must run after setContentView, because the injector looks up back, sure, youyang_lv and
		// title in the inflated layout and throws if any of them is missing.
		ButterKnife.inject(this);
		items = getIntent().getStringArrayExtra("data");
		if (items != null) {
			// The flags array must be at least as long as items, since getView reads
			// checkedFlags[position] for every row. For example, three items need three flags.
			selectedFlags = getIntent().getBooleanArrayExtra("dataindex");
			youyangList.setAdapter(new MyAdapter(this, items, selectedFlags));
		}
		title = getIntent().getStringExtra("title");
		// A missing or empty title leaves the title view with whatever text the layout gives it.
		if (title != null && !title.equals("")) {
			titleView.setText(title);
		}
		backBtn.setOnClickListener(this);
		sureBtn.setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checkbox changes are tracked by the adapter's own listeners.
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.animation_stay,
					R.anim.bottom_menu_exit_anim);
			break;
		case R.id.sure:
			Intent intent = new Intent();
			intent.putExtra("dataindex", selectedFlags);
			// The caller must check for result code 210 to read "dataindex". If no items were
			// passed, that extra is null.
			SelectAty1.this.setResult(210, intent);
			finish();
			overridePendingTransition(R.anim.animation_stay,
					R.anim.bottom_menu_exit_anim);
			break;
		default:
			break;
		}
	}

	static class MyAdapter extends BaseAdapter
	{
	    boolean[] checkedFlags;
	    private SelectAty1 activity;
	    private String[] items;

	    public MyAdapter(final SelectAty1 activity2, final String[] items2, final boolean[] checkedFlags) {
	        super();
	        this.activity = activity2;
	        this.items = items2;
	        this.checkedFlags = checkedFlags;
	    }

	    @Override
	    public int getCount() {
	        return this.items.length;
	    }

	    @Override
	    public Object getItem(final int position) {
	        return this.items[position];
	    }

	    @Override
	    public long getItemId(final int position) {
	        return position;
	    }

	    @Override
	    public View getView(final int position, View convertView, final ViewGroup parent) {
	        ViewHolder holder = null;
	        if (convertView == null) {
	            holder = new ViewHolder(this.activity);
	            convertView = View.inflate(this.activity, R.layout.diabetes_item, null);
	            holder.checkBox = (CheckBox)convertView.findViewById(R.id.check_icon);
	            holder.textView = (TextView)convertView.findViewById(R.id.check_str);
	            convertView.setTag(holder);
	        }
	        else {
	            holder = (ViewHolder)convertView.getTag();
	        }
	        holder.textView.setText(this.items[position]);
	        holder.checkBox.setChecked(this.checkedFlags[position]);
	        // Each call attaches a new listener that carries this row's position. A toggle
	        // therefore writes isChecked straight into the shared flags array that onClick later
	        // returns.
	        holder.checkBox.setOnCheckedChangeListener(new ItemCheckedChangeListener(this, position));
	        return convertView;
	    }

		static class ItemCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
		{
		    private MyAdapter adapter;
		    private int position;

		    ItemCheckedChangeListener(final MyAdapter adapter, final int position) {
		        this.adapter = adapter;
		        this.position = position;
		    }

		    @Override
		    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		        this.adapter.checkedFlags[this.position] = isChecked;
		    }
		}
	}

	static class ViewHolder
	{
	    CheckBox checkBox;
	    TextView textView;

	    ViewHolder(final SelectAty1 activity) {
	        super();
	    }
	}
}
