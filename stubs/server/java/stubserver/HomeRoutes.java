// Part of stubs/server (the backend stand-in, see StubServer): the routes of one area, home page, More and Explore.
//   my_daily_info          per day: health score (health_index's points), sport kcal and steps (posted workouts),
//                          sugar-point quota (a point per 100 kcal of the profile's energy) and the part of the day's
//                          plan (DietRoutes, the one my_yueyou_plan gives) eaten by now, prediabetes stage (the
//                          profile's programme) and day
//   community?date=        the two newest feed posts and consultations up to that day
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
	/** The hour by which each meal is eaten. */
	static final int[] EATEN_BY = { 9, 11, 14, 17, 20 };
	/** Days of a programme's stage. */
	static final int STAGE_DAYS = 84;

	@Override
	public Reply route(StubServer s, Request r) {
		if (r.path.equals("my_daily_info")) {
			return dailyInfo(s, r, s.userByUid(r.param("uid")));
		}
		if (r.path.equals("community")) {
			return community(s, r);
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
	 * The user's plan of the day as my_yueyou_plan gives it: the kept one, or with diet preferences the one DietRoutes
	 * builds now; null while there is none.
	 */
	@SuppressWarnings("unchecked")
	static Map<String, Object> keptMeals(StubServer s, User u, Calendar day) {
		Calendar c = DietRoutes.calendar(day.getTimeInMillis());
		for (Map<String, Object> plan : s.records(DietRoutes.PLAN)) {
			if (plan.get("uid").equals(u.uid) && plan.get("year").equals(c.get(Calendar.YEAR))
					&& plan.get("week").equals(c.get(Calendar.WEEK_OF_YEAR))) {
				return (Map<String, Object>) ((Map<String, Object>) plan.get("days")).get(String.valueOf(DietRoutes.weekday(c)));
			}
		}
		if (s.lastOf("dietary_schedule", u.uid) == null) {
			return null;
		}
		return (Map<String, Object>) ((Map<String, Object>) DietRoutes.plan(s, u, c.get(Calendar.YEAR),
				c.get(Calendar.WEEK_OF_YEAR)).get("days")).get(String.valueOf(DietRoutes.weekday(c)));
	}

	@SuppressWarnings("unchecked")
	Reply dailyInfo(StubServer s, Request r, User u) {
		if (u == null) {
			u = s.currentUser(r);
		}
		if (u == null) {
			return StubServer.error(401, "Access denied for user anonymous");
		}
		if (u.phr.isEmpty()) {
			return StubServer.ok(new ArrayList<Object>());
		}
		String programme = StubServer.get(u.phr, "programme");
		int stage = programme.matches(".*_\\d+") ? Integer.parseInt(programme.replaceAll(".*_", "")) : 1;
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
			Map<String, Object> meals = keptMeals(s, u, day);
			for (int m = 0; meals != null && m < MEALS.length; m++) {
				Calendar by = (Calendar) day.clone();
				by.set(Calendar.HOUR_OF_DAY, EATEN_BY[m]);
				if (!by.after(now)) {
					for (Object item : (List<Object>) meals.get(MEALS[m])) {
						eaten += ((Number) ((Map<String, Object>) item).get("sugar_point")).doubleValue();
					}
				}
			}
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("total_point", StubServer.get(u.healthIndex, "point"));
			data.put("pa_real", String.valueOf(Math.round(kcal)));
			data.put("pedo", String.valueOf(Math.round(steps)));
			data.put("sugar_point", energy > 0 ? String.valueOf(Math.round(energy / 100)) : "");
			data.put("sugar_point_eaten", String.valueOf(Math.round(eaten * 10) / 10.0));
			data.put("need_day", String.valueOf(STAGE_DAYS));
			data.put("now_day", String.valueOf(Math.max(1, (from - u.created) / 86400 + 1)));
			data.put("prediabetes_level", String.valueOf(stage));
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
				// a post's text, a topic's body
				content.put("text", StubServer.text(post, "text"));
				content.put("content", StubServer.text(post, "body"));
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
}
