// Part of stubs/server (the backend stand-in, see StubServer): the routes of one area, home page, More and Explore (#13).
//   my_yueyou_plan/<uid>   the day plans from start_time on (count days): meals built from the profile's energy and
//                          the posted diet preferences (dietary_schedule[1]) out of seed-home.json's meal_foods;
//                          empty meals until preferences are posted
//   my_daily_info          per day: health score, sport kcal and steps (posted workouts), sugar-point quota and the
//                          part of the plan eaten by now, prediabetes stage and day (from the account's start)
//   community?date=        the two newest feed posts and consultations up to that day
//   newsletter             seed newsletters, newest first, by term, paged
package stubserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.User;

final class HomeRoutes implements StubServer.Routes {

	static final String[] MEALS = { "breakfast", "add_meal", "lunch", "afternoon_tea", "dinner" };
	/** Each meal's share of the day's energy, and the hour by which it is eaten. */
	static final double[] SHARES = { 0.25, 0.1, 0.3, 0.05, 0.3 };
	static final int[] EATEN_BY = { 9, 11, 14, 17, 20 };
	static final int STAGE_DAYS = 28;

	@Override
	public Reply route(StubServer s, Request r) {
		if (r.segment(0).equals("my_yueyou_plan") && r.segments.size() == 2) {
			return plans(s, r, s.userByUid(r.segment(1)));
		}
		if (r.path.equals("my_daily_info")) {
			return dailyInfo(s, r, s.userByUid(r.param("uid")));
		}
		if (r.path.equals("community")) {
			return community(s, r);
		}
		if (r.path.equals("newsletter")) {
			return newsletters(s, r);
		}
		return null;
	}

