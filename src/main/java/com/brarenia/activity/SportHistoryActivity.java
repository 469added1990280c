/*
 * Lists the current user's sport records, newest first, on a list screen backed by an ORMLite
 * helper. onCreate queries every Sport row sorted by date descending and keeps only those whose
 * uid matches App's uid. It turns each kept record into a map of display values and binds the maps
 * to the list item's text views through a SimpleAdapter.
 */
package com.brarenia.activity;

import android.os.Bundle;
import android.widget.SimpleAdapter;

import com.j256.ormlite.android.apptools.OrmLiteBaseListActivity;
import com.brarenia.App;
import com.brarenia.database.Sport;
import com.brarenia.diabetes.R;
import com.brarenia.sqlite.DBHelper;

import java.sql.SQLException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SportHistoryActivity extends OrmLiteBaseListActivity<DBHelper>
{
	private List<Sport> sports;
	private List<HashMap<String, Object>> rows = new ArrayList<HashMap<String,Object>>();
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport_history);
		
		// init sport list
		try
		{
			// orderBy with false asks ORMLite for descending order on the date column.
			sports = getHelper().getSportDao().queryBuilder().orderBy("date", false).query();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			// On a query failure the screen gets an empty list instead of a null one, so the loop
			// below still runs and shows nothing.
			sports = new ArrayList<Sport>();
		}
		
		DateFormat df = DateFormat.getDateInstance(DateFormat.FULL);
		
		for(Sport sport : sports)
			if(sport.getUid() == App.getInstance().getUid())
			{
				HashMap<String, Object> data = new HashMap<String, Object>();
				// the date is kept as the day key "year+month+day", month counted from 0
				String[] ymd = sport.getDate() == null ? null : sport.getDate().replace('+', '/').split("/");
				// Example: "2015+0+7" becomes "2015/0/7", splits into 2015, 0 and 7, and gives the
				// Calendar date 7 January 2015, printed in the locale's full style. A null date
				// shows as an empty string, and a non-numeric part throws NumberFormatException.
				data.put("date", ymd == null ? "" : df.format(new java.util.GregorianCalendar(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])).getTime()));
				data.put("name", sport.getName());
				data.put("duration", sport.getDuration());
				data.put("distance", sport.getDistance());
				data.put("averageSpeed", sport.getAverageSpeed());
				data.put("altitude", sport.getAltitude());
				data.put("stepCount", sport.getStepCount());
				data.put("endTime", sport.getEndTime());
				rows.add(data);
			}
		
		// SimpleAdapter pairs from[k] with to[k], so both arrays must keep the same order and
		// length.
		String[] from = {"date", "name", "duration", "distance", "averageSpeed", "altitude", "stepCount"};
		int[] to = {R.id.dateTv, R.id.sportNameTv, R.id.durationTv, R.id.distanceTv, R.id.averageSpeedTv, R.id.altitudeTv, R.id.stepCountTv};
		
		setListAdapter(new SimpleAdapter(this, rows, R.layout.sport_history_list_item, from, to));
	}
}
