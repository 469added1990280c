/*
 * Wraps the app's server calls in static methods. Each method builds form or query parameters and
 * hands them to one of a few private senders. All of them except geocodeLocation share one lazily
 * created AsyncHttpClient. Relative paths, mostly taken from string resources, are joined to
 * baseUrl by buildUrl, so baseUrl must be set before any request; initHttpSession also takes the
 * session cookie's domain from it. Before each request initHttpSession re-reads the account's
 * session name and id and stores them as a cookie, and the POST, PUT, DELETE and getWithDeviceInfo
 * paths also rewrite a DEVICE_INFORMATION header on the shared client. Results reach the caller
 * only through the handler passed in; the nested handler classes add a logout broadcast and
 * filtering of null JSON replies.
 */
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

public class NetEngine {

	static String localHost = "192.168.1.133";
	static String remoteHost = "203.0.113.10";

	public static String serverHost;
	/**
	 * Prefix of every relative path that goes through buildUrl. It is assigned outside this class
	 * and must be set before the first request: initHttpSession parses its host for the session
	 * cookie's domain, and buildUrl puts it in front of each path.
	 */
	public static String baseUrl;
	/** Where the WeChat token exchange goes (App sets it from the setting weixin_host). */
	public static String weixinHost;
	/** Where the reverse geocoder goes (App sets it from the setting baidu_map_host). */
	public static String baiduMapHost;

	/**
	 * Shared by every sender except geocodeLocation. It is created on first use, by
	 * initHttpSession (5 s timeout, 20 connections) or by login (30 s timeout), whichever runs
	 * first, and this class never replaces it afterwards, so the first creator's settings stay for
	 * the process.
	 */
	private static AsyncHttpClient httpClient;
	/**
	 * Created by the first initHttpSession call and attached to httpClient on every call, so the
	 * session cookie added there goes with each later request on the shared client.
	 */
	private static PersistentCookieStore cookieStore = null;

	private static boolean initialized = false;

	private static SharedPreferences p = App.getInstance().getSharedPreferences("user_session", Context.MODE_PRIVATE);

	/**
	 * Overwritten from the account on every initHttpSession call, so between calls they hold
	 * whatever session id and name that call last read, possibly null.
	 */
	private static String cookieValue = null;
	private static String cookieName = null;

	/**
	 * Plain string concatenation with no separator added. For baseUrl B and uri "weibo/7" the
	 * result is B followed directly by "weibo/7", so B must end with the slash the server paths
	 * expect. If baseUrl is still null, the result starts with the text "null".
	 */
	private static String buildUrl(String uri) {
		return baseUrl + uri;
	}

