/*
 * Drives the event screens end to end in Robolectric: events are seeded through post() on the
 * server's API, then the test clicks through the app and checks what it shows. openEvents reaches
 * the event tabs from the left menu's More page, and events() with titles() read a tab's list, so
 * tests can compare row titles with what they seeded. One test views, joins and leaves an event
 * and checks the attendees both on screen and on the server. The other fills and publishes the
 * new-event form, taking a time from TimeDialog and a picture through a faked media store, then
 * finds events in 我发布的 and in search.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.brarenia.activity.PictureShowActivity;
import com.brarenia.activity.TimeDialog;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.fakeactionbar.TabFragment;
import com.brarenia.fragment.EventTabFragment;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;

/** Events, their lists, publishing, joining and leaving, attendees and search. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest extends CommunitySupport {

	/** Publishes an event for the user through the server's API; answers its nid. */
	private static String event(String uid, String title, String place, String fid) throws Exception {
		// The regex keeps only the digits of the quoted "nid" in the reply, and (?s) lets .* span
		// line breaks; a reply with no nid is returned unchanged. An empty fid still sends
		// field_img, but with no value. Start and end fall on the same fixed day, from 08:00 to
		// 12:00.
		return post("node", "uid=" + uid + "&type=event&title=" + title + "&body=带上水&field_location[][value]=" + place
				+ "&field_start_riqi[][value]=2026-12-20&field_start_time[][value]=08:00&field_end_riqi[][value]=2026-12-20"
				+ "&field_end_time[][value]=12:00&field_img[][fid]=" + fid).replaceAll("(?s).*\"nid\":\"(\\d+)\".*", "$1");
	}

	/** The left menu's More page; its 活动 shows the event tabs. */
	private TabFragment openEvents() throws InterruptedException {
		leftMenu(R.id.left_more);
		shown().getView().findViewById(R.id.eventTv).performClick();
		settle();
		// Fails early with a clear cause if 活动 did not lead to the event tabs, since the cast on
		// the next line depends on it.
		assertTrue(shown() instanceof EventTabFragment);
		return (TabFragment) shown();
	}

	/** An event page's list, or the list inside its pull-to-refresh frame. */
	private static ListView events(View page) {
		View list = page.findViewById(R.id.prlv_event_newpublish);
		// The id may name a pull-to-refresh wrapper rather than the list itself, so this walks
		// down through each group's last child until it reaches a ListView.
		while (!(list instanceof ListView)) {
			list = ((android.view.ViewGroup) list).getChildAt(((android.view.ViewGroup) list).getChildCount() - 1);
		}
		return (ListView) list;
	}

	/**
	 * Reads only data rows: the adapter count includes header and footer views, so both are
	 * subtracted. With one header and one footer, an adapter count of 4 gives two titles.
	 */
	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount(); i++) {
			titles.add(text(row(list, i), R.id.tv_title));
		}
		return titles;
	}

	/**
	 * 最新 lists others' events; one opens with its intro, is joined (the user joins its attendees and 我参与的) and left;
	 * its picture opens PictureShowActivity.
	 */
	@Test
	public void latestEventJoinLeaveAndAttendees() throws Exception {
		// Uploads a file first so that the hill event has a picture. Here the regex pulls an
		// unquoted numeric fid, unlike the quoted nid in event().
		String fid = post("file", "uid=" + wangwu + "&filename=a.jpg&filepath=sites/default/files/event/a.jpg&file=AA").replaceAll("(?s).*\"fid\":(\\d+).*", "$1");
		String hill = event(wangwu, "周末爬山", "香山", fid);
		event(zhaoliu, "健步走", "公园", "");
		TabFragment events = openEvents();
		ListView latest = events(events.getFragment(0).getView());
		// The assertion expects newest first, so the event seeded second heads 最新 and the hill
		// event is row 1.
		assertEquals(java.util.Arrays.asList("健步走", "周末爬山"), titles(latest));
		// Row 1 holds the only event with an fid; tapping its picture must start
		// PictureShowActivity.
		row(latest, 1).findViewById(R.id.iv_eventitem_content).performClick();
		Intent picture = shadowOf(main).getNextStartedActivity();
		assertEquals(PictureShowActivity.class.getName(), picture.getComponent().getClassName());

		row(latest, 1).findViewById(R.id.rl_event_item).performClick();
		settle();
		View info = shown().getView();
		assertEquals("带上水", text(info, R.id.tv_eventinfo_intro));
		assertEquals("我要参加", text(info, R.id.btn_state));
		// The state button toggles, and 我要参加 turns into 我要退出 once the join has returned.
		info.findViewById(R.id.btn_state).performClick();
		settle();
		assertEquals("我要退出", text(info, R.id.btn_state));
		info.findViewById(R.id.btn_people).performClick();
		settle();
		// After the join, the attendees list shows the logged-in account zhangsan as its first
		// row.
		assertEquals("zhangsan", text(row((ListView) info.findViewById(R.id.lv_eventinfo_user), 0), R.id.tv_user_name));
		main.onBackPressed();
		settle();
		events = (TabFragment) shown();
		// Tab 1 (我参与的) lists only joined events, so only the hill event shows.
		events.tabHost.setCurrentTab(1);
		settle();
		assertEquals(java.util.Collections.singletonList("周末爬山"),
				titles(events(events.getFragment(1).getView())));

		row(events(events.getFragment(1).getView()), 0).findViewById(R.id.rl_event_item).performClick();
		settle();
		info = shown().getView();
		// Pressing the state button a second time leaves the event. The empty attendee list the
		// server returns for the nid confirms that the leave reached the server, not just the
		// label.
		info.findViewById(R.id.btn_state).performClick();
		settle();
		assertEquals("我要参加", text(info, R.id.btn_state));
		assertEquals("[]", post("event/event_attended_users", "nid=" + hill + "&count=10"));
	}

	/**
	 * 发布活动 checks the form, takes the start time from TimeDialog and a picture from the gallery (a media store row), which it
	 * uploads, and publishes; 我发布的 lists it with its picture and search finds it.
	 */
	@Test
	public void publishAndSearchEvent() throws Exception {
		event(wangwu, "周末爬山", "香山", "");
		TabFragment events = openEvents();
		// The first right button on the tab screen opens the new-event form.
		events.rightButtons.getChildAt(0).performClick();
		settle();
		FakeActionBarFragment form = (FakeActionBarFragment) shown();
		View page = form.getView();
		// An empty form is refused with a toast before any field is filled.
		form.rightButtons.getChildAt(0).performClick();
		assertEquals("活动名称不能为空", toastText());
		((EditText) page.findViewById(R.id.et_Eventname)).setText("晨跑");
		((EditText) page.findViewById(R.id.et_EventLocation)).setText("操场");
		((EditText) page.findViewById(R.id.et_EventIntro)).setText("六点集合");
		page.findViewById(R.id.btn_EventBeginTime).performClick();
		// The start-time button starts TimeDialog for a result, which Robolectric does not run.
		// The test therefore opens the recorded intent itself, adds the extras the dialog reads,
		// and hands the dialog's result back to main.
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		pick.putExtra("year", 2026).putExtra("month", 12).putExtra("day", 24).putExtra("hour", 6).putExtra("minute", 0);
		TimeDialog dialog = open(pick, TimeDialog.class);
		dialog.findViewById(R.id.btn_mix).performClick();
		shadowOf(main).receiveResult(pick, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		// The picked extras come back as the date, two spaces, then hour:minute.
		assertEquals("2026-12-24  06:00", text(page, R.id.et_EventStartTime));
		// A real 8×8 JPEG is written so the form has a readable file behind the picked URI.
		File picture = new File(main.getExternalFilesDir(null), "run.jpg");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		Uri picked = Uri.parse("content://media/external/images/media/7");
		RoboCursor media = new RoboCursor();
		media.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
		media.setResults(new Object[][] { { picture.getPath() } });
		// The shadow resolver gets both a cursor whose DATA column holds the file path and an
		// input stream for the same URI, so either way of reading the pick reaches the JPEG.
		shadowOf(main.getContentResolver()).setCursor(picked, media);
		shadowOf(main.getContentResolver()).registerInputStream(picked, new FileInputStream(picture));
		page.findViewById(R.id.iv_contentpic).performClick();
		// Item 0 of the picture chooser starts a gallery pick, which is answered with RESULT_OK
		// and the content URI.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
		page.findViewById(R.id.btn_uploadpic).performClick();
		settle();
		assertEquals(main.getString(R.string.upload_success), text(page, R.id.tv_uploadpic));
		form.rightButtons.getChildAt(0).performClick();
		settle();
		assertEquals("发布 成功", toastText());
		// Checks on the server that the chosen start was stored split into a date field and a time
		// field.
		assertTrue(get("event?page=1").contains("\"start_riqi\":\"2026-12-24\",\"start_shijian\":\"06:00\""));

		events = (TabFragment) shown();
		// Tab 2 (我发布的) holds only the user's own event, not the seeded one.
		events.tabHost.setCurrentTab(2);
		settle();
		ListView mine = events(events.getFragment(2).getView());
		assertEquals(java.util.Collections.singletonList("晨跑"), titles(mine));
		// Clears earlier starts so that the next activity read is the picture viewer from this
		// tap; its url extra must point into the event upload folder.
		shadowOf(main).clearNextStartedActivities();
		row(mine, 0).findViewById(R.id.iv_eventitem_content).performClick();
		assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").startsWith("sites/default/files/event/"));

		// The search button is the last child of the left button bar.
		android.view.ViewGroup left = (android.view.ViewGroup) events.getView().findViewById(R.id.leftBts);
		left.getChildAt(left.getChildCount() - 1).performClick();
		settle();
		View search = shown().getView();
		((EditText) search.findViewById(R.id.et_KeyName)).setText("爬山");
		search.findViewById(R.id.search_event).performClick();
		settle();
		// 爬山 matches the seeded event's title only, not the one just published.
		assertEquals(java.util.Collections.singletonList("周末爬山"), titles(events(search)));
	}
}
