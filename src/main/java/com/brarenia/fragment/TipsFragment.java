/*
 * Shows a saved dining plan: on activity creation it reads JSON text from the "flexible"
 * preferences file and passes it through a FlexibleDining. It then writes three numbered lists
 * into text views and eight food-group scores into a PlateView. The fake action bar carries one
 * left-side back item, whose id 0 is handled in onActionSelected by going back. The view fields
 * must be bound before onActivityCreated runs, since loading fills them at once.
 */
package com.brarenia.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.brarenia.database.FlexibleDining;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu.Position;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.fakeactionbar.FakeActionBarFragment.MenuItem;
import com.brarenia.view.PlateView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@FLayout(layout = R.layout.tips)
@FTitle(titleRes = R.string.week_tips)
public class TipsFragment extends FakeActionBarFragment {
	TextView suitableTv;
	TextView unsuitableTv;
	TextView tipsTv;
	PlateView plateView;
	private android.app.Activity activity;
	private SharedPreferences preferences = null;
	private String savedDate = null;

	/**
	 * Each list is numbered from 1 and joined by newlines. For items {"rice", "fish"}, the text
	 * becomes "1.rice" then "2.fish" on the next line.
	 */
	private void showDining(JSONObject json) {
		FlexibleDining dining = new FlexibleDining(json);
		StringBuilder suitableBuilder = new StringBuilder();
		String[] suitable = dining.getSuitable();
		// If the plan has no suitable list, the method stops before touching any view, so the
		// unsuitable, tips and plate views keep their layout contents.
		if (suitable == null) {
			return;
		}
		for (int i = 0; i < suitable.length; i++) {
			String word = suitable[i];
			if (i != 0) {
				suitableBuilder.append("\n");
			}
			suitableBuilder.append((i + 1) + "." + word);
		}
		suitableTv.setText(suitableBuilder.toString());
		suitableTv.setTextColor(Color.parseColor("#262626"));
		suitableTv.setTextSize(16);
		suitableTv.setLineSpacing(10f, 1f);

		StringBuilder unsuitableBuilder = new StringBuilder();
		String[] unsuitable = dining.getUnsuitable();
		for (int i = 0; i < unsuitable.length; i++) {
			String word = unsuitable[i];
			if (i != 0) {
				unsuitableBuilder.append("\n");
			}
			unsuitableBuilder.append((i + 1) + "." + word);
		}
		System.out.println(unsuitableBuilder.toString()
				+ "===========================================");
		unsuitableTv.setText(unsuitableBuilder.toString());
		unsuitableTv.setTextColor(Color.parseColor("#262626"));
		unsuitableTv.setTextSize(16);
		unsuitableTv.setLineSpacing(10f, 1f);

		StringBuilder tipsBuilder = new StringBuilder();
		String[] tips = dining.getTips();
		for (int i = 0; i < tips.length; i++) {
			String word = tips[i];
			if (i != 0) {
				tipsBuilder.append("\n");
			}
			tipsBuilder.append((i + 1) + "." + word);
		}
		tipsTv.setText(tipsBuilder.toString());
		tipsTv.setTextColor(Color.parseColor("#262626"));
		tipsTv.setLineSpacing(10f, 1f);
		tipsTv.setTextSize(16);

		// The plate gets eight scores in this exact order. The order must match the parameter
		// order of PlateView.setValues.
		plateView.setValues(dining.getStarchyFoodScore(), dining.getMeatScore(),
				dining.getFruitScore(), dining.getVegetableScore(),
				dining.getDarkGreenVegetableScore(),
				dining.getOrangeVegetableScore(), dining.getFungiScore(),
				dining.getOtherVegetableScore());
	}

	/**
	 * Text that does not parse as a JSON object is only printed, and the views stay as the layout
	 * left them.
	 */
	private void loadSavedDining() {
			try {
				JSONObject obj = new JSONObject(savedDate);
				showDining(obj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}

	@Override
	protected final void onActionSelected(int which) {
		super.onActionSelected(which);
		switch (which) {
		// Matches the id 0 given to the back item in getMenuItems; every other id is ignored.
		case 0:
			System.out.println("item被点击=============");
			goBack();
			break;
		default:
			break;
		}
	}

	@Override
	protected final List<MenuItem> getMenuItems() {
		System.out.println("调用了getItem");
		List<MenuItem> list = new ArrayList<MenuItem>();
		// Id 0 is the value onActionSelected switches on to go back.
		list.add(new MenuItem(0, Position.LEFT, "返回", R.drawable.back_icon, Fragment.class));
		return list;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		// The "date" key is read from a private preferences file named "flexible". The result is
		// kept in savedDate and then parsed right away by loadSavedDining.
		preferences = activity.getSharedPreferences("flexible", Context.MODE_PRIVATE);
		// the "date" entry holds the dining plan as JSON text
		savedDate = preferences.getString("date", "");
		loadSavedDining();
	}
}
