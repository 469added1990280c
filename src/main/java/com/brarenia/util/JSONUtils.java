/*
 * Turns JSON from a server into the app's beans: a health record (Phr), a dietary quota (Quota)
 * and lists of board items (BBSItem). Many server fields are arrays whose first element holds a
 * "value" key, and small helpers read that shape, falling back to 0 when reading fails. The board
 * parser sends each array entry to one of two item builders based on its "flag". Those builders
 * write the latest ids to SharedPreferences under keys that include the board index, so an item's
 * another2 depends on entries parsed before it.
 */
package com.brarenia.util;

import android.content.SharedPreferences;
import android.util.Log;

import com.brarenia.AppConfig;
import com.brarenia.bean.Phr;
import com.brarenia.bean.Quota;
import com.brarenia.database.BBSItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

	/**
	 * Reads a flat top-level number rather than the array layout. It returns 0 when the value is
	 * the string "false", or when the key is missing or not numeric, because the JSONException is
	 * caught and printed.
	 */
	private static float getFloat(JSONObject jsonObject, String field) {
		float result = 0;
		try {
			if (jsonObject.getString(field).equals("false")
					|| jsonObject.getString(field).equals("false")) {
				return result;
			}
			result = (float) jsonObject.getDouble(field);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reads the layout {field: [{"value": x}]}. For example, {"field_height":[{"value":172.5}]}
	 * gives 172.5f. A missing key, an empty array or a non-numeric value gives 0.
	 */
	public static float getFloatField(JSONObject jsonObject, String field) {

		float result = 0;

		try {
			result = (float) jsonObject.getJSONArray(field).getJSONObject(0)
					.getDouble("value");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * text selects the layout: 0 reads the key directly as an int, 1 reads the first element's
	 * "value". Any other number returns 0 without reading, and errors also yield 0.
	 */
	public static int getIntField(JSONObject jsonObject, String field, int text) {
		int result = 0;
		try {

			if (text == 0) {
				result = jsonObject.getInt(field);
			} else if (text == 1) {
				result = jsonObject.getJSONArray(field).getJSONObject(0)
						.getInt("value");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * All reads share one try block, so the first missing or malformed field throws and skips
	 * every later setter. The method then returns a partly filled Phr rather than null. Calls
	 * through getFloat, getFloatField and getIntField catch their own errors and never abort the
	 * sequence.
	 */
	public static Phr getPhr(JSONObject jsonObject) {

		System.out.println(jsonObject.toString() + "====+++===++++++++==");
		String temp = "";

		Phr phr = new Phr();
		try {
			temp = jsonObject.getJSONArray("field_birthday").getJSONObject(0)
					.getString("value");
			// keep only the date part
			if (temp.length() >= 10) {
				// Takes the first ten characters, e.g. a timestamp trimmed to its YYYY-MM-DD
				// prefix. Shorter strings are kept unchanged.
				temp = temp.substring(0, 10);
			}

			phr.setBirthday(temp);
			phr.setName(jsonObject.getString("name"));
			phr.setSex(jsonObject.getJSONArray("field_gender").getJSONObject(0)
					.getString("value"));
			phr.setDrinking(jsonObject.getJSONArray("field_nickname").getJSONObject(0)
					.getString("value"));
			phr.setRealName(jsonObject.getJSONArray("field_realname").getJSONObject(0)
					.getString("value"));
			phr.setAge(jsonObject.getJSONArray("field_age").getJSONObject(0)
					.getString("value"));
			phr.setBmi((float) jsonObject.getJSONArray("field_bmi")
					.getJSONObject(0).getDouble("value"));
			phr.setHeight(getFloatField(jsonObject, "field_height"));
			phr.setWeight(getFloatField(jsonObject, "field_weight"));
			// These three read flat top-level keys through getFloat, not the first-value array
			// layout.
			phr.setTargetWeight(getFloat(jsonObject, "target_weight"));
			phr.setTargetBmi(getFloat(jsonObject, "waistline"));
			phr.setBodyFatRate(getFloat(jsonObject, "hips"));
			phr.setProgramme(jsonObject.getJSONArray("field_programme").getJSONObject(0)
					.getString("value"));
			phr.setShenghuo(jsonObject.getJSONArray("field_ex_a").getJSONObject(0)
					.getString("value"));
			phr.setPal(jsonObject.getJSONArray("field_pal").getJSONObject(0)
					.getString("value"));
			phr.setYouyang(jsonObject.getJSONArray("field_ex_b").getJSONObject(0)
					.getString("value"));
			phr.setJirou(jsonObject.getJSONArray("field_ex_c").getJSONObject(0)
					.getString("value"));
			phr.setGuge(jsonObject.getJSONArray("field_ex_d").getJSONObject(0)
					.getString("value"));
			phr.setTotal(jsonObject.getJSONArray("field_ex_total").getJSONObject(0)
					.getString("value"));
			phr.setJibing(jsonObject.getJSONArray("field_disease").getJSONObject(0)
					.getString("value"));
			phr.setYongyao(jsonObject.getJSONArray("field_medication").getJSONObject(0)
					.getString("value"));
			phr.setDailySteps(getIntField(jsonObject, "field_exee", 1));

			// Joins every element's "value" with no separator. An empty array gives an empty
			// string.
			JSONArray rec = jsonObject.getJSONArray("field_health_recommend");
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < rec.length(); i++) {
				sb.append(rec.getJSONObject(i).getString("value"));

			}

			// only attach the recommendation when the age is set
			if ((!phr.getAge().equals("null")) && (!phr.getAge().equals(""))) {
				// The check against the text "null" is needed because getString renders a JSON
				// null as "null". When the age is unset, habit keeps the Phr default.
				phr.setHabit(sb.toString());
			}

		} catch (JSONException e) {
			Log.i("down", e.getMessage());
			e.printStackTrace();
		}
		return phr;
	}

	/**
	 * The numeric fields go through helpers that swallow their own errors. Only the two getString
	 * chains at the end can throw here, and that leaves just those two fields unset.
	 */
	public static Quota getDietaryPattern(JSONObject jsonObject) {
		Quota quota = new Quota();

		try {

			// Every int quota uses layout 1, the first array element's "value".
			quota.energy = getIntField(jsonObject, "field_energy", 1);
			quota.discretionaryCalorie = getIntField(jsonObject, "field_discretionary_calorie", 1);
			quota.saturatedFat = getIntField(jsonObject, "field_saturatedfat", 1);
			quota.oil = getIntField(jsonObject, "field_oil", 1);
			quota.starchyFood = getFloatField(jsonObject, "field_starchy_food");

			quota.meat = getFloatField(jsonObject, "field_meat");
			quota.soyProduct = getFloatField(jsonObject, "field_soy_product");
			quota.dairy = getFloatField(jsonObject, "field_dairy");

			quota.fruit = getFloatField(jsonObject, "field_fruit");
			quota.vegetable = getFloatField(jsonObject, "field_vegetable");
			quota.grain = getFloatField(jsonObject, "field_grain");
			quota.starchyVegetable = getFloatField(jsonObject, "field_starchy_vegetable");
			quota.drybeanPea = getFloatField(jsonObject, "field_drybean_pea");

			quota.darkGreenVegetable = getFloatField(jsonObject, "field_drkgreen_vegetable");
			quota.orangeVegetable = getFloatField(jsonObject, "field_orange_vegetable");
			quota.fungiAlgae = getFloatField(jsonObject, "field_fungi_algaes");
			quota.otherVegetable = getFloatField(jsonObject, "field_other_vegetable");

			quota.energyLevel = getIntField(jsonObject, "field_energy_level", 1);
			// 运动内容
			quota.physicalActivity = jsonObject.getJSONArray("field_physical_activity")
					.getJSONObject(0).getString("value");
			// 热量结果描述
			quota.energyDeficit = jsonObject.getJSONArray("field_energy_deficit")
					.getJSONObject(0).getString("value");

		} catch (JSONException e) {
			Log.i("down", e.getMessage());
			e.printStackTrace();
		}

		return quota;
	}

	/**
	 * 解析圈子的Json数据
	 */
	public static List<BBSItem> parseBBSItemJson(String jsonData,
			SharedPreferences sf, int bbs_index, AppConfig config)
			throws JSONException {

		// A malformed jsonData throws here. Exceptions from the item builders also propagate, so
		// the partly built list is discarded.
		JSONArray jsonArray = new JSONArray(jsonData);
		List<BBSItem> itemList = new ArrayList<BBSItem>();
		for (int i = 0; i < jsonArray.length(); i++) {

			// 收集每一条数据并解析
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			BBSItem item = new BBSItem();
			// The same bbs_index also keys the "wb_id_" and "og_id_" preference entries, which
			// keeps boards apart.
			item.bbsindex = "" + bbs_index;
			// "weibo" entries use parseBBSItem1, while "og" entries and entries with no flag use
			// parseBBSItem2. Any other flag value is skipped and adds no item.
			if (jsonObject.has("flag")) {
				if (jsonObject.getString("flag").equals("weibo")) {
					parseBBSItem1(item, jsonObject, itemList, sf, bbs_index,
							config);
				} else if (jsonObject.getString("flag").equals("og")) {
					parseBBSItem2(item, jsonObject, itemList, sf, bbs_index);
				}
			} else {
				parseBBSItem2(item, jsonObject, itemList, sf, bbs_index);
			}

		}

		return itemList;
	}

	public static List<BBSItem> parseBBSItemJson(String jsonData,
			SharedPreferences sf, AppConfig config) throws JSONException {
		// Convenience overload that parses with board index 0.
		return parseBBSItemJson(jsonData, sf, 0, config);

	}

	/**
	 * 转发 才有的字段
	 */
	private static void parseBBSItem1(BBSItem item, JSONObject jsonObject,
			List<BBSItem> itemList, SharedPreferences sf, int bbs_index,
			AppConfig config) throws JSONException {

		String wbid = jsonObject.getString("id");

		// The id is stored before another2 is built. So another2 is this id, ";", and the last og
		// id saved for the same index, or empty if none. For example, weibo 42 after og 7 gives
		// "42;7".
		sf.edit().putString("wb_id_" + bbs_index, wbid).commit();
		item.another2 = wbid + ";" + sf.getString("og_id_" + bbs_index, "");

		item.pFlag = "weibo";
		item.pId = wbid;

		item.pCreated = jsonObject.getString("created_at");

		item.pBodyMessage = jsonObject.getString("text");
		item.pBodyPic = jsonObject.getString("photo_url");
		item.pBodyThumbPic = jsonObject.getString("photo_thumb_url");

		// The cast requires "user" to be a JSON object.
		item.pUserId = ((JSONObject) jsonObject.get("user")).getString("id");
		item.pUserName = ((JSONObject) jsonObject.get("user"))
				.getString("screen_name");

		((JSONObject) jsonObject.get("user")).getString("screen_name");
		item.pUserHead = ((JSONObject) jsonObject.get("user"))
				.getString("profile_image_url");
		((JSONObject) jsonObject.get("user")).getString("friends_count");
		((JSONObject) jsonObject.get("user")).getString("followers_count");
		jsonObject.getJSONObject("user").getString("created_at");
		item.mForwardId = jsonObject.getString("forward_id");

		item.pShareFlag = jsonObject.getString("share_flag");
		item.pShareType = jsonObject.getString("share_type") + ";"
				+ jsonObject.getString("share_canbie");
		item.pSharePic = jsonObject.getString("share_pic_url");
		item.pShareThumbPic = jsonObject.getString("share_pic_thumb_url");
		String s1 = "0";
		String s2 = "0";
		// Counts default to "0" when the keys are absent.
		if (jsonObject.has("forward_times")) {
			s1 = jsonObject.getString("forward_times");
		}
		if (jsonObject.has("comment_count")) {
			s2 = jsonObject.getString("comment_count");
		}
		item.forward_times = s1;

		item.comment_count = s2;
		// When the share flag is "1", the shared pictures replace the body pictures.
		if (item.pShareFlag.equals("1")) {
			item.pBodyPic = item.pSharePic;
			item.pBodyThumbPic = item.pShareThumbPic;
		}

		// Weibo items always get another1 set to "0".
		item.another1 = "0";

		{
			Log.d("count", item.comment_count + "=================");
			itemList.add(item);
		}

	}

	/**
	 * 原创 才有的字段
	 */
	private static void parseBBSItem2(BBSItem item, JSONObject jsonObject,
			List<BBSItem> itemList, SharedPreferences sf, int bbs_index)
			throws JSONException {
		String nId = jsonObject.getString("nid");
		// The nid is saved as the latest og id for this board. another2, set further down, pairs
		// the last saved weibo id with this nid, e.g. "42;7".
		sf.edit().putString("og_id_" + bbs_index, nId).commit();
		String pt = jsonObject.getString("title");
		String rt = System.currentTimeMillis() + "";

		String ct = "";
		// "created_at" is preferred and "created" is the fallback. If neither exists, getString
		// throws and the whole parse fails.
		if (jsonObject.has("created_at")) {
			ct = jsonObject.getString("created_at");
		} else {
			ct = jsonObject.getString("created");
		}

		String nm = jsonObject.getString("name");
		String pu = jsonObject.getString("user_pic_url");

		String sFlag = jsonObject.getString("share_flag");
		String sType = jsonObject.getString("share_type") + ";"
				+ jsonObject.getString("share_canbie");

		String sPic = jsonObject.getString("share_pic_url");
		String pTPic = jsonObject.getString("share_pic_thumb_url");

		// Body pictures are set only when these keys exist; otherwise the BBSItem defaults stay.
		if (jsonObject.has("img_url")) {
			item.pBodyPic = jsonObject.getString("img_url");
		}
		if (jsonObject.has("thumb_img_url")) {
			item.pBodyThumbPic = jsonObject.getString("thumb_img_url");
		}

		String pm = "";
		if (jsonObject.has("content")) {
			pm = jsonObject.getString("content");
		}

		String s1 = "0";
		String s2 = "0";
		if (jsonObject.has("forward_times")) {
			s1 = jsonObject.getString("forward_times");
		}
		if (jsonObject.has("comment_count")) {
			s2 = jsonObject.getString("comment_count");
		}
		item.forward_times = s1;
		item.comment_count = s2;
		item.pBodyMessage = pm;
		item.another2 = sf.getString("wb_id_" + bbs_index, "") + ";" + nId;
		item.pId = nId;
		item.pTitle = pt;
		item.pFlag = "og";
		item.pCreated = ct;
		item.pUserName = nm;
		item.pUserHead = pu;
		item.pShareFlag = sFlag;
		item.pShareType = sType;
		item.pSharePic = sPic;
		item.pShareThumbPic = pTPic;
		// A real shared picture, one that is not empty and not the text "null", overrides any
		// img_url values set above.
		if ((!sPic.equals("")) && (!sPic.equals("null"))) {
			// 如果图片存在，用缩略图
			item.pBodyThumbPic = pTPic;
			item.pBodyPic = sPic;

		}
		// Both group keys are required. A missing one throws before the item is added and aborts
		// the whole list parse.
		item.pGroupId = jsonObject.getString("belongs_og_id");
		item.pGroupName = jsonObject.getString("belongs_og_name");
		{
			itemList.add(item);
		}
	}
}
