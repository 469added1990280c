// Part of stubs/server (the backend stand-in, see StubServer): the routes of one area, diet plans, food and restaurants (#18).
//
// The week's diet plan is built once per user and week from the user's profile (daily energy -> sugar-point quota),
// the diet preferences posted (dislikes and allergies left out, liked dishes first) and seed-diet.json's foods; it is
// kept in s.records("diet_week_plan"), one record a week:
//   {id, uid, year, week, changed:bool, days:{"1".."7" (1 = Monday): {breakfast:[F], add_meal:[F], lunch:[F],
//    afternoon_tea:[F], dinner:[F]}}, supplement_product:{breakfast:[S], lunch:[S], dinner:[S]}}
//   F = {nid, food_name, type, sugar_point, amount, weight, canbie, thumb, picture}; S = seed "supplements" entry.
// Swaps change the kept record (changed = true), so the plan is shown changed.
//   my_yueyou_plan/<uid>?start_time&count       the days' plans: {code:10000, body:[{food, supplement_product, pa}]}
//   change_food_list/<uid>?year&week&xingqi&canbie  the meal's foods; POST change_food_list with food[i]: swap those
//   my_yueyou (uid, year, week)                   the week: {food_plans:{"1".."7":[F with canbie 早餐/午餐/晚餐/零食]},
//                                                schedules, supplement_product:{products, created}, eating_out}
//   dietary_questionnaire[_atkins] (meat1..3, veg1..3 disliked, dislike = allergies): the diet preferences
//   dietary_questionnaire_as_last, pa_schedule_as_last (to_year, to_week): the customize screen's "keep the latest"
//   food/food_replace_request (id, key_name)     foods named like the key; food/food_replace: swap nid_old for nid_new
package stubserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.User;

final class DietRoutes implements StubServer.Routes {

	static final String PLAN = "diet_week_plan";
	static final String[] MEALS = { "breakfast", "add_meal", "lunch", "afternoon_tea", "dinner" };
	private static final String[] MEAL_NAMES = { "早餐", "加餐", "午餐", "下午茶", "晚餐" };
	/** Share of the day's sugar points per meal. */
	private static final double[] SHARES = { 0.25, 0.1, 0.3, 0.05, 0.3 };
	/** Per meal, its slots: the food types one slot takes. */
	private static final String[][] SLOTS = { { "全谷 非全谷", "蛋类", "大豆 奶类" }, { "水果" },
			{ "全谷 非全谷", "禽肉 红肉 水产 深海鱼 蛋类", "深绿色 橙红色 菌藻类 其他类" }, { "奶类 坚果" },
			{ "全谷 非全谷", "水产 深海鱼 禽肉 红肉", "深绿色 橙红色 菌藻类 其他类" } };

	@Override
	public Reply route(StubServer s, Request r) {
		String p = r.path;
		if (r.segment(0).equals("my_yueyou_plan") && r.segments.size() == 2) {
			return dayPlans(s, r);
		}
		if ((p.equals("dietary_questionnaire") || p.equals("dietary_questionnaire_atkins")) && r.method.equals("POST")) {
			return dietQuestionnaire(s, r);
		}
		if (p.equals("pa_schedule_as_last")) {
			return keepLastSport(s, r);
		}
		if (p.equals("dietary_questionnaire_as_last")) {
			return keepLastDiet(s, r);
		}
		if (p.equals("my_yueyou")) {
			return weekOverview(s, r);
		}
		if (r.segment(0).equals("change_food_list")) {
			return changeFoodList(s, r);
		}
		if (p.equals("food/food_replace_request")) {
			return replaceCandidates(s, r);
		}
		if (p.equals("food/food_replace")) {
			return replaceFood(s, r);
		}
		return null;
	}

	// ---- the week plan ----

	/** The user's daily sugar points: a point for each 100 kcal of the day's energy. */
	static double quota(User u) {
		Map<String, String> p = u.phr;
		double weight = StubServer.number(StubServer.get(p, "weight"), 60);
		double height = StubServer.heightCm(p) > 0 ? StubServer.heightCm(p) : 165;
		double rest = 10 * weight + 6.25 * height - 5 * StubServer.age(p)
				+ ("man".equals(StubServer.get(p, "gender")) ? 5 : -161);
		return Math.max(1200, rest * StubServer.palFactor(StubServer.get(p, "pal"))) / 100;
	}

