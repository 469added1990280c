// Part of stubs/server (the backend stand-in, see StubServer): the routes of one area, community, groups, events and chat.
// Posts (weibo), their comments, follows, group topics (og_post) and groups are kept as records and every list is
// computed from them, newest first:
//   weibo_og, weibo_og/home_timeline            posts and group topics of everyone / of me and whom I follow
//   weibo/home_timeline, weibo/mentions          posts of me and whom I follow / posts naming me with @
//   weibo (GET ?parameters[sender], POST), weibo/<id> (GET, PUT message, DELETE)
//   share_food, share_meal, share_daymeal, share_pa_schedule (a post or topic sharing one), weibo/share_list,
//   share/<id>?content_type (the shared food)
//   weibo/search, og_post/search                posts / group topics holding search_content
//   weibo_comment (GET ?parameters[sid]&since_id: oldest first, those after since_id, POST), weibo_comment/<cid> (DELETE)
//   flag/flag (follow), flag/flag_check, follow (?parameters[uid] whom one follows, [content_id] one's followers)
//   og (groups; seed-community.json holds a few), og/my_joined_ogs, og/my_published_ogs, og/og_members,
//   og/og_subscription_create|delete (join, leave), node (POST a group or a topic), node/<nid>, og_post?parameters[gid],
//   og_post/<nid> (the app's delete of its own topic), comment (POST), community_comment?parameters[nid]
//   node (POST an event), event, event/my_attend_events, event/my_published_events, event/event_inquery,
//   event/event_attended_users, flag/flag with flag_name event (attend, leave)
//   user_ext/inquery_user (users to add as chat buddies), get_user_info/<name>
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.User;

final class CommunityRoutes implements StubServer.Routes {

	@Override
	public Reply route(StubServer s, Request r) {
		String p = r.path;
		String first = r.segment(0);
		if (SHARES.containsKey(p) && r.method.equals("POST")) {
			return share(s, r);
		}
		if (p.equals("weibo/share_list")) {
			return shareList(s, r);
		}
		if (first.equals("share") && r.segments.size() == 2) {
			return sharedFood(s, r);
		}
		if (p.equals("weibo/search") || p.equals("og_post/search")) {
			return search(s, r);
		}
		if (first.equals("weibo_og") || p.equals("weibo/home_timeline") || p.equals("weibo/mentions")) {
			return feed(s, r);
		}
		if (first.equals("weibo") && r.segments.size() <= 2) {
			return weibo(s, r);
		}
		if (first.equals("weibo_comment") && r.segments.size() <= 2) {
			return comments(s, r);
		}
		if (p.equals("flag/flag") || p.equals("flag/flag_check")) {
			return flag(s, r);
		}
		if (p.equals("follow")) {
			return follows(s, r);
		}
		if (first.equals("og")) {
			return groups(s, r);
		}
		if (first.equals("og_post") && r.segments.size() == 1) {
			return groupTopics(s, r);
		}
		if (p.equals("node") && r.method.equals("POST")) {
			return createNode(s, r);
		}
		if (first.equals("og_post") && r.segments.size() == 2) {
			return deleteTopic(s, r);
		}
		if (first.equals("node") && r.segments.size() == 2) {
			Map<String, Object> t = find(s, "og_post", "nid", r.segment(1));
			Map<String, Object> e = find(s, "event", "nid", r.segment(1));
			return t != null ? StubServer.ok(topicJson(s, t)) : e != null ? StubServer.ok(eventDetail(s, e)) : null;
		}
		if (first.equals("event")) {
			return events(s, r);
		}
		if (p.equals("user_ext/inquery_user")) {
			return searchUsers(s, r);
		}
		if (first.equals("get_user_info") && r.segments.size() == 2) {
			User u = s.userByAccount(r.segment(1));
			return u == null ? StubServer.error(404, "No such user") : StubServer.ok(userJson(s, u, null));
		}
		if (p.equals("comment") && r.method.equals("POST") || p.equals("community_comment")) {
			return topicComments(s, r);
		}
		return null;
	}

	// ---- posts ----

	static String param(Request r, String key) {
		return r.has("parameters[" + key + "]") ? r.param("parameters[" + key + "]") : r.param(key);
	}

	static String screenName(User u) {
		return u == null ? "" : u.nickname.isEmpty() ? u.name : u.nickname;
	}

	static boolean follows(StubServer s, int uid, Object other) {
		for (Map<String, Object> f : s.records("follow")) {
			if (f.get("uid").equals(uid) && f.get("content_id").equals(other)) {
				return true;
			}
		}
		return false;
	}

