package com.brarenia.activity;

import com.brarenia.database.HealthAssess;
import com.brarenia.database.JSONData;
import com.brarenia.engine.NetEngine;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

/**
 * Stores the returned assessment under a per-uid tag, then reads it back to fill sugarMessage.
 */
final class CheckSuger$2 extends NetEngine.HealthAssessJsonHandler {

	CheckSuger$2(CheckSuger sugerActivity) {
		this.suger = sugerActivity;
	}

	private CheckSuger suger;
	@Override
	public final void onResult(JSONObject result) {
		new HealthAssess(result);
		// The tag is the uid followed by health_assess; the query below looks up this same tag.
		JSONData data = new JSONData(suger.appConfig.getUid() + "health_assess", "", "", suger.appConfig.getUid(), result.toString());
		MainActivity1.getInstance().getDbHelper().getJSONDataDao().createOrUpdate(data);
		// Read the stored assessment back and show its blood sugar verdict
		QueryBuilder<JSONData, ?> query = MainActivity1.getInstance().getDbHelper().getRuntimeExceptionDao(JSONData.class).queryBuilder();
		Where<JSONData, ?> where = query.where();
		JSONData data1 = null;
		try {
			where.eq("tag", suger.appConfig.getUid() + "health_assess");
			data1 = query.queryForFirst();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		if (data1 != null) {
			try {
				HealthAssess temp = new HealthAssess(new JSONObject(data1.jsonData));

				if (MainActivity1.getInstance() != null) {
					HealthAssess.BloodSugar ss = temp.getBloodSugar();
					if (ss != null) {
						// Shows judge and result joined by a comma, whichever one is non-empty, or
						// the fallback text when both are empty.
						if (ss.getJudge() != null && !ss.getJudge().equals("")) {
							if (ss.getResult() != null && !ss.getResult().equals("")) {
								suger.sugarMessage.setText(ss.getJudge() + "," + ss.getResult());
							} else {
								suger.sugarMessage.setText(ss.getJudge());
							}
						} else {
							if (ss.getResult() != null && !ss.getResult().equals("")) {
								suger.sugarMessage.setText(ss.getResult());
							} else {
								suger.sugarMessage.setText("\u6682\u65e0\u8bc4\u4f30\u6570\u636e");
							}
						}

					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(Throwable error, JSONObject response) {
		super.onFailure(error, response);
		System.out.println("\u5065\u5eb7\u83b7\u53d6\u5931\u8d25=====" + response);
	}
}
