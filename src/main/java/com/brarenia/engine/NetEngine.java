package com.brarenia.engine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.util.IOUtil;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.apache.http.impl.cookie.BasicClientCookie;

import timber.log.Timber;

/**
 * Static front end over one shared AsyncHttpClient and one cookie store. Each public method builds
 * its parameters and passes them, with the caller's handler, to a private helper. Results only
 * arrive through that handler. Listing endpoints reached through getWithSession mostly put their
 * filters in the query as parameters[...] with page as a plain key. Those sent through
 * postWithDeviceInfo use bare keys.
 */
public class NetEngine {

	static String localHost = "192.168.1.133";
	static String remoteHost = "203.0.113.10";

	public static String serverHost;
	public static String baseUrl;
	/** Where the WeChat token exchange goes (App sets it from the setting weixin_host). */
	public static String weixinHost;
	/** Where the reverse geocoder goes (App sets it from the setting baidu_map_host). */
	public static String baiduMapHost;

	private static AsyncHttpClient httpClient;
	private static PersistentCookieStore cookieStore = null;

	private static boolean initialized = false;

	/**
	 * This is initialised when the class loads. App.getInstance() must already return the
	 * application before any NetEngine member is touched.
	 */
	private static SharedPreferences p = App.getInstance().getSharedPreferences("user_session", Context.MODE_PRIVATE);

	private static String cookieValue = null;
	private static String cookieName = null;

	/**
	 * No separator is inserted, so baseUrl must end exactly where the relative paths begin. The
	 * paths in this class have no leading slash, for example "timeline?count=1000" or
	 * "user_ext_info/". If baseUrl is still null, the result starts with the text "null".
	 */
	private static String buildUrl(String uri) {
		return baseUrl + uri;
	}