	/** Midnight of each asked day, from start_time (seconds) on. */
	static List<Calendar> days(Request r) {
		List<Calendar> days = new ArrayList<Calendar>();
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(StubServer.seconds(r.param("start_time"), System.currentTimeMillis() / 1000) * 1000);
		for (int f : new int[] { Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND }) {
			day.set(f, 0);
		}
		for (int i = 0; i < Math.max(1, (int) StubServer.number(r.param("count"), 1)); i++) {
			days.add((Calendar) day.clone());
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		return days;
	}

	static void putDay(Map<String, Object> m, User u, Calendar day) {
		m.put("uid", String.valueOf(u.uid));
		m.put("year", String.valueOf(day.get(Calendar.YEAR)));
		m.put("week", String.valueOf(day.get(Calendar.WEEK_OF_YEAR)));
		int dow = day.get(Calendar.DAY_OF_WEEK);
		m.put("xingqi", String.valueOf(dow == Calendar.SUNDAY ? 7 : dow - 1));
	}

	/** The day's energy (kcal) of the user's profile, as dietary_pattern answers it; 0 without a profile. */
	@SuppressWarnings("unchecked")
	static double energy(StubServer s, User u) {
		Object pattern = StubServer.Json.parse(s.dietaryPattern(String.valueOf(u.uid)).body);
		if (!(pattern instanceof Map)) {
			return 0;
		}
		List<Object> field = (List<Object>) ((Map<String, Object>) pattern).get("field_energy");
		return StubServer.number(String.valueOf(((Map<String, Object>) field.get(0)).get("value")), 0);
	}

	/**
	 * One day's meals: for each meal the liked dishes it offers, then foods of the preferred flavour (or any, for
	 * "mix"), taken in turn by the day; amounts and sugar points scaled to the meal's share of the day's energy.
	 */
	@SuppressWarnings("unchecked")
	static Map<String, Object> meals(StubServer s, User u, Calendar day) {
		Map<String, Object> preferences = s.lastOf("dietary_schedule", u.uid);
		Map<String, Object> food = new LinkedHashMap<String, Object>();
		Object seeded = s.seed.get("meal_foods");
		double energy = preferences == null ? 0 : energy(s, u);
		String flavor = preferences == null ? "" : StubServer.text(preferences, "flavor");
		List<String> dishes = preferences == null ? new ArrayList<String>()
				: StubServer.items(StubServer.text(preferences, "dish"));
		int turn = (int) (day.getTimeInMillis() / 86400000L);
		for (int m = 0; m < MEALS.length; m++) {
			List<Object> picked = new ArrayList<Object>();
			List<Map<String, Object>> liked = new ArrayList<Map<String, Object>>();
			List<Map<String, Object>> others = new ArrayList<Map<String, Object>>();
			if (energy > 0 && seeded instanceof Map && ((Map<String, Object>) seeded).get(MEALS[m]) instanceof List) {
				for (Object o : (List<Object>) ((Map<String, Object>) seeded).get(MEALS[m])) {
					Map<String, Object> f = (Map<String, Object>) o;
					if (dishes.contains(StubServer.text(f, "food_name"))) {
						liked.add(f);
					} else if (flavor.isEmpty() || flavor.equals("mix") || flavor.equals(f.get("flavor"))
							|| "mix".equals(f.get("flavor"))) {
						others.add(f);
					}
				}
			}
			if (!others.isEmpty()) {
				Collections.rotate(others, -(turn % others.size()));
			}
			liked.addAll(others);
			List<Map<String, Object>> chosen = liked.subList(0, Math.min(liked.size(), m % 2 == 0 ? 2 : 1));
			double kcal = 0;
			for (Map<String, Object> f : chosen) {
				kcal += StubServer.number(StubServer.text(f, "kcal"), 0);
			}
			double scale = kcal > 0 ? energy * SHARES[m] / kcal : 1;
			for (Map<String, Object> f : chosen) {
				Map<String, Object> item = new LinkedHashMap<String, Object>();
				item.put("nid", StubServer.text(f, "nid"));
				item.put("food_name", StubServer.text(f, "food_name"));
				item.put("amount", Math.round(StubServer.number(StubServer.text(f, "amount"), 1) * scale * 10) / 10.0);
				item.put("unit", StubServer.text(f, "unit"));
				item.put("sugar_point", Math.round(StubServer.number(StubServer.text(f, "sugar_point"), 0) * scale * 10) / 10.0);
				item.put("canbie", MEALS[m]);
				item.put("brand", "");
				item.put("product", "");
				item.put("thumb", "");
				picked.add(item);
			}
			food.put(MEALS[m], picked);
		}
		return food;
	}

	Reply plans(StubServer s, Request r, User u) {
		if (u == null) {
			return StubServer.error(401, "Access denied for user anonymous");
		}
		List<Object> body = new ArrayList<Object>();
		for (Calendar day : days(r)) {
			Map<String, Object> plan = new LinkedHashMap<String, Object>();
			putDay(plan, u, day);
			plan.put("food", meals(s, u, day));
			plan.put("pa", new ArrayList<Object>());
			body.add(plan);
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("code", 10000);
		answer.put("body", body);
		return StubServer.ok(answer);
	}

	/** The health points of the last health_index answers, else those of the profile's BMI alone; "" without either. */
	static String healthScore(User u) {
		if (!StubServer.get(u.healthIndex, "point").isEmpty()) {
			return StubServer.get(u.healthIndex, "point");
		}
		double heightM = StubServer.heightCm(u.phr) / 100;
		double weight = StubServer.number(StubServer.get(u.phr, "weight"), 0);
		if (heightM <= 0 || weight <= 0) {
			return "";
		}
		double bmi = weight / (heightM * heightM);
		return String.valueOf(100 - (bmi < 18.5 ? 10 : bmi < 24 ? 0 : bmi < 28 ? 10 : 20));
	}

	@SuppressWarnings("unchecked")
	Reply dailyInfo(StubServer s, Request r, User u) {
		if (u == null) {
			u = s.currentUser(r);
		}
		if (u == null) {
			return StubServer.error(401, "Access denied for user anonymous");
		}
		Calendar now = Calendar.getInstance();
		double energy = energy(s, u);
		List<Object> answer = new ArrayList<Object>();
		for (Calendar day : days(r)) {
			long from = day.getTimeInMillis() / 1000;
			double kcal = 0, steps = 0;
			for (Map<String, Object> sport : s.records("sport")) {
				long created = ((Number) sport.get("created")).longValue();
				if (sport.get("uid").equals(u.uid) && created >= from && created < from + 86400) {
					kcal += StubServer.number(StubServer.text(sport, "ex"), 0);
					steps += StubServer.number(StubServer.text(sport, "pedo"), 0);
				}
			}
			double eaten = 0;
			Map<String, Object> meals = meals(s, u, day);
			for (int m = 0; m < MEALS.length; m++) {
				Calendar by = (Calendar) day.clone();
				by.set(Calendar.HOUR_OF_DAY, EATEN_BY[m]);
				if (!by.after(now)) {
					for (Object item : (List<Object>) meals.get(MEALS[m])) {
						eaten += ((Number) ((Map<String, Object>) item).get("sugar_point")).doubleValue();
					}
				}
			}
			int onProgramme = (int) Math.max(0, (from - u.created) / 86400 + 1);
			int level = Math.min(3, (onProgramme - 1) / STAGE_DAYS + 1);
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("total_point", healthScore(u));
			data.put("pa_real", String.valueOf(Math.round(kcal)));
			data.put("pedo", String.valueOf(Math.round(steps)));
			data.put("sugar_point", energy > 0 ? String.valueOf(Math.round(energy / 80)) : "");
			data.put("sugar_point_eaten", String.valueOf(Math.round(eaten * 10) / 10.0));
			data.put("need_day", String.valueOf(STAGE_DAYS));
			data.put("now_day", String.valueOf(Math.max(1, Math.min(STAGE_DAYS, onProgramme - (level - 1) * STAGE_DAYS))));
			data.put("prediabetes_level", String.valueOf(level));
			Map<String, Object> info = new LinkedHashMap<String, Object>();
			putDay(info, u, day);
			info.put("data", data);
			answer.add(info);
		}
		return StubServer.ok(answer);
	}

	/** Newest first, up to the end of the day asked (yyyy-MM-dd; today when absent). */
	static List<Map<String, Object>> upTo(List<Map<String, Object>> records, long end, String timeKey) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> rec : records) {
			if (StubServer.seconds(StubServer.text(rec, timeKey), 0) < end) {
				list.add(0, rec);
			}
		}
		return list;
	}