	static int count(StubServer s, String kind, String key, Object value) {
		int n = 0;
		for (Map<String, Object> m : s.records(kind)) {
			if (String.valueOf(value).equals(String.valueOf(m.get(key)))) {
				n++;
			}
		}
		return n;
	}

	static Map<String, Object> find(StubServer s, String kind, String key, String id) {
		for (Map<String, Object> m : s.records(kind)) {
			if (String.valueOf(m.get(key)).equals(id)) {
				return m;
			}
		}
		return null;
	}

	/** A post as the app's feed parser reads it (flag weibo). */
	static Map<String, Object> weiboJson(StubServer s, Map<String, Object> w) {
		User u = s.users.get(w.get("uid"));
		Map<String, Object> user = new LinkedHashMap<String, Object>();
		user.put("id", String.valueOf(w.get("uid")));
		user.put("screen_name", screenName(u));
		user.put("profile_image_url", u == null ? "" : u.picture);
		user.put("friends_count", String.valueOf(count(s, "follow", "uid", w.get("uid"))));
		user.put("followers_count", String.valueOf(count(s, "follow", "content_id", w.get("uid"))));
		user.put("created_at", String.valueOf(u == null ? 0 : u.created));
		Map<String, Object> j = new LinkedHashMap<String, Object>();
		j.put("flag", "weibo");
		j.put("id", String.valueOf(w.get("id")));
		j.put("created_at", String.valueOf(w.get("created")));
		j.put("text", w.get("text"));
		j.put("photo_url", w.get("photo"));
		j.put("photo_thumb_url", w.get("photo"));
		j.put("user", user);
		// the app reads a post that forwards none as "null"
		j.put("forward_id", String.valueOf(w.get("forward_id")).isEmpty() ? "null" : w.get("forward_id"));
		shareFields(w, j);
		j.put("forward_times", String.valueOf(count(s, "weibo", "forward_id", w.get("id"))));
		j.put("comment_count", String.valueOf(count(s, "weibo_comment", "sid", w.get("id"))));
		return j;
	}

	/** A group topic as the feed parser reads it (flag og). */
	static Map<String, Object> topicJson(StubServer s, Map<String, Object> t) {
		User u = s.users.get(t.get("uid"));
		groupRecords(s);
		Map<String, Object> group = find(s, "og", "nid", String.valueOf(t.get("gid")));
		Map<String, Object> j = new LinkedHashMap<String, Object>();
		j.put("flag", "og");
		j.put("nid", String.valueOf(t.get("nid")));
		j.put("title", t.get("title"));
		j.put("created", String.valueOf(t.get("created")));
		j.put("uid", String.valueOf(t.get("uid")));
		j.put("name", screenName(u));
		j.put("user_pic_url", u == null ? "" : u.picture);
		j.put("content", t.get("body"));
		j.put("body", t.get("body"));
		j.put("img_url", t.get("photo"));
		j.put("thumb_img_url", t.get("photo"));
		shareFields(t, j);
		j.put("forward_times", "0");
		j.put("comment_count", String.valueOf(count(s, "comment", "nid", t.get("nid"))));
		j.put("belongs_og_id", String.valueOf(t.get("gid")));
		j.put("belongs_og_name", group == null ? "" : group.get("title"));
		return j;
	}

	/** What a post or topic shares (a food, meal, day menu or sport week), or share_flag 0 when nothing. */
	static void shareFields(Map<String, Object> post, Map<String, Object> j) {
		boolean shared = post.containsKey("share_type");
		j.put("share_flag", shared ? "1" : "0");
		j.put("share_type", shared ? post.get("share_type") : "");
		j.put("share_canbie", shared ? post.get("share_canbie") : "");
		j.put("share_pic_url", shared ? post.get("photo") : "");
		j.put("share_pic_thumb_url", shared ? post.get("photo") : "");
	}

	/** The share routes and the share type each gives its post; share_list names the same kinds by its items. */
	static final Map<String, String> SHARES = new LinkedHashMap<String, String>();
	static final Map<String, String> SHARE_ITEMS = new LinkedHashMap<String, String>();
	static {
		SHARES.put("share_food", "food");
		SHARES.put("share_meal", "meal");
		SHARES.put("share_daymeal", "daymeal");
		SHARES.put("share_pa_schedule", "pa");
		SHARE_ITEMS.put("food", "food");
		SHARE_ITEMS.put("meal", "meal");
		SHARE_ITEMS.put("recipe_daily", "daymeal");
		SHARE_ITEMS.put("pa_schedule", "pa");
	}

