// Part of stubs/server (the backend stand-in, see StubServer): the routes of one area, account and settings.
//
//   sns/oauth2/access_token          WeChat's token exchange (the app's weixin_host points here): an auth code made by
//                                    the WeChat stand-in on the device, once, for the openid it names
//   tpauth/login                     sign in with a QQ (103), Weibo (102) or WeChat (104) identity; one no account has
//                                    answers uid -1 and the identity (tdata) in a session of its own
//   tpauth/bind, tpauth/unbind       bind an identity to an account (by user name and password, the session's user, or
//                                    the account registered in that identity's session), or unbind it
//   tpauth/<pid>                     the session user's bindings (0: all)
//   user_ext/qinzhi_register_with_phone   register name, mail and password with the code sent to a phone
//   password/change_password         set a new password (with the current one, when posted)
//   download/<name>.apk              the release file that ota/app points at: no build is kept here, so it is a
//                                    package with only a manifest
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.User;

final class AccountRoutes implements StubServer.Routes {

	private static final int WECHAT = 104;

	/** Bound identities ("pid:open_id") and the account each signs in to. */
	private final Map<String, Integer> bindings = new LinkedHashMap<String, Integer>();
	/** The last access token each identity came with. */
	private final Map<String, String> tokens = new LinkedHashMap<String, String>();
	/** WeChat auth codes already exchanged. */
	private final Set<String> usedCodes = new HashSet<String>();
	/** Sessions a sign-in opened for an identity no account has, and the account then registered in each. */
	private final Map<String, String> pendingIdentity = new LinkedHashMap<String, String>();
	private final Map<String, Integer> pendingUid = new LinkedHashMap<String, Integer>();

	@Override
	public Reply route(StubServer s, Request r) {
		String p = r.path;
		if (p.equals("sns/oauth2/access_token")) {
			return accessToken(s, r);
		}
		if (p.equals("tpauth/login")) {
			return tpLogin(s, r);
		}
		if (p.equals("tpauth/bind")) {
			return tpBind(s, r);
		}
		if (p.equals("tpauth/unbind")) {
			return tpUnbind(s, r);
		}
		if (r.segment(0).equals("tpauth") && r.segments.size() == 2 && r.method.equals("GET")) {
			return tpInfo(s, r);
		}
		if (p.equals("user_ext/qinzhi_register_with_phone")) {
			return register(s, r);
		}
		if (p.equals("password/change_password")) {
			return changePassword(s, r);
		}
		if (r.segment(0).equals("download") && p.endsWith(".apk") && r.method.equals("GET")) {
			return releaseFile();
		}
		return null;
	}

	/** The code is "<openid>.<nonce>", made by the WeChat stand-in; each is good once. */
	private Reply accessToken(StubServer s, Request r) {
		String code = r.param("code");
		int dot = code.indexOf('.');
		if (dot <= 0 || !usedCodes.add(code)) {
			Map<String, Object> refused = new LinkedHashMap<String, Object>();
			refused.put("errcode", 40029);
			refused.put("errmsg", "invalid code");
			return StubServer.ok(refused);
		}
		String openId = code.substring(0, dot);
		String token = s.hex(16);
		tokens.put(WECHAT + ":" + openId, token);
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("access_token", token);
		answer.put("expires_in", 7200);
		answer.put("refresh_token", s.hex(16));
		answer.put("openid", openId);
		answer.put("scope", "snsapi_userinfo");
		return StubServer.ok(answer);
	}

	/** A WeChat token must be the one the exchange handed out; QQ and Weibo tokens are taken as they come. */
	private Reply refuseToken(Request r, String key) {
		if (r.param("open_id").isEmpty()) {
			return StubServer.error(406, "open_id is required");
		}
		if (r.param("pid").equals("" + WECHAT) && !r.param("access_token").equals(tokens.get(key))) {
			return StubServer.error(401, "Unauthorized: the access token is not valid");
		}
		tokens.put(key, r.param("access_token"));
		return null;
	}