	/**
	 * Concatenating with "" turns a null uid or contentId into the text "null", so those two keys
	 * always carry a string. flagName, action and skipPermissionCheck are passed as they are.
	 */
	public static void flagStatus(String flagName, String contentId, String uid, String action, String skipPermissionCheck, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", "" + uid);
		replacements.put("flag_name", flagName);
		replacements.put("content_id", "" + contentId);
		replacements.put("action", action);
		replacements.put("skip_permission_check", skipPermissionCheck);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.FLAG_STATUS), replacements, handler);
	}

	/*
	 * 获取产品列表
	 * 
	 * @param sinceId
	 * 
	 * @param count
	 * 
	 * @param keywords
	 * 
	 * @param handler
	 */
	public static void getAllProductsList(int sinceId, int count, String keywords, AsyncHttpResponseHandler handler) {
		RequestParams replacements = null;
		replacements = new RequestParams();
		replacements.put("since_id", "" + sinceId);
		replacements.put("count", "" + count);
		if (keywords != null)
			replacements.put("type", keywords);

		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.GET_ALL_PRODUCTS_LIST), replacements, handler);

	}

	/*
	 * 获取产品列表
	 * 
	 * @param sinceId
	 * 
	 * @param count
	 * 
	 * @param keywords
	 * 
	 * @param handler
	 */
	public static void getProductsListByType(String sinceId, int count, String keywords, AsyncHttpResponseHandler handler) {
		RequestParams replacements = null;
		replacements = new RequestParams();
		replacements.put("since_id", sinceId);
		replacements.put("count", new String("" + 10));
		replacements.put("type", keywords);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.GET_ALL_PRODUCTS_LIST), replacements, handler);
	}

	public static void getMyDailyInfo(String uid, String time, String count, AsyncHttpResponseHandler handler) {
		System.out.println("请求的时间戳是=====" + time);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("start_time", time);
		replacements.put("count", count);
		getWithSession(App.getInstance().getResources().getString(R.string.MYDAILYINFO), replacements, handler);
	}

	/**
	 * Attaches the current session cookie, then requests the relative uri with params. When params
	 * is null, only what is already in the uri goes to the server.
	 */
	private static void getWithSession(String uri, RequestParams params, AsyncHttpResponseHandler handler) {
		initHttpSession();
		httpClient.get(App.getInstance(), buildUrl(uri), params, handler);
	}

	/**
	 * Resolves the string resource to a relative uri, then defers to getWithSession.
	 */
	private static void getByStringRes(int resId, RequestParams params, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getString(resId), params, handler);
	}

	// Requests the uri alone; the params argument is not sent.
	private static void getWithoutParams(String uri, RequestParams params, AsyncHttpResponseHandler handler) {
		initHttpSession();
		httpClient.get(App.getInstance(), buildUrl(uri), null, handler);
	}

	/**
	 * Like getWithSession, but it also sends device info and takes no params. Everything the
	 * endpoint needs must already be in the uri.
	 */
	private static void getWithDeviceInfo(String uri, AsyncHttpResponseHandler handler) {
		initHttpSession();
		sendDeviceInfo();
		httpClient.get(App.getInstance(), buildUrl(uri), handler);
	}

	/**
	 * type 1 treats the value as a since_id cursor; any other type sends the same value as a page
	 * number. The other type-switched listings in this class follow the same rule.
	 */
	public static void getWeibo(String uid, String sinceId, int count, int type, AsyncHttpResponseHandler handler) {

		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("count", count + "");
		if (type == 1) {
			replacements.put("since_id", sinceId + "");
		} else {
			replacements.put("page", sinceId + "");
		}
		postByStringRes(R.string.AT_WEIBO, replacements, handler);
	}

	public static void getWeiboHome(int uid, String sinceId, int count, int type, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("count", new String(10 + ""));
		if (type == 1) {
			replacements.put("since_id", sinceId + "");
		} else {
			replacements.put("page", sinceId + "");
		}
		postByStringRes(R.string.WEIBO_HOME, replacements, handler);
	}

	/**
	 * With type 1 the cursor goes in parameters[since_id]; otherwise it is a page number. The
	 * query is already part of the uri, so params is null.
	 */
	public static void getWeiboList(String sinceId, int count, int type, AsyncHttpResponseHandler handler) {
		String url = App.getInstance().getResources().getString(R.string.WEIBO) + "?page=" + sinceId + "&parameters[count]=10";
		if (type == 1)
			url = App.getInstance().getResources().getString(R.string.WEIBO) + "?parameters[since_id]=" + sinceId + "&parameters[count]=10";
		getWithSession(url, null, handler);
	}

	public static void getWeiboById(String nid, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		getWithSession(App.getInstance().getResources().getString(R.string.WEIBO) + nid, replacements, handler);
	}

	public static void getWeiboWithDeviceInfo(String nid, AsyncHttpResponseHandler handler) {
		getWithDeviceInfo(App.getInstance().getResources().getString(R.string.WEIBO) + nid, handler);
	}

	/**
	 * Prepares the session and device info in the same order as postWithDeviceInfo, but issues the
	 * request through a different client call. nid is appended directly to the WEIBO path.
	 */
	public static void updateWeibo(String nid, String message, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.WEIBO) + nid;
		RequestParams replacements = new RequestParams();
		replacements.put("message", message);
		initHttpSession();
		sendDeviceInfo();
		httpClient.put(App.getInstance(), buildUrl(uri), replacements, handler);
	}

	public static void getWeiboOgHome(int uid, int count, String wid, String ogid, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("count", new String(10 + ""));
		// wid and ogid must not be null. An empty one is left out.
		if (!wid.equals("")) {
			replacements.put("since_id_wb", wid);
		}
		if (!ogid.equals("")) {
			replacements.put("since_id_og", ogid + "");
		}
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.WEIBO_OG_HOME), replacements, handler);
	}

	public static void getAllWeiboOg(String uid, int count, String sinceIdWb, String sinceIdOg, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("parameters[uid]", uid);
		replacements.put("parameters[count]", new String(10 + ""));
		replacements.put("parameters[since_id_wb]", sinceIdWb);
		replacements.put("parameters[since_id_og]", sinceIdOg);
		getByStringRes(R.string.ALL_WEIBO_OG, replacements, handler);
	}

	public static void getAllGroupTopic(String uid, int sinceId, int count, int type, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("count", new String(10 + ""));
		if (type == 1) {
			replacements.put("since_id", sinceId + "");
		} else {
			replacements.put("page", sinceId + "");
		}
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.GET_ALLGROUP_TOPIC), replacements, handler);
	}

	/**
	 * fromDate and toDate go into the query unchanged, so the caller must supply the unit this
	 * endpoint expects.
	 */
	public static void getHealthHistory(String uid, long fromDate, long toDate, AsyncHttpResponseHandler handler) {
		getWithSession("yueyou_health_history/" + uid + "?from_date=" + fromDate + "&to_date=" + toDate, null, handler);
	}

	public static void getOneGroupTopic(int sinceId, int count, int type, AsyncHttpResponseHandler handler) {
		String url = App.getInstance().getResources().getString(R.string.GET_ONEGROUP_TOPIC) + "?page=" + sinceId + "&parameters[count]=10";
		if (type == 1)
			url = App.getInstance().getResources().getString(R.string.GET_ONEGROUP_TOPIC) + "?parameters[since_id]=" + sinceId + "&parameters[count]=10";

		getWithSession(url, null, handler);
	}

	public static void getOneGroupTopicById(String nid, AsyncHttpResponseHandler handler) {
		getWithDeviceInfo(App.getInstance().getResources().getString(R.string.GET_ONEGROUP_TOPIC) + nid, handler);
	}

	/**
	 * With type 1 the cursor goes in parameters[since_id]; otherwise it is sent as page. count is
	 * sent as given.
	 */
	public static void getGroupTopicByGid(String nid, int sinceId, int count, int type, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();

		String url = App.getInstance().getResources().getString(R.string.GET_ONEGROUP_TOPIC) + "?parameters[gid]=" + nid + "&page=" + sinceId + "&parameters[count]=" + count;
		if (type == 1)
			url = App.getInstance().getResources().getString(R.string.GET_ONEGROUP_TOPIC) + "?parameters[gid]=" + nid + "&parameters[since_id]=" + sinceId + "&parameters[count]=" + count;
		getWithSession(url, replacements, handler);
	}

	public static void sendWeibo(String uid, String text, String img, String sharenid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.WEIBO);
		RequestParams replacements = new RequestParams();
		replacements.put("recipient_id", uid);
		replacements.put("message", text);
		replacements.put("fid", img);
		if (!"".equals(sharenid)) {
			replacements.put("forward_id", sharenid);
		}
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void getWeiboComment(String page, String count, String sid, int type, AsyncHttpResponseHandler handler) {
		String url = App.getInstance().getResources().getString(R.string.WEIBO_COMMENT) + "?page=" + page + "&parameters[count]=" + count + "&parameters[sid]=" + sid;
		if (type == 1)
			url = App.getInstance().getResources().getString(R.string.WEIBO_COMMENT) + "?since_id=" + page + "&parameters[count]=" + count + "&parameters[sid]=" + sid;
		getWithSession(url, null, handler);
	}

	public static void getWeiboCommentById(String nid, AsyncHttpResponseHandler handler) {
		getWithDeviceInfo(App.getInstance().getResources().getString(R.string.WEIBO_COMMENT) + "/" + nid, handler);
	}

	public static void getWeiboBySender(String uid, String page, int count, int type, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		String url = App.getInstance().getResources().getString(R.string.WEIBO) + "?parameters[sender]=" + uid + "&page=" + page + "&parameters[count]=10";
		if (type == 1)
			url = App.getInstance().getResources().getString(R.string.WEIBO) + "?parameters[sender]=" + uid + "&parameters[since_id]=" + page + "&parameters[count]=10";
		getWithSession(url, replacements, handler);
	}

	public static void getFollow(int page, int count, int uid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.FOLLOW) + "?page=" + page + "&parameters[count]=" + count + "&parameters[uid]=" + uid;
		getWithSession(uri, null, handler);
	}

	public static void getFollowByContent(int page, int count, int contentId, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.FOLLOW) + "?page=" + page + "&parameters[count]=" + count + "&parameters[content_id]=" + contentId;
		getWithSession(uri, null, handler);
	}

	/**
	 * A positive sinceId is sent and page is not; otherwise page is sent. A null keywords is sent
	 * as the text "null" because of the + "".
	 */
	public static void searchConsultation(int uid, int page, int sinceId, String keywords, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.KEYCONSULT);
		RequestParams replacements = new RequestParams();
		replacements.put("count", new String(20 + ""));
		replacements.put("search_content", keywords + "");
		if (sinceId > 0) {
			replacements.put("since_id", sinceId + "");
		} else {
			replacements.put("page", page + "");
		}
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void collectFood(int uid, int nid, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", "" + uid);
		replacements.put("nid", "" + nid);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.COLLECT_FOOD), replacements, handler);
	}

	public static void getCollectFood(String uid, String sinceId, String count, int type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COLLECT_FOOD) + "?parameters[uid]=" + uid + "&page=" + sinceId + "&parameters[count]=" + count;
		if (type == 1)
			uri = App.getInstance().getResources().getString(R.string.COLLECT_FOOD) + "?parameters[uid]=" + uid + "&parameters[since_id]=" + sinceId + "&parameters[count]=" + count;
		getWithSession(uri, new RequestParams(), handler);
	}

	public static void deleteFood(String uid, String nid, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", "" + uid);
		replacements.put("nid", "" + nid);
		postByStringRes(R.string.DELETEFOOD, replacements, handler);
	}

	public static void getCollectDay(String uid, String sinceId, String count, int type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COLLECT_DAY) + "?parameters[uid]=" + uid + "&page=" + sinceId + "&parameters[count]=" + count;
		if (type == 1)
			uri = App.getInstance().getResources().getString(R.string.COLLECT_DAY) + "?parameters[uid]=" + uid + "&parameters[since_id]=" + sinceId + "&parameters[count]=" + count;
		getWithSession(uri, null, handler);
	}

	public static void getCollectMeal(String uid, String sinceId, String count, int type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COLLECT_MEAL) + "?parameters[uid]=" + uid + "&page=" + sinceId + "&parameters[count]=" + count;
		if (type == 1)
			uri = App.getInstance().getResources().getString(R.string.COLLECT_MEAL) + "?parameters[uid]=" + uid + "&parameters[since_id]=" + sinceId + "&parameters[count]=" + count;
		getWithSession(uri, null, handler);
	}

	public static void getCollectWeek(String uid, String sinceId, String count, int type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COLLECT_WEEK) + "?parameters[uid]=" + uid + "&page=" + sinceId + "&parameters[count]=" + count;
		if (type == 1)
			uri = App.getInstance().getResources().getString(R.string.COLLECT_WEEK) + "?parameters[uid]=" + uid + "&parameters[since_id]=" + sinceId + "&parameters[count]=" + count;
		getWithSession(uri, null, handler);
	}

	public static void collectDay(String uid, String year, String week, String xingqi, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COLLECT_DAY);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("year", year);
		replacements.put("week", week);
		replacements.put("xingqi", xingqi);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void collectMeal(String uid, String year, String week, String xingqi, String canbie, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COLLECT_MEAL);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("year", year);
		replacements.put("week", week);
		replacements.put("xingqi", xingqi);
		replacements.put("canbie", canbie);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void collectWeek(String uid, String year, String week, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COLLECT_WEEK);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("year", year);
		replacements.put("week", week);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void deleteMeal(String uid, String mid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.DELETEMEAL);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("mid", mid);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void deleteDay(String uid, String dmid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.DELETEDAY);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("dmid", dmid);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void deleteWeek(String uid, String pid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.DELETEWEEK);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("pid", pid);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void getTimeline(int uid, String type, int count, long from, long to, AsyncHttpResponseHandler handler) {
		String uri = "timeline?count=1000&type=" + type + "&page=1&start_time=" + from + "&end_time=" + to;
		getWithSession(uri, null, handler);
	}

	/**
	 * nl is sent as name and rimg as mail.
	 */
	public static void initPhr1(String uid, String nickname, String nl, String rimg, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("nickname", nickname);
		replacements.put("name", nl);
		replacements.put("mail", rimg);

		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.INIT_PHR1), replacements, handler);
	}

	public static void initPhr1WithoutMail(String uid, String nickname, String name, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("nickname", nickname);
		replacements.put("name", name);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.INIT_PHR1), replacements, handler);
	}

	/**
	 * One item only: nids and amounts fill the first entry of each array, and the payment method
	 * is always alipay_speed.
	 */
	public static void createOrder(int uid, int nids, int amounts, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("nids[0]", nids + "");
		replacements.put("amounts[0]", amounts + "");
		replacements.put("payment_method", "alipay_speed");
		System.out.println("params:" + replacements);
		postByStringRes(R.string.CREATE_ORDER, replacements, handler);
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike, so uid and to_uid are left out in both cases.
	 * membership_number is always sent.
	 */
	public static void activateMembership(String uid, String curstomerNo, String otherUid, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		if (!TextUtils.isEmpty(uid)) {
			replacements.put("uid", uid + "");
		}
		replacements.put("membership_number", curstomerNo);
		if (!TextUtils.isEmpty(otherUid))
			replacements.put("to_uid", otherUid);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.ACTIVATE_MEMBERSHIP_CODE), replacements, handler);
	}

	public static void changePassword(String uid, String password, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.CHANGEPASSWORD);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("new_password", password);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void changePasswordWithOld(String uid, String oldPwd, String password, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.CHANGEPASSWORD);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("password", oldPwd);
		replacements.put("new_password", password);
		postWithDeviceInfo(uri, replacements, handler);
	}

	/**
	 * Each Object argument is cast to String. Any other type throws ClassCastException, while null
	 * passes the cast. Arguments fill fields by position: uid becomes title, text becomes
	 * og_description, registType becomes og_selective and image becomes the fid.
	 */
	public static void createNode(Object uid, Object type, Object text, Object registType, Object image, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("title", (String) uid);
		replacements.put("type", (String) type);
		replacements.put("og_description", (String) text);
		replacements.put("og_selective", (String) registType);
		replacements.put("field_img[][fid]", (String) image);

		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.NODE_PATH), replacements, handler);
	}

	/**
	 * Same cast rule as createNode. uid becomes title and keywords becomes body; place and the
	 * date and time values fill the location, start and end fields.
	 */
	public static void createEvent(Object uid, Object eventType, Object keywords, Object place, Object eventStartDate, Object eventStartTime,
			Object eventEndDate, Object eventEndTime, Object image, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("title", (String) uid);
		replacements.put("type", (String) eventType);
		replacements.put("body", (String) keywords);
		replacements.put("field_location[][value]", (String) place);
		replacements.put("field_start_riqi[][value]", (String) eventStartDate);
		replacements.put("field_start_time[][value]", (String) eventStartTime);
		replacements.put("field_end_riqi[][value]", (String) eventEndDate);
		replacements.put("field_end_time[][value]", (String) eventEndTime);
		replacements.put("field_img[][fid]", (String) image);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.NODE_PATH), replacements, handler);
	}

	public static void getNodePath(String nid, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.NODE_PATH) + "/" + nid, null, handler);
	}

	public static void getBaikePath(String search, AsyncHttpResponseHandler handler) {
		String query = "?parameters[term]=" + search;
		query = null;
		getWithSession(App.getInstance().getResources().getString(R.string.BAIKE_PATH), null, handler);
	}

	public static void getUserInfo(String nid, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.GET_USER_INFO) + nid, null, handler);
	}

	public static void getIPublishEvent(int uid, int page, int count, int type, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("count", new String(20 + ""));
		if (type == 1)
			replacements.put("since_id", page + "");
		else
			replacements.put("page", page + "");
		postByStringRes(R.string.IPUBLISH_EVENT, replacements, handler);
	}

	public static void getIAttendEvent(int uid, int page, int count, int type, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("count", new String(20 + ""));
		if (type == 1)
			replacements.put("since_id", page + "");
		else
			replacements.put("page", page + "");
		postByStringRes(R.string.IATTEND_EVENT, replacements, handler);
	}

	public static void getNewPublishEvent(int uid, int page, int count, int type, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("parameters[uid]", uid + "");
		replacements.put("parameters[count]", new String(20 + ""));
		if (type == 1)
			replacements.put("parameters[since_id]", page + "");
		else
			replacements.put("page", page + "");
		getByStringRes(R.string.GET_NEW_PUBLISH_EVENT, replacements, handler);
	}

	public static void getOgMembers(String nid, int sinceId, int count, int type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.OG_MEMBERS);
		RequestParams replacements = new RequestParams();
		replacements.put("nid", nid + "");
		replacements.put("count", count + "");
		if (type == 1)
			replacements.put("since_id", sinceId + "");
		else
			replacements.put("page", sinceId + "");
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void getEventUsers(String nid, String uid, String count, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.EVENT_USERS);
		RequestParams replacements = new RequestParams();
		replacements.put("nid", nid + "");
		replacements.put("uid", uid + "");
		replacements.put("count", count + "");
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void getICreatedGroup(int uid, int pid, int count, int type, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("page", pid + "");
		replacements.put("count", new String(10 + ""));
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.ICREATED_GROUP), replacements, handler);
	}

	public static void getIAttendGroup(int uid, int page, int count, int type, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("count", count + "");
		replacements.put("page", page + "");
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.IATTEND_GROUP), replacements, handler);
	}

	/**
	 * sinceId is used as the page number, and ownership is always diabetes.
	 */
	public static void getAllGroup(int sinceId, int count, int type, AsyncHttpResponseHandler handler) {

		RequestParams replacements = new RequestParams();
		getWithSession(App.getInstance().getResources().getString(R.string.GET_ALLGROUP) + "?page=" + sinceId + "&parameters[count]=10&parameters[ownership]=diabetes", replacements,
				handler);
	}

	public static void getUserExtInfo(AsyncHttpResponseHandler handler) {

		getWithSession("user_ext_info/", null, handler);
	}

	public static void getPhr(String uid, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.GET_PHR) + "/" + uid, null, handler);
	}

	public static void getHomePage(int uid, int year, int week, int xingqi, JsonHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("year", year + "");
		replacements.put("week", week + "");
		replacements.put("xingqi", xingqi + "");
		postByStringRes(R.string.HOMEPAGE, replacements, handler);
	}

	public static void reportExerciseMinutes(int uid, int minutes, String type, double lat, double lon, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("duration", minutes + "");
		replacements.put("pa_name", type);
		replacements.put("lat", lat + "");
		replacements.put("lon", lon + "");
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.YUEDONGMI), replacements, handler);
	}

	public static void collectNewsLetter(String uid, String nid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COLLECTNEWSLETTER);

		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("nid", nid);

		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void getCollectNewsLetterById(String nid, AsyncHttpResponseHandler handler) {
		getWithDeviceInfo(App.getInstance().getResources().getString(R.string.COLLECTNEWSLETTER) + "/" + nid, handler);
	}

	/**
	 * An empty term drops the term filter, and term must not be null. A sinceId of 0 leaves
	 * since_id out.
	 */
	public static void getNewsLetter(String term, int page, int count, int sinceId, AsyncHttpResponseHandler handler) {
		String uri = "";
		if (!term.equals("")) {
			uri = App.getInstance().getResources().getString(R.string.NEWS_LETTER) + "?parameters[term]=" + term + "&page=" + page + "&parameters[count]=" + count;
		} else {
			uri = App.getInstance().getResources().getString(R.string.NEWS_LETTER) + "?page=" + page + "&parameters[count]=" + count;
		}

		if (sinceId != 0)
			uri = uri + "&parameters[since_id]=" + sinceId;
		getWithSession(uri, null, handler);
	}

	public static void getDoctorInfo(String uid, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.DOCTORINFO), replacements, handler);
	}

	/**
	 * Exactly one of since_id and page is sent: since_id when sinceId is not empty, page
	 * otherwise. sinceId must not be null.
	 */
	public static void getDoctorHome(String uid, int count, String page, String sinceId, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("count", new String(10 + ""));
		if (!sinceId.equals("")) {
			replacements.put("since_id", sinceId);
		} else {
			replacements.put("page", page);
		}
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.DOCTORHOME), replacements, handler);
	}

	public static void flagFollow(String uid, String sid, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("flag_name", "follow");
		replacements.put("content_id", sid + "");
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.FLAG_CHECK), replacements, handler);
	}

	public static void createBlog(String title, String type, String body, String imageFid, String groupId, String blogHome, String forwardId, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.CREATEBLOG);
		RequestParams replacements = new RequestParams();
		replacements.put("body", body);
		replacements.put("title", title);
		replacements.put("field_blog_img[][fid]", imageFid);
		replacements.put("type", type);
		replacements.put("blog_home", blogHome);
		// An empty forwardId is left out.
		if (!"".equals(forwardId)) {
			replacements.put("forward_id", forwardId);
		}
		// The group id serves as both the key suffix and the value: groupId "12" gives
		// og_groups[12]=12. An empty id sends no group, and groupId must not be null.
		if (!groupId.equals("")) {
			replacements.put("og_groups[" + groupId + "]", groupId);
		}

		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void getMyPlan(String uid, String time, String count, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("start_time", time);
		replacements.put("count", count);
		getWithSession(App.getInstance().getResources().getString(R.string.MYYESUDOOPLAN) + uid, replacements, handler);
	}

	public static void getMyOverview(String uid, String yeard, String week, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.MYYESUDOO);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("year", yeard);
		replacements.put("week", week);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void getChangFoodList(String uid, String year, String week, String xingqi, String canbie, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("year", year);
		replacements.put("week", week);
		replacements.put("xingqi", xingqi);
		replacements.put("canbie", canbie);
		getWithSession(App.getInstance().getResources().getString(R.string.CHNAGFOODLIST) + uid, replacements, handler);
	}

	/**
	 * Each food goes under its index, food[0] to food[n-1]. An empty array sends none.
	 */
	public static void getChangFoodListArray(String year, String week, String xingqi, String canbie, String[] foods, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("year", year);
		replacements.put("week", week);
		replacements.put("xingqi", xingqi);
		replacements.put("canbie", canbie);
		for (int i = 0; i < foods.length; i++) {
			replacements.add("food[" + i + "]", foods[i]);
		}
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.CHNAGFOODLIST), replacements, handler);
	}

	public static void getFoodMenu(String uid, boolean useAdMenu, String year, String week, String xingqi, int count, String sid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.FOODMENU);
		// AD_FOODMENU is used only when the app is the advanced edition and the caller asks for
		// it; otherwise FOODMENU.
		if (App.isAdvancedEdition() && useAdMenu)
			uri = App.getInstance().getResources().getString(R.string.AD_FOODMENU);

		RequestParams replacements = new RequestParams();
		// An empty sid is left out. sid must not be null.
		if (!sid.equals("")) {
			replacements.put("sid", sid);
		}
		replacements.put("uid", uid);
		replacements.put("count", count + "");
		replacements.put("year", year);
		replacements.put("week", week);
		replacements.put("xingqi", xingqi);
		postWithDeviceInfo(uri, replacements, handler);
	}

	/**
	 * Everything goes into the query, and getWithoutParams sends no params object. New fields must
	 * therefore be added to the string. Floats are printed by Float.toString, so 31.25f appears as
	 * 31.25.
	 */
	public static void getRoundRestaurant(float lat, float lon, String year, String week, String xingqi, String canbie, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.ROUNDRESTAURANT1) + "?latitude=" + lat + "&longitude=" + lon + "&year=" + year + "&week=" + week
				+ "&xingqi=" + xingqi + "&canbie=" + canbie;
		getWithoutParams(uri, null, handler);
	}

	/**
	 * breakfast fills xingqi and lunch fills canbie, the same as in getNoCoopSellerShop.
	 */
	public static void getNoCoopSellerFood(String shopId, float lat, float lon, String year, String week, String breakfast, String lunch,
			AsyncHttpResponseHandler handler) {
		String uri = "";
		uri = "no_coop_seller_food?shop_id=" + shopId + "&year=" + year + "&week=" + week + "&xingqi=" + breakfast + "&canbie=" + lunch + "&latitude=" + lat
				+ "&longitude=" + lon;
		getWithoutParams(uri, null, handler);
	}

	public static void getNoCoopSellerShop(float lat, float lon, String year, String week, String breakfast, String lunch, AsyncHttpResponseHandler handler) {
		String uri = "";
		uri = "no_coop_seller_shop?latitude=" + lat + "&longitude=" + lon + "&year=" + year + "&week=" + week + "&xingqi=" + breakfast + "&canbie=" + lunch;
		getWithoutParams(uri, null, handler);
	}

	public static void shareMeal(String year, String week, String xingqi, String canbie, String recipientId, String body, String imageFid, String title, String groupId,
			String blogHome, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.SHAREMEAL);
		// An empty canbie switches to the SHAREDAY endpoint, but canbie is still sent as an empty
		// value.
		if ("".equals(canbie)) {
			uri = App.getInstance().getResources().getString(R.string.SHAREDAY);
		}
		RequestParams replacements = new RequestParams();
		replacements.put("year", year);
		replacements.put("week", week);
		replacements.put("xingqi", xingqi);
		replacements.put("canbie", canbie);
		replacements.put("recipient_id", recipientId);
		replacements.put("body", body);
		replacements.put("field_blog_img[][fid]", imageFid);
		// An empty title is replaced by the body text. shareWeek and shareFood follow the same
		// rule.
		replacements.put("title", "".equals(title) ? body : title);
		replacements.put("blog_home", blogHome);
		// Same og_groups rule as in createBlog.
		if (!groupId.equals("")) {
			replacements.put("og_groups[" + groupId + "]", groupId);
		}
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void shareWeek(String year, String week, String recipientId, String body, String imageFid, String title, String groupId, String blogHome,
			AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.SHAREWEEK);
		RequestParams replacements = new RequestParams();
		replacements.put("year", year);
		replacements.put("week", week);
		replacements.put("recipient_id", recipientId);
		replacements.put("body", body);
		replacements.put("field_blog_img[][fid]", imageFid);
		replacements.put("title", "".equals(title) ? body : title);
		// Same og_groups rule as in createBlog.
		if (!groupId.equals("")) {
			replacements.put("og_groups[" + groupId + "]", groupId);
		}
		replacements.put("blog_home", blogHome);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void shareFood(String nid, String recipientId, String body, String imageFid, String title, String groupId, String blogHome, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.SHAREFOOD);
		RequestParams replacements = new RequestParams();
		replacements.put("nid", nid);
		replacements.put("recipient_id", recipientId);
		replacements.put("body", body);
		replacements.put("field_blog_img[][fid]", imageFid);
		replacements.put("title", "".equals(title) ? body : title);
		replacements.put("blog_home", blogHome);
		// Same og_groups rule as in createBlog.
		if (!groupId.equals("")) {
			replacements.put("og_groups[" + groupId + "]", groupId);
		}
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void postCollectFood(String uid, String nid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COLLECT_FOOD);

		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("nid", nid);

		postAuthed(uri, replacements, handler);
	}

	public static void getNodeDetail(String nid, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.NODE_PATH) + "/" + nid, null, handler);
	}

	public static void getNodeInfo(String nid, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.NODE_PATH) + "/" + nid, null, handler);
	}

	public static void postWeiboComment(String pid, String contents, String uid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.WEIBO_COMMENT);
		RequestParams replacements = new RequestParams();
		replacements.put("sid", pid);
		replacements.put("comment", contents);
		replacements.put("uid", uid);
		Log.i("aaa", "发表参数------？" + replacements);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void createNodeComment(String nid, String uid, String name, final String comment, AsyncHttpResponseHandler handler) {

		String uri = App.getInstance().getResources().getString(R.string.NODE_COMMENT);
		RequestParams replacements = new RequestParams();
		replacements.put("nid", nid);
		replacements.put("uid", uid);
		replacements.put("name", name);
		replacements.put("comment", comment);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void getNodeCommentCustom(String page, String count, String nid, int type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.NODE_COMMENT_CUSTOM) + "?page=" + page + "&parameters[count]=" + count + "&parameters[nid]=" + nid;
		if (type == 1)
			uri = App.getInstance().getResources().getString(R.string.NODE_COMMENT_CUSTOM) + "?parameters[since_id]=" + page + "&parameters[count]=" + count
					+ "&parameters[nid]=" + nid;
		getWithSession(uri, null, handler);
	}

	/**
	 * Same cast rule as createNode. uid becomes title, pid type, contents body and id the fid. nid
	 * is both the og_groups key suffix and its value, and a group is always sent.
	 */
	public static void sendTopics(Object uid, Object pid, Object contents, Object id, Object nid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.NODE_PATH);
		RequestParams replacements = new RequestParams();
		replacements.put("title", (String) uid);
		replacements.put("type", (String) pid);
		replacements.put("body", (String) contents);
		replacements.put("field_img[][fid]", (String) id);
		replacements.put("og_groups[" + (String) nid + "]", (String) nid);
		postWithDeviceInfo(uri, replacements, handler);
	}

	/**
	 * Each optional filter is dropped when empty. None of them may be null, because each is
	 * checked with equals. count is always sent.
	 */
	public static void getShareList(String item, String count, String sinceIdWb, String sinceIdOg, String scope, String keywords, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.SHARE_LIST);
		RequestParams replacements = new RequestParams();
		if (!item.equals("")) {
			replacements.put("item", item + "");
		}
		if (!sinceIdWb.equals("")) {
			replacements.put("since_id_wb", sinceIdWb + "");
		}
		if (!sinceIdOg.equals("")) {
			replacements.put("since_id_og", sinceIdOg + "");
		}
		if (!scope.equals("")) {
			replacements.put("scope", scope + "");
		}
		if (!keywords.equals("")) {
			replacements.put("keywords", keywords + "");
		}
		replacements.put("count", count + "");

		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void getShareData(String uid, String sid, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.GETSHAREDATA) + "/" + uid + "?content_type=" + sid, null, handler);
	}

	public static void getSearchEvent(String title, int count, int since, int type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.GET_SEARCH_EVENT);
		RequestParams replacements = new RequestParams();
		replacements.put("key_name", title);
		replacements.put("count", new String(200 + ""));
		replacements.put("page", count + "");
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void getExpertList(int count, String page, String sinceId, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.EXPERTLIST);
		RequestParams replacements = new RequestParams();
		replacements.put("count", new String(10 + ""));
		// Same rule as getDoctorHome: a non-empty sinceId is sent instead of page.
		if (!sinceId.equals("")) {
			replacements.put("since_id", sinceId);
		} else {
			replacements.put("page", page);
		}
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void geocodeLocation(String location, AsyncHttpResponseHandler handler) {
		AsyncHttpClient geoClient = new AsyncHttpClient();
		geoClient.setTimeout(50 * 1000);
		geoClient.get(App.getInstance(), baiduMapHost + "geocoder/v2/?ak=YOUR_BAIDU_MAP_AK&callback=renderReverse&location=" + location + "&output=json"
				+ "&pois=0", null, handler);
	}

	/**
	 * The URL is on weixinHost, so buildUrl and baseUrl play no part. initHttpSession still runs so
	 * that the shared client exists. The four values go into the query exactly as given.
	 */
	public static void getWeixinAccessToken(String appId, String secret, String grantType, String code, AsyncHttpResponseHandler handler) {
		String url = weixinHost + "sns/oauth2/access_token?appid=" + appId + "&secret=" + secret + "&grant_type=" + grantType + "&code=" + code;
		initHttpSession();
		httpClient.get(App.getInstance(), url, null, handler);
	}

	public static void getFoodPick(AsyncHttpResponseHandler handler) {
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.GET_FOODPICK), null, handler);
	}

	public static void getVipInfo(String uid, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", "" + uid);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.GET_VIP_INFO), replacements, handler);
	}

	/**
	 * No params are sent; initHttpSession still attaches the session cookie first.
	 */
	public static void logout(LogoutHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.LOGOUT_PATH);
		postWithDeviceInfo(uri, null, handler);
	}

	/**
	 * The filename is always a fresh random UUID plus .jpg, whatever the source file is called.
	 * The content goes in through IOUtil.getEncodedFileContent.
	 */
	public static void uploadImage(File file, int uid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.FILE_PATH1);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("filename", UUID.randomUUID() + ".jpg");
		replacements.put("file_content", IOUtil.getEncodedFileContent(file));
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void uploadImageToPath(File file, String path, int uid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.FILE_PATH);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		String name = UUID.randomUUID() + ".jpg";
		replacements.put("filename", name);
		replacements.put("filepath", path + name);
		replacements.put("file", IOUtil.getEncodedFileContent(file));
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void registerWithMail(String mail, String password, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.REGISTER_WITH_MAIL);
		RequestParams replacements = new RequestParams();
		replacements.put("mail", mail);
		replacements.put("password", password);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void getVerifyCode(String phone, String type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.GET_VERIFY_CODE);

		RequestParams replacements = new RequestParams();
		replacements.put("phone_number", phone);
		replacements.put("flag", type);

		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void registerWithPhone(String password, String phone, String verity, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.REGISTER_WITH_PHONE);

		RequestParams replacements = new RequestParams();
		replacements.put("password", password);
		replacements.put("phone_number", phone);
		replacements.put("verifycode", verity);

		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void registerWithPhoneChild(String mail, String name, String password, String pwd, String verifycode, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.REGISTER_WITH_PHONE_CHILD);

		RequestParams replacements = new RequestParams();
		replacements.put("mail", mail);
		replacements.put("name", name);
		replacements.put("qinzhi_name", password);
		replacements.put("password", pwd);
		replacements.put("verifycode", verifycode);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void checkVerityCode(String phone, String code, String pwd, String type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.CHECK_VERITY_CODE);

		RequestParams replacements = new RequestParams();
		replacements.put("phone_number", phone);
		replacements.put("verifycode", code);
		replacements.put("password", pwd);
		replacements.put("flag", type);
		postWithDeviceInfo(uri, replacements, handler);
	}

	/**
	 * The client has to exist before sendDeviceInfo runs, and on a fresh start nothing else has
	 * created it yet. A client built here keeps its 30 * 1000 setting rather than the 5000 in
	 * initHttpSession, because that method only builds a client when the field is null.
	 */
	public static void login(String account, String passwd, LoginHandler handler) {
		final RequestParams replacements = new RequestParams();
		replacements.put("account", account);
		replacements.put("password", passwd);
		if (httpClient == null) {
			httpClient = new AsyncHttpClient();
			httpClient.setTimeout(30 * 1000);
		}
		// postByStringRes goes through postWithDeviceInfo, which calls sendDeviceInfo again. The
		// second call builds the same string from the same sources.
		sendDeviceInfo();
		postByStringRes(R.string.LOGIN_PATH, replacements, handler);
	}

	/**
	 * Goes through postByStringRes, so the session cookie and device info are attached as for
	 * other posts.
	 */
	public static void tpLogin(int third, String third_open_id, String tokenqq, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("pid", third + "");
		replacements.put("open_id", third_open_id);
		replacements.put("access_token", tokenqq);
		postByStringRes(R.string.TPLOGIN1, replacements, handler);
	}

	public static void tpBindAlt(int id, String openid, String token, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("pid", id + "");
		replacements.put("open_id", openid);
		replacements.put("access_token", token);
		postByStringRes(R.string.TPBIND, replacements, handler);
	}

	public static void initPhr(String uid, final String age, String height, String weight, String energyDeficit, String sex, String pal, String birthday,
			String targetWeight, int programme, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("age", age);
		replacements.put("height", height);
		replacements.put("weight", weight);
		// energy_deficit, target_weight and pal are left out when null; the remaining fields are
		// always added.
		if (energyDeficit != null) {
			replacements.put("energy_deficit", energyDeficit);
		}
		// sex must not be null. Only the exact string 男 becomes man; every other value, an empty
		// one included, is sent as woman.
		replacements.put("gender", sex.equals("男") ? "man" : "woman");
		if (targetWeight != null) {
			replacements.put("target_weight", targetWeight);
		}
		String mood2 = "";
		// Programmes 1, 2 and 3 map to prediabetes_1, prediabetes_2 and prediabetes_3. Any other
		// number sends programme as an empty string.
		if (programme == 1) {
			mood2 = "prediabetes_1";
		} else if (programme == 2) {
			mood2 = "prediabetes_2";
		} else if (programme == 3) {
			mood2 = "prediabetes_3";
		}
		replacements.put("programme", mood2);
		if (pal != null) {
			replacements.put("pal", pal);
		}
		replacements.put("birthday", birthday);
		System.out.println("params:" + replacements);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.INIT_PHR), replacements, handler);
	}

	public static void getUserExtInfoAlt(String pid, String third_open_id, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		postByStringRes(R.string.USER_EXT_INFO, replacements, handler);
	}

	/**
	 * age is sent twice, as age and Otherage, and programme is always prediabetes_1.
	 */
	public static void initPhrSimple(String uid, final String age, String height, String weight, String targetWeight, String waistline, String energyDeficit,
			String gender, String pal, String birthday, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("age", age);
		replacements.put("Otherage", age);
		replacements.put("height", height);
		replacements.put("weight", weight);
		replacements.put("waistline", waistline);
		replacements.put("energy_deficit", energyDeficit);
		replacements.put("gender", gender);
		replacements.put("target_weight", targetWeight);
		replacements.put("programme", "prediabetes_1");
		replacements.put("pal", pal);
		replacements.put("birthday", birthday);
		System.out.println("params:" + replacements);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.INIT_PHR), replacements, handler);
	}

	public static void submitDiabetesRisk(String uid, int inactive, int relative, int dyslipidemia, int abnormalGlucose, int heartDisease, int insulinResistance,
			int gestationalDiabetes, int polycysticOvary, int systolicPressure, String gender, String height, String weight, String waistline, String age,
			AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("inactive", inactive + "");
		replacements.put("height", height);
		replacements.put("weight", weight);
		replacements.put("age", age);
		replacements.put("gender", gender);
		replacements.put("waistline", waistline);
		replacements.put("relative", relative + "");
		replacements.put("dyslipidemia", dyslipidemia + "");
		replacements.put("abnormal_glucose", abnormalGlucose + "");
		replacements.put("heart_disease", heartDisease + "");
		replacements.put("insulin_resistance", insulinResistance + "");
		// gender is compared with the English value woman, unlike initPhr, which takes 男, and it
		// must not be null. gestational_diabetes and polycystic_ovary are sent only for woman.
		if (gender.equals("woman")) {
			replacements.put("gestational_diabetes", gestationalDiabetes + "");
			replacements.put("polycystic_ovary", polycysticOvary + "");
		}
		// Zero or a negative value leaves systolic_pressure out of the request.
		if (systolicPressure > 0) {
			replacements.put("systolic_pressure", systolicPressure + "");
		}
		System.out.println("params:" + replacements);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.DIABETE_RISK), replacements, handler);
	}

	/**
	 * Resolves the string resource and sends through postWithDeviceInfo, so resource-based posts
	 * also get the session cookie and device info.
	 */
	private static void postByStringRes(int resId, RequestParams replacements, AsyncHttpResponseHandler handler) {
		String url = App.getInstance().getString(resId);
		postWithDeviceInfo(url, replacements, handler);
	}

	/**
	 * Always asks for the first page, with 50 entries.
	 */
	public static void searchUser(String keywords, int sinceId, int type, AsyncHttpResponseHandler handler) {
		String uri = "";
		uri = App.getInstance().getResources().getString(R.string.INQUERY_USER_SEARCH);
		RequestParams replacements = new RequestParams();
		replacements.put("keywords", keywords);
		replacements.put("count", "" + 50);
		replacements.put("page", "" + 1);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void submitHealthTrack(String uid, String date, String weight, String fbg, String pbg, String hba1c, String systolicPressure, String diastolicPressure,
			String triglycerides, String cholesterol, String hdlC, String ldlC, String pedo, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("rili", date);
		replacements.put("weight", weight);
		replacements.put("FBG", fbg);
		replacements.put("PBG", pbg);
		replacements.put("HbA1c", hba1c);
		replacements.put("systolic_pressure", systolicPressure);
		replacements.put("diastolic_pressure", diastolicPressure);
		replacements.put("triglycerides", triglycerides);
		replacements.put("cholesterol", cholesterol);
		replacements.put("HDL_C", hdlC);
		replacements.put("LDL_C", ldlC);
		replacements.put("pedo", pedo);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.HEALTHY_TRACK), replacements, handler);
	}

	public static void submitAlcohol(String uid, String price, String baozhou, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();

		replacements.put("uid", uid);
		replacements.put("alcohol", price);
		replacements.put("percentage", baozhou);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.BAD_CALORIES), replacements, handler);
	}

	public static void submitFoodPa(String uid, String foodName, String fenshu, String keshu, String paKeywords, String intensity, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("food_name", "" + foodName);
		replacements.put("fenshu", fenshu);
		replacements.put("keshu", "" + keshu);
		replacements.put("pa_keywords", paKeywords);
		replacements.put("intensity", "" + intensity);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.FOOD_PA), replacements, handler);
	}

	public static void getCommunity(String newsLetter, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COMMUNITY) + "?date=" + newsLetter;
		getWithSession(uri, null, handler);
	}

	public static void searchWeiboOrTopic(String type, String count, String keywords, String page, String sinceId, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.WEIBOSEARCH);
		if ("topic".equals(type)) {
			uri = App.getInstance().getResources().getString(R.string.TOPICSEARCH);
		}
		RequestParams replacements = new RequestParams();
		replacements.put("count", count + "");
		replacements.put("search_content", keywords);
		replacements.put("page", page);
		if (!"".equals(sinceId)) {
			replacements.put("since_id", sinceId);
		}
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void getPwdQuestion(String phone, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.PWD_QUESTION) + "/" + phone;
		getWithSession(uri, null, handler);
	}

	public static void resetPassword(String uid, String aid, String answer, String bid, String bnawer, String newpwd, AsyncHttpResponseHandler handler) {
		String uri = "";
		// An empty newpwd selects the PWD_QUESTION endpoint and leaves password out. Any other
		// value selects RESETPWD and sends it.
		if ("".equals(newpwd)) {
			uri = App.getInstance().getResources().getString(R.string.PWD_QUESTION);
		} else {
			uri = App.getInstance().getResources().getString(R.string.RESETPWD);
		}
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("answer1", answer);
		replacements.put("answer2", bnawer);
		replacements.put("question1", aid);
		replacements.put("question2", bid);
		if (!"".equals(newpwd)) {
			replacements.put("password", newpwd);
		}

		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void resetPasswordByQuestions(String uid, String question1, String answer1, String question2, String answer2, String password,
			AsyncHttpResponseHandler handler) {
		String uri = "";
		// An empty password selects PWD_QUESTION with the uid appended. password is sent in either
		// case.
		if ("".equals(password)) {
			uri = App.getInstance().getResources().getString(R.string.PWD_QUESTION) + "/" + uid;
		} else {
			uri = App.getInstance().getResources().getString(R.string.RESETPWD);
		}
		RequestParams replacements = new RequestParams();
		replacements.put("question1", question1);
		replacements.put("answer1", answer1);
		replacements.put("question2", question2);
		replacements.put("answer2", answer2);
		replacements.put("password", password);
		postWithDeviceInfo(uri, replacements, handler);
	}

	/**
	 * Fields are filled by position, not by parameter name. aid goes out as username, bid as
	 * question1, answer as answer1, bnawer as question2, newpwd as answer2 and compwd as password.
	 */
	public static void resetPasswordByUsername(String aid, String bid, String answer, String bnawer, String newpwd, String compwd, AsyncHttpResponseHandler handler) {
		String uri = "";
		uri = App.getInstance().getResources().getString(R.string.RESETPWD);
		RequestParams replacements = new RequestParams();
		replacements.put("username", aid);
		replacements.put("question1", bid);
		replacements.put("answer1", answer);
		replacements.put("question2", bnawer);
		replacements.put("answer2", newpwd);
		replacements.put("password", compwd);

		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void getAreaLikeOptions(String uid, String province, String area, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.AREALIKEOPTIONS);

		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("province", province);
		replacements.put("area", area);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void getAreaLikeResult(String uid, String year, String week, String xingqi, String province, String area, String url, String likes,
			AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.AREALIKERESULT);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("province", province);
		replacements.put("year", year);
		replacements.put("week", week);
		replacements.put("xingqi", xingqi);
		replacements.put("area", area);
		replacements.put("like_food", url);
		replacements.put("like_dish", likes);

		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void searchFirstFood(String province, String area, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.SEARCHFRISTFOOD);

		RequestParams replacements = new RequestParams();
		replacements.put("province", province);
		replacements.put("area", area);

		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void searchFoodByKeyword(String sid, String count, String food, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.SEARCHFOOD);

		RequestParams replacements = new RequestParams();
		replacements.put("food", food);
		replacements.put("count", count);
		if (!"".equals(sid)) {
			replacements.put("sid", sid);
		}

		postWithDeviceInfo(uri, replacements, handler);
	}

	/**
	 * uid is sent as to_year and starttime as to_week.
	 */
	public static void getDietaryQuestionnaireAsLast(String uid, String starttime, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.DIETARY_QUESTIONNAIRE_AS_LAST);

		RequestParams replacements = new RequestParams();
		replacements.put("to_year", uid);
		replacements.put("to_week", starttime);

		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void submitDietaryQuestionnaire(String uid, String year, String week, String meat1, String meat2, String meat3, String veg1, String veg2,
			String veg3, String dislike, String level, String flavor, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("year", year);
		replacements.put("week", week);
		replacements.put("meat1", meat1);
		replacements.put("meat2", meat2);
		replacements.put("meat3", meat3);
		replacements.put("veg1", veg1);
		replacements.put("veg2", veg2);
		replacements.put("veg3", veg3);
		// Each optional answer is left out when null or empty, so its key appears only with a real
		// value.
		if (dislike != null && !dislike.equals("")) {
			replacements.put("dislike", dislike);
		}
		if (level != null && !level.equals("")) {
			replacements.put("level", level);
		}
		if (flavor != null && !flavor.equals("")) {
			replacements.put("flavor", flavor);
		}
		// The Atkins endpoint is chosen only in the advanced edition and only when the account is
		// on the Atkins plan. In other editions the account is not consulted at all.
		boolean isAtkins = false;
		if (App.isAdvancedEdition())
		{
			if (App.getAccount().isWeightPlanEnabled())
				isAtkins = true;
		}
		postByStringRes(isAtkins ? R.string.DIETARY_QUESTIONNAIRE_ATKINS : R.string.DIETARY_QUESTIONNAIRE, replacements, handler);
	}

	public static void submitDietSchedule(String uid, String year, String week, String allergicFood, String dislike, String cuisine, String dish, String flavor,
			AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.DETARY_SCHEDULE);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("year", year);
		replacements.put("week", week);
		replacements.put("allergic_food", allergicFood);
		replacements.put("dislike", dislike);
		replacements.put("cuisine", cuisine);
		replacements.put("dish", dish);
		replacements.put("flavor", flavor);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void submitDietSchedule1(String uid, String year, String week, String dish, String flavor, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.DETARY_SCHEDULE1);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("year", year);
		replacements.put("week", week);
		replacements.put("dish", dish);
		replacements.put("flavor", flavor);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void submitMenu(String uid, String year, String week, String xingqi, String breakfast, String lunch, String dinner, String addMeal,
			AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.MENU_SUMBIT);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("breakfast", breakfast);
		replacements.put("year", year);
		replacements.put("week", week);
		replacements.put("xingqi", xingqi);
		replacements.put("lunch", lunch);
		replacements.put("dinner", dinner);
		replacements.put("add_meal", addMeal);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void submitDietarySurvey(String uid, String vegetable, String fruit, String wholeGrain, String beverage, String legumeNut, String redMeat,
			String transFat, String epaDha, String fish, String pufa, String sodium, String beer, String wine, String liquor, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.DIETARYSURVEY);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("vegetable", vegetable);
		replacements.put("fruit", fruit);
		replacements.put("whole_grain", wholeGrain);
		replacements.put("beverage", beverage);
		replacements.put("legume_nut", legumeNut);
		replacements.put("red_meat", redMeat);
		replacements.put("tans_fat", transFat);
		replacements.put("epa_dha", epaDha);
		replacements.put("fish", fish);
		replacements.put("pufa", pufa);
		replacements.put("sodium", sodium);
		replacements.put("beer", beer);
		replacements.put("wine", wine);
		replacements.put("liquor", liquor);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void submitHealthIndex(String uid, String drink, String pa, String fruit, String vegetable, String smoke, String sleep, String depressed,
			String stress, String support, String pressure, String sugar, String cholesterol, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("BMI", (String) null);
		replacements.put("drink", drink);
		replacements.put("PA", pa);
		replacements.put("fruit", fruit);
		replacements.put("vegetable", vegetable);
		replacements.put("smoke", smoke);
		replacements.put("sleep", sleep);
		replacements.put("depressed", depressed);
		replacements.put("stress", stress);
		replacements.put("support", support);
		replacements.put("pressure", pressure);
		replacements.put("sugar", sugar);
		replacements.put("cholesterol", cholesterol);
		Timber.d("生活状态提交格式：%s", replacements);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.HEALTH_INDEX), replacements, handler);
	}

	public static void submitHealthIndexFull(String uid, String drink, String pa, String fruit, String vegetable, String smoke, String sleep, String depressed,
			String stress, String support, String pressure, String sugar, String cholesterol, String gender, String height, String weight, String waistline,
			String age, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("height", height);
		replacements.put("weight", weight);
		replacements.put("age", age);
		replacements.put("gender", gender);
		replacements.put("waistline", waistline);
		replacements.put("BMI", (String) null);
		replacements.put("drink", drink);
		replacements.put("PA", pa);
		replacements.put("fruit", fruit);
		replacements.put("vegetable", vegetable);
		replacements.put("smoke", smoke);
		replacements.put("sleep", sleep);
		replacements.put("depressed", depressed);
		replacements.put("stress", stress);
		replacements.put("support", support);
		replacements.put("pressure", pressure);
		replacements.put("sugar", sugar);
		replacements.put("cholesterol", cholesterol);
		Timber.d("生活状态提交格式：%s", replacements);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.HEALTH_INDEX), replacements, handler);
	}

	public static void getHealthIndex(int uid, AsyncHttpResponseHandler handler) {
		String url = "health_index/" + uid + "?count=1";
		getWithSession(url, null, handler);
	}

	/**
	 * gender is added only when sex is not null.
	 */
	public static void checkHealth(String uid, String sex, String service, String setValue, AsyncHttpResponseHandler handler) {
		String url = App.getInstance().getResources().getString(R.string.HEALTH_CHECK);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		if (sex != null) {
			replacements.put("gender", sex);
		}
		replacements.put("uid", uid);
		replacements.put("rili", service);
		// In the advanced edition, until the basic check is done (no health score yet), "A002:1;" is put in front of
		// setValue. In every other case setValue is sent unchanged. For setValue "X" that gives
		// "A002:1;X".
		replacements.put("check_index", App.isAdvancedEdition() ? App.getAppConfig().getHealthScore() == 0 ? "A002:1;" + setValue : setValue : setValue);
		postWithDeviceInfo(url, replacements, handler);
	}

	public static void checkHealthA001(String uid, String sex, String service, AsyncHttpResponseHandler handler) {
		String url = App.getInstance().getResources().getString(R.string.HEALTH_CHECK);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		if (sex != null) {
			replacements.put("gender", sex);
		}
		replacements.put("rili", service);
		replacements.put("check_index", "A001:1");
		postWithDeviceInfo(url, replacements, handler);
	}

	public static void getPrediabetesRisk(int uid, AsyncHttpResponseHandler handler) {
		String uri = "prediabetes_diabetes_risk/" + uid;
		getWithSession(uri, null, handler);
	}

	/**
	 * Times arrive in milliseconds and are sent in seconds, widened by one day (86,400 seconds) on
	 * each side. For fromDate 1,700,000,000,000 the from_date sent is 1,700,000,000 − 86,400 =
	 * 1,699,913,600. The long suffix keeps the arithmetic in long.
	 */
	public static void getHealthyData(int uid, long fromDate, long toDate, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("from_date", "" + (fromDate / 1000 - 24 * 60 * 60l));
		replacements.put("to_date", "" + (toDate / 1000 + 24 * 60 * 60l));
		getWithSession(App.getInstance().getResources().getString(R.string.GET_HEALTHY_DATA) + uid, replacements, handler);
	}

	public static void submitPaSchedule(String uid, String year, String week, String aerobics1, String aerobics2, String life1, String life2, String muscles1,
			String muscles2, String bones1, String bones2, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.PA_SCHEDULE);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("year", year);
		replacements.put("week", week);
		replacements.put("life1", life1);
		replacements.put("life2", life2);
		replacements.put("aerobics1", aerobics1);
		replacements.put("aerobics2", aerobics2);
		replacements.put("muscles1", muscles1);
		replacements.put("muscles2", muscles2);
		replacements.put("bones1", bones1);
		replacements.put("bones2", bones2);
		Timber.d("运动提交格式：%s", replacements);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void submitPaScheduleWorkday(String uid, String year, String week, String aerobics1, String aerobics2, String life1, String life2, String muscles1,
			String muscles2, String bones1, String bones2, String intensity, boolean workday, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.PA_SCHEDULE);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("year", year);
		replacements.put("week", week);
		replacements.put("life1", life1);
		replacements.put("life2", life2);
		replacements.put("aerobics1", aerobics1);
		replacements.put("aerobics2", aerobics2);
		replacements.put("muscles1", muscles1);
		replacements.put("muscles2", muscles2);
		replacements.put("bones1", bones1);
		replacements.put("bones2", bones2);
		replacements.put("intensity", intensity);
		replacements.put("workday", Boolean.valueOf(workday));
		Timber.d("运动提交格式：%s", replacements);
		postWithDeviceInfo(uri, replacements, handler);
	}

	/**
	 * uid is sent as to_year and datas as to_week.
	 */
	public static void uploadPaScheduleLast(String uid, String datas, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("to_year", uid);
		replacements.put("to_week", datas);
		Timber.d("运动提交格式：%s", replacements);
		postByStringRes(R.string.PA_SCHEDULE_AS_LAST, replacements, handler);
	}

	/**
	 * rili is the date in whole seconds, with the leftover milliseconds dropped: 1,700,000,123,456
	 * ms is sent as 1700000123. The other upload methods below that take a Date follow the same
	 * rule.
	 */
	public static void uploadPedometer(int uid, Date date, int pedo, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("rili", (date.getTime() / 1000) + "");
		replacements.put("pedo", pedo + "");
		postByStringRes(R.string.HEALTHY_TRACK, replacements, handler);
	}

	public static void uploadBloodGlucose(int uid, Date date, float fbg, float pbg, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("rili", (date.getTime() / 1000) + "");
		replacements.put("FBG", fbg + "");
		replacements.put("PBG", pbg + "");
		postByStringRes(R.string.HEALTHY_TRACK, replacements, handler);
	}

	public static void uploadBloodPressure(int uid, Date date, int highPressure, int lowPressure, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("rili", (date.getTime() / 1000) + "");
		replacements.put("systolic_pressure", highPressure + "");
		replacements.put("diastolic_pressure", lowPressure + "");
		postByStringRes(R.string.HEALTHY_TRACK, replacements, handler);
	}

	public static void uploadHealthTrackBody(int uid, Date date, float weight, float waterWeight, float fat, float fatVal, float jiRou, float gugeShu, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("rili", (date.getTime() / 1000) + "");
		replacements.put("weight", weight + "");
		replacements.put("body_water", waterWeight + "");
		replacements.put("body_fat", fat + "");
		replacements.put("visceral_fat", fatVal + "");
		replacements.put("muscle", jiRou + "");
		replacements.put("bone", gugeShu + "");
		System.out.println(replacements);
		postByStringRes(R.string.HEALTHY_TRACK, replacements, handler);
	}

	public static void uploadHealthTrackFull(int uid, Date date, float weight, float waterWeight, float fat, float fatVal, float jiRou, float gugeShu, int bu,
			AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("rili", (date.getTime() / 1000) + "");
		replacements.put("weight", weight + "");
		replacements.put("body_water", waterWeight + "");
		replacements.put("body_fat", fat + "");
		replacements.put("visceral_fat", fatVal + "");
		replacements.put("muscle", jiRou + "");
		replacements.put("bone", gugeShu + "");
		replacements.put("pedo", bu + "");
		postByStringRes(R.string.HEALTHY_TRACK, replacements, handler);
	}

	public static void getDietarySurvey(int uid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.DIETARYSURVEY) + uid;
		RequestParams replacements = new RequestParams();
		getWithSession(uri, replacements, handler);
	}

	public static void getDietaryRecommend(int uid, int icontype, int pageSize, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("year", "2015");
		replacements.put("week", "24");
		getWithSession("dietary_questionnaire_recommend/" + uid, null, handler);
	}

	public static void getDietaryPattern(String id, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getString(R.string.GET_DIETARY_PATTERN) + id, null, handler);
	}

	public static void getPaByKey(String key, AsyncHttpResponseHandler handler) {
		String uri = "pa/" + key;
		getWithSession(uri, null, handler);
	}

	public static void getPaSchedule(int uid, int dayNumber, int weekNumber, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("year", "2015");
		replacements.put("week", "24");
		getWithSession("pa_schedule_last/" + uid, replacements, handler);
	}

	public static void getRockData(String query, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.ROCKURL) + query, null, handler);
	}

	public static void getFood(String nid, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.GETFOOD) + "/" + nid, null, handler);
	}

	public static void getFoodNameQuery(String foodName, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("keyword", foodName);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.FOODNAME_QUERY), replacements, handler);
	}

	public static void searchFood(String keywords, String field, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("field", field);
		replacements.put("keywords", "" + keywords);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.FOOD_QUERY), replacements, handler);
	}

	public static void submitTargetAdolescent(String data, String uid, String age, String height, String weight, String Hb, String Ca_total, String Ca_ionized,
			String Zn, String Fe, String Se, String Cu, String Pb, String VD, String Ca_h, String Fe_h, String Zn_h, String Pb_h, String Hg_h, String Mg_h,
			String Cu_h, String Al_h, AsyncHttpResponseHandler handle) {
		String ulr = App.getInstance().getResources().getString(R.string.TARGETADOLESCENT);
		RequestParams replacements = new RequestParams();
		replacements.put("rili", data);
		replacements.put("uid", uid);
		replacements.put("age", age);
		replacements.put("height", height);
		replacements.put("weight", weight);
		replacements.put("Hb", Hb);
		replacements.put("Ca_total", Ca_total);
		replacements.put("Ca_ionized", Ca_ionized);
		replacements.put("Zn", Zn);
		replacements.put("Fe", Fe);
		replacements.put("Se", Se);
		replacements.put("Cu", Cu);
		replacements.put("Pb", Pb);
		replacements.put("VD", VD);
		replacements.put("Ca_h", Ca_h);
		replacements.put("Fe_h", Fe_h);
		replacements.put("Zn_h", Zn_h);
		replacements.put("Pb_h", Pb_h);
		replacements.put("Hg_h", Hg_h);
		replacements.put("Mg_h", Mg_h);
		replacements.put("Cu_h", Cu_h);
		replacements.put("Al_h", Al_h);
		postWithDeviceInfo(ulr, replacements, handle);
	}

	/**
	 * Milliseconds become whole seconds before they enter the query. The division binds before the
	 * string concatenation, so 1,234,567 ms is sent as 1234. Unlike getHealthyData, no day is
	 * added on either side.
	 */
	public static void getAssesSupplement(int uid, long fromDate, long toDate, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.ASSES_SUPPLEMENT) + uid + "?from_date=" + fromDate / 1000 + "&to_date=" + toDate / 1000, null, handler);
	}

	public static void checkAppVersion(String PlatForm, String Pack, String tencent, AsyncHttpResponseHandler handler) {
		String url = App.getInstance().getResources().getString(R.string.APPVERSION);
		final RequestParams replacements = new RequestParams();
		replacements.put("platform", PlatForm);
		replacements.put("package", Pack);
		replacements.put("identifier", tencent);
		postWithDeviceInfo(url, replacements, handler);
	}

	public static void getNutritionAdvice(int uid, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.NUTRITION_ADVICE) + "/" + uid, null, handler);
	}

	public static void getHealthAssessment(int uid, HealthAssessJsonHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		postByStringRes(R.string.HEALTH_ASSESSMENT, replacements, handler);
	}

	public static void tpUnbind(int pid, String openid, JsonHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("pid", pid + "");
		replacements.put("open_id", openid);
		postByStringRes(R.string.TPUNBIND, replacements, handler);
	}

	public static void tpBind(int pid, String open_id, String access_token, String username, String password, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("pid", pid + "");
		replacements.put("open_id", open_id);
		replacements.put("access_token", access_token);
		replacements.put("username", username);
		replacements.put("password", password);
		postByStringRes(R.string.TPBIND, replacements, handler);
	}

	public static void postConsultation(int uid, String positionA, ArrayList<File> image, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.CONSULTATION_ONLINE);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("description", positionA);
		
		System.out.println("文件的数目是====="+image.size());
		// Files are keyed by their list position: file0, file1 and so on. A null entry is skipped,
		// but its number is not reused, so a list of [a, null, b] sends file0 and file2.
		for(int i=0;i<image.size();i++){
			File file=image.get(i);
			if(file != null){
				replacements.put("file"+i, IOUtil.getEncodedFileContent(file));
				replacements.put("filename", file.getName());
			}
		}
		
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void postOnlineComment(int uid, int suid, String positionA, File image, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.CONSULTATION_ONLINE_COMMENT);
		RequestParams replacements = new RequestParams();
		replacements.put("id", uid + "");
		replacements.put("uid", suid + "");
		replacements.put("comment", positionA);
		// Without an image, only id, uid and comment are sent.
		if (image != null) {
			Timber.d("file:%s", image.getAbsolutePath());
			replacements.put("file", IOUtil.getEncodedFileContent(image));
			replacements.put("filename", image.getName());
		}
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void getConsultationComments(int id, int page, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.CONSULTATION_ONLINE_COMMENT) + "?parameters[id]=" + id + "&parameters[count]=500", null,
				handler);
	}

	/**
	 * since_id is added only for a positive value; 0 or less leaves it out.
	 */
	public static void getConsultationOnline(int count, int page, int sinceId, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.CONSULTATION_ONLINE) + "?parameters[count]=" + count + "&page=" + page;
		if (sinceId > 0)
			uri += "&parameters[since_id]=" + sinceId;
		getWithSession(uri, null, handler);
	}

	public static void getConsultationMyPath(int uid, int sinceId, int page, int type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.CONSULTATION_MYPATH);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("count", new String(10 + ""));
		if (page > 0)
			replacements.put("page", page + "");
		if (type > 0)
			replacements.put("since_id", type + "");
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void getConsultationUncomment(int sinceId, int page, int type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.CONSULTATION_UNCOMMENT);
		RequestParams replacements = new RequestParams();
		replacements.put("count", new String(20 + ""));
		if (page > 0)
			replacements.put("page", page + "");
		if (type > 0)
			replacements.put("since_id", type + "");
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void getConsultationMyAnswer(int uid, int sinceId, int page, long type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.CONSULTATION_MYANSWER);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("count", new String(10 + ""));
		if (page > 0)
			replacements.put("page", page + "");
		if (type > 0)
			replacements.put("changed", type + "");
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void uploadSport(int uid, String threadspa, float genderControl, String sex, String birthday, String bmi, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("activity_type", threadspa + "");
		replacements.put("duration", genderControl + "");
		replacements.put("energy", sex + "");
		replacements.put("pa_start_time", birthday + "");
		replacements.put("location", bmi + "");
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.UPLOAD_SPORT), replacements, handler);
	}

	public static void uploadSportDetail(int uid, String activityType, int duration, int reserved1, int reserved2, int reserved3, String gpsStart, String gpsEnd,
			int distance, int step, int pedo, float speedAverage, float speedMin, float speedMax, float ex, float reserved4, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("activity_type", activityType + "");
		replacements.put("duration", duration + "");
		replacements.put("gps_start", gpsStart);
		replacements.put("gps_end", gpsEnd);
		replacements.put("distance", "" + distance);
		replacements.put("step", "" + step);
		replacements.put("pedo", "" + pedo);
		// -1 marks missing speed data and drops all three speed fields together. Any other value,
		// 0 included, sends all three.
		if (speedAverage != -1) {
			replacements.put("speed_average", speedAverage + "");
			replacements.put("speed_min", speedMin + "");
			replacements.put("speed_max", speedMax + "");
		}

		replacements.put("ex", ex + "");

		System.out.println("保存运动----->" + replacements);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.UPLOAD_SPORT), replacements, handler);
	}

	public static void getHeredity(int uid, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		String url = App.getInstance().getResources().getString(R.string.HEREDITY) + uid;
		getWithSession(url, replacements, handler);
	}

	public static void submitHeredity(String gout, String obesity, String diabetes, String hypertension, String uid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.HEREDITY);
		RequestParams replacements = new RequestParams();
		replacements.put("obesity", obesity);
		replacements.put("diabetes", diabetes);
		replacements.put("hypertension", hypertension);
		replacements.put("uid", uid);
		replacements.put("gout", gout);
		postAuthed(uri, replacements, handler);
	}

	public static void shareCollect(String shareId, int uid, String shareType, String dateId, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COLLECT_SHARE);
		RequestParams replacements = new RequestParams();
		replacements.put("share_id", shareId);
		replacements.put("uid", uid + "");
		replacements.put("share_type", shareType);
		replacements.put("date_id", dateId);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void collectShare(String shareId, String uid, String shareType, String dateId, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COLLECTSHARE);
		RequestParams replacements = new RequestParams();
		replacements.put("share_id", shareId);
		replacements.put("uid", uid);
		replacements.put("share_type", shareType);
		replacements.put("date_id", dateId);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void getOrderByUid(int uid, String sinceId, int count, String orderType, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("since_id", sinceId);
		replacements.put("count", count + "");
		replacements.put("type", orderType);
		postByStringRes(R.string.GET_ORDER_BY_UID, replacements, handler);
	}

	public static void replaceFoodRequest(String position, String startime, String duration, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.FOOD_REPLACE_REQUEST);
		RequestParams replacements = new RequestParams();
		replacements.put("id", position);
		replacements.put("key_name", startime);
		replacements.put("amount", duration);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void postFoodReplaceRequest(String uid, String year, String week, String xingqi, String amount, String unit, String canbie, String nidNew,
			String nidOld, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.FOOD_REPLACE);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("year", year);
		replacements.put("week", week);
		replacements.put("xingqi", xingqi);
		replacements.put("amount", amount);
		replacements.put("unit", unit);
		replacements.put("canbie", canbie);
		replacements.put("nid_new", nidNew);
		replacements.put("nid_old", nidOld);
		postWithDeviceInfo(uri, replacements, handler);
	}

	/**
	 * nutrition_item must hold at least 38 entries, and index i always maps to the key on the same
	 * line. Reordering the array changes which nutrient each number is reported as. A shorter
	 * array throws ArrayIndexOutOfBoundsException before anything is sent.
	 */
	public static void uploadNutritionPath(int uid, int[] nutrition_item, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		String url = App.getInstance().getResources().getString(R.string.NUTRITION_UP_PATH);
		replacements.put("uid", uid + "");
		// rili is always the time of the call in whole seconds; the caller cannot choose the date.
		replacements.put("rili", (System.currentTimeMillis() / 1000) + "");
		replacements.put("vitamin_a", nutrition_item[0] + "");
		replacements.put("vitamin_d", nutrition_item[1] + "");
		replacements.put("vitamin_e", nutrition_item[2] + "");
		replacements.put("vitamin_c", nutrition_item[3] + "");
		replacements.put("thiamin", nutrition_item[4] + "");
		replacements.put("riboflavin", nutrition_item[5] + "");
		replacements.put("niacin", nutrition_item[6] + "");
		replacements.put("panto_acid", nutrition_item[7] + "");
		replacements.put("vitamin_b6", nutrition_item[8] + "");
		replacements.put("vitamin_b12", nutrition_item[9] + "");
		replacements.put("folate", nutrition_item[10] + "");
		replacements.put("biotin", nutrition_item[11] + "");
		replacements.put("inositol", nutrition_item[12] + "");
		replacements.put("choline", nutrition_item[13] + "");
		replacements.put("coenzyme_q10", nutrition_item[14] + "");
		replacements.put("vitamin_k", nutrition_item[15] + "");
		replacements.put("ca", nutrition_item[16] + "");
		replacements.put("fe", nutrition_item[17] + "");
		replacements.put("mg", nutrition_item[18] + "");
		replacements.put("zn", nutrition_item[19] + "");
		replacements.put("cr", nutrition_item[20] + "");
		replacements.put("mn", nutrition_item[21] + "");
		replacements.put("se", nutrition_item[22] + "");
		replacements.put("k", nutrition_item[23] + "");
		replacements.put("na", nutrition_item[24] + "");
		replacements.put("omega_3_6_fatty_acid", nutrition_item[25] + "");
		replacements.put("protein", nutrition_item[26] + "");
		replacements.put("dietary_fiber", nutrition_item[27] + "");
		replacements.put("cranberry_extract", nutrition_item[28] + "");
		replacements.put("lutein", nutrition_item[29] + "");
		replacements.put("collagen", nutrition_item[30] + "");
		replacements.put("glucosamine", nutrition_item[31] + "");
		replacements.put("melatonin", nutrition_item[32] + "");
		replacements.put("grape_seed_extract", nutrition_item[33] + "");
		replacements.put("ginkgo_biloba_extract", nutrition_item[34] + "");
		replacements.put("allicin", nutrition_item[35] + "");
		replacements.put("blueberry_extract", nutrition_item[36] + "");
		replacements.put("lycopene", nutrition_item[37] + "");
		postWithDeviceInfo(url, replacements, handler);
	}

	/**
	 * The layout differs from uploadNutritionPath: 26 entries, with vitamin_k at 14 and i at 19.
	 * An array filled for one of these methods cannot be passed to the other.
	 */
	public static void uploadNutritionChild(int uid, int[] nutrition_item, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		String url = App.getInstance().getResources().getString(R.string.NUTRITION_UP_CHILD_PATH);
		replacements.put("uid", uid + "");
		replacements.put("rili", (System.currentTimeMillis() / 1000) + "");
		replacements.put("vitamin_a", nutrition_item[0] + "");
		replacements.put("vitamin_d", nutrition_item[1] + "");
		replacements.put("vitamin_e", nutrition_item[2] + "");
		replacements.put("vitamin_c", nutrition_item[3] + "");
		replacements.put("thiamin", nutrition_item[4] + "");
		replacements.put("riboflavin", nutrition_item[5] + "");
		replacements.put("niacin", nutrition_item[6] + "");
		replacements.put("panto_acid", nutrition_item[7] + "");
		replacements.put("vitamin_b6", nutrition_item[8] + "");
		replacements.put("vitamin_b12", nutrition_item[9] + "");
		replacements.put("folate", nutrition_item[10] + "");
		replacements.put("biotin", nutrition_item[11] + "");
		replacements.put("inositol", nutrition_item[12] + "");
		replacements.put("choline", nutrition_item[13] + "");
		replacements.put("vitamin_k", nutrition_item[14] + "");
		replacements.put("ca", nutrition_item[15] + "");
		replacements.put("fe", nutrition_item[16] + "");
		replacements.put("mg", nutrition_item[17] + "");
		replacements.put("zn", nutrition_item[18] + "");
		replacements.put("i", nutrition_item[19] + "");
		replacements.put("cr", nutrition_item[20] + "");
		replacements.put("mn", nutrition_item[21] + "");
		replacements.put("se", nutrition_item[22] + "");
		replacements.put("omega_3_6_fatty_acid", nutrition_item[23] + "");
		replacements.put("protein", nutrition_item[24] + "");
		replacements.put("dietary_fiber", nutrition_item[25] + "");
		postWithDeviceInfo(url, replacements, handler);
	}

	/**
	 * Same conversion as getAssesSupplement: whole seconds, no widening.
	 */
	public static void getNutritionUpChild(int uid, long fromDate, long toDate, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.NUTRITION_UP_CHILD_PATH) + uid + "?from_date=" + fromDate / 1000 + "&to_date=" + toDate / 1000, null, handler);
	}

	/**
	 * pid is appended to the path as its decimal digits.
	 */
	public static void getTpInfo(int pid, final JsonHttpResponseHandler handler) {
		getWithSession(App.getInstance().getString(R.string.TPINFO) + pid, null, handler);
	}

	public static void getGroupState(String pathSuffix, String uid, String nid, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid + "");
		replacements.put("nid", nid + "");
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.GROUP_STATE) + pathSuffix, replacements, handler);
	}

	/**
	 * uids is sent as from_date and nid as to_date. postShoppingListUp uses the same mapping.
	 */
	public static void getShoppingList(String uid, String uids, String nid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.SHOPPINGLIST);

		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("from_date", uids);
		replacements.put("to_date", nid);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void postShoppingListUp(String uid, String uids, String nid, String data, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.SHOPPINGLISTUP);
		RequestParams replacements = new RequestParams();
		replacements.put("uid", uid);
		replacements.put("from_date", uids);
		replacements.put("to_date", nid);
		replacements.put("shopping_list", data);
		postWithDeviceInfo(uri, replacements, handler);
	}

	public static void addAddress(String name, String address, String phone, String zipCode, AsyncHttpResponseHandler handler) {
		RequestParams replacements = new RequestParams();
		replacements.put("name", name);
		replacements.put("address", address);
		replacements.put("phone", phone);
		replacements.put("zip_code", zipCode);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.add_address_url), replacements, handler);
	}

	/**
	 * Common path for most endpoints: session setup, then device info, then the request. The order
	 * matters because sendDeviceInfo needs the client that initHttpSession creates on first use.
	 * The uri is relative and gets baseUrl in front of it.
	 */
	private static void postWithDeviceInfo(String uri, RequestParams params, AsyncHttpResponseHandler handler) {
		initHttpSession();
		sendDeviceInfo();
		System.out.println("=========================url" + NetEngine.buildUrl(uri));
		httpClient.post(App.getInstance(), NetEngine.buildUrl(uri), params, handler);
	}

	/**
	 * Must run after the client exists, because it uses httpClient directly. Every caller either
	 * runs initHttpSession first or builds the client itself, as login does.
	 */
	private static void sendDeviceInfo() {
		App mContext = App.getInstance();
		PackageInfo pInfo = null;
		String Model = Build.MODEL;
		String mVer = Build.VERSION.RELEASE;
		String mVersionName;
		try {
			// Looks up this app's own package to obtain its versionName.
			pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// 获取应用程序版本(versionName)
		mVersionName = pInfo.versionName;
		// Read on every call from the current display metrics, so the values follow the current
		// configuration rather than the one at start-up.
		final int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
		final int heightPixels = mContext.getResources().getDisplayMetrics().heightPixels;
		// The JSON is joined by hand, and every value is quoted as a string, screen sizes
		// included. For a 1080 by 1920 screen the string ends in "screen_width":"1080",
		// "screen_height":"1920"}. app_name is always diabetes and os_type is always Android.
		String json = "{\"device_name\":\"" + Model + "\", \"os_type\":\"Android\", \"os_version\":\"" + mVer + "\", \"app_name\":\"diabetes\", \"app_version\":\"" + mVersionName
				+ "\", \"screen_width\":\"" + widthPixels + "\", \"screen_height\":\"" + heightPixels + "\"" + "}";
		// The JSON goes to the client under the key DEVICE_INFORMATION each time a request is
		// prepared, so it describes the device at the moment of that request.
		httpClient.addHeader("DEVICE_INFORMATION", json);
	}

	/**
	 * Same three steps as postWithDeviceInfo, without the console print. setPid is the relative
	 * uri.
	 */
	private static void postAuthed(String setPid, RequestParams params, AsyncHttpResponseHandler handler) {
		initHttpSession();
		sendDeviceInfo();
		httpClient.post(App.getInstance(), NetEngine.buildUrl(setPid), params, handler);
	}

	/**
	 * Runs before every request that uses the shared client. The client is built only once, on
	 * first use. The session id and name are read again on every call, so a new login goes out
	 * with the next request and nothing has to be rebuilt.
	 */
	private static void initHttpSession() {
		if (httpClient == null) {
			httpClient = new AsyncHttpClient();
			httpClient.setTimeout(5000);// 设置访问超时时间
			httpClient.setMaxConnections(20); // 最大链接数
		}

		// A cookie is added only when both values are present. If either is null, nothing is added
		// and the store keeps whatever cookies it already holds.
		cookieValue = App.getAccount().getSessionId();
		cookieName = App.getAccount().getSessionName();
		// One PersistentCookieStore serves every request for the life of the process. loopj's
		// store also keeps its cookies on disk, so they survive a restart.
		if (cookieStore == null) {
			cookieStore = new PersistentCookieStore(App.getInstance());
		}
		if (cookieValue != null && cookieName != null) {
			BasicClientCookie cookie = new BasicClientCookie(cookieName, cookieValue);
			cookie.setDomain(Uri.parse(baseUrl).getHost());
			cookie.setPath("/");
			cookieStore.addCookie(cookie);
		}
		// The client is pointed at the same store on every call. A client created outside this
		// method therefore still ends up using it.
		httpClient.setCookieStore(cookieStore);
	}


	/**
	 * Sends an HTTP DELETE for the relative uri, with the session cookie and device info.
	 */
	private static void deleteWithSession(String uri, AsyncHttpResponseHandler handler) {
		initHttpSession();
		sendDeviceInfo();
		httpClient.delete(App.getInstance(), buildUrl(uri), handler);
	}

	public static void deleteWeibo(String nid, AsyncHttpResponseHandler handler) {
		deleteWithSession(App.getInstance().getResources().getString(R.string.WEIBO) + nid, handler);
	}

	public static void deleteWeiboComment(String nid, AsyncHttpResponseHandler handler) {
		deleteWithSession(App.getInstance().getResources().getString(R.string.WEIBO_COMMENT) + nid, handler);
	}

	/**
	 * The handler of login: it keeps the account and password it was made for.
	 */
	public static class LoginHandler extends JsonHttpResponseHandler {
		protected final String username;
		protected final String password;

		public LoginHandler(String username, String password) {
			this.username = username;
			this.password = password;
		}
	}

	/**
	 * The handler of logout: on success it tells the running screens (action_logout_success), which
	 * release their database helpers.
	 */
	public static class LogoutHandler extends AsyncHttpResponseHandler {
		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			App.getInstance().sendBroadcast(new Intent("action_logout_success"));
		}
	}

	/**
	 * Hands a non-null JSON object reply to onResult.
	 */
	public static class NoNullJsonHandler extends JsonHttpResponseHandler {
		@Override
		public void onSuccess(JSONObject response) {
			super.onSuccess(response);
			if (response != null) {
				onResult(response);
			}
		}

		public void onResult(JSONObject response) {
		}
	}

	/**
	 * The handler of getHealthAssessment: the assessment object goes to onResult.
	 */
	public static class HealthAssessJsonHandler extends NoNullJsonHandler {
	}
}
