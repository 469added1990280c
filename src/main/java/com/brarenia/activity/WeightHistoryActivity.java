/*
 * Lists the current user's HealthTrack rows, newest date first. Each row with a positive weight
 * becomes a map of display strings, which a SimpleAdapter binds to the list. The empty view shows
 * when no row qualifies.
 */
package com.brarenia.activity;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.brarenia.database.HealthTrack;
import com.brarenia.diabetes.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Weight history of the signed-in user: the stored HealthTrack rows that carry a weight, newest
 * first, each with its date, weight and body fat.
 */
public class WeightHistoryActivity extends BaseActivity {

	/**
	 * The keys date, weight and bodyFat must match the from array given to the adapter.
	 */
	private List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weight_history);
		((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Starts as an empty list, so a failed query still yields an empty list and the empty
		// view.
		List<HealthTrack> tracks = new ArrayList<HealthTrack>();
		try {
			tracks = getDbHelper().getHealthTrackDao().queryBuilder().orderBy("date", false)
					.where().eq("uid", appConfig.getUid()).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Rows without a weight (0) hold other measurements only and are left out.
		for (HealthTrack track : tracks) {
			if (track.getWeight() > 0) {
				HashMap<String, Object> row = new HashMap<String, Object>();
				// A missing date shows as blank rather than failing the whole row.
				row.put("date", track.getDate() == null ? "" : DateFormat.format("yyyy-MM-dd", track.getDate()));
				// A weight of 65.5 shows as "65.5kg".
				row.put("weight", track.getWeight() + "kg");
				// Body fat shows only when positive, e.g. 22.5 gives "体脂 22.5%"; otherwise that
				// text view stays blank.
				row.put("bodyFat", track.getBodyFat() > 0 ? "体脂 " + track.getBodyFat() + "%" : "");
				rows.add(row);
			}
		}
		ListView listView = (ListView) findViewById(R.id.lv_weight_history);
		listView.setEmptyView(findViewById(R.id.tv_weight_history_empty));
		listView.setAdapter(new SimpleAdapter(this, rows, R.layout.weight_history_item,
				new String[] { "date", "weight", "bodyFat" },
				new int[] { R.id.dateTv, R.id.weightTv, R.id.bodyFatTv }));
	}
}