	/**
	 * Shares a food (nid), a meal or day menu (year, week, xingqi, canbie) or a sport week (year, week): a post with
	 * the share's kind and what names it, in the group of og_groups[gid] when one is given, else (or with blog_home 1
	 * as well) on the user's page.
	 */
	Reply share(StubServer s, Request r) {
		User u = s.users.get(s.ownerUid(r, "recipient_id"));
		if (u == null) {
			return StubServer.error(401, "Access denied for user anonymous");
		}
		Map<String, Object> post = new LinkedHashMap<String, Object>();
		post.put("uid", u.uid);
		post.put("created", System.currentTimeMillis() / 1000);
		post.put("photo", photo(s, r.param("field_blog_img[][fid]")));
		post.put("forward_id", "");
		post.put("share_type", SHARES.get(r.path));
		// the meal of a meal share, else the week of a sport week or day menu, else 0: the app splits "kind;canbie"
		// and reads the kind only when both parts are there
		post.put("share_canbie", !r.param("canbie").isEmpty() ? r.param("canbie") : !r.param("week").isEmpty() ? r.param("week") : "0");
		for (String key : new String[] { "nid", "year", "week", "xingqi", "canbie" }) {
			post.put("shared_" + key, r.param(key));
		}
		Map<String, Object> group = null;
		groupRecords(s);
		for (String key : r.params.keySet()) {
			if (key.startsWith("og_groups[")) {
				group = find(s, "og", "nid", r.param(key));
			}
		}
		if (group != null) {
			Map<String, Object> topic = new LinkedHashMap<String, Object>(post);
			topic.put("nid", s.nextId++);
			topic.put("gid", group.get("nid"));
			topic.put("title", r.param("title"));
			topic.put("body", r.param("body"));
			s.records("og_post").add(topic);
		}
		// blog_home "1" with a group (the share menu's "both" button) posts it on the user's page too
		if (group == null || r.param("blog_home").equals("1")) {
			post.put("id", s.nextId++);
			post.put("text", r.param("body"));
			s.records("weibo").add(post);
		}
		return StubServer.ok(Collections.singletonList(Boolean.TRUE));
	}

	/** share/<id>?content_type=og|weibo: the food a topic or post shares, as the food catalogue of the seed names it. */
	Reply sharedFood(StubServer s, Request r) {
		boolean topic = r.param("content_type").equals("og");
		Map<String, Object> post = find(s, topic ? "og_post" : "weibo", topic ? "nid" : "id", r.segment(1));
		List<Object> foods = new ArrayList<Object>();
		for (Map<String, Object> food : s.catalogue("foods")) {
			if (post != null && "food".equals(post.get("share_type")) && String.valueOf(food.get("nid")).equals(post.get("shared_nid"))) {
				Map<String, Object> j = new LinkedHashMap<String, Object>();
				j.put("nid", String.valueOf(food.get("nid")));
				j.put("foodname", food.get("food_name"));
				j.put("thumbpath", food.get("thumb"));
				foods.add(j);
			}
		}
		return StubServer.ok(foods);
	}