	/**
	 * uid and contentId are joined to an empty string, so a null turns into the text "null"
	 * instead of failing; flagName, action and skipPermissionCheck are sent as given. The request
	 * is posted, so the device header is refreshed first.
	 */
	public static void flagStatus(String flagName, String contentId, String uid, String action, String skipPermissionCheck, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", "" + uid);
		params.put("flag_name", flagName);
		params.put("content_id", "" + contentId);
		params.put("action", action);
		params.put("skip_permission_check", skipPermissionCheck);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.FLAG_STATUS), params, handler);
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
		// Numbers are turned into strings by joining them to an empty string, so sinceId 0 and
		// count 20 are sent as "0" and "20". The type filter is added only when keywords is
		// non-null; an empty string still produces an empty type value.
		RequestParams params = null;
		params = new RequestParams();
		params.put("since_id", "" + sinceId);
		params.put("count", "" + count);
		if (keywords != null)
			params.put("type", keywords);

		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.GET_ALL_PRODUCTS_LIST), params, handler);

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
		// Unlike getAllProductsList, type is always put, even when keywords is null, and sinceId
		// is passed through as a string unchanged. The count value sent is 10.
		RequestParams params = null;
		params = new RequestParams();
		params.put("since_id", sinceId);
		params.put("count", new String("" + 10));
		params.put("type", keywords);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.GET_ALL_PRODUCTS_LIST), params, handler);
	}

	/**
	 * Sent as a GET through getWithSession, so uid, start_time and count travel in the query
	 * string. No device header is set on this path; only the session cookie is refreshed before
	 * the request.
	 */
	public static void getMyDailyInfo(String uid, String time, String count, AsyncHttpResponseHandler handler) {
		System.out.println("请求的时间戳是=====" + time);
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("start_time", time);
		params.put("count", count);
		getWithSession(App.getInstance().getResources().getString(R.string.MYDAILYINFO), params, handler);
	}

	/**
	 * The session cookie is refreshed before the request. params may be null, and the callers that
	 * build their query into uri themselves pass null. This path does not call sendDeviceInfo, but
	 * a header set by an earlier POST stays on the shared client and goes out with this GET too.
	 */
	private static void getWithSession(String uri, RequestParams params, AsyncHttpResponseHandler handler) {
		initHttpSession();
		httpClient.get(App.getInstance(), buildUrl(uri), params, handler);
	}

	/**
	 * Resolves the resource id to its text and uses that text as the relative path, so the
	 * resource must hold a path fragment that fits after baseUrl.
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
	 * The only GET helper that also refreshes the device header. The three-argument get sends no
	 * parameters, so any id must already be part of uri.
	 */
	private static void getWithDeviceInfo(String uri, AsyncHttpResponseHandler handler) {
		initHttpSession();
		sendDeviceInfo();
		httpClient.get(App.getInstance(), buildUrl(uri), handler);
	}

	/**
	 * type selects the paging style: type 1 treats sinceId as an id to continue after and sends it
	 * as since_id; any other type sends it as page. For example sinceId "55" gives since_id=55
	 * with type 1 and page=55 with type 0. The request is posted through the AT_WEIBO resource
	 * path.
	 */
	public static void getWeibo(String uid, String sinceId, int count, int type, AsyncHttpResponseHandler handler) {

		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("count", count + "");
		if (type == 1) {
			params.put("since_id", sinceId + "");
		} else {
			params.put("page", sinceId + "");
		}
		postByStringRes(R.string.AT_WEIBO, params, handler);
	}

	/**
	 * Uses the same since_id/page switch on type as getWeibo. uid is an int here and is turned
	 * into its decimal text, and the count value sent is 10.
	 */
	public static void getWeiboHome(int uid, String sinceId, int count, int type, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("count", new String(10 + ""));
		if (type == 1) {
			params.put("since_id", sinceId + "");
		} else {
			params.put("page", sinceId + "");
		}
		postByStringRes(R.string.WEIBO_HOME, params, handler);
	}

	/**
	 * The query is written into the path itself, so getWithSession receives null params. The
	 * default URL carries page; type 1 rebuilds it with parameters[since_id] instead. sinceId is
	 * inserted as given, with no encoding step in this method.
	 */
	public static void getWeiboList(String sinceId, int count, int type, AsyncHttpResponseHandler handler) {
		String url = App.getInstance().getResources().getString(R.string.WEIBO) + "?page=" + sinceId + "&parameters[count]=10";
		if (type == 1)
			url = App.getInstance().getResources().getString(R.string.WEIBO) + "?parameters[since_id]=" + sinceId + "&parameters[count]=10";
		getWithSession(url, null, handler);
	}

	/**
	 * nid is appended right after the WEIBO resource text with no separator: for resource text P
	 * and nid "9" the path is P9. The empty RequestParams adds nothing to the query.
	 */
	public static void getWeiboById(String nid, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		getWithSession(App.getInstance().getResources().getString(R.string.WEIBO) + nid, params, handler);
	}

	/**
	 * Builds the same path as getWeiboById but goes through getWithDeviceInfo, so the device
	 * header is refreshed and no parameters are sent.
	 */
	public static void getWeiboWithDeviceInfo(String nid, AsyncHttpResponseHandler handler) {
		getWithDeviceInfo(App.getInstance().getResources().getString(R.string.WEIBO) + nid, handler);
	}

	/**
	 * The only HTTP PUT in this class. It prepares the session cookie and the device header
	 * inline, in the same order as postWithDeviceInfo, then sends message as a form parameter to
	 * the WEIBO path followed by nid.
	 */
	public static void updateWeibo(String nid, String message, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.WEIBO) + nid;
		RequestParams params = new RequestParams();
		params.put("message", message);
		initHttpSession();
		sendDeviceInfo();
		httpClient.put(App.getInstance(), buildUrl(uri), params, handler);
	}

	/**
	 * wid and ogid are two separate cursors, one for each kind of content. Each is sent only when
	 * it is not the empty string. Both must be non-null, because equals is called on them.
	 */
	public static void getWeiboOgHome(int uid, int count, String wid, String ogid, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("count", new String(10 + ""));
		if (!wid.equals("")) {
			params.put("since_id_wb", wid);
		}
		if (!ogid.equals("")) {
			params.put("since_id_og", ogid + "");
		}
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.WEIBO_OG_HOME), params, handler);
	}

	/**
	 * Sent as a GET through getByStringRes, so the parameters[...] keys become query parameters.
	 * Both cursors are always sent, even when empty; the count value sent is 10.
	 */
	public static void getAllWeiboOg(String uid, int count, String sinceIdWb, String sinceIdOg, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("parameters[uid]", uid);
		params.put("parameters[count]", new String(10 + ""));
		params.put("parameters[since_id_wb]", sinceIdWb);
		params.put("parameters[since_id_og]", sinceIdOg);
		getByStringRes(R.string.ALL_WEIBO_OG, params, handler);
	}

	/**
	 * Uses the same since_id/page switch on type as getWeibo, posted with the device header;
	 * sinceId is an int and turned into its decimal text.
	 */
	public static void getAllGroupTopic(String uid, int sinceId, int count, int type, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("count", new String(10 + ""));
		if (type == 1) {
			params.put("since_id", sinceId + "");
		} else {
			params.put("page", sinceId + "");
		}
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.GET_ALLGROUP_TOPIC), params, handler);
	}

	/**
	 * fromDate and toDate are inserted into the query exactly as given, with no unit conversion,
	 * unlike getAssesSupplement and getNutritionUpChild, which divide by 1000 first.
	 */
	public static void getHealthHistory(String uid, long fromDate, long toDate, AsyncHttpResponseHandler handler) {
		getWithSession("yueyou_health_history/" + uid + "?from_date=" + fromDate + "&to_date=" + toDate, null, handler);
	}

	/**
	 * The query is built into the path. The default uses page; type 1 switches to
	 * parameters[since_id]. The count value in the query is 10 and the params passed on are null.
	 */
	public static void getOneGroupTopic(int sinceId, int count, int type, AsyncHttpResponseHandler handler) {
		String url = App.getInstance().getResources().getString(R.string.GET_ONEGROUP_TOPIC) + "?page=" + sinceId + "&parameters[count]=10";
		if (type == 1)
			url = App.getInstance().getResources().getString(R.string.GET_ONEGROUP_TOPIC) + "?parameters[since_id]=" + sinceId + "&parameters[count]=10";

		getWithSession(url, null, handler);
	}

	/**
	 * Appends nid directly to the GET_ONEGROUP_TOPIC text and sends it through getWithDeviceInfo,
	 * so only the path identifies the topic.
	 */
	public static void getOneGroupTopicById(String nid, AsyncHttpResponseHandler handler) {
		getWithDeviceInfo(App.getInstance().getResources().getString(R.string.GET_ONEGROUP_TOPIC) + nid, handler);
	}

	/**
	 * Here the count argument does reach the query. For nid "3", sinceId 2, count 20 and type 0
	 * the path is the GET_ONEGROUP_TOPIC text followed by
	 * ?parameters[gid]=3&page=2&parameters[count]=20; with type 1, page is replaced by
	 * parameters[since_id]. The empty RequestParams adds nothing.
	 */
	public static void getGroupTopicByGid(String nid, int sinceId, int count, int type, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();

		String url = App.getInstance().getResources().getString(R.string.GET_ONEGROUP_TOPIC) + "?parameters[gid]=" + nid + "&page=" + sinceId + "&parameters[count]=" + count;
		if (type == 1)
			url = App.getInstance().getResources().getString(R.string.GET_ONEGROUP_TOPIC) + "?parameters[gid]=" + nid + "&parameters[since_id]=" + sinceId + "&parameters[count]=" + count;
		getWithSession(url, params, handler);
	}

	/**
	 * img is sent as fid, the id of an uploaded file. forward_id is added whenever sharenid is
	 * anything other than the empty string, so passing "" posts a plain message without
	 * forwarding.
	 */
	public static void sendWeibo(String uid, String text, String img, String sharenid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.WEIBO);
		RequestParams params = new RequestParams();
		params.put("recipient_id", uid);
		params.put("message", text);
		params.put("fid", img);
		if (!"".equals(sharenid)) {
			params.put("forward_id", sharenid);
		}
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * With type 1 the cursor goes into a plain since_id key, not parameters[since_id] as in most
	 * other list getters here; otherwise it is sent as page. count and sid are inserted as given.
	 */
	public static void getWeiboComment(String page, String count, String sid, int type, AsyncHttpResponseHandler handler) {
		String url = App.getInstance().getResources().getString(R.string.WEIBO_COMMENT) + "?page=" + page + "&parameters[count]=" + count + "&parameters[sid]=" + sid;
		if (type == 1)
			url = App.getInstance().getResources().getString(R.string.WEIBO_COMMENT) + "?since_id=" + page + "&parameters[count]=" + count + "&parameters[sid]=" + sid;
		getWithSession(url, null, handler);
	}

	/**
	 * A slash is placed between the WEIBO_COMMENT text and nid here, while deleteWeiboComment
	 * appends nid with no separator.
	 */
	public static void getWeiboCommentById(String nid, AsyncHttpResponseHandler handler) {
		getWithDeviceInfo(App.getInstance().getResources().getString(R.string.WEIBO_COMMENT) + "/" + nid, handler);
	}

	/**
	 * Filters the WEIBO list by parameters[sender]=uid. type 1 sends page as parameters[since_id],
	 * any other type as page, and the count in the query is 10.
	 */
	public static void getWeiboBySender(String uid, String page, int count, int type, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		String url = App.getInstance().getResources().getString(R.string.WEIBO) + "?parameters[sender]=" + uid + "&page=" + page + "&parameters[count]=10";
		if (type == 1)
			url = App.getInstance().getResources().getString(R.string.WEIBO) + "?parameters[sender]=" + uid + "&parameters[since_id]=" + page + "&parameters[count]=10";
		getWithSession(url, params, handler);
	}

	/**
	 * A GET whose query carries page, parameters[count] and parameters[uid], all ints written as
	 * decimal text.
	 */
	public static void getFollow(int page, int count, int uid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.FOLLOW) + "?page=" + page + "&parameters[count]=" + count + "&parameters[uid]=" + uid;
		getWithSession(uri, null, handler);
	}

	/**
	 * Same FOLLOW path as getFollow, but filtered by parameters[content_id] instead of a user.
	 */
	public static void getFollowByContent(int page, int count, int contentId, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.FOLLOW) + "?page=" + page + "&parameters[count]=" + count + "&parameters[content_id]=" + contentId;
		getWithSession(uri, null, handler);
	}

	/**
	 * A positive sinceId wins: since_id is sent and page is left out. Zero or a negative value
	 * sends page instead. keywords is joined to an empty string, so null becomes "null". The count
	 * value sent is 20.
	 */
	public static void searchConsultation(int uid, int page, int sinceId, String keywords, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.KEYCONSULT);
		RequestParams params = new RequestParams();
		params.put("count", new String(20 + ""));
		params.put("search_content", keywords + "");
		if (sinceId > 0) {
			params.put("since_id", sinceId + "");
		} else {
			params.put("page", page + "");
		}
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * Posts the uid and nid ints as decimal text to COLLECT_FOOD; postCollectFood reaches the same
	 * resource path through postAuthed with string ids.
	 */
	public static void collectFood(int uid, int nid, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", "" + uid);
		params.put("nid", "" + nid);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.COLLECT_FOOD), params, handler);
	}

	/**
	 * type 1 uses parameters[since_id] in place of page. The empty RequestParams passed along adds
	 * nothing, so only the query built here is sent.
	 */
	public static void getCollectFood(String uid, String sinceId, String count, int type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COLLECT_FOOD) + "?parameters[uid]=" + uid + "&page=" + sinceId + "&parameters[count]=" + count;
		if (type == 1)
			uri = App.getInstance().getResources().getString(R.string.COLLECT_FOOD) + "?parameters[uid]=" + uid + "&parameters[since_id]=" + sinceId + "&parameters[count]=" + count;
		getWithSession(uri, new RequestParams(), handler);
	}

	/**
	 * Posted through postByStringRes, which resolves DELETEFOOD and then follows the same path as
	 * postWithDeviceInfo.
	 */
	public static void deleteFood(String uid, String nid, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", "" + uid);
		params.put("nid", "" + nid);
		postByStringRes(R.string.DELETEFOOD, params, handler);
	}

	/**
	 * Same page/since_id rule as getCollectFood, applied to the COLLECT_DAY resource; sinceId and
	 * count are inserted as given.
	 */
	public static void getCollectDay(String uid, String sinceId, String count, int type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COLLECT_DAY) + "?parameters[uid]=" + uid + "&page=" + sinceId + "&parameters[count]=" + count;
		if (type == 1)
			uri = App.getInstance().getResources().getString(R.string.COLLECT_DAY) + "?parameters[uid]=" + uid + "&parameters[since_id]=" + sinceId + "&parameters[count]=" + count;
		getWithSession(uri, null, handler);
	}

	/**
	 * Same page/since_id rule as getCollectFood, applied to the COLLECT_MEAL resource.
	 */
	public static void getCollectMeal(String uid, String sinceId, String count, int type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COLLECT_MEAL) + "?parameters[uid]=" + uid + "&page=" + sinceId + "&parameters[count]=" + count;
		if (type == 1)
			uri = App.getInstance().getResources().getString(R.string.COLLECT_MEAL) + "?parameters[uid]=" + uid + "&parameters[since_id]=" + sinceId + "&parameters[count]=" + count;
		getWithSession(uri, null, handler);
	}

	/**
	 * Same page/since_id rule as getCollectFood, applied to the COLLECT_WEEK resource.
	 */
	public static void getCollectWeek(String uid, String sinceId, String count, int type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COLLECT_WEEK) + "?parameters[uid]=" + uid + "&page=" + sinceId + "&parameters[count]=" + count;
		if (type == 1)
			uri = App.getInstance().getResources().getString(R.string.COLLECT_WEEK) + "?parameters[uid]=" + uid + "&parameters[since_id]=" + sinceId + "&parameters[count]=" + count;
		getWithSession(uri, null, handler);
	}

	/**
	 * Posts to the same COLLECT_DAY path that getCollectDay reads with a GET; year, week and
	 * xingqi identify the day, and all four values are sent unchanged.
	 */
	public static void collectDay(String uid, String year, String week, String xingqi, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COLLECT_DAY);
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("year", year);
		params.put("week", week);
		params.put("xingqi", xingqi);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * Like collectDay with one more key, canbie, which narrows the saved entry to a single meal.
	 */
	public static void collectMeal(String uid, String year, String week, String xingqi, String canbie, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COLLECT_MEAL);
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("year", year);
		params.put("week", week);
		params.put("xingqi", xingqi);
		params.put("canbie", canbie);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * Like collectDay without xingqi, so the saved entry covers a whole week.
	 */
	public static void collectWeek(String uid, String year, String week, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COLLECT_WEEK);
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("year", year);
		params.put("week", week);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * The entry to remove is named by mid; dmid in deleteDay and pid in deleteWeek play the same
	 * part for days and weeks.
	 */
	public static void deleteMeal(String uid, String mid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.DELETEMEAL);
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("mid", mid);
		postWithDeviceInfo(uri, params, handler);
	}

	public static void deleteDay(String uid, String dmid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.DELETEDAY);
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("dmid", dmid);
		postWithDeviceInfo(uri, params, handler);
	}

	public static void deleteWeek(String uid, String pid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.DELETEWEEK);
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("pid", pid);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * The query is built inline with count 1000 and page 1 fixed; type, from and to are inserted
	 * as given and go out through a GET.
	 */
	public static void getTimeline(int uid, String type, int count, long from, long to, AsyncHttpResponseHandler handler) {
		String uri = "timeline?count=1000&type=" + type + "&page=1&start_time=" + from + "&end_time=" + to;
		getWithSession(uri, null, handler);
	}

	/**
	 * nl is sent under the key name and rimg under the key mail; initPhr1WithoutMail posts to the
	 * same INIT_PHR1 path without a mail key.
	 */
	public static void initPhr1(String uid, String nickname, String nl, String rimg, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("nickname", nickname);
		params.put("name", nl);
		params.put("mail", rimg);

		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.INIT_PHR1), params, handler);
	}

	public static void initPhr1WithoutMail(String uid, String nickname, String name, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("nickname", nickname);
		params.put("name", name);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.INIT_PHR1), params, handler);
	}

	/**
	 * Places exactly one order line: the single nid and amount go to index 0 of the nids and
	 * amounts arrays. payment_method is a fixed value, and the parameters are printed to standard
	 * output before sending.
	 */
	public static void createOrder(int uid, int nids, int amounts, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("nids[0]", nids + "");
		params.put("amounts[0]", amounts + "");
		params.put("payment_method", "alipay_speed");
		System.out.println("params:" + params);
		postByStringRes(R.string.CREATE_ORDER, params, handler);
	}

	/**
	 * TextUtils.isEmpty is true for both null and "", so uid and to_uid are left out in either
	 * case; membership_number is always put.
	 */
	public static void activateMembership(String uid, String curstomerNo, String otherUid, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		if (!TextUtils.isEmpty(uid)) {
			params.put("uid", uid + "");
		}
		params.put("membership_number", curstomerNo);
		if (!TextUtils.isEmpty(otherUid))
			params.put("to_uid", otherUid);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.ACTIVATE_MEMBERSHIP_CODE), params, handler);
	}

	/**
	 * Sets a new password without the old one; changePasswordWithOld posts to the same
	 * CHANGEPASSWORD path and adds the current password under password.
	 */
	public static void changePassword(String uid, String password, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.CHANGEPASSWORD);
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("new_password", password);
		postWithDeviceInfo(uri, params, handler);
	}

	public static void changePasswordWithOld(String uid, String oldPwd, String password, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.CHANGEPASSWORD);
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("password", oldPwd);
		params.put("new_password", password);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * Each Object argument must be a String or null, or the cast throws ClassCastException before
	 * anything is sent. uid is sent as title, text as og_description and registType as
	 * og_selective.
	 */
	public static void createNode(Object uid, Object type, Object text, Object registType, Object image, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("title", (String) uid);
		params.put("type", (String) type);
		params.put("og_description", (String) text);
		params.put("og_selective", (String) registType);
		params.put("field_img[][fid]", (String) image);

		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.NODE_PATH), params, handler);
	}

	/**
	 * Same String-cast rule as createNode. The [][value] and [][fid] suffixes put each value into
	 * the first element of a field list; uid becomes title and keywords becomes body.
	 */
	public static void createEvent(Object uid, Object eventType, Object keywords, Object place, Object eventStartDate, Object eventStartTime,
			Object eventEndDate, Object eventEndTime, Object image, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("title", (String) uid);
		params.put("type", (String) eventType);
		params.put("body", (String) keywords);
		params.put("field_location[][value]", (String) place);
		params.put("field_start_riqi[][value]", (String) eventStartDate);
		params.put("field_start_time[][value]", (String) eventStartTime);
		params.put("field_end_riqi[][value]", (String) eventEndDate);
		params.put("field_end_time[][value]", (String) eventEndTime);
		params.put("field_img[][fid]", (String) image);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.NODE_PATH), params, handler);
	}

	/**
	 * A slash joins NODE_PATH and nid; getNodeDetail and getNodeInfo build this same URL.
	 */
	public static void getNodePath(String nid, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.NODE_PATH) + "/" + nid, null, handler);
	}

	/**
	 * Always requests the bare BAIKE_PATH with null params, so search does not reach the request.
	 */
	public static void getBaikePath(String search, AsyncHttpResponseHandler handler) {
		String query = "?parameters[term]=" + search;
		query = null;
		getWithSession(App.getInstance().getResources().getString(R.string.BAIKE_PATH), null, handler);
	}

	/**
	 * nid is appended to GET_USER_INFO with no separator.
	 */
	public static void getUserInfo(String nid, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.GET_USER_INFO) + nid, null, handler);
	}

	/**
	 * type 1 sends page as since_id, any other type as page; the count value sent is 20.
	 */
	public static void getIPublishEvent(int uid, int page, int count, int type, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("count", new String(20 + ""));
		if (type == 1)
			params.put("since_id", page + "");
		else
			params.put("page", page + "");
		postByStringRes(R.string.IPUBLISH_EVENT, params, handler);
	}

	/**
	 * Same paging rule and count as getIPublishEvent, posted to IATTEND_EVENT.
	 */
	public static void getIAttendEvent(int uid, int page, int count, int type, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("count", new String(20 + ""));
		if (type == 1)
			params.put("since_id", page + "");
		else
			params.put("page", page + "");
		postByStringRes(R.string.IATTEND_EVENT, params, handler);
	}

	/**
	 * Sent as a GET, so the keys become query parameters; uid, count and since_id use the
	 * parameters[...] form, while page stays a plain key.
	 */
	public static void getNewPublishEvent(int uid, int page, int count, int type, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("parameters[uid]", uid + "");
		params.put("parameters[count]", new String(20 + ""));
		if (type == 1)
			params.put("parameters[since_id]", page + "");
		else
			params.put("page", page + "");
		getByStringRes(R.string.GET_NEW_PUBLISH_EVENT, params, handler);
	}

	/**
	 * Here count is sent as passed. type 1 sends sinceId as since_id, otherwise as page.
	 */
	public static void getOgMembers(String nid, int sinceId, int count, int type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.OG_MEMBERS);
		RequestParams params = new RequestParams();
		params.put("nid", nid + "");
		params.put("count", count + "");
		if (type == 1)
			params.put("since_id", sinceId + "");
		else
			params.put("page", sinceId + "");
		postWithDeviceInfo(uri, params, handler);
	}

	public static void getEventUsers(String nid, String uid, String count, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.EVENT_USERS);
		RequestParams params = new RequestParams();
		params.put("nid", nid + "");
		params.put("uid", uid + "");
		params.put("count", count + "");
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * pid is sent as page, and the count value is 10.
	 */
	public static void getICreatedGroup(int uid, int pid, int count, int type, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("page", pid + "");
		params.put("count", new String(10 + ""));
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.ICREATED_GROUP), params, handler);
	}

	/**
	 * Sends page and count as passed.
	 */
	public static void getIAttendGroup(int uid, int page, int count, int type, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("count", count + "");
		params.put("page", page + "");
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.IATTEND_GROUP), params, handler);
	}

	/**
	 * sinceId is used as a page number, and the query also fixes the count at 10 and the ownership
	 * filter. The empty RequestParams adds nothing.
	 */
	public static void getAllGroup(int sinceId, int count, int type, AsyncHttpResponseHandler handler) {

		RequestParams params = new RequestParams();
		getWithSession(App.getInstance().getResources().getString(R.string.GET_ALLGROUP) + "?page=" + sinceId + "&parameters[count]=10&parameters[ownership]=diabetes", params,
				handler);
	}

	/**
	 * A GET of the fixed relative path user_ext_info/ with no parameters; the session cookie tells
	 * the server which user is meant.
	 */
	public static void getUserExtInfo(AsyncHttpResponseHandler handler) {

		getWithSession("user_ext_info/", null, handler);
	}

	/**
	 * GET_PHR, a slash and uid form the whole path.
	 */
	public static void getPhr(String uid, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.GET_PHR) + "/" + uid, null, handler);
	}

	/**
	 * Posted through postByStringRes with the four ints turned into decimal text.
	 */
	public static void getHomePage(int uid, int year, int week, int xingqi, JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("year", year + "");
		params.put("week", week + "");
		params.put("xingqi", xingqi + "");
		postByStringRes(R.string.HOMEPAGE, params, handler);
	}

	/**
	 * lat and lon are doubles turned into text by concatenation, so 31.25 is sent as "31.25".
	 * duration and pa_name carry the minutes and the exercise type.
	 */
	public static void reportExerciseMinutes(int uid, int minutes, String type, double lat, double lon, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("duration", minutes + "");
		params.put("pa_name", type);
		params.put("lat", lat + "");
		params.put("lon", lon + "");
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.YUEDONGMI), params, handler);
	}

	public static void collectNewsLetter(String uid, String nid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COLLECTNEWSLETTER);

		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("nid", nid);

		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * A slash joins COLLECTNEWSLETTER and nid, and the request goes out through getWithDeviceInfo.
	 */
	public static void getCollectNewsLetterById(String nid, AsyncHttpResponseHandler handler) {
		getWithDeviceInfo(App.getInstance().getResources().getString(R.string.COLLECTNEWSLETTER) + "/" + nid, handler);
	}

	/**
	 * term must be non-null; an empty term leaves out parameters[term]. since_id is appended only
	 * when sinceId is not 0. For term "", page 2, count 10 and sinceId 7 the query is
	 * ?page=2&parameters[count]=10&parameters[since_id]=7.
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
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.DOCTORINFO), params, handler);
	}

	/**
	 * sinceId must be non-null. A non-empty sinceId is sent as since_id and page is left out; an
	 * empty one sends page. The count value sent is 10.
	 */
	public static void getDoctorHome(String uid, int count, String page, String sinceId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("count", new String(10 + ""));
		if (!sinceId.equals("")) {
			params.put("since_id", sinceId);
		} else {
			params.put("page", page);
		}
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.DOCTORHOME), params, handler);
	}

	/**
	 * Posts to FLAG_CHECK with flag_name fixed to follow; sid names the followed content.
	 * flagStatus is the general form of this call.
	 */
	public static void flagFollow(String uid, String sid, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("flag_name", "follow");
		params.put("content_id", sid + "");
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.FLAG_CHECK), params, handler);
	}

	/**
	 * groupId must be non-null. A non-empty groupId adds a key with the id inside the brackets and
	 * the same id as value: groupId "42" gives og_groups[42]=42. forward_id is sent unless
	 * forwardId is the empty string.
	 */
	public static void createBlog(String title, String type, String body, String imageFid, String groupId, String blogHome, String forwardId, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.CREATEBLOG);
		RequestParams params = new RequestParams();
		params.put("body", body);
		params.put("title", title);
		params.put("field_blog_img[][fid]", imageFid);
		params.put("type", type);
		params.put("blog_home", blogHome);
		if (!"".equals(forwardId)) {
			params.put("forward_id", forwardId);
		}
		if (!groupId.equals("")) {
			params.put("og_groups[" + groupId + "]", groupId);
		}

		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * uid is appended to the MYYESUDOOPLAN text, and start_time and count go into the GET query.
	 */
	public static void getMyPlan(String uid, String time, String count, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("start_time", time);
		params.put("count", count);
		getWithSession(App.getInstance().getResources().getString(R.string.MYYESUDOOPLAN) + uid, params, handler);
	}

	/**
	 * yeard is sent under year; the three values are posted unchanged.
	 */
	public static void getMyOverview(String uid, String yeard, String week, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.MYYESUDOO);
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("year", yeard);
		params.put("week", week);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * A GET with uid appended to the path; year, week, xingqi and canbie go into the query.
	 */
	public static void getChangFoodList(String uid, String year, String week, String xingqi, String canbie, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("year", year);
		params.put("week", week);
		params.put("xingqi", xingqi);
		params.put("canbie", canbie);
		getWithSession(App.getInstance().getResources().getString(R.string.CHNAGFOODLIST) + uid, params, handler);
	}

	/**
	 * foods must be non-null. Each element gets its own indexed key, so two foods are sent as
	 * food[0] and food[1]; an empty array sends only the four date keys.
	 */
	public static void getChangFoodListArray(String year, String week, String xingqi, String canbie, String[] foods, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("year", year);
		params.put("week", week);
		params.put("xingqi", xingqi);
		params.put("canbie", canbie);
		for (int i = 0; i < foods.length; i++) {
			params.add("food[" + i + "]", foods[i]);
		}
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.CHNAGFOODLIST), params, handler);
	}

	/**
	 * AD_FOODMENU replaces FOODMENU only when the app is the advanced edition and useAdMenu is
	 * true; in every other case FOODMENU is used. sid must be non-null and is sent only when
	 * non-empty.
	 */
	public static void getFoodMenu(String uid, boolean useAdMenu, String year, String week, String xingqi, int count, String sid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.FOODMENU);
		if (App.isAdvancedEdition() && useAdMenu)
			uri = App.getInstance().getResources().getString(R.string.AD_FOODMENU);

		RequestParams params = new RequestParams();
		if (!sid.equals("")) {
			params.put("sid", sid);
		}
		params.put("uid", uid);
		params.put("count", count + "");
		params.put("year", year);
		params.put("week", week);
		params.put("xingqi", xingqi);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * lat and lon are floats turned into text by concatenation, so 31.5f becomes "31.5". All
	 * values sit in the path and go through getWithoutParams, so nothing else is sent.
	 */
	public static void getRoundRestaurant(float lat, float lon, String year, String week, String xingqi, String canbie, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.ROUNDRESTAURANT1) + "?latitude=" + lat + "&longitude=" + lon + "&year=" + year + "&week=" + week
				+ "&xingqi=" + xingqi + "&canbie=" + canbie;
		getWithoutParams(uri, null, handler);
	}

	/**
	 * The path is a literal rather than a string resource. breakfast is sent as xingqi and lunch
	 * as canbie, next to shop_id, year, week and the coordinates.
	 */
	public static void getNoCoopSellerFood(String shopId, float lat, float lon, String year, String week, String breakfast, String lunch,
			AsyncHttpResponseHandler handler) {
		String uri = "";
		uri = "no_coop_seller_food?shop_id=" + shopId + "&year=" + year + "&week=" + week + "&xingqi=" + breakfast + "&canbie=" + lunch + "&latitude=" + lat
				+ "&longitude=" + lon;
		getWithoutParams(uri, null, handler);
	}

	/**
	 * Same query scheme as getNoCoopSellerFood without shop_id.
	 */
	public static void getNoCoopSellerShop(float lat, float lon, String year, String week, String breakfast, String lunch, AsyncHttpResponseHandler handler) {
		String uri = "";
		uri = "no_coop_seller_shop?latitude=" + lat + "&longitude=" + lon + "&year=" + year + "&week=" + week + "&xingqi=" + breakfast + "&canbie=" + lunch;
		getWithoutParams(uri, null, handler);
	}

	/**
	 * An empty canbie switches the target from SHAREMEAL to SHAREDAY, and canbie is still sent,
	 * empty. An empty title is replaced by body. groupId must be non-null and, when non-empty,
	 * adds og_groups[groupId]=groupId.
	 */
	public static void shareMeal(String year, String week, String xingqi, String canbie, String recipientId, String body, String imageFid, String title, String groupId,
			String blogHome, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.SHAREMEAL);
		if ("".equals(canbie)) {
			uri = App.getInstance().getResources().getString(R.string.SHAREDAY);
		}
		RequestParams params = new RequestParams();
		params.put("year", year);
		params.put("week", week);
		params.put("xingqi", xingqi);
		params.put("canbie", canbie);
		params.put("recipient_id", recipientId);
		params.put("body", body);
		params.put("field_blog_img[][fid]", imageFid);
		params.put("title", "".equals(title) ? body : title);
		params.put("blog_home", blogHome);
		if (!groupId.equals("")) {
			params.put("og_groups[" + groupId + "]", groupId);
		}
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * Same title fallback and group key as shareMeal, for a whole week posted to SHAREWEEK.
	 */
	public static void shareWeek(String year, String week, String recipientId, String body, String imageFid, String title, String groupId, String blogHome,
			AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.SHAREWEEK);
		RequestParams params = new RequestParams();
		params.put("year", year);
		params.put("week", week);
		params.put("recipient_id", recipientId);
		params.put("body", body);
		params.put("field_blog_img[][fid]", imageFid);
		params.put("title", "".equals(title) ? body : title);
		if (!groupId.equals("")) {
			params.put("og_groups[" + groupId + "]", groupId);
		}
		params.put("blog_home", blogHome);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * Same title fallback and group key as shareMeal, for one food identified by nid.
	 */
	public static void shareFood(String nid, String recipientId, String body, String imageFid, String title, String groupId, String blogHome, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.SHAREFOOD);
		RequestParams params = new RequestParams();
		params.put("nid", nid);
		params.put("recipient_id", recipientId);
		params.put("body", body);
		params.put("field_blog_img[][fid]", imageFid);
		params.put("title", "".equals(title) ? body : title);
		params.put("blog_home", blogHome);
		if (!groupId.equals("")) {
			params.put("og_groups[" + groupId + "]", groupId);
		}
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * Posts to the same COLLECT_FOOD path as collectFood, with string ids, through postAuthed.
	 */
	public static void postCollectFood(String uid, String nid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COLLECT_FOOD);

		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("nid", nid);

		postAuthed(uri, params, handler);
	}

	/**
	 * Builds the same NODE_PATH/nid URL as getNodePath and getNodeInfo.
	 */
	public static void getNodeDetail(String nid, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.NODE_PATH) + "/" + nid, null, handler);
	}

	public static void getNodeInfo(String nid, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.NODE_PATH) + "/" + nid, null, handler);
	}

	/**
	 * pid is sent under sid and contents under comment; the parameters are logged before posting.
	 */
	public static void postWeiboComment(String pid, String contents, String uid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.WEIBO_COMMENT);
		RequestParams params = new RequestParams();
		params.put("sid", pid);
		params.put("comment", contents);
		params.put("uid", uid);
		Log.i("aaa", "发表参数------？" + params);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * Posts nid, uid, name and comment unchanged to NODE_COMMENT.
	 */
	public static void createNodeComment(String nid, String uid, String name, final String comment, AsyncHttpResponseHandler handler) {

		String uri = App.getInstance().getResources().getString(R.string.NODE_COMMENT);
		RequestParams params = new RequestParams();
		params.put("nid", nid);
		params.put("uid", uid);
		params.put("name", name);
		params.put("comment", comment);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * type 1 puts page into parameters[since_id]; otherwise it is sent as page. count and nid are
	 * always in the query.
	 */
	public static void getNodeCommentCustom(String page, String count, String nid, int type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.NODE_COMMENT_CUSTOM) + "?page=" + page + "&parameters[count]=" + count + "&parameters[nid]=" + nid;
		if (type == 1)
			uri = App.getInstance().getResources().getString(R.string.NODE_COMMENT_CUSTOM) + "?parameters[since_id]=" + page + "&parameters[count]=" + count
					+ "&parameters[nid]=" + nid;
		getWithSession(uri, null, handler);
	}

	/**
	 * Same String-cast rule as createNode: uid becomes title, pid type, contents body and id the
	 * image fid. nid is both the bracketed key and the value of og_groups, so nid "5" gives
	 * og_groups[5]=5.
	 */
	public static void sendTopics(Object uid, Object pid, Object contents, Object id, Object nid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.NODE_PATH);
		RequestParams params = new RequestParams();
		params.put("title", (String) uid);
		params.put("type", (String) pid);
		params.put("body", (String) contents);
		params.put("field_img[][fid]", (String) id);
		params.put("og_groups[" + (String) nid + "]", (String) nid);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * Every String argument must be non-null, because equals is called on it. item, both cursors,
	 * scope and keywords are each left out when empty; count is always sent.
	 */
	public static void getShareList(String item, String count, String sinceIdWb, String sinceIdOg, String scope, String keywords, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.SHARE_LIST);
		RequestParams params = new RequestParams();
		if (!item.equals("")) {
			params.put("item", item + "");
		}
		if (!sinceIdWb.equals("")) {
			params.put("since_id_wb", sinceIdWb + "");
		}
		if (!sinceIdOg.equals("")) {
			params.put("since_id_og", sinceIdOg + "");
		}
		if (!scope.equals("")) {
			params.put("scope", scope + "");
		}
		if (!keywords.equals("")) {
			params.put("keywords", keywords + "");
		}
		params.put("count", count + "");

		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * uid goes into the path after a slash and sid into the content_type query value.
	 */
	public static void getShareData(String uid, String sid, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.GETSHAREDATA) + "/" + uid + "?content_type=" + sid, null, handler);
	}

	/**
	 * The count argument is sent as page, and the count value itself is fixed at 200.
	 */
	public static void getSearchEvent(String title, int count, int since, int type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.GET_SEARCH_EVENT);
		RequestParams params = new RequestParams();
		params.put("key_name", title);
		params.put("count", new String(200 + ""));
		params.put("page", count + "");
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * Same since_id-or-page choice as getDoctorHome, with a count value of 10.
	 */
	public static void getExpertList(int count, String page, String sinceId, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.EXPERTLIST);
		RequestParams params = new RequestParams();
		params.put("count", new String(10 + ""));
		if (!sinceId.equals("")) {
			params.put("since_id", sinceId);
		} else {
			params.put("page", page);
		}
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * Uses a new client for each call, with a 50 s timeout and no cookie store or device header,
	 * so the app session never reaches baiduMapHost. location is inserted into the query as given.
	 */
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

	/**
	 * Posts with null params, so only the session cookie and the device header go with the
	 * request.
	 */
	public static void getFoodPick(AsyncHttpResponseHandler handler) {
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.GET_FOODPICK), null, handler);
	}

	/**
	 * uid is joined to an empty string, so null is sent as "null".
	 */
	public static void getVipInfo(String uid, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", "" + uid);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.GET_VIP_INFO), params, handler);
	}

	/**
	 * Accepts only a LogoutHandler, so each logout that succeeds sends the broadcast; the post
	 * carries no params, only the current session cookie.
	 */
	public static void logout(LogoutHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.LOGOUT_PATH);
		postWithDeviceInfo(uri, null, handler);
	}

	/**
	 * Each call names the file with a fresh random UUID plus .jpg. The content comes from
	 * IOUtil.getEncodedFileContent and is sent as a form value under file_content.
	 */
	public static void uploadImage(File file, int uid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.FILE_PATH1);
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("filename", UUID.randomUUID() + ".jpg");
		params.put("file_content", IOUtil.getEncodedFileContent(file));
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * name is computed once, so filename and filepath end with the same UUID name. path is joined
	 * with no separator: path "img/" gives "img/<uuid>.jpg". The content goes under the key file
	 * here, not file_content.
	 */
	public static void uploadImageToPath(File file, String path, int uid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.FILE_PATH);
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		String name = UUID.randomUUID() + ".jpg";
		params.put("filename", name);
		params.put("filepath", path + name);
		params.put("file", IOUtil.getEncodedFileContent(file));
		postWithDeviceInfo(uri, params, handler);
	}

	public static void registerWithMail(String mail, String password, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.REGISTER_WITH_MAIL);
		RequestParams params = new RequestParams();
		params.put("mail", mail);
		params.put("password", password);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * type is sent as flag next to phone_number; checkVerityCode sends the same kind of flag with
	 * the code.
	 */
	public static void getVerifyCode(String phone, String type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.GET_VERIFY_CODE);

		RequestParams params = new RequestParams();
		params.put("phone_number", phone);
		params.put("flag", type);

		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * verity is sent under verifycode.
	 */
	public static void registerWithPhone(String password, String phone, String verity, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.REGISTER_WITH_PHONE);

		RequestParams params = new RequestParams();
		params.put("password", password);
		params.put("phone_number", phone);
		params.put("verifycode", verity);

		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * password is sent as qinzhi_name and pwd as password, next to mail, name and verifycode.
	 */
	public static void registerWithPhoneChild(String mail, String name, String password, String pwd, String verifycode, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.REGISTER_WITH_PHONE_CHILD);

		RequestParams params = new RequestParams();
		params.put("mail", mail);
		params.put("name", name);
		params.put("qinzhi_name", password);
		params.put("password", pwd);
		params.put("verifycode", verifycode);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * Posts phone_number, verifycode, password and flag unchanged to CHECK_VERITY_CODE.
	 */
	public static void checkVerityCode(String phone, String code, String pwd, String type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.CHECK_VERITY_CODE);

		RequestParams params = new RequestParams();
		params.put("phone_number", phone);
		params.put("verifycode", code);
		params.put("password", pwd);
		params.put("flag", type);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * Creates the shared client itself when needed, sends the device header, then posts account
	 * and password to LOGIN_PATH; the LoginHandler keeps its own copy of the credentials.
	 */
	public static void login(String account, String passwd, LoginHandler handler) {
		final RequestParams params = new RequestParams();
		params.put("account", account);
		params.put("password", passwd);
		// sendDeviceInfo writes a header on httpClient, so the client must exist before it runs. A
		// client made here gets a 30 s timeout and keeps it, because initHttpSession creates a
		// client only when none exists.
		if (httpClient == null) {
			httpClient = new AsyncHttpClient();
			httpClient.setTimeout(30 * 1000);
		}
		sendDeviceInfo();
		postByStringRes(R.string.LOGIN_PATH, params, handler);
	}

	/**
	 * third is sent as pid in decimal, with third_open_id as open_id and tokenqq as access_token.
	 */
	public static void tpLogin(int third, String third_open_id, String tokenqq, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("pid", third + "");
		params.put("open_id", third_open_id);
		params.put("access_token", tokenqq);
		postByStringRes(R.string.TPLOGIN1, params, handler);
	}

	/**
	 * Posts to TPBIND like tpBind but without username and password.
	 */
	public static void tpBindAlt(int id, String openid, String token, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("pid", id + "");
		params.put("open_id", openid);
		params.put("access_token", token);
		postByStringRes(R.string.TPBIND, params, handler);
	}

	/**
	 * uid, age, height, weight and birthday are always put; energy_deficit, target_weight and pal
	 * only when non-null.
	 */
	public static void initPhr(String uid, final String age, String height, String weight, String energyDeficit, String sex, String pal, String birthday,
			String targetWeight, int programme, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("age", age);
		params.put("height", height);
		params.put("weight", weight);
		if (energyDeficit != null) {
			params.put("energy_deficit", energyDeficit);
		}
		// sex must be non-null because equals is called on it. Only the exact string "男" is sent
		// as man; any other value is sent as woman.
		params.put("gender", sex.equals("男") ? "man" : "woman");
		if (targetWeight != null) {
			params.put("target_weight", targetWeight);
		}
		// programme 1, 2 and 3 map to prediabetes_1, prediabetes_2 and prediabetes_3; any other
		// number sends an empty programme.
		String mood2 = "";
		if (programme == 1) {
			mood2 = "prediabetes_1";
		} else if (programme == 2) {
			mood2 = "prediabetes_2";
		} else if (programme == 3) {
			mood2 = "prediabetes_3";
		}
		params.put("programme", mood2);
		if (pal != null) {
			params.put("pal", pal);
		}
		params.put("birthday", birthday);
		System.out.println("params:" + params);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.INIT_PHR), params, handler);
	}

	/**
	 * Posts an empty RequestParams to USER_EXT_INFO, so the session cookie alone identifies the
	 * user.
	 */
	public static void getUserExtInfoAlt(String pid, String third_open_id, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		postByStringRes(R.string.USER_EXT_INFO, params, handler);
	}

	/**
	 * Unlike initPhr, every field is put without a null check, age goes out twice (under age and
	 * Otherage), and programme is fixed to prediabetes_1.
	 */
	public static void initPhrSimple(String uid, final String age, String height, String weight, String targetWeight, String waistline, String energyDeficit,
			String gender, String pal, String birthday, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("age", age);
		params.put("Otherage", age);
		params.put("height", height);
		params.put("weight", weight);
		params.put("waistline", waistline);
		params.put("energy_deficit", energyDeficit);
		params.put("gender", gender);
		params.put("target_weight", targetWeight);
		params.put("programme", "prediabetes_1");
		params.put("pal", pal);
		params.put("birthday", birthday);
		System.out.println("params:" + params);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.INIT_PHR), params, handler);
	}

	/**
	 * The ints are sent as decimal text. gender must be non-null because equals is called on it.
	 */
	public static void submitDiabetesRisk(String uid, int inactive, int relative, int dyslipidemia, int abnormalGlucose, int heartDisease, int insulinResistance,
			int gestationalDiabetes, int polycysticOvary, int systolicPressure, String gender, String height, String weight, String waistline, String age,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("inactive", inactive + "");
		params.put("height", height);
		params.put("weight", weight);
		params.put("age", age);
		params.put("gender", gender);
		params.put("waistline", waistline);
		params.put("relative", relative + "");
		params.put("dyslipidemia", dyslipidemia + "");
		params.put("abnormal_glucose", abnormalGlucose + "");
		params.put("heart_disease", heartDisease + "");
		params.put("insulin_resistance", insulinResistance + "");
		// gestational_diabetes and polycystic_ovary are sent only when gender is exactly woman;
		// for any other value they are left out.
		if (gender.equals("woman")) {
			params.put("gestational_diabetes", gestationalDiabetes + "");
			params.put("polycystic_ovary", polycysticOvary + "");
		}
		// systolic_pressure is sent only when positive, so 0 or a negative number means no
		// reading.
		if (systolicPressure > 0) {
			params.put("systolic_pressure", systolicPressure + "");
		}
		System.out.println("params:" + params);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.DIABETE_RISK), params, handler);
	}

	/**
	 * Resolves the resource text and then follows postWithDeviceInfo, so these calls get the
	 * session cookie and the device header too.
	 */
	private static void postByStringRes(int resId, RequestParams params, AsyncHttpResponseHandler handler) {
		String url = App.getInstance().getString(resId);
		postWithDeviceInfo(url, params, handler);
	}

	/**
	 * Sends count 50 and page 1 with the keywords.
	 */
	public static void searchUser(String keywords, int sinceId, int type, AsyncHttpResponseHandler handler) {
		String uri = "";
		uri = App.getInstance().getResources().getString(R.string.INQUERY_USER_SEARCH);
		RequestParams params = new RequestParams();
		params.put("keywords", keywords);
		params.put("count", "" + 50);
		params.put("page", "" + 1);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * date is sent under rili. The keys FBG, PBG, HbA1c, HDL_C and LDL_C are case-sensitive and
	 * posted to the same HEALTHY_TRACK path as the upload methods further down.
	 */
	public static void submitHealthTrack(String uid, String date, String weight, String fbg, String pbg, String hba1c, String systolicPressure, String diastolicPressure,
			String triglycerides, String cholesterol, String hdlC, String ldlC, String pedo, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("rili", date);
		params.put("weight", weight);
		params.put("FBG", fbg);
		params.put("PBG", pbg);
		params.put("HbA1c", hba1c);
		params.put("systolic_pressure", systolicPressure);
		params.put("diastolic_pressure", diastolicPressure);
		params.put("triglycerides", triglycerides);
		params.put("cholesterol", cholesterol);
		params.put("HDL_C", hdlC);
		params.put("LDL_C", ldlC);
		params.put("pedo", pedo);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.HEALTHY_TRACK), params, handler);
	}

	/**
	 * price is sent under alcohol and baozhou under percentage.
	 */
	public static void submitAlcohol(String uid, String price, String baozhou, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();

		params.put("uid", uid);
		params.put("alcohol", price);
		params.put("percentage", baozhou);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.BAD_CALORIES), params, handler);
	}

	/**
	 * foodName, keshu and intensity are joined to an empty string, so a null among them becomes
	 * "null".
	 */
	public static void submitFoodPa(String uid, String foodName, String fenshu, String keshu, String paKeywords, String intensity, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("food_name", "" + foodName);
		params.put("fenshu", fenshu);
		params.put("keshu", "" + keshu);
		params.put("pa_keywords", paKeywords);
		params.put("intensity", "" + intensity);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.FOOD_PA), params, handler);
	}

	/**
	 * newsLetter is inserted as the date query value.
	 */
	public static void getCommunity(String newsLetter, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COMMUNITY) + "?date=" + newsLetter;
		getWithSession(uri, null, handler);
	}

	/**
	 * Only the exact type topic selects TOPICSEARCH; any other value, including null, uses
	 * WEIBOSEARCH. since_id is left out only when sinceId is the empty string.
	 */
	public static void searchWeiboOrTopic(String type, String count, String keywords, String page, String sinceId, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.WEIBOSEARCH);
		if ("topic".equals(type)) {
			uri = App.getInstance().getResources().getString(R.string.TOPICSEARCH);
		}
		RequestParams params = new RequestParams();
		params.put("count", count + "");
		params.put("search_content", keywords);
		params.put("page", page);
		if (!"".equals(sinceId)) {
			params.put("since_id", sinceId);
		}
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * phone is appended after a slash to PWD_QUESTION and read with a GET.
	 */
	public static void getPwdQuestion(String phone, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.PWD_QUESTION) + "/" + phone;
		getWithSession(uri, null, handler);
	}

	/**
	 * An empty newpwd posts the answers to PWD_QUESTION and sends no password; any other value
	 * posts to RESETPWD with password. aid and bid go under question1 and question2.
	 */
	public static void resetPassword(String uid, String aid, String answer, String bid, String bnawer, String newpwd, AsyncHttpResponseHandler handler) {
		String uri = "";
		if ("".equals(newpwd)) {
			uri = App.getInstance().getResources().getString(R.string.PWD_QUESTION);
		} else {
			uri = App.getInstance().getResources().getString(R.string.RESETPWD);
		}
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("answer1", answer);
		params.put("answer2", bnawer);
		params.put("question1", aid);
		params.put("question2", bid);
		if (!"".equals(newpwd)) {
			params.put("password", newpwd);
		}

		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * An empty password posts to PWD_QUESTION followed by a slash and uid; otherwise to RESETPWD.
	 * password is sent in both cases, empty in the first.
	 */
	public static void resetPasswordByQuestions(String uid, String question1, String answer1, String question2, String answer2, String password,
			AsyncHttpResponseHandler handler) {
		String uri = "";
		if ("".equals(password)) {
			uri = App.getInstance().getResources().getString(R.string.PWD_QUESTION) + "/" + uid;
		} else {
			uri = App.getInstance().getResources().getString(R.string.RESETPWD);
		}
		RequestParams params = new RequestParams();
		params.put("question1", question1);
		params.put("answer1", answer1);
		params.put("question2", question2);
		params.put("answer2", answer2);
		params.put("password", password);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * The arguments map by position rather than by name: aid to username, bid to question1, answer
	 * to answer1, bnawer to question2, newpwd to answer2 and compwd to password.
	 */
	public static void resetPasswordByUsername(String aid, String bid, String answer, String bnawer, String newpwd, String compwd, AsyncHttpResponseHandler handler) {
		String uri = "";
		uri = App.getInstance().getResources().getString(R.string.RESETPWD);
		RequestParams params = new RequestParams();
		params.put("username", aid);
		params.put("question1", bid);
		params.put("answer1", answer);
		params.put("question2", bnawer);
		params.put("answer2", newpwd);
		params.put("password", compwd);

		postWithDeviceInfo(uri, params, handler);
	}

	public static void getAreaLikeOptions(String uid, String province, String area, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.AREALIKEOPTIONS);

		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("province", province);
		params.put("area", area);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * url is sent as like_food and likes as like_dish.
	 */
	public static void getAreaLikeResult(String uid, String year, String week, String xingqi, String province, String area, String url, String likes,
			AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.AREALIKERESULT);
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("province", province);
		params.put("year", year);
		params.put("week", week);
		params.put("xingqi", xingqi);
		params.put("area", area);
		params.put("like_food", url);
		params.put("like_dish", likes);

		postWithDeviceInfo(uri, params, handler);
	}

	public static void searchFirstFood(String province, String area, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.SEARCHFRISTFOOD);

		RequestParams params = new RequestParams();
		params.put("province", province);
		params.put("area", area);

		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * sid is sent only when it is not the empty string; food and count are always put.
	 */
	public static void searchFoodByKeyword(String sid, String count, String food, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.SEARCHFOOD);

		RequestParams params = new RequestParams();
		params.put("food", food);
		params.put("count", count);
		if (!"".equals(sid)) {
			params.put("sid", sid);
		}

		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * The first argument is sent as to_year and the second as to_week.
	 */
	public static void getDietaryQuestionnaireAsLast(String uid, String starttime, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.DIETARY_QUESTIONNAIRE_AS_LAST);

		RequestParams params = new RequestParams();
		params.put("to_year", uid);
		params.put("to_week", starttime);

		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * dislike, level and flavor are each left out when null or empty; the meat and vegetable
	 * choices are always sent.
	 */
	public static void submitDietaryQuestionnaire(String uid, String year, String week, String meat1, String meat2, String meat3, String veg1, String veg2,
			String veg3, String dislike, String level, String flavor, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("year", year);
		params.put("week", week);
		params.put("meat1", meat1);
		params.put("meat2", meat2);
		params.put("meat3", meat3);
		params.put("veg1", veg1);
		params.put("veg2", veg2);
		params.put("veg3", veg3);
		if (dislike != null && !dislike.equals("")) {
			params.put("dislike", dislike);
		}
		if (level != null && !level.equals("")) {
			params.put("level", level);
		}
		if (flavor != null && !flavor.equals("")) {
			params.put("flavor", flavor);
		}
		// The ATKINS path is chosen only when the app is the advanced edition and the account's
		// weight plan is enabled; otherwise DIETARY_QUESTIONNAIRE is used.
		boolean isAtkins = false;
		if (App.isAdvancedEdition())
		{
			if (App.getAccount().isWeightPlanEnabled())
				isAtkins = true;
		}
		postByStringRes(isAtkins ? R.string.DIETARY_QUESTIONNAIRE_ATKINS : R.string.DIETARY_QUESTIONNAIRE, params, handler);
	}

	/**
	 * All eight values are posted unchanged; submitDietSchedule1 posts only dish and flavor
	 * besides the date keys.
	 */
	public static void submitDietSchedule(String uid, String year, String week, String allergicFood, String dislike, String cuisine, String dish, String flavor,
			AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.DETARY_SCHEDULE);
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("year", year);
		params.put("week", week);
		params.put("allergic_food", allergicFood);
		params.put("dislike", dislike);
		params.put("cuisine", cuisine);
		params.put("dish", dish);
		params.put("flavor", flavor);
		postWithDeviceInfo(uri, params, handler);
	}

	public static void submitDietSchedule1(String uid, String year, String week, String dish, String flavor, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.DETARY_SCHEDULE1);
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("year", year);
		params.put("week", week);
		params.put("dish", dish);
		params.put("flavor", flavor);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * One day's meals for year, week and xingqi; add_meal carries the extra meal.
	 */
	public static void submitMenu(String uid, String year, String week, String xingqi, String breakfast, String lunch, String dinner, String addMeal,
			AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.MENU_SUMBIT);
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("breakfast", breakfast);
		params.put("year", year);
		params.put("week", week);
		params.put("xingqi", xingqi);
		params.put("lunch", lunch);
		params.put("dinner", dinner);
		params.put("add_meal", addMeal);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * Every answer is posted unchanged under its own key, with uid.
	 */
	public static void submitDietarySurvey(String uid, String vegetable, String fruit, String wholeGrain, String beverage, String legumeNut, String redMeat,
			String transFat, String epaDha, String fish, String pufa, String sodium, String beer, String wine, String liquor, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.DIETARYSURVEY);
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("vegetable", vegetable);
		params.put("fruit", fruit);
		params.put("whole_grain", wholeGrain);
		params.put("beverage", beverage);
		params.put("legume_nut", legumeNut);
		params.put("red_meat", redMeat);
		params.put("tans_fat", transFat);
		params.put("epa_dha", epaDha);
		params.put("fish", fish);
		params.put("pufa", pufa);
		params.put("sodium", sodium);
		params.put("beer", beer);
		params.put("wine", wine);
		params.put("liquor", liquor);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * Posts the same lifestyle keys as submitHealthIndexFull without the body measurements.
	 */
	public static void submitHealthIndex(String uid, String drink, String pa, String fruit, String vegetable, String smoke, String sleep, String depressed,
			String stress, String support, String pressure, String sugar, String cholesterol, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("BMI", (String) null);
		params.put("drink", drink);
		params.put("PA", pa);
		params.put("fruit", fruit);
		params.put("vegetable", vegetable);
		params.put("smoke", smoke);
		params.put("sleep", sleep);
		params.put("depressed", depressed);
		params.put("stress", stress);
		params.put("support", support);
		params.put("pressure", pressure);
		params.put("sugar", sugar);
		params.put("cholesterol", cholesterol);
		Timber.d("生活状态提交格式：%s", params);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.HEALTH_INDEX), params, handler);
	}

	/**
	 * Adds height, weight, age, gender and waistline in front of the same lifestyle keys as
	 * submitHealthIndex.
	 */
	public static void submitHealthIndexFull(String uid, String drink, String pa, String fruit, String vegetable, String smoke, String sleep, String depressed,
			String stress, String support, String pressure, String sugar, String cholesterol, String gender, String height, String weight, String waistline,
			String age, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("height", height);
		params.put("weight", weight);
		params.put("age", age);
		params.put("gender", gender);
		params.put("waistline", waistline);
		params.put("BMI", (String) null);
		params.put("drink", drink);
		params.put("PA", pa);
		params.put("fruit", fruit);
		params.put("vegetable", vegetable);
		params.put("smoke", smoke);
		params.put("sleep", sleep);
		params.put("depressed", depressed);
		params.put("stress", stress);
		params.put("support", support);
		params.put("pressure", pressure);
		params.put("sugar", sugar);
		params.put("cholesterol", cholesterol);
		Timber.d("生活状态提交格式：%s", params);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.HEALTH_INDEX), params, handler);
	}

	/**
	 * Asks for one record with count=1, uid in the path.
	 */
	public static void getHealthIndex(int uid, AsyncHttpResponseHandler handler) {
		String url = "health_index/" + uid + "?count=1";
		getWithSession(url, null, handler);
	}

	/**
	 * gender is sent only when sex is non-null, and service goes under rili.
	 */
	public static void checkHealth(String uid, String sex, String service, String setValue, AsyncHttpResponseHandler handler) {
		String url = App.getInstance().getResources().getString(R.string.HEALTH_CHECK);
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		if (sex != null) {
			params.put("gender", sex);
		}
		params.put("uid", uid);
		params.put("rili", service);
		// In the advanced edition, until the basic check is done (no health score yet), "A002:1;" is put in front of
		// setValue. In every other case setValue is sent unchanged. For setValue "X" that gives
		// "A002:1;X".
		params.put("check_index", App.isAdvancedEdition() ? App.getAppConfig().getHealthScore() == 0 ? "A002:1;" + setValue : setValue : setValue);
		postWithDeviceInfo(url, params, handler);
	}

	/**
	 * Same request as checkHealth with a fixed check_index of A001:1.
	 */
	public static void checkHealthA001(String uid, String sex, String service, AsyncHttpResponseHandler handler) {
		String url = App.getInstance().getResources().getString(R.string.HEALTH_CHECK);
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		if (sex != null) {
			params.put("gender", sex);
		}
		params.put("rili", service);
		params.put("check_index", "A001:1");
		postWithDeviceInfo(url, params, handler);
	}

	public static void getPrediabetesRisk(int uid, AsyncHttpResponseHandler handler) {
		String uri = "prediabetes_diabetes_risk/" + uid;
		getWithSession(uri, null, handler);
	}

	/**
	 * Turns the millisecond bounds into seconds and widens the range by one day on each side.
	 */
	public static void getHealthyData(int uid, long fromDate, long toDate, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// 24 * 60 * 60l is 86,400 seconds; the l makes the arithmetic long. For fromDate
		// 1,000,000,000 ms: 1,000,000 − 86,400 = 913,600.
		params.put("from_date", "" + (fromDate / 1000 - 24 * 60 * 60l));
		params.put("to_date", "" + (toDate / 1000 + 24 * 60 * 60l));
		getWithSession(App.getInstance().getResources().getString(R.string.GET_HEALTHY_DATA) + uid, params, handler);
	}

	/**
	 * The eleven values are posted unchanged and logged.
	 */
	public static void submitPaSchedule(String uid, String year, String week, String aerobics1, String aerobics2, String life1, String life2, String muscles1,
			String muscles2, String bones1, String bones2, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.PA_SCHEDULE);
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("year", year);
		params.put("week", week);
		params.put("life1", life1);
		params.put("life2", life2);
		params.put("aerobics1", aerobics1);
		params.put("aerobics2", aerobics2);
		params.put("muscles1", muscles1);
		params.put("muscles2", muscles2);
		params.put("bones1", bones1);
		params.put("bones2", bones2);
		Timber.d("运动提交格式：%s", params);
		postWithDeviceInfo(uri, params, handler);
	}

	public static void submitPaScheduleWorkday(String uid, String year, String week, String aerobics1, String aerobics2, String life1, String life2, String muscles1,
			String muscles2, String bones1, String bones2, String intensity, boolean workday, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.PA_SCHEDULE);
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("year", year);
		params.put("week", week);
		params.put("life1", life1);
		params.put("life2", life2);
		params.put("aerobics1", aerobics1);
		params.put("aerobics2", aerobics2);
		params.put("muscles1", muscles1);
		params.put("muscles2", muscles2);
		params.put("bones1", bones1);
		params.put("bones2", bones2);
		params.put("intensity", intensity);
		// workday is passed as a Boolean object rather than text.
		params.put("workday", Boolean.valueOf(workday));
		Timber.d("运动提交格式：%s", params);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * The first argument is sent as to_year and the second as to_week.
	 */
	public static void uploadPaScheduleLast(String uid, String datas, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("to_year", uid);
		params.put("to_week", datas);
		Timber.d("运动提交格式：%s", params);
		postByStringRes(R.string.PA_SCHEDULE_AS_LAST, params, handler);
	}

	/**
	 * Seconds are whole: getTime()/1000 drops the remainder, so 5,999 ms becomes "5". The same
	 * rule holds for the other upload methods below.
	 */
	public static void uploadPedometer(int uid, Date date, int pedo, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("rili", (date.getTime() / 1000) + "");
		params.put("pedo", pedo + "");
		postByStringRes(R.string.HEALTHY_TRACK, params, handler);
	}

	/**
	 * Floats become text by concatenation, so 6.5f is sent as "6.5".
	 */
	public static void uploadBloodGlucose(int uid, Date date, float fbg, float pbg, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("rili", (date.getTime() / 1000) + "");
		params.put("FBG", fbg + "");
		params.put("PBG", pbg + "");
		postByStringRes(R.string.HEALTHY_TRACK, params, handler);
	}

	/**
	 * highPressure is sent as systolic_pressure and lowPressure as diastolic_pressure.
	 */
	public static void uploadBloodPressure(int uid, Date date, int highPressure, int lowPressure, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("rili", (date.getTime() / 1000) + "");
		params.put("systolic_pressure", highPressure + "");
		params.put("diastolic_pressure", lowPressure + "");
		postByStringRes(R.string.HEALTHY_TRACK, params, handler);
	}

	/**
	 * waterWeight goes to body_water, fat to body_fat, fatVal to visceral_fat, jiRou to muscle and
	 * gugeShu to bone.
	 */
	public static void uploadHealthTrackBody(int uid, Date date, float weight, float waterWeight, float fat, float fatVal, float jiRou, float gugeShu, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("rili", (date.getTime() / 1000) + "");
		params.put("weight", weight + "");
		params.put("body_water", waterWeight + "");
		params.put("body_fat", fat + "");
		params.put("visceral_fat", fatVal + "");
		params.put("muscle", jiRou + "");
		params.put("bone", gugeShu + "");
		System.out.println(params);
		postByStringRes(R.string.HEALTHY_TRACK, params, handler);
	}

	/**
	 * Same as uploadHealthTrackBody plus bu sent as pedo.
	 */
	public static void uploadHealthTrackFull(int uid, Date date, float weight, float waterWeight, float fat, float fatVal, float jiRou, float gugeShu, int bu,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("rili", (date.getTime() / 1000) + "");
		params.put("weight", weight + "");
		params.put("body_water", waterWeight + "");
		params.put("body_fat", fat + "");
		params.put("visceral_fat", fatVal + "");
		params.put("muscle", jiRou + "");
		params.put("bone", gugeShu + "");
		params.put("pedo", bu + "");
		postByStringRes(R.string.HEALTHY_TRACK, params, handler);
	}

	/**
	 * uid is appended to DIETARYSURVEY with no separator; the empty params add nothing.
	 */
	public static void getDietarySurvey(int uid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.DIETARYSURVEY) + uid;
		RequestParams params = new RequestParams();
		getWithSession(uri, params, handler);
	}

	/**
	 * Requests dietary_questionnaire_recommend/ followed by uid, with null params.
	 */
	public static void getDietaryRecommend(int uid, int icontype, int pageSize, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("year", "2015");
		params.put("week", "24");
		getWithSession("dietary_questionnaire_recommend/" + uid, null, handler);
	}

	public static void getDietaryPattern(String id, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getString(R.string.GET_DIETARY_PATTERN) + id, null, handler);
	}

	public static void getPaByKey(String key, AsyncHttpResponseHandler handler) {
		String uri = "pa/" + key;
		getWithSession(uri, null, handler);
	}

	/**
	 * Requests pa_schedule_last/ followed by uid, with fixed year and week query values.
	 */
	public static void getPaSchedule(int uid, int dayNumber, int weekNumber, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("year", "2015");
		params.put("week", "24");
		getWithSession("pa_schedule_last/" + uid, params, handler);
	}

	/**
	 * query is appended to ROCKURL as given.
	 */
	public static void getRockData(String query, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.ROCKURL) + query, null, handler);
	}

	/**
	 * A slash joins GETFOOD and nid.
	 */
	public static void getFood(String nid, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.GETFOOD) + "/" + nid, null, handler);
	}

	/**
	 * foodName is sent under keyword to FOODNAME_QUERY; searchFood instead sends field and
	 * keywords to FOOD_QUERY.
	 */
	public static void getFoodNameQuery(String foodName, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("keyword", foodName);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.FOODNAME_QUERY), params, handler);
	}

	public static void searchFood(String keywords, String field, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("field", field);
		params.put("keywords", "" + keywords);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.FOOD_QUERY), params, handler);
	}

	/**
	 * data is sent as rili; every other value is posted unchanged under its own key.
	 */
	public static void submitTargetAdolescent(String data, String uid, String age, String height, String weight, String Hb, String Ca_total, String Ca_ionized,
			String Zn, String Fe, String Se, String Cu, String Pb, String VD, String Ca_h, String Fe_h, String Zn_h, String Pb_h, String Hg_h, String Mg_h,
			String Cu_h, String Al_h, AsyncHttpResponseHandler handle) {
		String ulr = App.getInstance().getResources().getString(R.string.TARGETADOLESCENT);
		RequestParams params = new RequestParams();
		params.put("rili", data);
		params.put("uid", uid);
		params.put("age", age);
		params.put("height", height);
		params.put("weight", weight);
		params.put("Hb", Hb);
		params.put("Ca_total", Ca_total);
		params.put("Ca_ionized", Ca_ionized);
		params.put("Zn", Zn);
		params.put("Fe", Fe);
		params.put("Se", Se);
		params.put("Cu", Cu);
		params.put("Pb", Pb);
		params.put("VD", VD);
		params.put("Ca_h", Ca_h);
		params.put("Fe_h", Fe_h);
		params.put("Zn_h", Zn_h);
		params.put("Pb_h", Pb_h);
		params.put("Hg_h", Hg_h);
		params.put("Mg_h", Mg_h);
		params.put("Cu_h", Cu_h);
		params.put("Al_h", Al_h);
		postWithDeviceInfo(ulr, params, handle);
	}

	/**
	 * Division binds tighter than +, so each bound is turned into seconds before it is joined to
	 * the string: fromDate 1,500 gives "1".
	 */
	public static void getAssesSupplement(int uid, long fromDate, long toDate, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.ASSES_SUPPLEMENT) + uid + "?from_date=" + fromDate / 1000 + "&to_date=" + toDate / 1000, null, handler);
	}

	/**
	 * The third argument is sent as identifier, next to platform and package.
	 */
	public static void checkAppVersion(String PlatForm, String Pack, String tencent, AsyncHttpResponseHandler handler) {
		String url = App.getInstance().getResources().getString(R.string.APPVERSION);
		final RequestParams params = new RequestParams();
		params.put("platform", PlatForm);
		params.put("package", Pack);
		params.put("identifier", tencent);
		postWithDeviceInfo(url, params, handler);
	}

	public static void getNutritionAdvice(int uid, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.NUTRITION_ADVICE) + "/" + uid, null, handler);
	}

	/**
	 * Accepts only a HealthAssessJsonHandler, so the reply reaches onResult only when it is a
	 * non-null JSON object.
	 */
	public static void getHealthAssessment(int uid, HealthAssessJsonHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		postByStringRes(R.string.HEALTH_ASSESSMENT, params, handler);
	}

	/**
	 * Posts pid in decimal and open_id.
	 */
	public static void tpUnbind(int pid, String openid, JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("pid", pid + "");
		params.put("open_id", openid);
		postByStringRes(R.string.TPUNBIND, params, handler);
	}

	/**
	 * Unlike tpBindAlt, it adds the username and password of the account to bind.
	 */
	public static void tpBind(int pid, String open_id, String access_token, String username, String password, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("pid", pid + "");
		params.put("open_id", open_id);
		params.put("access_token", access_token);
		params.put("username", username);
		params.put("password", password);
		postByStringRes(R.string.TPBIND, params, handler);
	}

	/**
	 * Each file's key uses its index in the list, and null entries are skipped without
	 * renumbering, so [a, null, b] sends file0 and file2.
	 */
	public static void postConsultation(int uid, String positionA, ArrayList<File> image, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.CONSULTATION_ONLINE);
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("description", positionA);
		
		System.out.println("文件的数目是====="+image.size());
		for(int i=0;i<image.size();i++){
			File file=image.get(i);
			if(file != null){
				params.put("file"+i, IOUtil.getEncodedFileContent(file));
				params.put("filename", file.getName());
			}
		}
		
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * uid is sent as id and suid as uid. file and filename are added only when image is non-null.
	 */
	public static void postOnlineComment(int uid, int suid, String positionA, File image, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.CONSULTATION_ONLINE_COMMENT);
		RequestParams params = new RequestParams();
		params.put("id", uid + "");
		params.put("uid", suid + "");
		params.put("comment", positionA);
		if (image != null) {
			Timber.d("file:%s", image.getAbsolutePath());
			params.put("file", IOUtil.getEncodedFileContent(image));
			params.put("filename", image.getName());
		}
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * A GET with parameters[id] and a count value of 500.
	 */
	public static void getConsultationComments(int id, int page, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.CONSULTATION_ONLINE_COMMENT) + "?parameters[id]=" + id + "&parameters[count]=500", null,
				handler);
	}

	/**
	 * since_id is appended only when sinceId is positive.
	 */
	public static void getConsultationOnline(int count, int page, int sinceId, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.CONSULTATION_ONLINE) + "?parameters[count]=" + count + "&page=" + page;
		if (sinceId > 0)
			uri += "&parameters[since_id]=" + sinceId;
		getWithSession(uri, null, handler);
	}

	/**
	 * page is sent only when positive, and the type value is sent as since_id only when positive.
	 * For page 0 and type 88, since_id=88 is sent with no page.
	 */
	public static void getConsultationMyPath(int uid, int sinceId, int page, int type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.CONSULTATION_MYPATH);
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("count", new String(10 + ""));
		if (page > 0)
			params.put("page", page + "");
		if (type > 0)
			params.put("since_id", type + "");
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * Same page/type rules as getConsultationMyPath without uid; the count value is 20.
	 */
	public static void getConsultationUncomment(int sinceId, int page, int type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.CONSULTATION_UNCOMMENT);
		RequestParams params = new RequestParams();
		params.put("count", new String(20 + ""));
		if (page > 0)
			params.put("page", page + "");
		if (type > 0)
			params.put("since_id", type + "");
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * page is sent only when positive, and the long type is sent as changed only when positive.
	 */
	public static void getConsultationMyAnswer(int uid, int sinceId, int page, long type, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.CONSULTATION_MYANSWER);
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("count", new String(10 + ""));
		if (page > 0)
			params.put("page", page + "");
		if (type > 0)
			params.put("changed", type + "");
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * genderControl is sent as duration, sex as energy, birthday as pa_start_time and bmi as
	 * location.
	 */
	public static void uploadSport(int uid, String threadspa, float genderControl, String sex, String birthday, String bmi, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("activity_type", threadspa + "");
		params.put("duration", genderControl + "");
		params.put("energy", sex + "");
		params.put("pa_start_time", birthday + "");
		params.put("location", bmi + "");
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.UPLOAD_SPORT), params, handler);
	}

	public static void uploadSportDetail(int uid, String activityType, int duration, int reserved1, int reserved2, int reserved3, String gpsStart, String gpsEnd,
			int distance, int step, int pedo, float speedAverage, float speedMin, float speedMax, float ex, float reserved4, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("activity_type", activityType + "");
		params.put("duration", duration + "");
		params.put("gps_start", gpsStart);
		params.put("gps_end", gpsEnd);
		params.put("distance", "" + distance);
		params.put("step", "" + step);
		params.put("pedo", "" + pedo);
		// -1 marks missing speed data: speed_average, speed_min and speed_max are all left out
		// when speedAverage is -1.
		if (speedAverage != -1) {
			params.put("speed_average", speedAverage + "");
			params.put("speed_min", speedMin + "");
			params.put("speed_max", speedMax + "");
		}

		params.put("ex", ex + "");

		System.out.println("保存运动----->" + params);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.UPLOAD_SPORT), params, handler);
	}

	/**
	 * uid is appended to HEREDITY with no separator.
	 */
	public static void getHeredity(int uid, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		String url = App.getInstance().getResources().getString(R.string.HEREDITY) + uid;
		getWithSession(url, params, handler);
	}

	/**
	 * Posted with postAuthed to the HEREDITY path that getHeredity reads.
	 */
	public static void submitHeredity(String gout, String obesity, String diabetes, String hypertension, String uid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.HEREDITY);
		RequestParams params = new RequestParams();
		params.put("obesity", obesity);
		params.put("diabetes", diabetes);
		params.put("hypertension", hypertension);
		params.put("uid", uid);
		params.put("gout", gout);
		postAuthed(uri, params, handler);
	}

	/**
	 * Posts to COLLECT_SHARE with an int uid; collectShare uses the COLLECTSHARE resource with a
	 * String uid.
	 */
	public static void shareCollect(String shareId, int uid, String shareType, String dateId, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COLLECT_SHARE);
		RequestParams params = new RequestParams();
		params.put("share_id", shareId);
		params.put("uid", uid + "");
		params.put("share_type", shareType);
		params.put("date_id", dateId);
		postWithDeviceInfo(uri, params, handler);
	}

	public static void collectShare(String shareId, String uid, String shareType, String dateId, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.COLLECTSHARE);
		RequestParams params = new RequestParams();
		params.put("share_id", shareId);
		params.put("uid", uid);
		params.put("share_type", shareType);
		params.put("date_id", dateId);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * sinceId and orderType are sent as given.
	 */
	public static void getOrderByUid(int uid, String sinceId, int count, String orderType, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("since_id", sinceId);
		params.put("count", count + "");
		params.put("type", orderType);
		postByStringRes(R.string.GET_ORDER_BY_UID, params, handler);
	}

	/**
	 * position is sent as id, startime as key_name and duration as amount.
	 */
	public static void replaceFoodRequest(String position, String startime, String duration, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.FOOD_REPLACE_REQUEST);
		RequestParams params = new RequestParams();
		params.put("id", position);
		params.put("key_name", startime);
		params.put("amount", duration);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * nidNew and nidOld name the replacing and the replaced food.
	 */
	public static void postFoodReplaceRequest(String uid, String year, String week, String xingqi, String amount, String unit, String canbie, String nidNew,
			String nidOld, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.FOOD_REPLACE);
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("year", year);
		params.put("week", week);
		params.put("xingqi", xingqi);
		params.put("amount", amount);
		params.put("unit", unit);
		params.put("canbie", canbie);
		params.put("nid_new", nidNew);
		params.put("nid_old", nidOld);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * nutrition_item needs at least 38 entries; indices 0 to 37 are read, and a shorter array
	 * throws ArrayIndexOutOfBoundsException before anything is sent. rili is the current time in
	 * whole seconds.
	 */
	public static void uploadNutritionPath(int uid, int[] nutrition_item, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		String url = App.getInstance().getResources().getString(R.string.NUTRITION_UP_PATH);
		params.put("uid", uid + "");
		params.put("rili", (System.currentTimeMillis() / 1000) + "");
		params.put("vitamin_a", nutrition_item[0] + "");
		params.put("vitamin_d", nutrition_item[1] + "");
		params.put("vitamin_e", nutrition_item[2] + "");
		params.put("vitamin_c", nutrition_item[3] + "");
		params.put("thiamin", nutrition_item[4] + "");
		params.put("riboflavin", nutrition_item[5] + "");
		params.put("niacin", nutrition_item[6] + "");
		params.put("panto_acid", nutrition_item[7] + "");
		params.put("vitamin_b6", nutrition_item[8] + "");
		params.put("vitamin_b12", nutrition_item[9] + "");
		params.put("folate", nutrition_item[10] + "");
		params.put("biotin", nutrition_item[11] + "");
		params.put("inositol", nutrition_item[12] + "");
		params.put("choline", nutrition_item[13] + "");
		params.put("coenzyme_q10", nutrition_item[14] + "");
		params.put("vitamin_k", nutrition_item[15] + "");
		params.put("ca", nutrition_item[16] + "");
		params.put("fe", nutrition_item[17] + "");
		params.put("mg", nutrition_item[18] + "");
		params.put("zn", nutrition_item[19] + "");
		params.put("cr", nutrition_item[20] + "");
		params.put("mn", nutrition_item[21] + "");
		params.put("se", nutrition_item[22] + "");
		params.put("k", nutrition_item[23] + "");
		params.put("na", nutrition_item[24] + "");
		params.put("omega_3_6_fatty_acid", nutrition_item[25] + "");
		params.put("protein", nutrition_item[26] + "");
		params.put("dietary_fiber", nutrition_item[27] + "");
		params.put("cranberry_extract", nutrition_item[28] + "");
		params.put("lutein", nutrition_item[29] + "");
		params.put("collagen", nutrition_item[30] + "");
		params.put("glucosamine", nutrition_item[31] + "");
		params.put("melatonin", nutrition_item[32] + "");
		params.put("grape_seed_extract", nutrition_item[33] + "");
		params.put("ginkgo_biloba_extract", nutrition_item[34] + "");
		params.put("allicin", nutrition_item[35] + "");
		params.put("blueberry_extract", nutrition_item[36] + "");
		params.put("lycopene", nutrition_item[37] + "");
		postWithDeviceInfo(url, params, handler);
	}

	/**
	 * Needs at least 26 entries (0 to 25). The order differs from uploadNutritionPath: index 14 is
	 * vitamin_k here and i sits at 19, so the same array must not be passed to both methods.
	 */
	public static void uploadNutritionChild(int uid, int[] nutrition_item, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		String url = App.getInstance().getResources().getString(R.string.NUTRITION_UP_CHILD_PATH);
		params.put("uid", uid + "");
		params.put("rili", (System.currentTimeMillis() / 1000) + "");
		params.put("vitamin_a", nutrition_item[0] + "");
		params.put("vitamin_d", nutrition_item[1] + "");
		params.put("vitamin_e", nutrition_item[2] + "");
		params.put("vitamin_c", nutrition_item[3] + "");
		params.put("thiamin", nutrition_item[4] + "");
		params.put("riboflavin", nutrition_item[5] + "");
		params.put("niacin", nutrition_item[6] + "");
		params.put("panto_acid", nutrition_item[7] + "");
		params.put("vitamin_b6", nutrition_item[8] + "");
		params.put("vitamin_b12", nutrition_item[9] + "");
		params.put("folate", nutrition_item[10] + "");
		params.put("biotin", nutrition_item[11] + "");
		params.put("inositol", nutrition_item[12] + "");
		params.put("choline", nutrition_item[13] + "");
		params.put("vitamin_k", nutrition_item[14] + "");
		params.put("ca", nutrition_item[15] + "");
		params.put("fe", nutrition_item[16] + "");
		params.put("mg", nutrition_item[17] + "");
		params.put("zn", nutrition_item[18] + "");
		params.put("i", nutrition_item[19] + "");
		params.put("cr", nutrition_item[20] + "");
		params.put("mn", nutrition_item[21] + "");
		params.put("se", nutrition_item[22] + "");
		params.put("omega_3_6_fatty_acid", nutrition_item[23] + "");
		params.put("protein", nutrition_item[24] + "");
		params.put("dietary_fiber", nutrition_item[25] + "");
		postWithDeviceInfo(url, params, handler);
	}

	/**
	 * Converts both bounds from milliseconds to seconds, as getAssesSupplement does.
	 */
	public static void getNutritionUpChild(int uid, long fromDate, long toDate, AsyncHttpResponseHandler handler) {
		getWithSession(App.getInstance().getResources().getString(R.string.NUTRITION_UP_CHILD_PATH) + "/" + uid + "?from_date=" + fromDate / 1000 + "&to_date=" + toDate / 1000, null, handler);
	}

	/**
	 * pid is appended to the path as its decimal digits.
	 */
	public static void getTpInfo(int pid, final JsonHttpResponseHandler handler) {
		getWithSession(App.getInstance().getString(R.string.TPINFO) + pid, null, handler);
	}

	/**
	 * pathSuffix is appended to GROUP_STATE as given.
	 */
	public static void getGroupState(String pathSuffix, String uid, String nid, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("uid", uid + "");
		params.put("nid", nid + "");
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.GROUP_STATE) + pathSuffix, params, handler);
	}

	/**
	 * uids is sent as from_date and nid as to_date.
	 */
	public static void getShoppingList(String uid, String uids, String nid, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.SHOPPINGLIST);

		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("from_date", uids);
		params.put("to_date", nid);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * Same date keys as getShoppingList plus the list text under shopping_list.
	 */
	public static void postShoppingListUp(String uid, String uids, String nid, String data, AsyncHttpResponseHandler handler) {
		String uri = App.getInstance().getResources().getString(R.string.SHOPPINGLISTUP);
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("from_date", uids);
		params.put("to_date", nid);
		params.put("shopping_list", data);
		postWithDeviceInfo(uri, params, handler);
	}

	/**
	 * The four address fields are posted unchanged.
	 */
	public static void addAddress(String name, String address, String phone, String zipCode, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("name", name);
		params.put("address", address);
		params.put("phone", phone);
		params.put("zip_code", zipCode);
		postWithDeviceInfo(App.getInstance().getResources().getString(R.string.add_address_url), params, handler);
	}

	/**
	 * Order matters: initHttpSession must run first because it creates httpClient, which
	 * sendDeviceInfo writes to. params may be null, as logout and getFoodPick pass.
	 */
	private static void postWithDeviceInfo(String uri, RequestParams params, AsyncHttpResponseHandler handler) {
		initHttpSession();
		sendDeviceInfo();
		System.out.println("=========================url" + NetEngine.buildUrl(uri));
		httpClient.post(App.getInstance(), NetEngine.buildUrl(uri), params, handler);
	}

	/**
	 * Needs httpClient to exist already. It rebuilds the header on each call from the device
	 * model, OS release, the app's own versionName and the screen size.
	 */
	private static void sendDeviceInfo() {
		App mContext = App.getInstance();
		PackageInfo pInfo = null;
		String Model = Build.MODEL;
		String mVer = Build.VERSION.RELEASE;
		String mVersionName;
		try {
			pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// 获取应用程序版本(versionName)
		mVersionName = pInfo.versionName;
		// Display metrics give the current size in pixels, so turning the screen can change the
		// values sent.
		final int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
		final int heightPixels = mContext.getResources().getDisplayMetrics().heightPixels;
		// Built by concatenation, with all values as JSON strings: {"device_name":"<model>",
		// "os_type":"Android", ..., "screen_width":"1080", "screen_height":"1920"}.
		String json = "{\"device_name\":\"" + Model + "\", \"os_type\":\"Android\", \"os_version\":\"" + mVer + "\", \"app_name\":\"diabetes\", \"app_version\":\"" + mVersionName
				+ "\", \"screen_width\":\"" + widthPixels + "\", \"screen_height\":\"" + heightPixels + "\"" + "}";
		// A header added to the client goes with every later request of that client, including
		// GETs made through getWithSession.
		httpClient.addHeader("DEVICE_INFORMATION", json);
	}

	/**
	 * Same steps as postWithDeviceInfo without the URL log line.
	 */
	private static void postAuthed(String setPid, RequestParams params, AsyncHttpResponseHandler handler) {
		initHttpSession();
		sendDeviceInfo();
		httpClient.post(App.getInstance(), NetEngine.buildUrl(setPid), params, handler);
	}

	/**
	 * Runs before every request on the shared client: it creates the client once, then refreshes
	 * the session cookie from the account.
	 */
	private static void initHttpSession() {
		if (httpClient == null) {
			httpClient = new AsyncHttpClient();
			httpClient.setTimeout(5000);// 设置访问超时时间
			httpClient.setMaxConnections(20); // 最大链接数
		}

		// Read on every call, so a change in the account's session takes effect on the next
		// request.
		cookieValue = App.getAccount().getSessionId();
		cookieName = App.getAccount().getSessionName();
		if (cookieStore == null) {
			cookieStore = new PersistentCookieStore(App.getInstance());
		}
		// The cookie is added only when both name and id are non-null; otherwise the cookies
		// already in the persistent store are left as they are.
		if (cookieValue != null && cookieName != null) {
			BasicClientCookie cookie = new BasicClientCookie(cookieName, cookieValue);
			// The cookie domain is the host part of baseUrl and the path is /, so the cookie goes
			// with every path under that host.
			cookie.setDomain(Uri.parse(baseUrl).getHost());
			cookie.setPath("/");
			cookieStore.addCookie(cookie);
		}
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

	/**
	 * nid is appended to WEIBO with no separator, as in getWeiboById.
	 */
	public static void deleteWeibo(String nid, AsyncHttpResponseHandler handler) {
		deleteWithSession(App.getInstance().getResources().getString(R.string.WEIBO) + nid, handler);
	}

	/**
	 * nid is appended to WEIBO_COMMENT with no separator.
	 */
	public static void deleteWeiboComment(String nid, AsyncHttpResponseHandler handler) {
		deleteWithSession(App.getInstance().getResources().getString(R.string.WEIBO_COMMENT) + nid, handler);
	}

	/**
	 * The handler of login: it keeps the account and password it was made for.
	 */
	public static class LoginHandler extends JsonHttpResponseHandler {
		/**
		 * Protected and final, so subclasses can read the credentials in their callbacks.
		 */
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
		/**
		 * The broadcast is sent only on success; a failed request sends nothing.
		 */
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
		/**
		 * Replies that parse as a JSON array go to another onSuccess overload, which this class
		 * does not override, so they never reach onResult.
		 */
		@Override
		public void onSuccess(JSONObject response) {
			super.onSuccess(response);
			if (response != null) {
				onResult(response);
			}
		}

		/**
		 * Does nothing by default; subclasses override it to use the object.
		 */
		public void onResult(JSONObject response) {
		}
	}

	/**
	 * The handler of getHealthAssessment: the assessment object goes to onResult.
	 */
	public static class HealthAssessJsonHandler extends NoNullJsonHandler {
	}
}
