package com.brarenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.view.CustomLinearLayout;

/**
 * Multi-choice screen. It lists the "data" strings with checkboxes and returns the "dataindex"
 * flags when confirmed.
 */
public class SelectAty1 extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
	private String[] items;
	private String title = "";
	private boolean[] selectedFlags;

	TextView titleView;

	TextView backBtn;

	TextView sureBtn;

	CustomLinearLayout youyangList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select1);
		ButterKnife.inject(this);
		items = getIntent().getStringArrayExtra("data");
		if (items != null) {
			// Must be present and at least as long as items, because the adapter indexes it by row
			// position. The adapter holds this same array, so its writes are what onClick returns.
			selectedFlags = getIntent().getBooleanArrayExtra("dataindex");
			youyangList.setAdapter(new SelectAty1$MyAdapter(this, items, selectedFlags));
		}
		title = getIntent().getStringExtra("title");
		// A missing or empty title keeps the layout's own text.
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
			// Result 210 carries the edited flags. The back button sets no result.
			SelectAty1.this.setResult(210, intent);
			finish();
			overridePendingTransition(R.anim.animation_stay,
					R.anim.bottom_menu_exit_anim);
			break;
		default:
			break;
		}
	}
}
