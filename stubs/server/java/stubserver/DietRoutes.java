// Part of stubs/server (the backend stand-in, see StubServer): the routes of one area, diet plans, food and restaurants.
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
//   share/<sid>?content_type=weibo|og: what a post (CommunityRoutes' weibo or og_post record) shares, as its favourite
//   shopping_list (from_date, to_date as year-week-weekday): the main ingredients of the plan's foods of those days,
//   in grams by category, or the list the user kept for that range; shopping_list/edit_shopping_list keeps it
//   (s.records("shopping_list"): {id, uid, from_date, to_date, shopping_list: {category label: [{name,amount,unit}]}})
//   favorite_food, favorite_meal, favorite_daymeal, favorite_pa_schedule: StubServer keeps them; favoriteContent adds
//   what the favourites tabs show (the food, the meal's or day's foods of the kept plan, the week's sports)
//   no_coop_seller_shop (latitude, longitude): the shops within 5 km to pick from (round_restaurant and
//   no_coop_seller_food are StubServer's)
//   food/foodname_query (keyword): the food names holding it; food_pa/food_pa (food_name, fenshu portions or keshu
//   grams, pa_keywords, intensity 3-10): the minutes of that sport that burn the food's energy
//   food/food_query (keywords, field): foods named like the keywords, most of that nutrient first, with their details
//   food/<nid>: the food's detail; food/food_pick: daily recipes, today's ("new") and the two days' before ("old")
//   food_menu/order_of_menu (year, week, xingqi): the day's menu and two variants [{list:[{nid,name,picture,canbie}]}]
//   food_menu/menu_sumbit (breakfast, lunch, dinner, add_meal names): the day's plan becomes that menu
//   food_menu/search_food (food, sid offset, count): foods [{nid, name, picture}] (recommend_food is WizardRoutes')
//   food_menu/area_like_options: seed foods by the setup's groups + classic_dishes; area_like_result: kept likes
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
		if (r.segment(0).equals("share") && r.segments.size() == 2) {
			return shared(s, r);
		}
		if (p.equals("shopping_list")) {
			return shoppingList(s, r);
		}
		if (p.equals("shopping_list/edit_shopping_list")) {
			return keepShoppingList(s, r);
		}
		if (p.equals("no_coop_seller_shop")) {
			return nearbyShops(s, r);
		}
		if (p.equals("food/foodname_query")) {
			return foodNames(s, r);
		}
		if (p.equals("food_pa/food_pa")) {
			return foodToSport(s, r);
		}
		if (p.equals("food/food_query")) {
			return foodQuery(s, r);
		}
		if (p.equals("food/food_pick")) {
			return dailyPicks(s);
		}
		if (r.segment(0).equals("food") && r.segments.size() == 2 && food(s, r.segment(1)) != null) {
			return StubServer.ok(detail(food(s, r.segment(1))));
		}
		if (p.equals("food_menu/order_of_menu") || p.equals("food_menu/ad_order_of_menu")) {
			return dayMenus(s, r);
		}
		if (p.equals("food_menu/menu_sumbit")) {
			return submitMenu(s, r);
		}
		if (p.equals("food_menu/search_food")) {
			return searchFoods(s, r);
		}
		if (p.equals("food_menu/area_like_options")) {
			return areaOptions(s);
		}
		if (p.equals("food_menu/area_like_result")) {
			return areaLikes(s, r);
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

	/** The user's daily sugar points: a point for each 100 kcal of the day's energy (dietary_pattern's, the ring's). */
	static double quota(StubServer s, User u) {
		return Math.max(1200, HomeRoutes.energy(s, u)) / 100;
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
		double quota = quota(s, u);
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
			liked.addAll(StubServer.items(StubServer.text(prefs, "like_food")));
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
	 * New diet preferences (or a new profile) from the week given on: the user's kept plans of that week and later,
	 * unless the user changed them, are dropped, to be built again from the preferences.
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
		Map<String, Object> prefs = preferences(s, u);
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

	/** The user's diet preferences (kept as StubServer's dietary_schedule record), made empty when there are none. */
	static Map<String, Object> preferences(StubServer s, User u) {
		Map<String, Object> prefs = s.lastOf("dietary_schedule", u.uid);
		if (prefs == null) {
			prefs = new LinkedHashMap<String, Object>();
			prefs.put("id", s.nextId++);
			prefs.put("uid", u.uid);
			s.records("dietary_schedule").add(prefs);
		}
		return prefs;
	}

	/** Food-group portions of the detail, each with the seed types it counts. */
	private static final String[][] PORTIONS = { { "starchy_foods", "全谷 非全谷" }, { "whole_grains", "全谷" },
			{ "meats", "禽肉 红肉 水产 深海鱼 蛋类" }, { "soy", "大豆" }, { "vegetables", "深绿色 橙红色 菌藻类 其他类" },
			{ "orange_vegetables", "橙红色" }, { "drkgreen_vegetables", "深绿色" }, { "fungi_algae", "菌藻类" },
			{ "other_vegetables", "其他类" }, { "fruits", "水果" }, { "milk", "奶类" }, { "drybeans_peas", "" },
			{ "starchy_vegetables", "" } };

	/** One portion of the food: picture, ingredients, directions, food-group portions and nutrients. */
	static Map<String, Object> detail(Map<String, Object> f) {
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		d.put("nid", f.get("nid"));
		d.put("food_name", f.get("food_name"));
		d.put("name", f.get("food_name"));
		d.put("picture", f.get("picture"));
		d.put("thumb", f.get("thumb"));
		d.put("amount_factor", "1");
		d.put("serving_unit", StubServer.text(f, "weight"));
		for (String key : new String[] { "flavor", "ingredients_details", "directions" }) {
			d.put(key, StubServer.text(f, key));
		}
		for (String[] portion : PORTIONS) {
			d.put(portion[0], (" " + portion[1] + " ").contains(" " + StubServer.text(f, "type") + " ") ? "1" : "0");
		}
		d.put("solid_fats", "0");
		d.put("added_sugars", "0");
		d.put("alcohol", "0");
		for (String key : new String[] { "calories", "protein", "carbohydrate", "fat" }) {
			d.put(key, StubServer.text(f, key));
		}
		return d;
	}

	/** The keys that make a favourite of the kind the same one, and the answer the app expects to a repeat. */
	private static final String[][] FAVORITES = { { "favorite_food", "nid", "This food had been saved." },
			{ "favorite_meal", "year week xingqi canbie", "This meal had been saved." },
			{ "favorite_daymeal", "year week xingqi", "This meal had been saved!" },
			{ "favorite_pa_schedule", "year week", "This schedule had been saved!" } };

	/** The answer to a favourite the user already keeps, else null. */
	static String alreadySaved(String kind, List<Map<String, Object>> kept, int uid, Request r) {
		for (String[] favorite : FAVORITES) {
			for (Map<String, Object> f : favorite[0].equals(kind) ? kept : new ArrayList<Map<String, Object>>()) {
				boolean same = f.get("uid").equals(uid);
				for (String key : favorite[1].split(" ")) {
					same &= r.param(key).equals(StubServer.text(f, key));
				}
				if (same) {
					return favorite[2];
				}
			}
		}
		return null;
	}

	/** What the favourites tabs read of a new favourite (f holds what was posted, with its id and uid). */
	@SuppressWarnings("unchecked")
	static Map<String, Object> favoriteContent(StubServer s, String kind, Map<String, Object> f) {
		Map<String, Object> c = new LinkedHashMap<String, Object>();
		User u = s.users.get(f.get("uid"));
		String week = StubServer.text(f, "week");
		String date = StubServer.text(f, "year") + (week.length() == 1 ? "0" : "") + week + StubServer.text(f, "xingqi");
		if (kind.equals("favorite_food")) {
			Map<String, Object> food = food(s, StubServer.text(f, "nid"));
			c.put("foodname", food == null ? "" : food.get("food_name"));
			c.put("thumbpath", food == null ? "" : food.get("thumb"));
		} else if (kind.equals("favorite_meal") || kind.equals("favorite_daymeal")) {
			Map<String, Object> plan = plan(s, u, (int) StubServer.number(StubServer.text(f, "year"), 0),
					(int) StubServer.number(StubServer.text(f, "week"), 0));
			boolean day = kind.equals("favorite_daymeal");
			List<Object> content = new ArrayList<Object>();
			for (int m = 0; m < MEALS.length; m++) {
				String canbie = StubServer.text(f, "canbie");
				if (day || MEALS[m].equals(meal(canbie)) || "零食".equals(canbie) && (m == 1 || m == 3)) {
					for (Object o : mealOf(plan, (int) StubServer.number(StubServer.text(f, "xingqi"), 1), MEALS[m])) {
						Map<String, Object> e = (Map<String, Object>) o;
						Map<String, Object> item = new LinkedHashMap<String, Object>();
						item.put("nid", e.get("nid"));
						item.put("foodname", e.get("food_name"));
						item.put("amount", e.get("amount"));
						item.put("thumbpath", e.get("thumb"));
						item.put("canbie", MEAL_NAMES[m]);
						item.put("unit", "份");
						content.add(item);
					}
				}
			}
			c.put(day ? "dmid" : "mid", f.get("id"));
			c.put("date_id", "x-" + date);
			c.put("thumb_merge_pic", content.isEmpty() ? "" : ((Map<String, Object>) content.get(0)).get("thumbpath"));
			c.put("mealcontent", content);
		} else if (kind.equals("favorite_pa_schedule")) {
			List<Object> content = new ArrayList<Object>();
			for (Object o : sports(s, u)) {
				Map<String, Object> pa = (Map<String, Object>) o;
				for (int day = 1; day <= (Integer) pa.get("count"); day++) {
					Map<String, Object> item = new LinkedHashMap<String, Object>();
					item.put("pa_name", pa.get("pa_name"));
					item.put("day", String.valueOf(day));
					item.put("duration", pa.get("duration"));
					item.put("ex", pa.get("ex"));
					content.add(item);
				}
			}
			c.put("pid", f.get("id"));
			c.put("date_id", "x-" + date);
			c.put("pacontent", content);
		}
		return c;
	}

	/** What the post shares (a food, meal, day menu or sport week), in its favourite's shape, as a one-entry list. */
	Reply shared(StubServer s, Request r) {
		boolean topic = r.param("content_type").equals("og");
		for (Map<String, Object> post : s.records(topic ? "og_post" : "weibo")) {
			if (String.valueOf(post.get(topic ? "nid" : "id")).equals(r.segment(1)) && post.containsKey("share_type")) {
				String type = StubServer.text(post, "share_type");
				String kind = type.equals("pa") ? "favorite_pa_schedule" : "favorite_" + type;
				Map<String, Object> f = new LinkedHashMap<String, Object>();
				f.put("id", r.segment(1));
				f.put("uid", post.get("uid"));
				for (String key : new String[] { "nid", "year", "week", "xingqi", "canbie" }) {
					f.put(key, StubServer.text(post, "shared_" + key));
				}
				f.putAll(favoriteContent(s, kind, f));
				return StubServer.ok(Collections.singletonList(f));
			}
		}
		return StubServer.error(404, "No such share.");
	}

	/** The shopping list's categories: key, label (as the app shows it) and the seed types each takes. */
	private static final String[][] SHOPPING = { { "grains", "谷薯杂粮（生）", "全谷 非全谷" },
			{ "meats_eggs", "肉蛋类", "禽肉 红肉 蛋类" }, { "aquatic_product", "水产类", "水产 深海鱼" },
			{ "vegetables", "蔬菜、菌藻", "深绿色 橙红色 菌藻类 其他类" }, { "fruits_nuts", "水果、坚果", "水果 坚果" },
			{ "soybean", "豆制品", "大豆" }, { "milk", "乳类、婴幼儿食品", "奶类" } };

	/** The day of a "year-week-weekday" date (weeks from Monday). */
	static Calendar day(String date) {
		String[] parts = date.split("-");
		Calendar c = calendar(0); // one time of day for every date, so that a range of one day holds it
		c.set(Calendar.YEAR, (int) StubServer.number(parts[0], 0));
		c.set(Calendar.WEEK_OF_YEAR, (int) StubServer.number(parts.length > 1 ? parts[1] : "", 1));
		int weekday = (int) StubServer.number(parts.length > 2 ? parts[2] : "", 1);
		c.set(Calendar.DAY_OF_WEEK, weekday == 7 ? Calendar.SUNDAY : weekday + 1);
		return c;
	}

	static Map<String, Object> keptList(StubServer s, int uid, Request r) {
		for (Map<String, Object> kept : s.records("shopping_list")) {
			if (kept.get("uid").equals(uid) && r.param("from_date").equals(kept.get("from_date"))
					&& r.param("to_date").equals(kept.get("to_date"))) {
				return kept;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	Reply shoppingList(StubServer s, Request r) {
		User u = user(s, r, r.param("uid"));
		if (u == null) {
			return StubServer.error(401, "Access denied for user anonymous");
		}
		Map<String, Object> list = new LinkedHashMap<String, Object>();
		Map<String, Object> kept = keptList(s, u.uid, r);
		if (kept != null) {
			Map<String, Object> byLabel = (Map<String, Object>) kept.get("shopping_list");
			for (String[] category : SHOPPING) {
				if (byLabel.containsKey(category[1])) {
					list.put(category[0], byLabel.get(category[1]));
				}
			}
		} else {
			Map<String, Map<String, Double>> grams = new LinkedHashMap<String, Map<String, Double>>();
			Calendar to = day(r.param("to_date"));
			for (Calendar c = day(r.param("from_date")); !c.after(to); c.add(Calendar.DAY_OF_MONTH, 1)) {
				Map<String, Object> plan = plan(s, u, c.get(Calendar.YEAR), c.get(Calendar.WEEK_OF_YEAR));
				for (String meal : MEALS) {
					for (Object o : mealOf(plan, weekday(c), meal)) {
						Map<String, Object> f = food(s, StubServer.text((Map<String, Object>) o, "nid"));
						String main = StubServer.text(f, "ingredients_details").replaceAll("^主料：([^；]*)；.*$", "$1");
						String[] names = main.split("、");
						for (String[] category : SHOPPING) {
							if ((" " + category[2] + " ").contains(" " + StubServer.text(f, "type") + " ")) {
								Map<String, Double> items = grams.get(category[0]);
								if (items == null) {
									items = new LinkedHashMap<String, Double>();
									grams.put(category[0], items);
								}
								for (String name : names) {
									double g = StubServer.number(StubServer.text((Map<String, Object>) o, "weight"), 0) / names.length;
									items.put(name, (items.containsKey(name) ? items.get(name) : 0) + g);
								}
							}
						}
					}
				}
			}
			for (Map.Entry<String, Map<String, Double>> category : grams.entrySet()) {
				List<Object> items = new ArrayList<Object>();
				for (Map.Entry<String, Double> item : category.getValue().entrySet()) {
					Map<String, Object> entry = new LinkedHashMap<String, Object>();
					entry.put("name", item.getKey());
					entry.put("amount", String.valueOf(Math.round(item.getValue())));
					entry.put("unit", "克");
					items.add(entry);
				}
				list.put(category.getKey(), items);
			}
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("shopping_list", list);
		return StubServer.ok(answer);
	}

	/** The list as the user left it (rows taken out), kept for that range: [true]. */
	Reply keepShoppingList(StubServer s, Request r) {
		User u = user(s, r, r.param("uid"));
		Object list = StubServer.Json.parse(r.param("shopping_list").isEmpty() ? "{}" : r.param("shopping_list"));
		if (u == null || !(list instanceof Map)) {
			return StubServer.error(406, "Not a shopping list.");
		}
		Map<String, Object> kept = keptList(s, u.uid, r);
		if (kept == null) {
			kept = new LinkedHashMap<String, Object>();
			kept.put("id", s.nextId++);
			kept.put("uid", u.uid);
			kept.put("from_date", r.param("from_date"));
			kept.put("to_date", r.param("to_date"));
			s.records("shopping_list").add(kept);
		}
		kept.put("shopping_list", list);
		return StubServer.ok(Collections.singletonList(Boolean.TRUE));
	}

	/** Kilometres between the position sent (latitude, longitude) and the shop's. */
	static double kmBetween(Request r, Map<String, Object> shop) {
		double lat1 = Math.toRadians(StubServer.number(r.param("latitude"), 0));
		double lat2 = Math.toRadians(StubServer.number(StubServer.text(shop, "latitude"), 0));
		double dLon = Math.toRadians(StubServer.number(StubServer.text(shop, "longitude"), 0)
				- StubServer.number(r.param("longitude"), 0));
		double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.asin(Math.min(1, Math.sqrt(a)));
	}

	/** The shops near the position, in the shop picker's shape. */
	Reply nearbyShops(StubServer s, Request r) {
		List<Object> shops = new ArrayList<Object>();
		for (Map<String, Object> shop : s.catalogue("restaurants")) {
			if (kmBetween(r, shop) <= 5) {
				Map<String, Object> seller = new LinkedHashMap<String, Object>(shop);
				seller.put("id", shop.get("shop_id"));
				seller.put("area", shop.get("address"));
				seller.put("picture", shop.get("url"));
				shops.add(seller);
			}
		}
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("seller_list", shops);
		return StubServer.ok(answer(body));
	}

	Reply foodNames(StubServer s, Request r) {
		List<Object> names = new ArrayList<Object>();
		for (Map<String, Object> f : s.catalogue("foods")) {
			if (StubServer.text(f, "food_name").contains(r.param("keyword"))) {
				names.add(f.get("food_name"));
			}
		}
		return StubServer.ok(names);
	}

	/**
	 * The food's energy (portions, else grams, of it) against the sport at the level taken as METs: minutes =
	 * kcal / (METs x 3.5 x weight kg / 200).
	 */
	Reply foodToSport(StubServer s, Request r) {
		User u = user(s, r, r.param("uid"));
		Map<String, Object> food = null;
		for (Map<String, Object> f : s.catalogue("foods")) {
			if (StubServer.text(f, "food_name").equals(r.param("food_name"))) {
				food = f;
			}
		}
		if (u == null || food == null) {
			return StubServer.error(404, "No such food.");
		}
		double kcal = StubServer.number(StubServer.text(food, "calories"), 0);
		double portions = StubServer.number(r.param("fenshu"), 0);
		if (portions <= 0) {
			portions = StubServer.number(r.param("keshu"), 0) / Math.max(1, StubServer.number(StubServer.text(food, "weight"), 100));
		}
		double level = Math.max(3, Math.min(10, StubServer.number(r.param("intensity"), 3)));
		double perMinute = level * 3.5 * StubServer.number(StubServer.get(u.phr, "weight"), 60) / 200;
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("pa_name", r.param("pa_keywords"));
		answer.put("intensity", String.valueOf((int) level));
		answer.put("duration", String.valueOf(Math.round(kcal * portions / perMinute)));
		return StubServer.ok(answer);
	}

	/** A food's detail with the minerals and vitamins of its type (seed nutrient_profiles). */
	@SuppressWarnings("unchecked")
	static Map<String, Object> fullDetail(StubServer s, Map<String, Object> f) {
		Map<String, Object> d = detail(f);
		Object profiles = s.seed.get("nutrient_profiles");
		Object profile = profiles instanceof Map ? ((Map<String, Object>) profiles).get(StubServer.text(f, "type")) : null;
		if (profile instanceof Map) {
			d.putAll((Map<String, Object>) profile);
		}
		return d;
	}

	/** Foods whose name holds the keywords (all for none), sorted by the chosen nutrient, most first. */
	Reply foodQuery(StubServer s, Request r) {
		final String field = r.param("field").equals("algae") ? "fungi_algae"
				: r.param("field").equals("cholesterol") ? "cholesterrol" : r.param("field");
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> f : s.catalogue("foods")) {
			if (StubServer.text(f, "food_name").contains(r.param("keywords"))) {
				found.add(fullDetail(s, f));
			}
		}
		Collections.sort(found, new java.util.Comparator<Map<String, Object>>() {
			@Override
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return Double.compare(StubServer.number(StubServer.text(b, field), 0),
						StubServer.number(StubServer.text(a, field), 0));
			}
		});
		return StubServer.ok(found);
	}

	/** Three recipes a day in turn from the seed foods: today's are "new", the two days' before "old". */
	Reply dailyPicks(StubServer s) {
		List<Map<String, Object>> foods = s.catalogue("foods");
		int today = (int) (System.currentTimeMillis() / 86400000L);
		List<Object> picks = new ArrayList<Object>();
		for (int day = 0; day < 3 && !foods.isEmpty(); day++) {
			for (int k = 0; k < 3; k++) {
				Map<String, Object> d = detail(foods.get((int) (((today - day) * 3L + k) % foods.size())));
				d.put("status", day == 0 ? "new" : "old");
				picks.add(d);
			}
		}
		return StubServer.ok(picks);
	}

	/** The day menu's meals and the plan's meals they hold. */
	private static final String[][] MENU_MEALS = { { "早餐", "breakfast" }, { "午餐", "lunch" }, { "晚餐", "dinner" },
			{ "零食", "add_meal afternoon_tea" } };

	static Map<String, Object> menuItem(Map<String, Object> f, String canbie) {
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		item.put("nid", f.get("nid"));
		item.put("name", f.get("food_name"));
		item.put("picture", f.get("picture"));
		item.put("canbie", canbie);
		return item;
	}

	/** The day's menu as planned, then two variants: each slot takes the next fitting food of its type. */
	@SuppressWarnings("unchecked")
	Reply dayMenus(StubServer s, Request r) {
		User u = user(s, r, r.param("uid"));
		if (u == null) {
			return StubServer.error(401, "Access denied for user anonymous");
		}
		Map<String, Object> plan = plan(s, u, (int) StubServer.number(r.param("year"), 0),
				(int) StubServer.number(r.param("week"), 0));
		int day = (int) StubServer.number(r.param("xingqi"), 1);
		List<Map<String, Object>> allowed = allowedFoods(s, u);
		List<Object> pages = new ArrayList<Object>();
		for (int variant = 0; variant < 3; variant++) {
			List<Object> list = new ArrayList<Object>();
			for (String[] meal : MENU_MEALS) {
				for (String key : meal[1].split(" ")) {
					for (Object o : mealOf(plan, day, key)) {
						Map<String, Object> planned = (Map<String, Object>) o;
						List<Map<String, Object>> fit = fitting(allowed, key, StubServer.text(planned, "type"));
						int at = indexOf(fit, planned);
						Map<String, Object> f = variant == 0 || at < 0 ? food(s, StubServer.text(planned, "nid"))
								: fit.get((at + variant) % fit.size());
						list.add(menuItem(f, meal[0]));
					}
				}
			}
			Map<String, Object> page = new LinkedHashMap<String, Object>();
			page.put("list", list);
			pages.add(page);
		}
		return StubServer.ok(pages);
	}

	/** The day's plan becomes the menu sent (food names by meal, "#$$#"-joined; 零食 goes to add_meal). */
	Reply submitMenu(StubServer s, Request r) {
		User u = user(s, r, r.param("uid"));
		if (u == null) {
			return StubServer.error(401, "Access denied for user anonymous");
		}
		Map<String, Object> plan = plan(s, u, (int) StubServer.number(r.param("year"), 0),
				(int) StubServer.number(r.param("week"), 0));
		int day = (int) StubServer.number(r.param("xingqi"), 1);
		for (String meal : new String[] { "breakfast", "lunch", "dinner", "add_meal", "afternoon_tea" }) {
			List<Object> foods = mealOf(plan, day, meal);
			foods.clear();
			for (String name : StubServer.items(r.param(meal))) {
				for (Map<String, Object> f : s.catalogue("foods")) {
					if (name.equals(f.get("food_name"))) {
						foods.add(entry(f, meal, 1));
					}
				}
			}
		}
		plan.put("changed", true);
		return StubServer.ok(Collections.singletonList(Boolean.TRUE));
	}

	/** Foods whose name holds the key (all for the regional list), count of them after the sid offset. */
	Reply searchFoods(StubServer s, Request r) {
		int from = (int) StubServer.number(r.param("sid"), 0);
		int count = (int) StubServer.number(r.param("count"), 20);
		List<Object> found = new ArrayList<Object>();
		for (Map<String, Object> f : s.catalogue("foods")) {
			if (StubServer.text(f, "food_name").contains(r.param("food"))) {
				found.add(menuItem(f, ""));
			}
		}
		return StubServer.ok(found.subList(Math.min(from, found.size()), Math.min(from + count, found.size())));
	}

	/** The diet setup's groups and the seed foods of each, and the classic dishes to like. */
	private static final String[][] SETUP_GROUPS = { { "fine_grain", "非全谷" }, { "whole_grain", "全谷" },
			{ "red_meat", "红肉" }, { "bird", "禽肉" }, { "aquatic_product", "水产" }, { "deep_sea_fish", "深海鱼" },
			{ "orange_vegetable", "橙红色" }, { "drakgreen_vegetable", "深绿色" }, { "fungi_algae", "菌藻类" },
			{ "other_vegetable", "其他类" }, { "soybeans", "大豆" }, { "nuts", "坚果" }, { "fruit", "水果" }, { "dairy", "奶类" } };

	Reply areaOptions(StubServer s) {
		Map<String, Object> options = new LinkedHashMap<String, Object>();
		for (String[] group : SETUP_GROUPS) {
			List<Object> foods = new ArrayList<Object>();
			for (Map<String, Object> f : s.catalogue("foods")) {
				if (group[1].equals(f.get("type"))) {
					foods.add(menuItem(f, ""));
				}
			}
			options.put(group[0], foods);
		}
		List<Object> dishes = new ArrayList<Object>();
		for (Map<String, Object> d : s.catalogue("dishes")) {
			Map<String, Object> dish = new LinkedHashMap<String, Object>();
			dish.put("name", d.get("name"));
			dish.put("picture", "sites/default/files/dish/" + dishes.size() + ".png");
			dishes.add(dish);
		}
		options.put("classic_dishes", dishes);
		return StubServer.ok(options);
	}

	/** The setup's region, liked foods and dishes become the diet preferences from that week on. */
	Reply areaLikes(StubServer s, Request r) {
		User u = user(s, r, r.param("uid"));
		if (u == null) {
			return StubServer.error(401, "Access denied for user anonymous");
		}
		Map<String, Object> prefs = preferences(s, u);
		prefs.put("cuisine", r.param("province") + r.param("area"));
		prefs.put("like_food", r.param("like_food"));
		prefs.put("dish", r.param("like_dish"));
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
			Map<String, Object> day = new LinkedHashMap<String, Object>();
			if (s.lastOf("dietary_schedule", u.uid) == null && HomeRoutes.keptMeals(s, u, c) == null) {
				// no plan yet (no diet preferences posted, no week built): the day's meals are empty
				Map<String, Object> none = new LinkedHashMap<String, Object>();
				for (String meal : MEALS) {
					none.put(meal, new ArrayList<Object>());
				}
				day.put("food", none);
				day.put("pa", sports(s, u));
				body.add(day);
				continue;
			}
			Map<String, Object> plan = plan(s, u, c.get(Calendar.YEAR), c.get(Calendar.WEEK_OF_YEAR));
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
				// each slot holds one sport or several joined by "#$$#" or commas
				for (String name : StubServer.items(StubServer.text(plan, kind[0] + k))) {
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
		eatingOut.put("tips", java.util.Arrays.asList("每天糖点不超过" + Math.round(quota(s, u)) + "点",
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