	/** What the provider tells of the identity: its id, token and profile (nickname made from the id). */
	private Map<String, Object> tdata(String key) {
		String pid = key.substring(0, key.indexOf(':'));
		String openId = key.substring(key.indexOf(':') + 1);
		Map<String, Object> tdata = new LinkedHashMap<String, Object>();
		tdata.put("pid", pid);
		tdata.put("open_id", openId);
		tdata.put("access_token", tokens.get(key));
		String provider = pid.equals("102") ? "weibo" : pid.equals("103") ? "qq" : "wechat";
		tdata.put("nickname", provider + "_" + openId.substring(0, Math.min(6, openId.length())));
		tdata.put("profile_image_url", "");
		tdata.put("gender", "");
		return tdata;
	}

	/** The session answer for the account, its user carrying the identity it signed in with. */
	@SuppressWarnings("unchecked")
	private Reply sessionWith(StubServer s, User u, String key) {
		Reply session = s.session(u);
		Map<String, Object> answer = (Map<String, Object>) StubServer.Json.parse(session.body);
		((Map<String, Object>) answer.get("user")).put("tdata", tdata(key));
		Reply reply = StubServer.ok(answer);
		reply.setCookie = session.setCookie;
		return reply;
	}

	private Reply tpLogin(StubServer s, Request r) {
		String key = r.param("pid") + ":" + r.param("open_id");
		Reply refused = refuseToken(r, key);
		if (refused != null) {
			return refused;
		}
		Integer uid = bindings.get(key);
		if (uid != null && s.users.containsKey(uid)) {
			return sessionWith(s, s.users.get(uid), key);
		}
		String sessid = s.hex(16);
		pendingIdentity.put(sessid, key);
		Map<String, Object> user = new LinkedHashMap<String, Object>();
		user.put("uid", -1);
		user.put("name", "");
		user.put("picture", "");
		user.put("tdata", tdata(key));
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("sessid", sessid);
		answer.put("session_name", s.sessionName);
		answer.put("user", user);
		Reply reply = StubServer.ok(answer);
		reply.setCookie = s.sessionName + "=" + sessid + "; path=/";
		return reply;
	}

	private String sessid(StubServer s, Request r) {
		String sessid = r.cookies.get(s.sessionName);
		return sessid == null ? "" : sessid;
	}

	/**
	 * Binds to the account named by user name and password, and signs in to it; a name no account has (the binding
	 * screen sends its session there) binds to the session's user, or to the account registered in the identity's
	 * own session, which signs in by password at the same time: neither changes the session.
	 */
	private Reply tpBind(StubServer s, Request r) {
		User u = s.userByAccount(r.param("username").trim());
		if (u != null && !StubServer.passwordIs(u, r.param("password"))) {
			return StubServer.error(401, "Wrong username or password.");
		}
		boolean signIn = u != null;
		if (u == null) {
			u = s.currentUser(r);
		}
		if (u == null && pendingUid.containsKey(sessid(s, r))) {
			u = s.users.get(pendingUid.get(sessid(s, r)));
		}
		if (u == null) {
			return StubServer.error(401, "Unauthorized");
		}
		String key = r.param("pid") + ":" + r.param("open_id");
		Reply refused = refuseToken(r, key);
		if (refused != null) {
			return refused;
		}
		Integer owner = bindings.get(key);
		if (owner != null && owner != u.uid) {
			return StubServer.error(406, "The openid has already been bound by another user.");
		}
		for (Map.Entry<String, Integer> b : bindings.entrySet()) {
			if (b.getValue() == u.uid && b.getKey().startsWith(r.param("pid") + ":") && !b.getKey().equals(key)) {
				return StubServer.error(406, "The user has already bound a same provider account.");
			}
		}
		bindings.put(key, u.uid);
		Reply reply = sessionWith(s, u, key);
		if (!signIn) {
			reply.setCookie = null;
		}
		return reply;
	}

