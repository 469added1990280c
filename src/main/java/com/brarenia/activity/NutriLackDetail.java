/*
 * Nutrient shortfall screen that lists a serialized ArrayList of Nutrient taken from the "date"
 * extra. Each entry is inflated from nutrision_item, filled with its name, advice and risk, and
 * appended to the container in list order. The check link opens CheckNutri for a result, with a
 * slide-in animation. Any result coming back finishes this screen with the same exit animation.
 */
package com.brarenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenia.database.HealthAssess.Nutrient;
import com.brarenia.diabetes.R;

import java.util.ArrayList;

/**
 * 营养不足Activity类
 * 
 * 
 */
public class NutriLackDetail extends BaseActivity {

	private ImageView backView;
	private TextView checkView;
	private LayoutInflater inflater;
	private LinearLayout container;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every returned result, including a cancel, so leaving CheckNutri also closes
		// this screen.
		finish();
		overridePendingTransition(R.anim.animation_parent_stay, R.anim.animation_right_out1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nurision_lack1);
		inflater = LayoutInflater.from(this);
		backView = (ImageView) super.findViewById(R.id.about_back);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		checkView = (TextView) super.findViewById(R.id.check);
		checkView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent i = new Intent(NutriLackDetail.this, CheckNutri.class);
				startActivityForResult(i, 100);
				overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
			}
		});
		container = (LinearLayout) super.findViewById(R.id.container);

		// The extra must be an ArrayList whose elements are Nutrient, or the element reads in the
		// loop fail with a cast error.
		ArrayList<Nutrient> nuts = (ArrayList<Nutrient>) getIntent().getSerializableExtra("date");
		// With a null or empty list, the container keeps whatever children the layout declares.
		// Otherwise those children are removed first, so only the nutrient rows show.
		if (nuts != null && nuts.size() > 0) {
			container.removeAllViews();
			for (int i = 0; i < nuts.size(); i++) {
				// Inflated with a null parent, so the item root's layout attributes are not
				// resolved against the container.
				View researchItem = inflater.inflate(R.layout.nutrision_item, null);

				TextView NutriNameTv = (TextView) researchItem.findViewById(R.id.name);
				TextView NutriStatusTv = (TextView) researchItem.findViewById(R.id.advise);
				TextView NutriRiskTV = (TextView) researchItem.findViewById(R.id.risk);

				NutriNameTv.setText(nuts.get(i).getName());
				NutriStatusTv.setText(nuts.get(i).getAdvice());
				NutriRiskTV.setText(nuts.get(i).getRisk());
				container.addView(researchItem);
			}
		}
	}
}
