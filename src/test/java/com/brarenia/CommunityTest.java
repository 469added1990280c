/*
 * Exercises the community screens end to end. Each test first writes posts, comments, follows or
 * shares straight to the stub server with post(), then opens the screens from the main activity's
 * left menu or buttons and clicks through them. Each load from the server is followed by settle()
 * before an assert reads a list. The ids a later call needs are cut out of post()'s answer by a
 * regular expression. A few checks ask the server again through get() or a raw connection, beside
 * reading the rows that messages() and row() take past a list's headers.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.SendMessageActivity;
import com.brarenia.activity.TopicInfoActivity;
import com.brarenia.bbs.activity.FriendWeiBoActivity;
import com.brarenia.bbs.activity.SendTopicsInfoActivity;
import com.brarenia.database.BBSItem;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.fakeactionbar.PagerFragment;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fakeactionbar.TabFragment;
import com.brarenia.fragment.CommunityTabFragment;
import com.brarenia.fragment.ShareWeiBoFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The community: the feeds, writing, reading and following posts, searching, the shared feed. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends CommunitySupport {
	/** Another user's posts show in 动态, are kept in the BBSItem table, load more by the footer and refresh by a pull. */
	@Test
	public void everyonesFeedShowsOthersPostsAndPages() throws Exception {
		// Eleven posts are one more than the first page shows: the feed lists 10, newest first, so
		// 第11条 leads and 第1条 waits for the footer.
		for (int i = 1; i <= 11; i++) {
			post("weibo", "recipient_id=" + wangwu + "&message=第" + i + "条");
		}
		TabFragment community = openCommunity();
		ListView feed = feed(community, 0);
		assertEquals(10, messages(feed).size());
		assertEquals("第11条", messages(feed).get(0));
		assertEquals("wangwu", text(row(feed, 0), R.id.tv_sender));
		// The shown page is also stored in the local database; the rows under bbsindex "0", tab
		// 0's index, number 10, as many as are shown.
		List<BBSItem> cached = main.getDbHelper().getRuntimeExceptionDao(BBSItem.class).queryForEq("bbsindex", "0");
		assertEquals(10, cached.size());

		// The footer loads the next page, which appends the oldest post at index 10.
		footer(feed).performClick();
		settle();
		assertEquals("第1条", messages(feed).get(10));

		// A post written after the feed opened shows only after the pull, at the top, with its
		// author zhaoliu.
		post("weibo", "recipient_id=" + zhaoliu + "&message=刚写的");
		pull(feed);
		settle();
		assertEquals("刚写的", messages(feed).get(0));
		assertEquals("zhaoliu", text(row(feed, 0), R.id.tv_sender));
	}

	/** A post its author deleted after the feed showed it is gone from 动态 after a pull. */
	@Test
	public void pullDropsAPostDeletedSinceShown() throws Exception {
		// The id is the first "id":"digits" in the answer, as the non-greedy .*? stops at the
		// earliest match; with no match, replaceAll leaves the whole body unchanged.
		String gone = post("weibo", "recipient_id=" + zhangsan + "&message=删掉的").replaceAll("(?s).*?\"id\":\"(\\d+)\".*", "$1");
		post("weibo", "recipient_id=" + wangwu + "&message=留下的");
		ListView feed = feed(openCommunity(), 0);
		assertEquals(2, messages(feed).size());
		// The delete goes to the server directly, carrying the session cookie the app holds, after
		// the feed already shows both posts.
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + PORT + "/brarenia_services/weibo/" + gone).openConnection();
		c.setRequestMethod("DELETE");
		c.setRequestProperty("Cookie", App.getAppConfig().getSessionName() + "=" + App.getAppConfig().getSessionId());
		assertEquals(200, c.getResponseCode());
		pull(feed);
		settle();
		assertEquals(java.util.Collections.singletonList("留下的"), messages(feed));
	}

	/** The home page's day card opens the community too. */
	@Test
	public void communityFromHomePage() throws Exception {
		// Page 0 of pager tab 0 is the home page; its commity view is clicked directly, without
		// the left menu.
		PagerFragment pager = (PagerFragment) ((PrimaryFragment) main.getMainFragment()).getPagerFragment();
		pager.getTab(0).getFragment(0).getView().findViewById(R.id.commity).performClick();
		settle();
		assertTrue(shown() instanceof CommunityTabFragment);
	}

	/** 关注 shows the posts of whom the user follows, not of the others. */
	@Test
	public void followedFeedShowsOnlyFollowedUsers() throws Exception {
		// The follow flag is set on the server before the feed opens, so 关注 already has wangwu at
		// its first load.
		post("flag/flag", "uid=" + zhangsan + "&flag_name=follow&content_id=" + wangwu + "&action=flag");
		post("weibo", "recipient_id=" + wangwu + "&message=关注的人写的");
		post("weibo", "recipient_id=" + zhaoliu + "&message=别人写的");
		TabFragment community = openCommunity();
		// Tab 1 is 关注; only wangwu's post is expected, not zhaoliu's.
		community.tabHost.setCurrentTab(1);
		settle();
		assertEquals(java.util.Collections.singletonList("关注的人写的"), messages(feed(community, 1)));
	}


	/**
	 * The feed's 发言 opens the compose screen, which sends a post with a picture from the gallery; a row's 转发 forwards
	 * a post and its 评论 opens the post, where a comment is added; the refreshed feed shows the posts and the counts.
	 */
	@Test
	public void writeForwardAndCommentShowInFeed() throws Exception {
		post("weibo", "recipient_id=" + wangwu + "&message=原帖");
		TabFragment community = openCommunity();
		// The second right-hand button is 发言; the first, used by the search tests, is 搜索.
		community.rightButtons.getChildAt(1).performClick();
		SendMessageActivity compose = open(shadowOf(main).getNextStartedActivity(), SendMessageActivity.class);
		((EditText) compose.findViewById(R.id.et_send_content)).setText("带图的新帖");
		compose.findViewById(R.id.btn_send_pic).performClick();
		// The picture button starts a pick for a result; the test answers it itself with a file
		// URI, as no gallery runs under Robolectric.
		Intent pick = shadowOf(compose).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// An 8 by 8 PNG written to the cache directory is the picked image; the preview showing it
		// is checked next.
		File picture = new File(compose.getCacheDir(), "meal.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(compose).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		assertEquals(View.VISIBLE, compose.findViewById(R.id.iv_send_pic).getVisibility());
		compose.findViewById(R.id.send).performClick();
		settle();
		// A successful send toasts 发送成功 and closes the compose screen.
		assertEquals("发送成功", toastText());
		assertTrue(compose.isFinishing());

		ListView feed = feed(community, 0);
		// The feed has not been refreshed yet, so row 0 is still 原帖; it is the post forwarded here
		// and commented on below, as its counts at the end show.
		row(feed, 0).findViewById(R.id.ll_zhuanfa).performClick();
		settle();
		FakeActionBarFragment forward = (FakeActionBarFragment) shown();
		((EditText) forward.getView().findViewById(R.id.et_send_content)).setText("转一下");
		forward.rightButtons.getChildAt(0).performClick();
		settle();
		// The community fragment is looked up again, since the main frame showed the forward
		// screen in between.
		row(feed(community(), 0), 0).findViewById(R.id.ll_pinglun).performClick();
		settle();
		Fragment info = shown();
		((EditText) info.getView().findViewById(R.id.commentEt)).setText("说得好");
		info.getView().findViewById(R.id.sendBt).performClick();
		settle();
		// Back from the post page returns to the community before the pull.
		main.onBackPressed();
		settle();

		feed = feed(community(), 0);
		pull(feed);
		settle();
		// Newest first: the forward, then the picture post, then 原帖, which now counts one forward
		// and one comment.
		assertEquals(java.util.Arrays.asList("转一下", "带图的新帖", "原帖"), messages(feed));
		assertEquals(View.VISIBLE, row(feed, 0).findViewById(R.id.ll_forward).getVisibility());
		assertEquals("原帖", text(row(feed, 0), R.id.tv_forward_message));
		assertEquals(View.VISIBLE, row(feed, 1).findViewById(R.id.imageView).getVisibility());
		assertEquals("1", text(row(feed, 2), R.id.tv_forward_times));
		assertEquals("1", text(row(feed, 2), R.id.tv_comment_count));
	}


	/**
	 * A post opened from the feed shows the post it forwards and its first 20 comments; the footer brings the next ones;
	 * the user comments, sees the comment by the footer and deletes it; the overflow menu edits the post
	 * (SendTopicsInfoActivity) and deletes it.
	 */
	@Test
	public void readPostWithCommentsEditAndDelete() throws Exception {
		// mine forwards original; its 21 comments are one more than the first 20 the post page
		// shows.
		String original = post("weibo", "recipient_id=" + wangwu + "&message=原帖").replaceAll("(?s).*?\"id\":\"(\\d+)\".*", "$1");
		String mine = post("weibo", "recipient_id=" + zhangsan + "&message=我转的&forward_id=" + original).replaceAll("(?s).*?\"id\":\"(\\d+)\".*", "$1");
		for (int i = 1; i <= 21; i++) {
			post("weibo_comment", "uid=" + wangwu + "&sid=" + mine + "&comment=评论" + i);
		}
		ListView feed = feed(openCommunity(), 0);
		row(feed, 0);
		settle();
		// Position 1 is taken as the first post, past the header that row() also skips.
		feed.performItemClick(row(feed, 0), 1, 1);
		settle();
		FakeActionBarFragment info = (FakeActionBarFragment) shown();
		View page = info.getView();
		assertEquals("我转的", text(page, R.id.tv_topics_info));
		assertEquals("wangwu", text(page, R.id.tv_forward_sender));
		assertEquals("原帖", text(page, R.id.tv_forward_message));
		ListView comments = (ListView) page.findViewById(R.id.lv_topics_comment);
		// The rows net of header and footer are the first 20 of the 21 comments.
		assertEquals(20, comments.getAdapter().getCount() - comments.getHeaderViewsCount() - comments.getFooterViewsCount());
		// A comment added after the page opened comes with the next page: index 20 is 评论21 and
		// index 21 is 新来的.
		post("weibo_comment", "uid=" + zhaoliu + "&sid=" + mine + "&comment=新来的");
		footer(comments).performClick();
		settle();
		assertEquals("新来的", commentText(comments, 21));

		((EditText) page.findViewById(R.id.commentEt)).setText("我也说");
		page.findViewById(R.id.sendBt).performClick();
		settle();
		// The user's own comment shows after the footer loads again, at index 22, behind the 22
		// others.
		footer(comments).performClick();
		settle();
		View myComment = row(comments, 22);
		assertEquals("我也说", text(myComment, R.id.tv_topicscomment_info));
		// Only the user's own comment has a visible delete button; on wangwu's first comment it is
		// gone.
		assertEquals(View.VISIBLE, myComment.findViewById(R.id.btn_deleteComment).getVisibility());
		assertEquals(View.GONE, row(comments, 0).findViewById(R.id.btn_deleteComment).getVisibility());
		myComment.findViewById(R.id.btn_deleteComment).performClick();
		settle();
		// After the delete, the row at getCount() - 2 is expected to read 新来的 again.
		assertEquals("新来的", commentText(comments, comments.getAdapter().getCount() - 2));
		// The server is asked too: comments on mine with an id past original plus 23 must come
		// back as an empty JSON array.
		assertEquals("[]", get("weibo_comment?parameters[sid]=" + mine + "&since_id=" + (Integer.parseInt(original) + 23)));

		// 编辑 starts SendTopicsInfoActivity for a result from main.
		overflow(info, "编辑");
		Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
		SendTopicsInfoActivity editor = open(edit, SendTopicsInfoActivity.class);
		((EditText) editor.findViewById(R.id.et_Groupname)).setText("改过的");
		editor.findViewById(R.id.btn_upload_canpan).performClick();
		settle();
		assertTrue(editor.isFinishing());
		// Robolectric does not carry a finished activity's result back, so the editor's result
		// code and intent are handed to main by hand; the page then shows the new text.
		shadowOf(main).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		assertEquals("改过的", text(page, R.id.tv_topics_info));

		overflow(info, "删除");
		settle();
		// get() returns the error body for a status of 400 or more, which for the deleted post
		// holds "not found"; the page has closed back to the community.
		assertTrue(get("weibo/" + mine).contains("not found"));
		assertTrue(shown() instanceof CommunityTabFragment);
	}

	/** A post with 23 comments shows the first 20, oldest first, and 加载更多 the other 3. */
	@Test
	public void commentsPastTheFirst20ComeByTheFooter() throws Exception {
		// 23 comments are 3 past the first page of 20; the expected texts are collected in posting
		// order, since the page lists them oldest first.
		String sid = post("weibo", "recipient_id=" + wangwu + "&message=热帖").replaceAll("(?s).*?\"id\":\"(\\d+)\".*", "$1");
		List<String> all = new ArrayList<String>();
		for (int i = 1; i <= 23; i++) {
			post("weibo_comment", "uid=" + zhaoliu + "&sid=" + sid + "&comment=评论" + i);
			all.add("评论" + i);
		}
		ListView feed = feed(openCommunity(), 0);
		feed.performItemClick(row(feed, 0), 1, 1);
		settle();
		ListView comments = (ListView) shown().getView().findViewById(R.id.lv_topics_comment);
		assertEquals(all.subList(0, 20), commentTexts(comments));
		footer(comments).performClick();
		settle();
		assertEquals(all, commentTexts(comments));
	}

	/**
	 * Reads every comment row between header and footer through commentText; a post without
	 * comments gives an empty list.
	 */
	private static List<String> commentTexts(ListView comments) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < comments.getAdapter().getCount() - comments.getHeaderViewsCount() - comments.getFooterViewsCount(); i++) {
			texts.add(commentText(comments, i));
		}
		return texts;
	}


	/**
	 * A post's avatar opens its author's page with their posts, where the user follows and unfollows them; the 我的 tab
	 * lists the user's own posts, opens @me and the lists of whom the user follows and who follows the user.
	 */
	@Test
	public void otherUsersPageAndMyPage() throws Exception {
		// zhaoliu follows zhangsan, so the followers list has one entry, and the @zhangsan post
		// fills @me.
		post("weibo", "recipient_id=" + zhangsan + "&message=我自己的");
		post("weibo", "recipient_id=" + wangwu + "&message=你好 @zhangsan");
		post("weibo", "recipient_id=" + wangwu + "&message=最新一条");
		post("flag/flag", "uid=" + zhaoliu + "&flag_name=follow&content_id=" + zhangsan + "&action=flag");
		TabFragment community = openCommunity();
		// Row 0 is wangwu's newest post, so its avatar opens wangwu's page with his two posts,
		// newest first.
		row(feed(community, 0), 0).findViewById(R.id.iv_weibo_head).performClick();
		settle();
		View page = shown().getView();
		assertEquals(java.util.Arrays.asList("最新一条", "你好 @zhangsan"), messages((ListView) page.findViewById(R.id.prlv_weibo_main)));
		Button follow = (Button) page.findViewById(R.id.btn_follow);
		assertEquals("关注", follow.getText().toString());
		follow.performClick();
		settle();
		assertEquals("取消关注", follow.getText().toString());
		// The follow is checked on the server as well: flag_check answers [true].
		assertEquals("[true]", post("flag/flag_check", "uid=" + zhangsan + "&flag_name=follow&content_id=" + wangwu));
		main.onBackPressed();
		settle();

		community = community();
		// Tab 3 is 我的, listing only zhangsan's own post.
		community.tabHost.setCurrentTab(3);
		settle();
		View mine = community.getFragment(3).getView();
		assertEquals(java.util.Collections.singletonList("我自己的"), messages((ListView) mine.findViewById(R.id.prlv_weibo_main)));
		// pb2 and pb3 each start a FriendWeiBoActivity; inside, firend_lin1 shows whom the user
		// follows and friend_lin2 shows who follows the user.
		mine.findViewById(R.id.pb2).performClick();
		FriendWeiBoActivity followed = open(shadowOf(main).getNextStartedActivity(), FriendWeiBoActivity.class);
		followed.findViewById(R.id.firend_lin1).performClick();
		settle();
		assertEquals("wangwu", text(row((ListView) followed.findViewById(R.id.slv_friend1), 0), R.id.tv_user_name));
		mine.findViewById(R.id.pb3).performClick();
		FriendWeiBoActivity followers = open(shadowOf(main).getNextStartedActivity(), FriendWeiBoActivity.class);
		followers.findViewById(R.id.friend_lin2).performClick();
		settle();
		assertEquals("zhaoliu", text(row((ListView) followers.findViewById(R.id.slv_friend2), 0), R.id.tv_user_name));
		// pb1 opens @me in the main frame rather than as a new activity, so its list is read from
		// shown().
		mine.findViewById(R.id.pb1).performClick();
		settle();
		assertEquals(java.util.Collections.singletonList("你好 @zhangsan"), messages((ListView) shown().getView().findViewById(R.id.prlv_weibo_main)));
	}

	/** Unfollowing from the author's page takes the author's posts out of 关注. */
	@Test
	public void unfollowFromAuthorsPage() throws Exception {
		// The follow is set before the page opens, so the button starts at 取消关注 and a click turns
		// it back to 关注.
		post("flag/flag", "uid=" + zhangsan + "&flag_name=follow&content_id=" + wangwu + "&action=flag");
		post("weibo", "recipient_id=" + wangwu + "&message=关注的人写的");
		TabFragment community = openCommunity();
		row(feed(community, 0), 0).findViewById(R.id.iv_weibo_head).performClick();
		settle();
		Button follow = (Button) shown().getView().findViewById(R.id.btn_follow);
		assertEquals("取消关注", follow.getText().toString());
		follow.performClick();
		settle();
		assertEquals("关注", follow.getText().toString());
		main.onBackPressed();
		settle();
		community = community();
		community.tabHost.setCurrentTab(1);
		settle();
		// With the only followed author unfollowed, 关注 lists nothing.
		assertEquals(0, messages(feed(community, 1)).size());
	}


	/** The feed's 搜索 opens the search page; an empty keyword is refused, a keyword lists the posts holding it; a found topic opens. */
	@Test
	public void searchPosts() throws Exception {
		post("weibo", "recipient_id=" + wangwu + "&message=今天血糖很好");
		post("weibo", "recipient_id=" + zhaoliu + "&message=去跑步了");
		post("weibo", "recipient_id=" + zhaoliu + "&message=血糖有点高");
		// The community's first right button is 搜索, which replaces the main frame with the search
		// page.
		openCommunity().rightButtons.getChildAt(0).performClick();
		settle();
		View page = shown().getView();
		EditText keyword = (EditText) page.findViewById(R.id.et_search_message);
		// A keyword of one space is refused as empty, so blanks are not searched.
		keyword.setText(" ");
		page.findViewById(R.id.btn_search_message).performClick();
		assertEquals("关键字不能为空", toastText());
		keyword.setText("血糖");
		page.findViewById(R.id.btn_search_message).performClick();
		settle();
		// Both posts holding 血糖 are listed, newest first; 去跑步了 is left out.
		assertEquals(java.util.Arrays.asList("血糖有点高", "今天血糖很好"), messages((ListView) page.findViewById(R.id.prlv_weibo_main)));

		// The greedy .* takes the last "nid":"digits" in the answer; og_groups ties the microblog
		// topic to that group.
		String gid = post("node", "uid=" + wangwu + "&type=og&title=控糖组&og_description=简介").replaceAll("(?s).*\"nid\":\"(\\d+)\".*", "$1");
		post("node", "uid=" + wangwu + "&type=microblog&title=血糖记录&body=每天测&og_groups[" + gid + "]=" + gid);
		// With the second entry of the type popup picked, the same keyword finds only the topic
		// 血糖记录.
		page.findViewById(R.id.query_btn_type11).performClick();
		ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_list);
		types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
		page.findViewById(R.id.btn_search_message).performClick();
		settle();
		ListView found = (ListView) page.findViewById(R.id.prlv_weibo_main);
		assertEquals(java.util.Collections.singletonList("血糖记录"), messages(found));
		// The found topic opens TopicInfoActivity, which shows its body.
		found.performItemClick(row(found, 0), 1, 1);
		TopicInfoActivity topic = open(shadowOf(main).getNextStartedActivity(), TopicInfoActivity.class);
		assertEquals("每天测", ((TextView) topic.findViewById(R.id.tv_topics_info)).getText().toString());
	}

	/** A search that finds nothing is tried again by a tap on its text, which then lists a post written since. */
	@Test
	public void emptySearchRetriedByTap() throws Exception {
		openCommunity().rightButtons.getChildAt(0).performClick();
		settle();
		View page = shown().getView();
		((EditText) page.findViewById(R.id.et_search_message)).setText("游泳");
		page.findViewById(R.id.btn_search_message).performClick();
		settle();
		// Nothing holds 游泳 yet; a post written afterwards is found when the tv_loading text is
		// tapped.
		assertEquals(0, messages((ListView) page.findViewById(R.id.prlv_weibo_main)).size());
		post("weibo", "recipient_id=" + wangwu + "&message=周末去游泳");
		page.findViewById(R.id.tv_loading).performClick();
		settle();
		assertEquals(java.util.Collections.singletonList("周末去游泳"), messages((ListView) page.findViewById(R.id.prlv_weibo_main)));
	}

	/** The shared feed lists shared foods, meals, day menus and sport weeks, not plain posts; a category lists its kind. */
	@Test
	public void sharedFeedByCategory() throws Exception {
		// This pattern has no quotes around the number, and its greedy .* takes the last "fid";
		// the file is then attached to the shared food.
		String fid = post("file", "uid=" + wangwu + "&filename=a.jpg&filepath=sites/default/files/share/a.jpg&file=AA").replaceAll("(?s).*\"fid\":(\\d+).*", "$1");
		post("share_food", "recipient_id=" + wangwu + "&nid=12&body=推荐这个&title=&field_blog_img[][fid]=" + fid);
		post("weibo", "recipient_id=" + wangwu + "&message=普通的");
		post("share_pa_schedule", "recipient_id=" + zhaoliu + "&year=2026&week=50&body=本周运动&title=");
		leftMenu(R.id.left_share_weibo);
		assertTrue(shown() instanceof ShareWeiBoFragment);
		ListView shared = (ListView) shown().getView().findViewById(R.id.prlv_weibo_main);
		// Only the sport week and the food are listed, newest first; the plain post 普通的 stays out.
		// Each row names its category in tv_weibo_canbie.
		assertEquals(java.util.Arrays.asList("本周运动", "推荐这个"), messages(shared));
		assertEquals("(周运动)", text(row(shared, 0), R.id.tv_weibo_canbie));
		assertEquals("(食物)", text(row(shared, 1), R.id.tv_weibo_canbie));

		main.onBackPressed();
		settle();
		// The shared feed's category is kept in the weibogroupindex preferences; with 4 stored
		// under "share", opening the feed again lists only the sport week.
		main.getSharedPreferences("weibogroupindex", Context.MODE_PRIVATE).edit().putInt("share", 4).commit();
		leftMenu(R.id.left_share_weibo);
		assertEquals(java.util.Collections.singletonList("本周运动"), messages((ListView) shown().getView().findViewById(R.id.prlv_weibo_main)));
	}

	/** A group topic in the shared feed opens the topic's screen. */
	@Test
	public void sharedTopicOpens() throws Exception {
		String gid = post("node", "uid=" + wangwu + "&type=og&title=控糖组&og_description=简介").replaceAll("(?s).*\"nid\":\"(\\d+)\".*", "$1");
		// The group in og_groups makes this share a group topic titled 一周.
		post("share_pa_schedule", "recipient_id=" + wangwu + "&year=2026&week=50&body=本周运动&title=一周&og_groups[" + gid + "]=" + gid);
		leftMenu(R.id.left_share_weibo);
		ListView shared = (ListView) shown().getView().findViewById(R.id.prlv_weibo_main);
		// Tapping the topic starts TopicInfoActivity, which shows the title.
		shared.performItemClick(row(shared, 0), 1, 1);
		TopicInfoActivity topic = open(shadowOf(main).getNextStartedActivity(), TopicInfoActivity.class);
		assertEquals("一周", ((TextView) topic.findViewById(R.id.tv_topics_title)).getText().toString());
	}
}