	Reply community(StubServer s, Request r) {
		long end = System.currentTimeMillis() / 1000 + 1;
		try {
			end = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(r.param("date")).getTime() / 1000 + 86400;
		} catch (java.text.ParseException e) {
			// no date: up to now
		}
		List<Map<String, Object>> posts = new ArrayList<Map<String, Object>>();
		for (String type : new String[] { "weibo", "og_post" }) {
			for (Map<String, Object> post : upTo(s.records(type), end, "created")) {
				Map<String, Object> content = new LinkedHashMap<String, Object>(post);
				content.put("text", post.containsKey("text") ? post.get("text") : StubServer.text(post, "message"));
				content.put("content", post.containsKey("content") ? post.get("content") : StubServer.text(post, "message"));
				Map<String, Object> entry = new LinkedHashMap<String, Object>();
				entry.put("type", type);
				entry.put("created", post.get("created"));
				entry.put("content", content);
				posts.add(entry);
			}
		}
		Collections.sort(posts, new Comparator<Map<String, Object>>() {
			@Override
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return Long.compare(StubServer.seconds(StubServer.text(b, "created"), 0),
						StubServer.seconds(StubServer.text(a, "created"), 0));
			}
		});
		List<Object> consultations = new ArrayList<Object>();
		for (Map<String, Object> c : upTo(s.records("consultation"), end, "created")) {
			if (consultations.size() < 2) {
				Map<String, Object> entry = new LinkedHashMap<String, Object>(c);
				entry.put("content", Collections.singletonList(c));
				consultations.add(entry);
			}
		}
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("community", new ArrayList<Object>(posts.subList(0, Math.min(2, posts.size()))));
		body.put("consultation", consultations);
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("code", 10000);
		answer.put("body", body);
		return StubServer.ok(answer);
	}

	Reply newsletters(StubServer s, Request r) {
		String term = r.param("parameters[term]");
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> n : s.catalogue("newsletters")) {
			if (term.isEmpty() || term.equals(n.get("term"))) {
				list.add(n);
			}
		}
		Collections.sort(list, new Comparator<Map<String, Object>>() {
			@Override
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return Long.compare(StubServer.seconds(StubServer.text(b, "created"), 0),
						StubServer.seconds(StubServer.text(a, "created"), 0));
			}
		});
		return StubServer.ok(StubServer.page(list, r, "nid"));
	}
}
