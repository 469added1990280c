/*
 * Fetches a user's dietary quota and then their personal health record from the server, copies the
 * JSON fields into the caller's Quota and Phr objects, and reports the outcome as a SUCCESS or
 * FAIL message on the caller's Handler. getQuotaPhr sends the record request only after the quota
 * request succeeds with non-empty content, so the two objects are filled in that order. Most
 * fields arrive as an array whose first object holds a "value" key. getFloatField and getIntField
 * unwrap that form and turn any parse error into 0.
 */
package com.brarenia.util;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.bean.Phr;
import com.brarenia.bean.Quota;
import com.brarenia.engine.NetEngine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 函数名：AsyncUtils 
 * 函数描述：异步获取服务器连接成功，失败
 */
public class AsyncUtils {

	/**
	 * Message codes sent to the handler; FAIL is 191, one above SUCCESS.
	 */
	public static final int SUCCESS = 190;
	public static final int FAIL = SUCCESS + 1;

	/**
	 * Returns false only when the content is not a JSON object, or when field_physical_activity or
	 * field_energy_deficit is missing or malformed; the numeric helpers swallow their own errors
	 * and give 0. Fields assigned before an exception stay assigned.
	 */
	final Boolean getFiledData(final Quota quota, String result) {
		try {
			JSONObject obj = new JSONObject(result);
			// Type 1 reads the wrapped form: {"field_energy":[{"value":1800}]} yields 1800, and a
			// missing field yields 0.
			quota.energy = getIntField(obj, "field_energy", 1);
			quota.discretionaryCalorie = getIntField(obj, "field_discretionary_calorie", 1);
			quota.saturatedFat = getIntField(obj, "field_saturatedfat", 1);
			quota.oil = getIntField(obj, "field_oil", 1);

			quota.starchyFood = getFloatField(obj, "field_starchy_food");
			quota.meat = getFloatField(obj, "field_meat");
			quota.soyProduct = getFloatField(obj, "field_soy_product");
			quota.dairy = getFloatField(obj, "field_dairy");
			quota.fruit = getFloatField(obj, "field_fruit");
			quota.vegetable = getFloatField(obj, "field_vegetable");

			quota.grain = getFloatField(obj, "field_grain");
			quota.starchyVegetable = getFloatField(obj, "field_starchy_vegetable");
			quota.drybeanPea = getFloatField(obj, "field_drybean_pea");

			quota.darkGreenVegetable = getFloatField(obj, "field_drkgreen_vegetable");
			quota.orangeVegetable = getFloatField(obj, "field_orange_vegetable");
			quota.fungiAlgae = getFloatField(obj, "field_fungi_algaes");
			quota.otherVegetable = getFloatField(obj, "field_other_vegetable");

			quota.energyLevel = getIntField(obj, "field_energy_level", 1);
			quota.physicalActivity = obj.getJSONArray("field_physical_activity").getJSONObject(0).getString("value");
			quota.energyDeficit = obj.getJSONArray("field_energy_deficit").getJSONObject(0).getString("value");

			return true;
		} catch (JSONException e) {
			Log.i("down", e.getMessage());
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Reads a plain top-level number rather than the wrapped array form, narrowing the double to
	 * float; a missing or non-numeric field yields 0.
	 */
	private float getFloat(JSONObject obj, String field) {
		float ret = 0;
		try {
			ret = (float) obj.getDouble(field);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 函数名：getFloatField 
	 * 函数描述：解析json
	 * 输入参数：@param obj
	 * 输入参数：@param field
	 * 输入参数：@return
	 * 返回类型： float
	 */
	private float getFloatField(JSONObject obj, String field) {

		// Returns 0 when the field, its first element or that element's value is absent, so
		// callers cannot tell a missing value from a real 0.
		float ret = 0;
		try {
			ret = (float) obj.getJSONArray(field).getJSONObject(0).getDouble("value");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 函数名：getIntField 
	 * 输入参数：@param obj
	 * 输入参数：@param field
	 * 输入参数：@param type 0-直接取值，1-Array方式取值
	 * 输入参数：@return
	 * 返回类型： int
	 */
	private int getIntField(JSONObject obj, String field, int type) {
		int ret = 0;
		try {
			// A type other than 0 or 1 skips both branches and returns 0.
			if (type == 0) {
				ret = obj.getInt(field);
			} else if (type == 1) {
				ret = obj.getJSONArray(field).getJSONObject(0).getInt("value");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Does nothing when either argument is null. The direct getString reads throw on a missing
	 * text field, which stops parsing at that point: later setters are skipped, while earlier ones
	 * keep their values.
	 */
	final void getPhrData(Phr phr, String result) {
		if (phr != null && result != null) {
			try {

				{

					JSONObject obj = new JSONObject(result);
					String birthday = obj.getJSONArray("field_birthday").getJSONObject(0).getString("value");
					// Keeps only the first 10 characters, so a 19-character value is cut to its
					// first 10; shorter values are kept whole.
					if (birthday.length() >= 10) {
						birthday = birthday.substring(0, 10);
					}
					phr.setBirthday(birthday);
					phr.setName(obj.getString("name"));
					phr.setSex(obj.getJSONArray("field_gender").getJSONObject(0).getString("value"));
					phr.setDrinking(obj.getJSONArray("field_nickname").getJSONObject(0).getString("value"));
					phr.setRealName(obj.getJSONArray("field_realname").getJSONObject(0).getString("value"));
					phr.setAge(obj.getJSONArray("field_age").getJSONObject(0).getString("value"));
					phr.setHeight(getFloatField(obj, "field_height"));
					phr.setWeight(getFloatField(obj, "field_weight"));
					phr.setTargetWeightValue(getFloat(obj, "target_weight"));
					phr.setTargetBmi(getFloat(obj, "waistline"));
					phr.setBodyFatRate(getFloat(obj, "hips"));

					phr.setProgramme(obj.getJSONArray("field_programme").getJSONObject(0).getString("value"));
					phr.setShenghuo(obj.getJSONArray("field_ex_a").getJSONObject(0).getString("value"));
					phr.setPal(obj.getJSONArray("field_pal").getJSONObject(0).getString("value"));
					phr.setYouyang(obj.getJSONArray("field_ex_b").getJSONObject(0).getString("value"));
					phr.setJirou(obj.getJSONArray("field_ex_c").getJSONObject(0).getString("value"));
					phr.setGuge(obj.getJSONArray("field_ex_d").getJSONObject(0).getString("value"));

					phr.setTotal(obj.getJSONArray("field_ex_total").getJSONObject(0).getString("value"));
					phr.setJibing(obj.getJSONArray("field_disease").getJSONObject(0).getString("value"));
					phr.setYongyao(obj.getJSONArray("field_medication").getJSONObject(0).getString("value"));
					phr.setDailySteps(JSONUtils.getIntField(obj, "field_exee", 1));// 运动计划步数
					JSONArray arrHabit = obj.getJSONArray("field_health_recommend");
					StringBuilder strJK = new StringBuilder();
					// Concatenates every value in order with no separator; an empty array gives an
					// empty string.
					for (int i = 0; i < arrHabit.length(); i++) {
						strJK.append(arrHabit.getJSONObject(i).getString("value"));
					}
					// Habit is set only when phr.getAge() is neither the text "null" nor empty;
					// otherwise the previous habit value is left unchanged.
					if (!phr.getAge().equals("null") && !phr.getAge().equals("")) {
						phr.setHabit(strJK.toString());
					}
				}
			} catch (JSONException e) {
				Log.i("down", e.getMessage());
				e.printStackTrace();
			}

		}

	}

	/**
	 * 函数名：getQuotaPhr 
	 * 函数描述：异步获取服务器连接成功，失败
	 * 输入参数：@param quota
	 * 输入参数：@param phr
	 * 输入参数：@param uid
	 * 输入参数：@param handler 
	 * 返回类型： boolean
	 */
	public boolean getQuotaPhr(final Quota quota, final Phr phr, final String uid, final Handler handler) {

		// Results reach the caller only through handler messages; the method itself returns false
		// in every case.
		NetEngine.getDietaryPattern(uid, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				Timber.d("quota出错：%s, 返回：%s", error,content);
				// A failed quota request sends FAIL and makes no record request.
				handler.sendEmptyMessage(FAIL);
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				// Empty content sends FAIL to the handler.
				if (!TextUtils.isEmpty(content)) {

					// 得到quota配额
					if (content.length() == 2 || "null".equals(content)) {
					}
					// The boolean from getFiledData is not checked, so the record request is sent
					// even when quota parsing stops part-way.
					getFiledData(quota, content);
					Log.i("aaa", "quota++++++=" + content);
					Timber.d("quota:%s", quota);

					// 得到phr信息

					NetEngine.getPhr(uid, new AsyncHttpResponseHandler() {

						@Override
						public void onFailure(Throwable error, String content) {
							super.onFailure(error, content);
							Timber.d("phr出错：%s, 返回：%s", error,content);
							handler.sendEmptyMessage(FAIL);
						}

						@Override
						public void onSuccess(String result) {
							super.onSuccess(result);
							getPhrData(phr, result);
							Timber.d("phr:%s", phr);
							// SUCCESS is sent even if getPhrData hit a JSONException, because
							// getPhrData catches it and returns normally.
							handler.sendEmptyMessage(SUCCESS);
						}

					});
				} else {
					handler.sendEmptyMessage(FAIL);
				}
			}
		});

		return false;

	}

}
