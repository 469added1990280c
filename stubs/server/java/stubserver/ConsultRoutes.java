// Part of stubs/server (the backend stand-in, see StubServer): the routes of one area, consultation, experts and articles.
//
// Consultations (posted through StubServer.postConsultation) take comments; a comment by a doctor account (seed
// "doctor_accounts": a seed doctor's uid with a name and password, signing in with the Doctor role) is the answer the lists show. The
// photo and voice files posted are kept (records "consultation_file") and served back at their paths.
//   online_consultation_comment (GET ?parameters[id], POST), online_consultation/my_answers, /uncomment_consultations,
//   /search, /doctor_home, /doctorInfo; newsletter (seed newsletters, newest first, by term, paged), baike (seed wiki
//   entries), and node/<nid> of these and the newsletters (their comments: CommunityRoutes' comment and community_comment)
package stubserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.User;

final class ConsultRoutes implements StubServer.Routes {

	@Override
	public Reply route(StubServer s, Request r) {
		String p = r.path;
		if (r.method.equals("GET") && p.startsWith("sites/default/files/consultation/")) {
			for (Map<String, Object> f : s.records("consultation_file")) {
				if (p.equals(f.get("path"))) {
					Reply file = new Reply(200, "");
					file.image = Base64.getDecoder().decode((String) f.get("data"));
					return file;
				}
			}
			return StubServer.error(404, "Not Found");
		}
		if (p.equals("newsletter")) {
			return newsletters(s, r);
		}
		if (p.equals("online_consultation_comment") && r.method.equals("POST")) {
			return postComment(s, r);
		}
		if (p.equals("online_consultation_comment")) {
			return comments(s, r.param("parameters[id]"));
		}
		if (p.equals("online_consultation/my_answers")) {
			return myAnswers(s, r);
		}
		if (p.equals("online_consultation/uncomment_consultations")) {
			List<Map<String, Object>> open = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> c : newestFirst(s)) {
				if ("".equals(c.get("comment")) || Integer.valueOf(1).equals(c.get("q_status"))) {
					open.add(c);
				}
			}
			return StubServer.ok(StubServer.page(open, r, "id"));
		}
		if (p.equals("online_consultation/search")) {
			String key = r.param("search_content").trim();
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> c : newestFirst(s)) {
				if (!key.isEmpty() && !"".equals(c.get("comment")) && (String.valueOf(c.get("description")).contains(key)
						|| String.valueOf(c.get("comment")).contains(key))) {
					found.add(c);
				}
			}
			return StubServer.ok(StubServer.page(found, r, "id"));
		}
		if (p.equals("online_consultation/doctor_home")) {
			return doctorHome(s, r);
		}
		if (p.equals("online_consultation/doctorInfo")) {
			Map<String, Object> d = doctor(s, r.param("uid"));
			if (d == null) {
				return StubServer.error(404, "Not Found: no such doctor");
			}
			Map<String, Object> info = new LinkedHashMap<String, Object>(d);
			info.put("name", d.get("username"));
			return StubServer.ok(info);
		}
		if (p.equals("baike")) {
			return StubServer.ok(s.catalogue("baike"));
		}
		// node/<nid> of a seed article (its comments are kept by CommunityRoutes); other nodes are other areas'
		Map<String, Object> article = r.segment(0).equals("node") && r.segments.size() == 2 ? article(s, r.segment(1)) : null;
		if (article == null) {
			return null;
		}
		return StubServer.ok(article);
	}

	/** A seed article (newsletter, or wiki entry by its id) by nid, or null. */
	static Map<String, Object> article(StubServer s, String nid) {
		for (String key : new String[] { "newsletters", "baike" }) {
			for (Map<String, Object> a : s.catalogue(key)) {
				if (!nid.isEmpty() && nid.equals(String.valueOf(a.containsKey("nid") ? a.get("nid") : a.get("id")))) {
					return a;
				}
			}
		}
		return null;
	}

	/**
	 * Keeps the files posted with a consultation (file0, file1, ...: base64) and answers their paths, comma
	 * separated. A file is told by its bytes: a JPEG or PNG photo, else a voice note (mp3).
	 */
	static String keepFiles(StubServer s, Request r, Object id) {
		StringBuilder paths = new StringBuilder();
		for (int i = 0; i < 10; i++) {
			if (r.has("file" + i)) {
				paths.append(paths.length() > 0 ? "," : "").append(keepFile(s, r.param("file" + i), id + "_" + i));
			}
		}
		return paths.toString();
	}

	static String keepFile(StubServer s, String base64, String name) {
		byte[] bytes = Base64.getMimeDecoder().decode(base64);
		boolean photo = bytes.length > 3 && ((bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8
				|| (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P');
		String path = "sites/default/files/consultation/" + name + (photo ? ".jpg" : ".mp3");
		Map<String, Object> f = new LinkedHashMap<String, Object>();
		f.put("path", path);
		f.put("data", Base64.getEncoder().encodeToString(bytes));
		s.records("consultation_file").add(f);
		return path;
	}

	static List<Map<String, Object>> newestFirst(StubServer s) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(s.records("consultation"));
		Collections.reverse(list);
		return list;
	}

	static Map<String, Object> consultation(StubServer s, String id) {
		for (Map<String, Object> c : s.records("consultation")) {
			if (String.valueOf(c.get("id")).equals(id.trim())) {
				return c;
			}
		}
		return null;
	}

	/** The seed entry of a doctor by uid, or null. */
	static Map<String, Object> doctor(StubServer s, String uid) {
		for (Map<String, Object> d : s.catalogue("doctors")) {
			if (String.valueOf(d.get("uid")).equals(uid.trim())) {
				return d;
			}
		}
		return null;
	}

	/**
	 * A comment on a consultation by its owner or a doctor; a doctor's is the answer (comment, doctor_data,
	 * status 2), an owner's further question asks for one again (q_status 1).
	 */
	@SuppressWarnings("unchecked")
	static Reply postComment(StubServer s, Request r) {
		User u = s.userByUid(r.param("uid"));
		u = u == null ? s.currentUser(r) : u;
		Map<String, Object> c = consultation(s, r.param("id"));
		if (u == null) {
			return StubServer.error(401, "Access denied for user anonymous");
		}
		if (c == null) {
			return StubServer.error(404, "Not Found: no such consultation");
		}
		boolean owner = Integer.valueOf(u.uid).equals(((Map<String, Object>) c.get("user_data")).get("uid"));
		Map<String, Object> d = doctor(s, String.valueOf(u.uid));
		if (!owner && d == null) {
			return StubServer.error(403, "Access denied");
		}
		long now = System.currentTimeMillis() / 1000;
		int id = s.nextId++;
		Map<String, Object> comment = new LinkedHashMap<String, Object>();
		comment.put("id", id);
		comment.put("cid", c.get("id"));
		comment.put("uid", u.uid);
		comment.put("name", u.nickname.isEmpty() ? u.name : u.nickname);
		comment.put("description", r.param("comment"));
		comment.put("created", now);
		comment.put("user_pic", u.picture);
		if (d != null) {
			comment.put("title", d.get("title"));
			comment.put("institute", d.get("institute"));
		}
		String file = r.has("file") ? keepFile(s, r.param("file"), c.get("id") + "_c" + id) : "null";
		comment.put("filepath", file);
		comment.put("thumbpath", file);
		s.records("consultation_comment").add(comment);
		c.put("changed", now * 1000);
		if (d != null) {
			c.put("comment", r.param("comment"));
			c.put("status", 2);
			c.put("q_status", 0);
			Map<String, Object> doctor = new LinkedHashMap<String, Object>();
			doctor.put("uid", u.uid);
			doctor.put("username", d.get("username"));
			doctor.put("user_title", d.get("title"));
			doctor.put("user_location", d.get("institute"));
			doctor.put("user_pic", d.get("user_pic"));
			c.put("doctor_data", doctor);
		} else {
			c.put("q_status", 1);
		}
		return StubServer.ok(Collections.singletonList(Boolean.TRUE));
	}

	static Reply comments(StubServer s, String id) {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, Object> comment : s.records("consultation_comment")) {
			if (String.valueOf(comment.get("cid")).equals(id.trim())) {
				list.add(comment);
			}
		}
		return StubServer.ok(list);
	}

	/** The consultations a doctor has answered, most lately changed first; changed pages on from that value. */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> answeredBy(StubServer s, String uid) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : s.records("consultation")) {
			Object doctor = c.get("doctor_data");
			if (doctor instanceof Map && String.valueOf(((Map<String, Object>) doctor).get("uid")).equals(uid)) {
				list.add(c);
			}
		}
		list.sort((a, b) -> Long.compare((Long) b.get("changed"), (Long) a.get("changed")));
		return list;
	}

	static Reply myAnswers(StubServer s, Request r) {
		long before = (long) StubServer.number(r.param("changed"), 0);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : answeredBy(s, r.param("uid").trim())) {
			if (before <= 0 || (Long) c.get("changed") < before) {
				list.add(c);
			}
		}
		return StubServer.ok(StubServer.page(list, r, "id"));
	}

	/** A doctor's answered questions in the doctor-home shape (question and answer files, strings). */
	@SuppressWarnings("unchecked")
	static Reply doctorHome(StubServer s, Request r) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : answeredBy(s, r.param("uid").trim())) {
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("id", String.valueOf(c.get("id")));
			row.put("user_data", c.get("user_data"));
			// this list gives its times in seconds
			row.put("created", String.valueOf((Long) c.get("created") / 1000));
			row.put("comment", c.get("comment"));
			row.put("description", c.get("description"));
			String files = String.valueOf(c.get("filepath"));
			row.put("oc_filepath", files);
			row.put("oc_thumbpath", files);
			String answerFile = "";
			for (Map<String, Object> comment : s.records("consultation_comment")) {
				if (comment.get("cid").equals(c.get("id")) && comment.containsKey("title") && !"null".equals(comment.get("filepath"))) {
					answerFile = (String) comment.get("filepath");
				}
			}
			row.put("occ_filepath", answerFile);
			row.put("occ_thumbpath", answerFile);
			row.put("status", String.valueOf(c.get("status")));
			row.put("timestamp", String.valueOf((Long) c.get("changed") / 1000));
			rows.add(row);
		}
		return StubServer.ok(StubServer.page(rows, r, "id"));
	}

	static Reply newsletters(StubServer s, Request r) {
		String term = r.param("parameters[term]");
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> n : s.catalogue("newsletters")) {
			if (term.isEmpty() || term.equals(n.get("term"))) {
				list.add(n);
			}
		}
		Collections.sort(list, (a, b) -> Long.compare(StubServer.seconds(StubServer.text(b, "created"), 0),
				StubServer.seconds(StubServer.text(a, "created"), 0)));
		return StubServer.ok(StubServer.page(list, r, "nid"));
	}
}
