// Part of stubs/server (the backend stand-in, see StubServer): the routes of one area, assessments, surveys and nutrition checks.
//   prediabetes_diabetes_risk/<uid>     the last risk questionnaire's assessment
//   dietary_survey (POST), dietary_survey/<uid>   the diet and drink survey (14 answers) and its score and disease risks
//   supplement_assessment (POST), supplement_assessment/<uid>   the nutrition self-checks (38 flags) and their history
//   supplement_advise/<uid>             the daily supplement of each nutrient the last self-check found lacking
//   health_check (POST)                 the health archive (the disease and medicine flags in check_index), kept
// Nutrient names and daily amounts come from seed-assessment.json.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.User;

final class AssessmentRoutes implements StubServer.Routes {

	@Override
	public Reply route(StubServer s, Request r) {
		String first = r.segment(0);
		boolean post = r.method.equals("POST");
		if (first.equals("prediabetes_diabetes_risk") && r.segments.size() == 2) {
			return prediabetesRisk(s.userByUid(r.segment(1)));
		}
		if (r.path.equals("dietary_survey") && post) {
			return keep(s, r, "dietary_survey");
		}
		if (first.equals("dietary_survey") && r.segments.size() == 2) {
			return dietarySurvey(s, r.segment(1));
		}
		if (r.path.equals("supplement_assessment") && post) {
			return keep(s, r, "supplement");
		}
		if (first.equals("supplement_assessment") && r.segments.size() == 2) {
			return supplementHistory(s, r);
		}
		if (first.equals("supplement_advise") && r.segments.size() == 2) {
			return supplementAdvice(s, s.userByUid(r.segment(1)));
		}
		if (r.path.equals("health_check") && post) {
			return keep(s, r, "health_check");
		}
		return null;
	}

	/** Keeps the posted answers as a record of the kind, with the time they were given. */
	private static Reply keep(StubServer s, Request r, String kind) {
		int uid = s.ownerUid(r, "uid");
		if (uid < 0) {
			return StubServer.error(401, "Access denied for user anonymous");
		}
		Map<String, Object> record = new LinkedHashMap<String, Object>();
		record.put("id", s.nextId++);
		record.put("uid", uid);
		record.put("created", StubServer.seconds(r.param("rili"), System.currentTimeMillis() / 1000));
		for (Map.Entry<String, String> e : r.params.entrySet()) {
			if (!e.getKey().equals("uid") && !e.getKey().equals("rili")) {
				record.put(e.getKey(), StubServer.number(e.getValue(), 0));
			}
		}
		s.records(kind).add(record);
		return StubServer.ok(Collections.singletonList(Boolean.TRUE));
	}

	/** The user's newest record of the kind, or null. */
	static Map<String, Object> newest(StubServer s, String kind, int uid) {
		Map<String, Object> found = null;
		for (Map<String, Object> record : s.records(kind)) {
			if (record.get("uid").equals(uid)) {
				found = record;
			}
		}
		return found;
	}

	private static double answer(Map<String, Object> record, String key) {
		Object v = record.get(key);
		return v instanceof Number ? ((Number) v).doubleValue() : 0;
	}

	/** 0 at `worst`, 10 at `best`, linear between (either way round). */
	private static double points(double value, double worst, double best) {
		double p = (value - worst) / (best - worst) * 10;
		return Math.max(0, Math.min(10, p));
	}

	/** The risk questionnaire's text as the risk POST gave it; an empty body before one was answered. */
	private static Reply prediabetesRisk(User u) {
		List<Object> body = new ArrayList<Object>();
		if (u != null && u.healthIndex.containsKey("assessment_prediabetes")) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("assessment_prediabetes", u.healthIndex.get("assessment_prediabetes"));
			item.put("risk_value", StubServer.number(u.healthIndex.get("risk_value"), 0));
			body.add(item);
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("code", "10000");
		answer.put("body", body);
		return StubServer.ok(answer);
	}

