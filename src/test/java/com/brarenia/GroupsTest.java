/*
 * Drives the community screens in Robolectric. Groups, topics, comments and shares are seeded with
 * post() on the server's API, then the test clicks through 小组, a group page, the topic screens and
 * the new-group form, checking lists, counters and toasts. group() creates a group and returns its
 * nid; titles() reads the titles of a list's data rows. Group pictures come once from a gallery
 * file URI and once from a camera bitmap. Several tests confirm the outcome by reading the
 * server's API directly, not only the screen.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.brarenia.activity.ShareFoodActivity;
import com.brarenia.activity.SharePaActivity;
import com.brarenia.activity.TopicInfoActivity;
import com.brarenia.bbs.activity.CreateGroupFragment;
import com.brarenia.bbs.activity.SendTopicsInfoActivity;
import com.brarenia.bbs.activity.UserInfoActivity;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.fakeactionbar.TabFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The community: groups, their topics and members, joining, creating groups and topics. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest extends CommunitySupport {

	/** Creates a group owned by the user through the server's API; answers its nid. */
	private static String group(String owner, String title) throws Exception {
		// The og type makes a group with a fixed description. The regex keeps only the quoted nid
		// digits, and (?s) lets it span line breaks.
		return post("node", "uid=" + owner + "&type=og&title=" + title + "&og_description=简介").replaceAll("(?s).*\"nid\":\"(\\d+)\".*", "$1");
	}

	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		// Header and footer views are subtracted from the adapter count, so only data rows are
		// read. For example, ten groups plus one load-more footer give an adapter count of 11 and
		// ten titles.
		for (int i = 0; i < list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount(); i++) {
			titles.add(text(row(list, i), R.id.tv_title));
		}
		return titles;
	}

	/**
	 * 小组 lists the groups ten at a time (the seed's and the users'); a group shows its topics, loads more, is joined
	 * and left with its member count, lists its members, and a joined member creates a topic in it.
	 */
	@Test
	public void groupsTopicsJoinMembersAndNewTopic() throws Exception {
		// This test adds eight groups: seven here plus the walking group. The assertions expect
		// the first page to stop at ten and the eleventh row to be 控糖交流, so the remaining groups
		// come from the seed.
		for (int i = 1; i <= 7; i++) {
			group(zhaoliu, "小组" + i);
		}
		String walking = group(wangwu, "散步组");
		// 21 topics is one more than the twenty the group page shows at first, so loading more has
		// something to add. og_groups ties each topic to the walking group by its nid.
		for (int i = 1; i <= 21; i++) {
			post("node", "uid=" + wangwu + "&type=microblog&title=话题" + i + "&body=内容&og_groups[" + walking + "]=" + walking);
		}
		TabFragment community = openCommunity();
		community.tabHost.setCurrentTab(2);
		settle();
		ListView groups = (ListView) community.getFragment(2).getView().findViewById(R.id.listView);
		// Ten rows per page, newest group first; the footer click loads the next page.
		assertEquals(10, titles(groups).size());
		assertEquals("散步组", titles(groups).get(0));
		footer(groups).performClick();
		settle();
		assertEquals(11, titles(groups).size());
		assertEquals("控糖交流", titles(groups).get(10));

		row(groups, 0).findViewById(R.id.rl_event_item).performClick();
		settle();
		FakeActionBarFragment group = (FakeActionBarFragment) shown();
		View page = group.getView();
		ListView topics = (ListView) page.findViewById(R.id.prlv_group_onetopics);
		// The first page holds twenty topics, newest first, so 话题1, the oldest, appears only after
		// loading more.
		assertEquals(20, titles(topics).size());
		assertEquals("话题21", titles(topics).get(0));
		footer(topics).performClick();
		settle();
		assertTrue(titles(topics).contains("话题1"));

		// The count starts at 1, and the right buttons stay hidden until the user joins.
		assertEquals("1", text(page, R.id.tv_chengyuan_count));
		assertEquals(View.GONE, group.rightButtons.getVisibility());
		// btn_onegroupstate toggles membership, and the count goes 1 → 2 → 1 along with the state
		// label. A third press joins again so that the new-topic button shows.
		page.findViewById(R.id.btn_onegroupstate).performClick();
		settle();
		assertEquals("2", text(page, R.id.tv_chengyuan_count));
		assertEquals("已加入", text(page, R.id.tv_state));
		page.findViewById(R.id.btn_onegroupstate).performClick();
		settle();
		assertEquals("1", text(page, R.id.tv_chengyuan_count));
		assertEquals("未加入", text(page, R.id.tv_state));
		page.findViewById(R.id.btn_onegroupstate).performClick();
		settle();
		assertEquals(View.VISIBLE, group.rightButtons.getVisibility());

		page.findViewById(R.id.btn_onegroupuser).performClick();
		// The members button starts UserInfoActivity, which the test opens by hand. The group's
		// owner lists first, then the user who joined.
		UserInfoActivity members = open(shadowOf(main).getNextStartedActivity(), UserInfoActivity.class);
		ListView memberList = (ListView) members.findViewById(R.id.prlv_user);
		assertEquals("wangwu", text(row(memberList, 0), R.id.tv_user_name));
		assertEquals("zhangsan", text(row(memberList, 1), R.id.tv_user_name));

		group.rightButtons.getChildAt(0).performClick();
		settle();
		FakeActionBarFragment compose = (FakeActionBarFragment) shown();
		// An empty title is refused with a toast. Once title and content are filled, sending
		// returns to the group page, where the new topic heads the list.
		compose.rightButtons.getChildAt(0).performClick();
		assertEquals("话题标题不能为空", toastText());
		((EditText) compose.getView().findViewById(R.id.et_send_title)).setText("我的第一个话题");
		((EditText) compose.getView().findViewById(R.id.et_send_content)).setText("大家好");
		compose.rightButtons.getChildAt(0).performClick();
		settle();
		assertEquals("发送成功", toastText());
		assertEquals("我的第一个话题", titles((ListView) shown().getView().findViewById(R.id.prlv_group_onetopics)).get(0));
	}

	/** The new-group screen checks its fields, uploads a picture from the gallery and creates the group, which 小组 lists. */
	@Test
	public void createGroupWithPicture() throws Exception {
		leftMenu(R.id.left_create_group);
		FakeActionBarFragment form = (FakeActionBarFragment) shown();
		assertTrue(form instanceof CreateGroupFragment);
		View page = form.getView();
		form.rightButtons.getChildAt(0).performClick();
		// The group form refuses an empty form with the same message text the event form uses.
		assertEquals("活动名称不能为空", toastText());
		((EditText) page.findViewById(R.id.et_Groupname)).setText("夜跑团");
		((EditText) page.findViewById(R.id.et_GroupIntro)).setText("每晚八点");

		page.findViewById(R.id.iv_sendgroup_contentpic).performClick();
		// Item 0 of the chooser starts a gallery pick, answered here with the file URI of a real
		// PNG in the cache directory.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		File picture = new File(main.getCacheDir(), "run.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		page.findViewById(R.id.btn_uploadpic).performClick();
		settle();
		form.rightButtons.getChildAt(0).performClick();
		settle();
		assertEquals("发布成功", toastText());
		String listed = get("og?page=1&parameters[count]=10");
		// The new group must head the server's first page, and its img_url must end in .jpg, even
		// though a PNG was picked.
		assertTrue(listed, listed.matches("(?s)\\[\\{\"nid\":\"\\d+\",\"title\":\"夜跑团\".*\"img_url\":\"sites/default/files/[^\"]+\\.jpg\".*"));
	}

	/** A photo from the camera, which answers only a bitmap and no URI, becomes the new group's picture. */
	@Test
	public void createGroupWithCameraPhoto() throws Exception {
		leftMenu(R.id.left_create_group);
		FakeActionBarFragment form = (FakeActionBarFragment) shown();
		View page = form.getView();
		((EditText) page.findViewById(R.id.et_Groupname)).setText("晨练团");
		((EditText) page.findViewById(R.id.et_GroupIntro)).setText("每早六点");
		// External storage is marked mounted before item 1, the camera, is chosen.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		page.findViewById(R.id.iv_sendgroup_contentpic).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera result carries only a "data" bitmap extra and no URI, so the picture must
		// come from that bitmap.
		shadowOf(main).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		page.findViewById(R.id.btn_uploadpic).performClick();
		settle();
		form.rightButtons.getChildAt(0).performClick();
		settle();
		assertEquals("发布成功", toastText());
		String listed = get("og?page=1&parameters[count]=10");
		assertTrue(listed, listed.matches("(?s)\\[\\{\"nid\":\"\\d+\",\"title\":\"晨练团\".*\"img_url\":\"sites/default/files/[^\"]+\\.jpg\".*"));
	}
	/**
	 * A topic opened from its group shows its text and comments; a comment written on SendTopicsInfoActivity joins them.
	 * The author of a topic deletes it, which closes the topic.
	 */
	@Test
	public void topicCommentsAndDeleteOwnTopic() throws Exception {
		String walking = group(wangwu, "散步组");
		// The logged-in account is subscribed to the group through the API before the UI opens.
		// Two owner topics follow, then the user's own topic, which is seeded last and so lists
		// first.
		post("og/og_subscription_create", "uid=" + zhangsan + "&nid=" + walking);
		post("node", "uid=" + wangwu + "&type=microblog&title=今天走了一万步&body=天气很好&og_groups[" + walking + "]=" + walking);
		// Only this topic's nid is kept, so the comment below can be attached to it.
		String topic = post("node", "uid=" + wangwu + "&type=microblog&title=饭后散步&body=半小时&og_groups[" + walking + "]=" + walking)
				.replaceAll("(?s).*\"nid\":\"(\\d+)\".*", "$1");
		post("comment", "uid=" + zhaoliu + "&nid=" + topic + "&comment=赞同");
		post("node", "uid=" + zhangsan + "&type=microblog&title=我的话题&body=要删的&og_groups[" + walking + "]=" + walking);
		TabFragment community = openCommunity();
		community.tabHost.setCurrentTab(2);
		settle();
		row((ListView) community.getFragment(2).getView().findViewById(R.id.listView), 0).findViewById(R.id.rl_event_item).performClick();
		settle();
		ListView topics = (ListView) shown().getView().findViewById(R.id.prlv_group_onetopics);
		assertEquals(java.util.Arrays.asList("我的话题", "饭后散步", "今天走了一万步"), titles(topics));

		// Position 1 is the owner's 饭后散步. The user is not its author, so its delete button stays
		// hidden.
		topics.performItemClick(row(topics, 1), 1, 1);
		TopicInfoActivity info = open(shadowOf(main).getNextStartedActivity(), TopicInfoActivity.class);
		assertEquals("半小时", ((TextView) info.findViewById(R.id.tv_topics_info)).getText().toString());
		assertEquals(View.GONE, info.findViewById(R.id.btn_topic_delete).getVisibility());
		ListView comments = (ListView) info.findViewById(R.id.lv_topics_comment);
		assertEquals("赞同", text(row(comments, 0), R.id.tv_topicscomment_info));
		info.findViewById(R.id.sendTopicsComment).performClick();
		// The comment screen is started for a result. Once that result is handed back to the topic
		// screen, the new comment shows as row 1, after 赞同.
		Intent write = shadowOf(info).getNextStartedActivityForResult().intent;
		SendTopicsInfoActivity editor = open(write, SendTopicsInfoActivity.class);
		((EditText) editor.findViewById(R.id.et_Groupname)).setText("我也去");
		editor.findViewById(R.id.btn_upload_canpan).performClick();
		settle();
		assertEquals("发布成功", toastText());
		shadowOf(info).receiveResult(write, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		settle();
		assertEquals("我也去", text(row(comments, 1), R.id.tv_topicscomment_info));

		// Row 0 is the user's own topic. Its delete button shows, and deleting finishes the
		// screen.
		topics.performItemClick(row(topics, 0), 0, 0);
		TopicInfoActivity mine = open(shadowOf(main).getNextStartedActivity(), TopicInfoActivity.class);
		assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_topic_delete).getVisibility());
		mine.findViewById(R.id.btn_topic_delete).performClick();
		settle();
		assertTrue(mine.isFinishing());
		// Counts the "nid" keys: split yields one more piece than there are matches, so two
		// remaining topics give three pieces, minus one.
		assertEquals(2, get("og_post?parameters[gid]=" + walking).split("\"nid\"").length - 1);
	}
	/** A topic sharing a food opens the shared food's screen with the food; one sharing a sport week opens SharePaActivity. */
	@Test
	public void sharedFoodAndSportWeekInTopicsOpenTheirScreens() throws Exception {
		String walking = group(wangwu, "散步组");
		// The sport week is shared before the food, so the food topic lists first, at row 0.
		post("share_pa_schedule", "recipient_id=" + wangwu + "&year=2026&week=50&body=本周运动&title=本周运动&og_groups[" + walking + "]=" + walking);
		post("share_food", "recipient_id=" + wangwu + "&nid=1001&body=早餐吃这个&title=燕麦粥&og_groups[" + walking + "]=" + walking);
		TabFragment community = openCommunity();
		community.tabHost.setCurrentTab(2);
		settle();
		row((ListView) community.getFragment(2).getView().findViewById(R.id.listView), 0).findViewById(R.id.rl_event_item).performClick();
		settle();
		ListView topics = (ListView) shown().getView().findViewById(R.id.prlv_group_onetopics);
		topics.performItemClick(row(topics, 0), 0, 0);
		TopicInfoActivity food = open(shadowOf(main).getNextStartedActivity(), TopicInfoActivity.class);
		assertEquals(View.VISIBLE, food.findViewById(R.id.sharedata).getVisibility());
		food.findViewById(R.id.sharedata).performClick();
		Intent foodScreen = shadowOf(food).getNextStartedActivity();
		// The food screen is told its type is og; the first food name in its list must end with
		// the shared title.
		assertEquals("og", foodScreen.getStringExtra("type"));
		ShareFoodActivity shared = open(foodScreen, ShareFoodActivity.class);
		ListView foods = (ListView) shared.findViewById(R.id.lv_today);
		// getView(0, null, foods) builds the row straight from the adapter, so the check does not
		// depend on the list having laid out its children.
		assertTrue(text(foods.getAdapter().getView(0, null, foods), R.id.food_name).endsWith("燕麦粥"));

		topics.performItemClick(row(topics, 1), 1, 1);
		TopicInfoActivity week = open(shadowOf(main).getNextStartedActivity(), TopicInfoActivity.class);
		week.findViewById(R.id.sharedata).performClick();
		// The sport-week topic at row 1 opens SharePaActivity instead.
		assertEquals(SharePaActivity.class.getName(), shadowOf(week).getNextStartedActivity().getComponent().getClassName());
	}
}
