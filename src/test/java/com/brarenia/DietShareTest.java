/*
 * Checks the screens that open a shared meal and a shared sport week, using server calls made
 * through JobSupport's post. In the first test, a user with a diet schedule and a sport schedule
 * shares a lunch and then a week. ShareMealActivity and SharePaActivity are each opened on the
 * newest shared post, show a single group, and report 收藏成功 when collected. The second test opens
 * both screens on an sid the server lacks and checks that collect leaves them open.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ExpandableListView;
import com.brarenia.activity.ShareMealActivity;
import com.brarenia.activity.SharePaActivity;
import com.brarenia.diabetes.R;
import com.brarenia.util.DateUtil;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A meal and a sport week shared in a post open with their foods and sports, and are collected. */
@RunWith(RobolectricTestRunner.class)
public class DietShareTest extends JobSupport {

	/** The id of the newest post of the user's feed that shares something. */
	private static String lastSharedPost(String uid) throws Exception {
		// Takes the first of up to ten posts as the newest, which relies on the server listing
		// newest first.
		JSONArray posts = new JSONArray(post("weibo/share_list", "uid=" + uid + "&count=10"));
		return posts.getJSONObject(0).getString("id");
	}

	@Test
	public void sharedMealAndSportWeekShownAndCollected() throws Exception {
		String uid = createUser("chensan", "secret1", PROFILE);
		// Both schedules are created before anything is shared, so the shared meal and week have
		// content.
		post("dietary_schedule1", "uid=" + uid + "&flavor=mix");
		post("pa_schedule", "uid=" + uid + "&aerobics1=快走&intensity=2");
		logIn("chensan", "secret1");
		long now = System.currentTimeMillis();
		// Year, week of year and day of week for now; both shares below use the same values.
		String when = "year=" + DateUtil.getYear(now) + "&week=" + DateUtil.getWeekofYear(now) + "&xingqi=" + DateUtil.getDayofWeek(now);
		post("share_meal", "recipient_id=" + uid + "&" + when + "&canbie=lunch&body=午餐");

		JSONObject day = new JSONObject(post("my_yueyou_plan/" + uid, "start_time=" + now / 1000 + "&count=1"))
				.getJSONArray("body").getJSONObject(0);
		// The lunch count in the server's plan for today is the child count expected under the
		// single meal group.
		int lunch = day.getJSONObject("food").getJSONArray("lunch").length();
		ShareMealActivity meal = open(new Intent().putExtra("sid", lastSharedPost(uid)).putExtra("type", "weibo"),
				ShareMealActivity.class);
		ExpandableListView meals = (ExpandableListView) meal.findViewById(R.id.elv_collectmeal);
		assertEquals(1, meals.getExpandableListAdapter().getGroupCount());
		assertEquals(lunch, meals.getExpandableListAdapter().getChildrenCount(0));
		// collect is called directly, as its click handler, with no view; success shows as a toast
		// after settle().
		meal.collect(null);
		settle();
		assertEquals("收藏成功", toastText());

		post("share_pa_schedule", "recipient_id=" + uid + "&" + when + "&body=本周运动");
		SharePaActivity week = open(new Intent().putExtra("sid", lastSharedPost(uid)).putExtra("type", "weibo"),
				SharePaActivity.class);
		ExpandableListView sports = (ExpandableListView) week.findViewById(R.id.elv_collectsportweek);
		assertEquals(1, sports.getExpandableListAdapter().getGroupCount());
		week.collect(null);
		settle();
		assertEquals("收藏成功", toastText());
	}

	/** A shared meal or sport week the server no longer has: 收藏 on the empty screen sends nothing and does not crash. */
	@Test
	public void collectOnAMissingShareDoesNothing() throws Exception {
		createUser("chensi", "secret1", PROFILE);
		logIn("chensi", "secret1");
		// Sid "99999" names no post, so the meal screen has zero groups when collect is called.
		ShareMealActivity meal = open(new Intent().putExtra("sid", "99999").putExtra("type", "weibo"), ShareMealActivity.class);
		assertEquals(0, ((ExpandableListView) meal.findViewById(R.id.elv_collectmeal)).getExpandableListAdapter().getGroupCount());
		meal.collect(null);
		settle();
		assertFalse(meal.isFinishing());

		SharePaActivity week = open(new Intent().putExtra("sid", "99999").putExtra("type", "weibo"), SharePaActivity.class);
		week.collect(null);
		settle();
		assertFalse(week.isFinishing());
	}
}