	private Reply tpUnbind(StubServer s, Request r) {
		User u = s.currentUser(r);
		if (u == null) {
			return StubServer.error(401, "Unauthorized");
		}
		String key = r.param("pid") + ":" + r.param("open_id");
		Integer owner = bindings.get(key);
		if (owner == null || owner != u.uid) {
			return StubServer.error(404, "Not Found: No user binding information found for the specified provider id.");
		}
		bindings.remove(key);
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("uid", u.uid);
		answer.put("pid", r.param("pid"));
		answer.put("open_id", r.param("open_id"));
		return StubServer.ok(answer);
	}

	private Reply tpInfo(StubServer s, Request r) {
		User u = s.currentUser(r);
		if (u == null) {
			return StubServer.error(401, "Unauthorized");
		}
		String pid = r.segment(1);
		List<Object> list = new ArrayList<Object>();
		for (Map.Entry<String, Integer> b : bindings.entrySet()) {
			if (b.getValue() == u.uid && (pid.equals("0") || b.getKey().startsWith(pid + ":"))) {
				Map<String, Object> t = tdata(b.getKey());
				Map<String, Object> binding = new LinkedHashMap<String, Object>();
				binding.put("pid", t.get("pid"));
				binding.put("open_id", t.get("open_id"));
				binding.put("access_token", t.get("access_token"));
				list.add(binding);
			}
		}
		if (list.isEmpty()) {
			return StubServer.error(404, "Not Found: No user binding information found for the specified provider id.");
		}
		return StubServer.ok(list);
	}

	/** The phone is the one the posted code was sent to. */
	private Reply register(StubServer s, Request r) {
		String phone = null;
		for (Map.Entry<String, String> c : s.verifyCodes.entrySet()) {
			if (c.getValue().equals(r.param("verifycode").trim())) {
				phone = c.getKey();
			}
		}
		if (phone == null) {
			return StubServer.ok(Collections.singletonList("VerifyCodeUnvalidated"));
		}
		String name = r.param("name").trim();
		String mail = r.param("mail").trim();
		if (name.isEmpty() || r.param("password").isEmpty()) {
			return StubServer.error(406, "name and password are required");
		}
		if (s.userByAccount(name) != null || s.userByAccount(mail) != null || s.userWithPhone(phone) != null) {
			return StubServer.ok(Collections.singletonList("AccountUsed"));
		}
		s.verifyCodes.remove(phone);
		User u = s.newUser(name, r.param("password"));
		u.mail = mail;
		u.phone = phone;
		if (pendingIdentity.containsKey(sessid(s, r))) {
			pendingUid.put(sessid(s, r), u.uid);
		}
		return StubServer.ok(Collections.singletonList(Boolean.TRUE));
	}

	/** A zip archive (the form of an .apk) that holds only a manifest, sent as bytes. */
	private static Reply releaseFile() {
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
			zip.putNextEntry(new java.util.zip.ZipEntry("META-INF/MANIFEST.MF"));
			zip.write("Manifest-Version: 1.0\n".getBytes(java.nio.charset.StandardCharsets.UTF_8));
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		Reply reply = new Reply(200, "");
		reply.image = bytes.toByteArray();
		return reply;
	}

	/** The session's user sets a new password; when the current one is posted it must be right. */
	private Reply changePassword(StubServer s, Request r) {
		User u = s.currentUser(r);
		if (u == null || !r.param("uid").equals("" + u.uid)) {
			return StubServer.error(401, "Access denied for user anonymous");
		}
		if (r.has("password") && !StubServer.passwordIs(u, r.param("password"))) {
			return StubServer.ok(Collections.singletonList("原密码错误"));
		}
		if (r.param("new_password").isEmpty()) {
			return StubServer.error(406, "new_password is required");
		}
		u.password = r.param("new_password");
		return StubServer.ok(Collections.singletonList(Boolean.TRUE));
	}
}