	/**
	 * "[]" before a survey, else the diet quality score of the newest one (0-100; 10 points for each of 12 parts:
	 * servings a day of vegetables 5, fruit 4, whole grain 3, legumes and nuts 1 and fish 0.3; EPA+DHA 250 mg,
	 * PUFA 10 %; none of sugary drinks, red meat 1.5 servings, trans fat 4 %, sodium 4000 mg and alcohol 3 drinks
	 * at the worst) and the relative risks it gives, as ratio strings ("1.15" is 15 % above average).
	 */
	private static Reply dietarySurvey(StubServer s, String uidText) {
		User u = s.userByUid(uidText);
		Map<String, Object> a = u == null ? null : newest(s, "dietary_survey", u.uid);
		if (a == null) {
			return StubServer.ok(new ArrayList<Object>());
		}
		double sum = points(answer(a, "vegetable"), 0, 5) + points(answer(a, "fruit"), 0, 4)
				+ points(answer(a, "whole_grain"), 0, 3) + points(answer(a, "beverage"), 1, 0)
				+ points(answer(a, "legume_nut"), 0, 1) + points(answer(a, "red_meat"), 1.5, 0)
				+ points(answer(a, "tans_fat"), 4, 0.5) + points(answer(a, "epa_dha"), 0, 250)
				+ points(answer(a, "fish"), 0, 0.3) + points(answer(a, "pufa"), 2, 10)
				+ points(answer(a, "sodium"), 4000, 1500)
				+ points(answer(a, "beer") + answer(a, "wine") + answer(a, "liquor"), 3, 1);
		int score = (int) Math.round(sum / 120 * 100);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("uid", u.uid);
		result.put("dietary_score", String.valueOf(score));
		String[] diseases = { "major_chronic_disease", "cvd", "chd", "stroke", "diabetes", "cancer" };
		double[] perPoint = { 0.010, 0.012, 0.015, 0.010, 0.020, 0.005 };
		for (int i = 0; i < diseases.length; i++) {
			result.put(diseases[i], String.format(Locale.ROOT, "%.2f", 1 + (60 - score) * perPoint[i]));
		}
		return StubServer.ok(Collections.singletonList(result));
	}

	/** The self-checks between from_date and to_date (seconds), oldest first, each nutrient's flag. */
	private static Reply supplementHistory(StubServer s, Request r) {
		User u = s.userByUid(r.segment(1));
		List<Object> rows = new ArrayList<Object>();
		long from = StubServer.seconds(r.param("from_date"), 0);
		long to = StubServer.seconds(r.param("to_date"), Long.MAX_VALUE);
		for (Map<String, Object> check : s.records("supplement")) {
			long created = ((Number) check.get("created")).longValue();
			if (u != null && check.get("uid").equals(u.uid) && created >= from && created <= to) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				row.put("id", check.get("id"));
				row.put("uid", u.uid);
				row.put("created", created);
				for (Map<String, Object> n : s.catalogue("nutrients")) {
					row.put((String) n.get("key"), (int) answer(check, (String) n.get("key")));
				}
				row.put("i", 0);
				rows.add(row);
			}
		}
		return StubServer.ok(rows);
	}

	/** The seed's nutrients the user's last self-check flagged as lacking. */
	static List<Map<String, Object>> lacking(StubServer s, int uid) {
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		Map<String, Object> check = newest(s, "supplement", uid);
		for (Map<String, Object> n : s.catalogue("nutrients")) {
			if (check != null && answer(check, (String) n.get("key")) > 0) {
				found.add(n);
			}
		}
		return found;
	}

	/** health_assessment's nutrients: [{name, advice, risk}] for each lacking nutrient. */
	static List<Object> lackingNutrients(StubServer s, int uid) {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, Object> n : lacking(s, uid)) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("name", n.get("name"));
			item.put("advice", "请多吃富含" + n.get("name") + "的食物，或遵医嘱适量补充。");
			item.put("risk", n.get("name") + "缺乏");
			list.add(item);
		}
		return list;
	}

	/** "[]" before any self-check; else a day's supplement (µg) of each lacking nutrient for the user's sex, 0 for the rest. */
	private static Reply supplementAdvice(StubServer s, User u) {
		if (u == null || newest(s, "supplement", u.uid) == null) {
			return StubServer.ok(new ArrayList<Object>());
		}
		List<Map<String, Object>> lacking = lacking(s, u.uid);
		String sex = "woman".equals(StubServer.get(u.phr, "gender")) ? "woman" : "man";
		Map<String, Object> advice = new LinkedHashMap<String, Object>();
		for (Map<String, Object> n : s.catalogue("nutrients")) {
			advice.put((String) n.get("key"), lacking.contains(n) ? n.get(sex) : 0);
		}
		advice.put("created", ((Number) newest(s, "supplement", u.uid).get("created")).longValue());
		advice.put("uid", u.uid);
		return StubServer.ok(Collections.singletonList(advice));
	}
}
