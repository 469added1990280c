package com.brarenia.engine;

import com.brarenia.bean.Baike;
import com.brarenia.consult.Consultation;
import com.brarenia.database.NewsLetter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's JSON arrays into beans: consultations, newsletters and wiki entries. A
 * missing required key throws JSONException.
 */
public class JsonParser {

	/**
	 * [{id, description, filepath, created, changed, comment, status, q_status, user_data{uid,
	 * username, user_title, user_location, user_pic}, doctor_data{same}}]; comment, filepath and
	 * doctor_data may be absent.
	 */
	public static List<Consultation> parseConsultations(String json) throws JSONException {
		List<Consultation> list = new ArrayList<Consultation>();
		JSONArray array = new JSONArray(json);
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			Consultation c = new Consultation();
			c.id = obj.getInt("id");
			c.description = obj.getString("description");
			c.filepath = obj.optString("filepath", "");
			c.created = obj.getLong("created");
			c.changed = obj.getLong("changed");
			c.comment = obj.optString("comment", "");
			c.status = obj.getInt("status");
			c.q_status = obj.getInt("q_status");
			c.user_data = parseMember(obj.optJSONObject("user_data"));
			c.doctor_data = parseMember(obj.optJSONObject("doctor_data"));
			list.add(c);
		}
		return list;
	}

	private static Consultation.Member parseMember(JSONObject obj) throws JSONException {
		if (obj == null) {
			return null;
		}
		Consultation.Member m = new Consultation.Member();
		m.uid = obj.getInt("uid");
		m.username = obj.optString("username", "");
		m.user_title = obj.optString("user_title", "");
		m.user_location = obj.optString("user_location", "");
		m.user_pic = obj.optString("user_pic", "");
		return m;
	}

	/**
	 * [{nid, title, comment_count, img_url, created}]; each entry gets newstype (the list it was
	 * asked for) and created (seconds) as its time in milliseconds.
	 */
	public static List<NewsLetter> parseNewsLetters(String json, String newstype) throws JSONException {
		List<NewsLetter> list = new ArrayList<NewsLetter>();
		JSONArray array = new JSONArray(json);
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			NewsLetter n = new NewsLetter();
			n.nid = obj.getInt("nid");
			n.newstype = newstype;
			n.title = obj.getString("title");
			n.comment_count = obj.optString("comment_count", "0");
			n.img_url = obj.optString("img_url", "");
			n.time = obj.optLong("created", 0) * 1000;
			list.add(n);
		}
		return list;
	}

	/**
	 * [{id, name}].
	 */
	public static List<Baike> parseBaikes(String json) throws JSONException {
		List<Baike> list = new ArrayList<Baike>();
		JSONArray array = new JSONArray(json);
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			Baike b = new Baike();
			b.id = obj.getInt("id");
			b.name = obj.getString("name");
			list.add(b);
		}
		return list;
	}
}