	/** weibo/share_list: shared posts and topics of one kind (item) or of all kinds, newest first, paged like weibo_og. */
	Reply shareList(StubServer s, Request r) {
		String kind = SHARE_ITEMS.get(r.param("item"));
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> w : s.records("weibo")) {
			if (w.containsKey("share_type") && (kind == null || kind.equals(w.get("share_type"))) && older(w.get("id"), param(r, "since_id_wb"))) {
				list.add(weiboJson(s, w));
			}
		}
		for (Map<String, Object> t : s.records("og_post")) {
			if (t.containsKey("share_type") && (kind == null || kind.equals(t.get("share_type"))) && older(t.get("nid"), param(r, "since_id_og"))) {
				list.add(topicJson(s, t));
			}
		}
		return StubServer.ok(newestFirst(list, r));
	}

	/** Ids are handed out in order, so a larger id is newer; since_id asks for the older ones. */
	static boolean older(Object id, String since) {
		return since.isEmpty() || since.equals("0") || ((Number) id).longValue() < StubServer.number(since, 0);
	}

	static boolean newer(Object id, String since) {
		return since.isEmpty() || since.equals("0") || ((Number) id).longValue() > StubServer.number(since, 0);
	}

	/** The feeds: weibo_og (everyone), the home timelines (me and whom I follow) and mentions (posts naming me). */
	Reply feed(StubServer s, Request r) {
		User me = s.userByUid(param(r, "uid"));
		if (me == null) {
			me = s.currentUser(r);
		}
		boolean home = r.segment(1).equals("home_timeline");
		boolean mentions = r.segment(1).equals("mentions");
		if ((home || mentions) && me == null) {
			return StubServer.error(401, "Access denied for user anonymous");
		}
		String sinceWb = r.segment(0).equals("weibo") ? param(r, "since_id") : param(r, "since_id_wb");
		String sinceOg = param(r, "since_id_og");
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> w : s.records("weibo")) {
			boolean mine = me != null && (w.get("uid").equals(me.uid) || follows(s, me.uid, w.get("uid")));
			if (mentions ? String.valueOf(w.get("text")).contains("@" + screenName(me)) : !home || mine) {
				if (older(w.get("id"), sinceWb)) {
					list.add(weiboJson(s, w));
				}
			}
		}
		if (r.segment(0).equals("weibo_og")) {
			for (Map<String, Object> t : s.records("og_post")) {
				if ((!home || joined(s, me.uid, t.get("gid"))) && older(t.get("nid"), sinceOg)) {
					list.add(topicJson(s, t));
				}
			}
		}
		return StubServer.ok(newestFirst(list, r));
	}

	static boolean joined(StubServer s, int uid, Object gid) {
		for (Map<String, Object> m : s.records("og_member")) {
			if (m.get("uid").equals(uid) && String.valueOf(m.get("gid")).equals(String.valueOf(gid))) {
				return true;
			}
		}
		return false;
	}

	/** Sorts answers by their created time (newest first) and takes a page of count (10 if not given). */
	static List<Object> newestFirst(List<Map<String, Object>> list, Request r) {
		Collections.sort(list, (a, b) -> Long.compare(created(b), created(a)));
		int count = (int) StubServer.number(param(r, "count"), 10);
		int page = (int) StubServer.number(r.param("page"), 0);
		List<Object> out = new ArrayList<Object>();
		for (int k = Math.max(0, page - 1) * count; k < list.size() && out.size() < count; k++) {
			out.add(list.get(k));
		}
		return out;
	}

	static long created(Map<String, Object> m) {
		Object c = m.containsKey("created_at") ? m.get("created_at") : m.get("created");
		return (long) StubServer.number(String.valueOf(c), 0) * 100000 + (long) StubServer.number(
				String.valueOf(m.containsKey("id") ? m.get("id") : m.containsKey("nid") ? m.get("nid") : m.get("cid")), 0);
	}

	/** Posts (weibo/search) or group topics (og_post/search) whose text holds search_content, older than since_id. */
	Reply search(StubServer s, Request r) {
		String words = r.param("search_content").trim();
		if (words.isEmpty()) {
			return StubServer.error(406, "search_content is required");
		}
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		boolean topics = r.segment(0).equals("og_post");
		for (Map<String, Object> m : s.records(topics ? "og_post" : "weibo")) {
			String text = topics ? m.get("title") + " " + m.get("body") : String.valueOf(m.get("text"));
			if (text.contains(words) && older(m.get(topics ? "nid" : "id"), r.param("since_id"))) {
				list.add(topics ? topicJson(s, m) : weiboJson(s, m));
			}
		}
		return StubServer.ok(newestFirst(list, r));
	}

	/** weibo: GET lists (by sender) or answers one post; POST writes one; PUT edits its message; DELETE removes it. */
	Reply weibo(StubServer s, Request r) {
		String id = r.segment(1);
		if (r.method.equals("POST") && id.isEmpty()) {
			User u = s.currentUser(r);
			if (u == null) {
				u = s.userByUid(r.param("recipient_id"));
			}
			if (u == null) {
				return StubServer.error(401, "Access denied for user anonymous");
			}
			if (r.param("message").trim().isEmpty()) {
				return StubServer.error(406, "message is required");
			}
			Map<String, Object> w = new LinkedHashMap<String, Object>();
			w.put("id", s.nextId++);
			w.put("uid", u.uid);
			w.put("text", r.param("message"));
			w.put("photo", photo(s, r.param("fid")));
			w.put("forward_id", r.param("forward_id"));
			w.put("created", System.currentTimeMillis() / 1000);
			s.records("weibo").add(w);
			return StubServer.ok(weiboJson(s, w));
		}
		if (id.isEmpty()) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			String sender = param(r, "sender");
			for (Map<String, Object> w : s.records("weibo")) {
				if ((sender.isEmpty() || sender.equals(String.valueOf(w.get("uid")))) && older(w.get("id"), param(r, "since_id"))) {
					list.add(weiboJson(s, w));
				}
			}
			return StubServer.ok(newestFirst(list, r));
		}
		Map<String, Object> w = find(s, "weibo", "id", id);
		if (w == null) {
			return StubServer.error(404, "Post " + id + " not found");
		}
		if (r.method.equals("GET")) {
			// one post also answers under the names a forwarded post is read by
			Map<String, Object> j = weiboJson(s, w);
			j.put("sid", j.get("id"));
			j.put("sender", String.valueOf(w.get("uid")));
			j.put("user_name", ((Map<?, ?>) j.get("user")).get("screen_name"));
			j.put("user_pic", ((Map<?, ?>) j.get("user")).get("profile_image_url"));
			j.put("message", w.get("text"));
			j.put("created", j.get("created_at"));
			return StubServer.ok(j);
		}
		User u = s.currentUser(r);
		if (u == null || !w.get("uid").equals(u.uid)) {
			return StubServer.error(403, "Access denied");
		}
		if (r.method.equals("PUT")) {
			w.put("text", r.param("message"));
			return StubServer.ok(weiboJson(s, w));
		}
		s.records("weibo").remove(w);
		s.records("weibo_comment").removeIf(c -> String.valueOf(c.get("sid")).equals(id));
		return StubServer.ok(Collections.singletonList(Boolean.TRUE));
	}

	/** The picture path of an uploaded file id, or "" when none was given. */
	static String photo(StubServer s, String fid) {
		Map<String, Object> f = fid.isEmpty() ? null : find(s, "file", "fid", fid);
		return f == null ? "" : String.valueOf(f.get("filepath"));
	}

	/**
	 * Comments on a post: written (sid, comment), deleted by their author, listed by post (sid) oldest first, as the
	 * post's screen sorts them: a page asks for the first 20, since_id (the last one shown) for the 20 after it.
	 */
	Reply comments(StubServer s, Request r) {
		if (r.method.equals("POST")) {
			User u = s.users.get(s.ownerUid(r, "uid"));
			if (u == null) {
				return StubServer.error(401, "Access denied for user anonymous");
			}
			if (find(s, "weibo", "id", r.param("sid")) == null || r.param("comment").trim().isEmpty()) {
				return StubServer.error(406, "sid and comment are required");
			}
			Map<String, Object> c = new LinkedHashMap<String, Object>();
			c.put("cid", s.nextId++);
			c.put("sid", r.param("sid"));
			c.put("uid", u.uid);
			c.put("comment", r.param("comment"));
			c.put("created", System.currentTimeMillis() / 1000);
			s.records("weibo_comment").add(c);
			return StubServer.ok(commentJson(s, c));
		}
		if (r.method.equals("DELETE")) {
			User u = s.currentUser(r);
			Map<String, Object> c = find(s, "weibo_comment", "cid", r.segment(1));
			if (c == null || u == null || !c.get("uid").equals(u.uid)) {
				return StubServer.error(403, "Access denied");
			}
			s.records("weibo_comment").remove(c);
			return StubServer.ok(Collections.singletonList(Boolean.TRUE));
		}
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : s.records("weibo_comment")) {
			if (c.get("sid").equals(param(r, "sid")) && newer(c.get("cid"), r.param("since_id"))) {
				list.add(commentJson(s, c));
			}
		}
		return StubServer.ok(list.subList(0, Math.min(list.size(), (int) StubServer.number(param(r, "count"), 20))));
	}

	static Map<String, Object> commentJson(StubServer s, Map<String, Object> c) {
		User u = s.users.get(c.get("uid"));
		Map<String, Object> j = new LinkedHashMap<String, Object>();
		j.put("cid", String.valueOf(c.get("cid")));
		j.put("uid", String.valueOf(c.get("uid")));
		j.put("comment", c.get("comment"));
		j.put("created", String.valueOf(c.get("created")));
		j.put("username", screenName(u));
		j.put("user_pic", u == null ? "" : u.picture);
		return j;
	}

	// ---- groups and their topics ----

	/** The groups: the seed's (owned by no account) followed by those users create. */
	static List<Map<String, Object>> groupRecords(StubServer s) {
		if (!s.records.containsKey("og")) {
			for (Map<String, Object> g : s.catalogue("groups")) {
				Map<String, Object> group = new LinkedHashMap<String, Object>(g);
				group.put("nid", s.nextId++);
				group.put("uid", 0);
				group.put("photo", "");
				s.records("og").add(group);
			}
		}
		return s.records("og");
	}

	static Map<String, Object> groupJson(StubServer s, Map<String, Object> g, User me) {
		Map<String, Object> j = new LinkedHashMap<String, Object>();
		j.put("nid", String.valueOf(g.get("nid")));
		j.put("title", g.get("title"));
		j.put("created", String.valueOf(g.get("created")));
		j.put("description", g.get("description"));
		j.put("desc", g.get("description")); // the share pickers' parsers of og/my_joined_ogs read desc
		j.put("name", g.get("name"));
		j.put("img_url", g.get("photo"));
		j.put("og_post_count", String.valueOf(count(s, "og_post", "gid", g.get("nid"))));
		j.put("og_member_count", String.valueOf(count(s, "og_member", "gid", g.get("nid"))));
		j.put("flag_status", me != null && joined(s, me.uid, g.get("nid")) ? "1" : "0");
		return j;
	}

	/**
	 * og: all groups, newest first, paged; og/my_joined_ogs, og/my_published_ogs: the user's; og/og_members: a
	 * group's members; og/og_subscription_create, og/og_subscription_delete: join or leave a group.
	 */
	Reply groups(StubServer s, Request r) {
		User me = s.userByUid(r.param("uid"));
		if (me == null) {
			me = s.currentUser(r);
		}
		String action = r.segment(1);
		groupRecords(s);
		Map<String, Object> group = find(s, "og", "nid", r.param("nid"));
		if (action.startsWith("og_subscription_")) {
			if (me == null || group == null) {
				return StubServer.error(406, "uid and nid are required");
			}
			int uid = me.uid;
			Object gid = group.get("nid");
			s.records("og_member").removeIf(m -> m.get("uid").equals(uid) && m.get("gid").equals(gid));
			if (action.endsWith("create")) {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("uid", uid);
				m.put("gid", gid);
				s.records("og_member").add(m);
			}
			return StubServer.ok(Collections.singletonList(Boolean.TRUE));
		}
		if (action.equals("og_members")) {
			List<Map<String, Object>> members = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> m : s.records("og_member")) {
				if (group != null && m.get("gid").equals(group.get("nid"))) {
					User u = s.users.get(m.get("uid"));
					Map<String, Object> j = new LinkedHashMap<String, Object>();
					j.put("uid", String.valueOf(u.uid));
					j.put("name", screenName(u));
					j.put("user_pic_url", u.picture);
					members.add(j);
				}
			}
			return StubServer.ok(StubServer.page(members, r, "uid"));
		}
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> g : s.records("og")) {
			boolean mine = me != null && (action.equals("my_joined_ogs") ? joined(s, me.uid, g.get("nid")) : g.get("uid").equals(me.uid));
			if (action.isEmpty() || mine) {
				list.add(groupJson(s, g, me));
			}
		}
		Collections.sort(list, (a, b) -> Long.compare(created(b), created(a)));
		return StubServer.ok(StubServer.page(list, r, "nid"));
	}

	/** og_post?parameters[gid]: a group's topics, newest first, paged or older than parameters[since_id]. */
	Reply groupTopics(StubServer s, Request r) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> t : s.records("og_post")) {
			if ((param(r, "gid").isEmpty() || param(r, "gid").equals(String.valueOf(t.get("gid"))))
					&& older(t.get("nid"), param(r, "since_id"))) {
				list.add(topicJson(s, t));
			}
		}
		return StubServer.ok(newestFirst(list, r));
	}

	/** node: creates a group (type og) or a topic in the group named by og_groups[gid]; answers its nid. */
	Reply createNode(StubServer s, Request r) {
		User u = s.users.get(s.ownerUid(r, "uid"));
		if (u == null) {
			return StubServer.error(401, "Access denied for user anonymous");
		}
		if (r.param("title").trim().isEmpty()) {
			return StubServer.error(406, "title is required");
		}
		Map<String, Object> node = new LinkedHashMap<String, Object>();
		node.put("nid", s.nextId++);
		node.put("uid", u.uid);
		node.put("title", r.param("title"));
		node.put("created", System.currentTimeMillis() / 1000);
		node.put("photo", photo(s, r.param("field_img[][fid]")));
		groupRecords(s);
		if (r.param("type").equals("event")) {
			node.put("body", r.param("body"));
			node.put("location", r.param("field_location[][value]"));
			node.put("start_riqi", r.param("field_start_riqi[][value]"));
			node.put("start_shijian", r.param("field_start_time[][value]"));
			node.put("end_riqi", r.param("field_end_riqi[][value]"));
			node.put("end_shijian", r.param("field_end_time[][value]"));
			s.records("event").add(node);
		} else if (r.param("type").equals("og")) {
			node.put("description", r.param("og_description"));
			node.put("name", screenName(u));
			s.records("og").add(node);
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("uid", u.uid);
			m.put("gid", node.get("nid"));
			s.records("og_member").add(m);
		} else {
			Map<String, Object> group = null;
			for (String key : r.params.keySet()) {
				if (key.startsWith("og_groups[")) {
					group = find(s, "og", "nid", r.param(key));
				}
			}
			if (group == null) {
				return StubServer.error(406, "og_groups is required");
			}
			if (!joined(s, u.uid, group.get("nid"))) {
				return StubServer.error(403, "Only members post in a group");
			}
			node.put("gid", group.get("nid"));
			node.put("body", r.param("body"));
			s.records("og_post").add(node);
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("nid", String.valueOf(node.get("nid")));
		answer.put("uri", "node/" + node.get("nid"));
		return StubServer.ok(answer);
	}

	/** og_post/<nid>: the app asks it to delete a topic (its reply [true] closes the topic); only its author may. */
	Reply deleteTopic(StubServer s, Request r) {
		Map<String, Object> t = find(s, "og_post", "nid", r.segment(1));
		User u = s.currentUser(r);
		if (t == null || u == null || !t.get("uid").equals(u.uid)) {
			return StubServer.ok(Collections.singletonList(Boolean.FALSE));
		}
		s.records("og_post").remove(t);
		s.records("comment").removeIf(c -> c.get("nid").equals(t.get("nid")));
		return StubServer.ok(Collections.singletonList(Boolean.TRUE));
	}

	/** comment: comments on a topic or article (nid, comment); community_comment?parameters[nid]: its comments, newest first, paged. */
	Reply topicComments(StubServer s, Request r) {
		if (r.method.equals("POST")) {
			User u = s.users.get(s.ownerUid(r, "uid"));
			Map<String, Object> t = find(s, "og_post", "nid", r.param("nid"));
			// a seed article (ConsultRoutes) takes comments too
			t = t == null ? ConsultRoutes.article(s, r.param("nid")) : t;
			if (u == null || t == null || r.param("comment").trim().isEmpty()) {
				return StubServer.error(406, "nid and comment are required");
			}
			Map<String, Object> c = new LinkedHashMap<String, Object>();
			c.put("cid", s.nextId++);
			c.put("nid", t.get("nid"));
			c.put("uid", u.uid);
			c.put("comment", r.param("comment"));
			c.put("created", System.currentTimeMillis() / 1000);
			s.records("comment").add(c);
			Map<String, Object> answer = new LinkedHashMap<String, Object>();
			answer.put("cid", String.valueOf(c.get("cid")));
			answer.put("uri", "comment/" + c.get("cid"));
			return StubServer.ok(answer);
		}
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : s.records("comment")) {
			if (String.valueOf(c.get("nid")).equals(param(r, "nid"))) {
				User u = s.users.get(c.get("uid"));
				Map<String, Object> j = new LinkedHashMap<String, Object>();
				j.put("cid", String.valueOf(c.get("cid")));
				j.put("comment", c.get("comment"));
				j.put("created", String.valueOf(c.get("created")));
				j.put("nickname", screenName(u));
				j.put("user_pic", u.picture);
				list.add(j);
			}
		}
		return StubServer.ok(newestFirst(list, r));
	}

	// ---- events ----

	static boolean attends(StubServer s, Object uid, Object nid) {
		for (Map<String, Object> a : s.records("event_attend")) {
			if (a.get("uid").equals(uid) && a.get("nid").equals(nid)) {
				return true;
			}
		}
		return false;
	}

	static Map<String, Object> eventJson(StubServer s, Map<String, Object> e, User me) {
		Map<String, Object> j = new LinkedHashMap<String, Object>();
		j.put("nid", e.get("nid"));
		j.put("title", e.get("title"));
		j.put("created", e.get("created"));
		for (String key : new String[] { "start_riqi", "start_shijian", "end_riqi", "end_shijian", "location" }) {
			j.put(key, e.get(key));
		}
		j.put("img_url", e.get("photo"));
		j.put("flag_status", me != null && attends(s, me.uid, e.get("nid")) ? 1 : 0);
		return j;
	}

	/** node/<nid> of an event: its intro and its publisher. */
	static Map<String, Object> eventDetail(StubServer s, Map<String, Object> e) {
		User u = s.users.get(e.get("uid"));
		Map<String, Object> j = new LinkedHashMap<String, Object>();
		j.put("nid", String.valueOf(e.get("nid")));
		j.put("title", e.get("title"));
		j.put("body", e.get("body"));
		j.put("uid", e.get("uid"));
		j.put("name", screenName(u));
		j.put("picture", u.picture);
		return j;
	}

	/**
	 * event: all events, newest first; event/my_attend_events, event/my_published_events: the user's;
	 * event/event_inquery: those whose title or place holds key_name; event/event_attended_users: who attends nid.
	 */
	Reply events(StubServer s, Request r) {
		User me = s.userByUid(param(r, "uid"));
		if (me == null) {
			me = s.currentUser(r);
		}
		String action = r.segment(1);
		if (action.equals("event_attended_users")) {
			List<Object> users = new ArrayList<Object>();
			for (Map<String, Object> a : s.records("event_attend")) {
				if (String.valueOf(a.get("nid")).equals(r.param("nid"))) {
					User u = s.users.get(a.get("uid"));
					Map<String, Object> j = new LinkedHashMap<String, Object>();
					j.put("uid", String.valueOf(u.uid));
					j.put("name", screenName(u));
					j.put("user_pic", u.picture);
					users.add(j);
				}
			}
			return StubServer.ok(users);
		}
		String key = r.param("key_name").trim();
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> e : s.records("event")) {
			boolean wanted = action.equals("my_attend_events") ? me != null && attends(s, me.uid, e.get("nid"))
					: action.equals("my_published_events") ? me != null && e.get("uid").equals(me.uid)
					: !action.equals("event_inquery") || !key.isEmpty() && (e.get("title") + " " + e.get("location")).contains(key);
			if (wanted && older(e.get("nid"), param(r, "since_id"))) {
				list.add(eventJson(s, e, me));
			}
		}
		return StubServer.ok(newestFirst(list, r));
	}

	// ---- users, for the chat roster ----

	static Map<String, Object> userJson(StubServer s, User u, User me) {
		Map<String, Object> j = new LinkedHashMap<String, Object>();
		j.put("uid", String.valueOf(u.uid));
		j.put("name", u.name);
		j.put("picture", u.picture);
		j.put("flag_status", me != null && follows(s, me.uid, u.uid) ? "1" : "0");
		return j;
	}

	/** user_ext/inquery_user: the other users whose name or nickname holds keywords (all of them for none). */
	Reply searchUsers(StubServer s, Request r) {
		User me = s.currentUser(r);
		String words = r.param("keywords").trim();
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (User u : s.users.values()) {
			if (u != me && (u.name + " " + u.nickname).contains(words)) {
				list.add(userJson(s, u, me));
			}
		}
		return StubServer.ok(StubServer.page(list, r, "uid"));
	}

	// ---- follows ----

	/**
	 * flag/flag follows (action flag) or unfollows (unflag) a user, or with flag_name event attends or leaves an event;
	 * flag/flag_check answers [true] when the user is followed.
	 */
	Reply flag(StubServer s, Request r) {
		int uid = s.ownerUid(r, "uid");
		if (r.param("flag_name").equals("event")) {
			Map<String, Object> e = find(s, "event", "nid", r.param("content_id"));
			if (uid < 0 || e == null) {
				return StubServer.error(406, "uid and content_id are required");
			}
			s.records("event_attend").removeIf(a -> a.get("uid").equals(uid) && a.get("nid").equals(e.get("nid")));
			if (!r.param("action").equals("unflag")) {
				Map<String, Object> a = new LinkedHashMap<String, Object>();
				a.put("uid", uid);
				a.put("nid", e.get("nid"));
				s.records("event_attend").add(a);
			}
			return StubServer.ok(Collections.singletonList(Boolean.TRUE));
		}
		User other = s.userByUid(r.param("content_id"));
		if (uid < 0 || other == null) {
			return StubServer.error(406, "uid and content_id are required");
		}
		boolean followed = follows(s, uid, other.uid);
		if (r.path.equals("flag/flag_check")) {
			return StubServer.ok(Collections.singletonList(followed));
		}
		if (r.param("action").equals("unflag")) {
			s.records("follow").removeIf(f -> f.get("uid").equals(uid) && f.get("content_id").equals(other.uid));
		} else if (!followed && uid != other.uid) {
			Map<String, Object> f = new LinkedHashMap<String, Object>();
			f.put("uid", uid);
			f.put("content_id", other.uid);
			s.records("follow").add(f);
		}
		return StubServer.ok(Collections.singletonList(Boolean.TRUE));
	}

	/**
	 * Whom parameters[uid] follows, or who follows parameters[content_id], paged: each row names both sides, the
	 * follower (uid, beiguanzhu_*) and the followed (content_id, guanzhu_*), as the two lists read them.
	 */
	Reply follows(StubServer s, Request r) {
		boolean followers = r.has("parameters[content_id]");
		String who = followers ? param(r, "content_id") : param(r, "uid");
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> f : s.records("follow")) {
			if (String.valueOf(f.get(followers ? "content_id" : "uid")).equals(who)) {
				User follower = s.users.get(f.get("uid"));
				User followed = s.users.get(f.get("content_id"));
				Map<String, Object> j = new LinkedHashMap<String, Object>();
				j.put("uid", String.valueOf(follower.uid));
				j.put("beiguanzhu_name", screenName(follower));
				j.put("beiguanzhu_pic", follower.picture);
				j.put("content_id", String.valueOf(followed.uid));
				j.put("guanzhu_name", screenName(followed));
				j.put("guanzhu_pic", followed.picture);
				list.add(j);
			}
		}
		return StubServer.ok(StubServer.page(list, r, "uid"));
	}
}