	static Calendar calendar(long millis) {
		Calendar c = Calendar.getInstance();
		c.setFirstDayOfWeek(Calendar.MONDAY);
		c.setTimeInMillis(millis);
		return c;
	}

	static int weekday(Calendar c) {
		int d = c.get(Calendar.DAY_OF_WEEK);
		return d == Calendar.SUNDAY ? 7 : d - 1;
	}

	/** The meal key of an English or Chinese meal name; breakfast for an unknown one. */
	static String meal(String canbie) {
		for (int m = 0; m < MEALS.length; m++) {
			if (MEALS[m].equals(canbie) || MEAL_NAMES[m].equals(canbie)) {
				return MEALS[m];
			}
		}
		return "零食".equals(canbie) ? "add_meal" : "breakfast";
	}

	/** The user's kept plan of that week, built now if there is none. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> plan(StubServer s, User u, int year, int week) {
		for (Map<String, Object> plan : s.records(PLAN)) {
			if (plan.get("uid").equals(u.uid) && plan.get("year").equals(year) && plan.get("week").equals(week)) {
				return plan;
			}
		}
		Map<String, Object> plan = new LinkedHashMap<String, Object>();
		plan.put("id", s.nextId++);
		plan.put("uid", u.uid);
		plan.put("year", year);
		plan.put("week", week);
		plan.put("changed", false);
		List<Map<String, Object>> foods = allowedFoods(s, u);
		double quota = quota(u);
		Map<String, Object> days = new LinkedHashMap<String, Object>();
		for (int day = 1; day <= 7; day++) {
			Map<String, Object> meals = new LinkedHashMap<String, Object>();
			for (int m = 0; m < MEALS.length; m++) {
				List<Map<String, Object>> chosen = new ArrayList<Map<String, Object>>();
				for (int slot = 0; slot < SLOTS[m].length; slot++) {
					List<Map<String, Object>> fit = fitting(foods, MEALS[m], SLOTS[m][slot]);
					if (!fit.isEmpty()) {
						chosen.add(fit.get((week + day + slot) % fit.size()));
					}
				}
				meals.put(MEALS[m], portions(chosen, MEALS[m], quota * SHARES[m]));
			}
			days.put(String.valueOf(day), meals);
		}
		plan.put("days", days);
		Map<String, Object> supplements = new LinkedHashMap<String, Object>();
		for (String meal : new String[] { "breakfast", "lunch", "dinner" }) {
			List<Object> list = new ArrayList<Object>();
			for (Map<String, Object> sup : s.catalogue("supplements")) {
				if (meal.equals(sup.get("meal"))) {
					list.add(sup);
				}
			}
			supplements.put(meal, list);
		}
		plan.put("supplement_product", supplements);
		s.records(PLAN).add(plan);
		return plan;
	}

	/** Seed foods less the user's dislikes and allergies; liked dishes first. */
	static List<Map<String, Object>> allowedFoods(StubServer s, User u) {
		Map<String, Object> prefs = s.lastOf("dietary_schedule", u.uid);
		List<String> avoid = new ArrayList<String>();
		List<String> liked = new ArrayList<String>();
		if (prefs != null) {
			avoid.addAll(StubServer.items(StubServer.text(prefs, "dislike")));
			avoid.addAll(StubServer.items(StubServer.text(prefs, "allergic_food")));
			liked.addAll(StubServer.items(StubServer.text(prefs, "dish")));
		}
		List<Map<String, Object>> foods = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> f : s.catalogue("foods")) {
			String name = StubServer.text(f, "food_name");
			String type = StubServer.text(f, "type");
			if (avoid.contains(type) || mentions(name, avoid)) {
				continue;
			}
			foods.add(liked.contains(name) ? 0 : foods.size(), f);
		}
		return foods;
	}

	/** Whether the dish's name holds one of the words (a disliked 西兰花 rules out 蒜蓉西兰花). */
	static boolean mentions(String name, List<String> words) {
		for (String w : words) {
			if (name.contains(w)) {
				return true;
			}
		}
		return false;
	}

	/** The foods fit for the meal whose type is one of the space-separated types. */
	static List<Map<String, Object>> fitting(List<Map<String, Object>> foods, String meal, String types) {
		List<Map<String, Object>> fit = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> f : foods) {
			if (((List<?>) f.get("meals")).contains(meal)
					&& (" " + types + " ").contains(" " + StubServer.text(f, "type") + " ")) {
				fit.add(f);
			}
		}
		return fit;
	}

	/** The meal's entries: the foods bearing sugar points are given portions (by halves) that meet the target. */
	static List<Object> portions(List<Map<String, Object>> chosen, String meal, double target) {
		double points = 0;
		for (Map<String, Object> f : chosen) {
			points += StubServer.number(StubServer.text(f, "sugar_point"), 0);
		}
		double factor = points > 0 ? Math.max(0.5, Math.min(3, Math.round(target / points * 2) / 2.0)) : 1;
		List<Object> list = new ArrayList<Object>();
		for (Map<String, Object> f : chosen) {
			double sp = StubServer.number(StubServer.text(f, "sugar_point"), 0);
			list.add(entry(f, meal, sp > 0 ? factor : 1));
		}
		return list;
	}

	static Map<String, Object> entry(Map<String, Object> f, String meal, double amount) {
		Map<String, Object> e = new LinkedHashMap<String, Object>();
		e.put("nid", f.get("nid"));
		e.put("food_name", f.get("food_name"));
		e.put("type", f.get("type"));
		e.put("sugar_point", StubServer.number(StubServer.text(f, "sugar_point"), 0) * amount);
		e.put("amount", amount);
		e.put("weight", (int) Math.round(StubServer.number(StubServer.text(f, "weight"), 0) * amount));
		e.put("canbie", meal);
		e.put("thumb", f.get("thumb"));
		e.put("picture", f.get("picture"));
		return e;
	}

	static Map<String, Object> food(StubServer s, String nid) {
		for (Map<String, Object> f : s.catalogue("foods")) {
			if (String.valueOf(f.get("nid")).equals(nid)) {
				return f;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	static List<Object> mealOf(Map<String, Object> plan, int day, String meal) {
		return (List<Object>) ((Map<String, Object>) ((Map<String, Object>) plan.get("days")).get(String.valueOf(day)))
				.get(meal);
	}

	static Map<String, Object> answer(Object body) {
		Map<String, Object> a = new LinkedHashMap<String, Object>();
		a.put("code", 10000);
		a.put("body", body);
		return a;
	}

	static User user(StubServer s, Request r, String uid) {
		User u = s.userByUid(uid);
		return u != null ? u : s.currentUser(r);
	}

	/**
	 * New diet preferences from the week given on: the user's kept plans of that week and later, unless the user
	 * changed them, are dropped, to be built again from the preferences.
	 */
	static void forgetPlans(StubServer s, int uid, int year, int week) {
		for (java.util.Iterator<Map<String, Object>> it = s.records(PLAN).iterator(); it.hasNext();) {
			Map<String, Object> plan = it.next();
			int y = (Integer) plan.get("year");
			if (plan.get("uid").equals(uid) && !Boolean.TRUE.equals(plan.get("changed"))
					&& (y > year || y == year && (Integer) plan.get("week") >= week)) {
				it.remove();
			}
		}
	}

	// ---- routes ----

	/**
	 * The recipe-preference survey: the disliked foods of the six groups (meat1..3, veg1..3), the allergies
	 * (dislike), the habits (level) and flavor become the user's diet preferences from that week on.
	 */
	Reply dietQuestionnaire(StubServer s, Request r) {
		User u = user(s, r, r.param("uid"));
		if (u == null) {
			return StubServer.error(401, "Access denied for user anonymous");
		}
		Map<String, Object> prefs = s.lastOf("dietary_schedule", u.uid);
		if (prefs == null) {
			prefs = new LinkedHashMap<String, Object>();
			prefs.put("id", s.nextId++);
			prefs.put("uid", u.uid);
			s.records("dietary_schedule").add(prefs);
		}
		StringBuilder dislike = new StringBuilder();
		for (String group : new String[] { "meat1", "meat2", "meat3", "veg1", "veg2", "veg3" }) {
			for (String food : StubServer.items(r.param(group))) {
				dislike.append(food).append("#$$#");
			}
		}
		prefs.put("dislike", dislike.toString());
		prefs.put("allergic_food", r.param("dislike"));
		prefs.put("level", r.param("level"));
		prefs.put("flavor", r.param("flavor"));
		prefs.put("year", r.param("year"));
		prefs.put("week", r.param("week"));
		forgetPlans(s, u.uid, (int) StubServer.number(r.param("year"), 0), (int) StubServer.number(r.param("week"), 0));
		return StubServer.ok(Collections.singletonList(Boolean.TRUE));
	}

	/** The customize screen's "keep the latest" sport plan: the last one carries on ([true]); 404 when none. */
	Reply keepLastSport(StubServer s, Request r) {
		User u = user(s, r, r.param("uid"));
		if (u == null) {
			return StubServer.error(401, "Access denied for user anonymous");
		}
		return s.lastOf("pa_schedule", u.uid) == null ? StubServer.error(404, "No sport schedule to keep.")
				: StubServer.ok(Collections.singletonList(Boolean.TRUE));
	}

	/** The last diet preferences carry on into the week to_year/to_week: [true], or 404 when there are none. */
	Reply keepLastDiet(StubServer s, Request r) {
		User u = user(s, r, r.param("uid"));
		if (u == null) {
			return StubServer.error(401, "Access denied for user anonymous");
		}
		if (s.lastOf("dietary_schedule", u.uid) == null) {
			return StubServer.error(404, "No dietary questionnaire to keep.");
		}
		forgetPlans(s, u.uid, (int) StubServer.number(r.param("to_year"), 0), (int) StubServer.number(r.param("to_week"), 0));
		return StubServer.ok(Collections.singletonList(Boolean.TRUE));
	}

	/** The plans of count days from start_time (seconds). */
	Reply dayPlans(StubServer s, Request r) {
		User u = user(s, r, r.segment(1));
		if (u == null) {
			return StubServer.error(401, "Access denied for user anonymous");
		}
		long start = StubServer.seconds(r.param("start_time"), System.currentTimeMillis() / 1000);
		int count = (int) Math.max(1, StubServer.number(r.param("count"), 1));
		List<Object> body = new ArrayList<Object>();
		for (int i = 0; i < count; i++) {
			Calendar c = calendar((start + i * 86400L) * 1000);
			Map<String, Object> plan = plan(s, u, c.get(Calendar.YEAR), c.get(Calendar.WEEK_OF_YEAR));
			Map<String, Object> day = new LinkedHashMap<String, Object>();
			day.put("food", ((Map<?, ?>) plan.get("days")).get(String.valueOf(weekday(c))));
			day.put("supplement_product", plan.get("supplement_product"));
			day.put("pa", sports(s, u));
			body.add(day);
		}
		return StubServer.ok(answer(body));
	}

	/** The week's sports of the user's last sport plan (pa_schedule): times a week, minutes and fitness amount each. */
	static List<Object> sports(StubServer s, User u) {
		Map<String, Object> plan = s.lastOf("pa_schedule", u.uid);
		List<Object> list = new ArrayList<Object>();
		String[][] kinds = { { "aerobics", "有氧运动", "3", "30" }, { "life", "生活运动", "5", "20" },
				{ "muscles", "肌肉锻炼", "2", "20" }, { "bones", "骨骼锻炼", "2", "15" } };
		double intensity = plan == null ? 1 : Math.max(1, StubServer.number(StubServer.text(plan, "intensity"), 1));
		for (String[] kind : kinds) {
			for (int k = 1; plan != null && k <= 2; k++) {
				String name = StubServer.text(plan, kind[0] + k);
				if (!name.isEmpty()) {
					Map<String, Object> pa = new LinkedHashMap<String, Object>();
					int minutes = (int) (Integer.parseInt(kind[3]) * intensity);
					pa.put("count", Integer.parseInt(kind[2]));
					pa.put("pa_name", name);
					pa.put("duration", String.valueOf(minutes));
					pa.put("pa_description", kind[1]);
					pa.put("ex", String.valueOf(Math.round(minutes / 10.0 * intensity * 10) / 10.0));
					list.add(pa);
				}
			}
		}
		return list;
	}

	/** Food groups of the plate chart (eating_out.value) and the seed types each counts. */
	private static final String[][] GROUPS = { { "field_starchy_food", "全谷 非全谷" },
			{ "field_meat", "禽肉 红肉 水产 深海鱼 蛋类" }, { "field_fruit", "水果" }, { "field_vegetable", "深绿色 橙红色 菌藻类 其他类" },
			{ "field_drkgreen_vegetable", "深绿色" }, { "field_orange_vegetable", "橙红色" }, { "field_fungi_algaes", "菌藻类" },
			{ "field_other_vegetable", "其他类" }, { "field_soy_product", "大豆" }, { "field_dairy", "奶类" }, { "field_grain", "全谷" },
			{ "field_starchy_vegetable", "" }, { "field_drybean_pea", "" } };

	/** The week's plan as the week view reads it, with its dining tips worked out from the plan. */
	@SuppressWarnings("unchecked")
	Reply weekOverview(StubServer s, Request r) {
		User u = user(s, r, r.param("uid"));
		if (u == null) {
			return StubServer.error(401, "Unauthorized: Access denied for user anonymous");
		}
		Map<String, Object> plan = plan(s, u, (int) StubServer.number(r.param("year"), 0),
				(int) StubServer.number(r.param("week"), 0));
		Map<String, Object> foodPlans = new LinkedHashMap<String, Object>();
		Map<String, Object> schedules = new LinkedHashMap<String, Object>();
		Map<String, Double> portions = new LinkedHashMap<String, Double>();
		List<String> eaten = new ArrayList<String>();
		for (int day = 1; day <= 7; day++) {
			List<Object> foods = new ArrayList<Object>();
			for (int m = 0; m < MEALS.length; m++) {
				for (Object o : mealOf(plan, day, MEALS[m])) {
					Map<String, Object> f = new LinkedHashMap<String, Object>((Map<String, Object>) o);
					f.put("canbie", m == 1 || m == 3 ? "零食" : MEAL_NAMES[m]);
					foods.add(f);
					String type = StubServer.text(f, "type");
					portions.put(type, (portions.containsKey(type) ? portions.get(type) : 0)
							+ StubServer.number(StubServer.text(f, "amount"), 1) / 7);
					if (!eaten.contains(StubServer.text(f, "food_name"))) {
						eaten.add(StubServer.text(f, "food_name"));
					}
				}
			}
			foodPlans.put(String.valueOf(day), foods);
			List<Object> sports = new ArrayList<Object>();
			for (Object o : sports(s, u)) {
				Map<String, Object> pa = new LinkedHashMap<String, Object>((Map<String, Object>) o);
				pa.put("pa_type", pa.remove("pa_description"));
				pa.put("day", String.valueOf(day));
				sports.add(pa);
			}
			schedules.put(String.valueOf(day), sports);
		}
		Map<String, Object> products = new LinkedHashMap<String, Object>();
		products.put("products", s.catalogue("supplements"));
		products.put("created", String.valueOf(System.currentTimeMillis() / 1000));
		Map<String, Object> value = new LinkedHashMap<String, Object>();
		for (String[] group : GROUPS) {
			double sum = 0;
			for (Map.Entry<String, Double> e : portions.entrySet()) {
				sum += (" " + group[1] + " ").contains(" " + e.getKey() + " ") ? e.getValue() : 0;
			}
			value.put(group[0], Math.round(sum * 10) / 10.0);
		}
		List<Object> unsuitable = new ArrayList<Object>();
		for (Map<String, Object> f : s.catalogue("foods")) {
			if (!eaten.contains(StubServer.text(f, "food_name"))) {
				unsuitable.add(f.get("food_name"));
			}
		}
		Map<String, Object> eatingOut = new LinkedHashMap<String, Object>();
		eatingOut.put("value", value);
		eatingOut.put("suitable", eaten.subList(0, Math.min(5, eaten.size())));
		eatingOut.put("unsuitable", unsuitable);
		eatingOut.put("tips", java.util.Arrays.asList("每天糖点不超过" + Math.round(quota(u)) + "点",
				"在外就餐时主食减半，多选蔬菜", "少吃油炸和甜食"));
		Map<String, Object> week = new LinkedHashMap<String, Object>();
		week.put("food_plans", foodPlans);
		week.put("schedules", schedules);
		week.put("supplement_product", products);
		week.put("eating_out", eatingOut);
		return StubServer.ok(week);
	}

	/** GET: the meal's foods; POST with food[i] nids: each is swapped for the next food of its type, kept. */
	@SuppressWarnings("unchecked")
	Reply changeFoodList(StubServer s, Request r) {
		User u = user(s, r, r.segment(1).isEmpty() ? r.param("uid") : r.segment(1));
		if (u == null) {
			return StubServer.error(401, "Access denied for user anonymous");
		}
		Map<String, Object> plan = plan(s, u, (int) StubServer.number(r.param("year"), 0),
				(int) StubServer.number(r.param("week"), 0));
		String meal = meal(r.param("canbie"));
		List<Object> foods = mealOf(plan, (int) StubServer.number(r.param("xingqi"), 1), meal);
		if (r.method.equals("POST")) {
			List<Map<String, Object>> allowed = allowedFoods(s, u);
			for (int i = 0; i < foods.size(); i++) {
				Map<String, Object> old = (Map<String, Object>) foods.get(i);
				if (!r.params.containsValue(String.valueOf(old.get("nid")))) {
					continue;
				}
				List<Map<String, Object>> fit = fitting(allowed, meal, StubServer.text(old, "type"));
				for (int k = 1; k <= fit.size(); k++) {
					Map<String, Object> next = fit.get((indexOf(fit, old) + k) % fit.size());
					if (!contains(foods, next)) {
						foods.set(i, entry(next, meal, StubServer.number(StubServer.text(old, "amount"), 1)));
						plan.put("changed", true);
						break;
					}
				}
			}
		}
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("food", foods);
		return StubServer.ok(answer(body));
	}

	static int indexOf(List<Map<String, Object>> foods, Map<String, Object> entry) {
		for (int k = 0; k < foods.size(); k++) {
			if (String.valueOf(foods.get(k).get("nid")).equals(String.valueOf(entry.get("nid")))) {
				return k;
			}
		}
		return -1;
	}

	@SuppressWarnings("unchecked")
	static boolean contains(List<Object> meal, Map<String, Object> food) {
		for (Object o : meal) {
			if (String.valueOf(((Map<String, Object>) o).get("nid")).equals(String.valueOf(food.get("nid")))) {
				return true;
			}
		}
		return false;
	}

	/** Foods whose name holds the key; those of the replaced food's type are recommended ("1"). */
	Reply replaceCandidates(StubServer s, Request r) {
		Map<String, Object> old = food(s, r.param("id"));
		List<Object> list = new ArrayList<Object>();
		for (Map<String, Object> f : s.catalogue("foods")) {
			if (StubServer.text(f, "food_name").contains(r.param("key_name")) && !f.equals(old)) {
				Map<String, Object> c = new LinkedHashMap<String, Object>();
				c.put("nid", f.get("nid"));
				c.put("name", f.get("food_name"));
				c.put("recommand", old != null && old.get("type").equals(f.get("type")) ? "1" : "0");
				c.put("amount", r.param("amount").isEmpty() ? "1" : r.param("amount"));
				list.add(c);
			}
		}
		return StubServer.ok(list);
	}

	/** Swaps nid_old for nid_new in the day's meal of the kept plan: [true], or [false] when nid_old isn't there. */
	@SuppressWarnings("unchecked")
	Reply replaceFood(StubServer s, Request r) {
		User u = user(s, r, r.param("uid"));
		Map<String, Object> next = food(s, r.param("nid_new"));
		if (u == null || next == null) {
			return StubServer.ok(Collections.singletonList(Boolean.FALSE));
		}
		Map<String, Object> plan = plan(s, u, (int) StubServer.number(r.param("year"), 0),
				(int) StubServer.number(r.param("week"), 0));
		String meal = meal(r.param("canbie"));
		List<Object> foods = mealOf(plan, (int) StubServer.number(r.param("xingqi"), 1), meal);
		for (int i = 0; i < foods.size(); i++) {
			Map<String, Object> old = (Map<String, Object>) foods.get(i);
			if (String.valueOf(old.get("nid")).equals(r.param("nid_old"))) {
				foods.set(i, entry(next, meal, StubServer.number(r.param("amount"), 1)));
				plan.put("changed", true);
				return StubServer.ok(Collections.singletonList(Boolean.TRUE));
			}
		}
		return StubServer.ok(Collections.singletonList(Boolean.FALSE));
	}
}
