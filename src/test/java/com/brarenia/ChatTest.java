/*
 * Drives the chat screens under Robolectric, with the three users and the logged-in zhangsan that
 * CommunitySupport sets up. Before each test the roster and chat tables are emptied and
 * XMPPService is made bindable. Each test then clicks through the activities and hands each
 * started intent to open(). It checks both the rows the adapters build and what RosterProvider and
 * ChatProvider keep. names() reads the shown names of a list, and buddies() reads the jids stored
 * in the roster group "brarenia".
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import com.brarenia.activity.ChatListActivity;
import com.brarenia.activity.RosterListActivity;
import com.brarenia.activity.RosterSearchActivity;
import com.brarenia.activity.RosterSubscribeActivity;
import com.brarenia.chat.chat.ChatConversationActivity;
import com.brarenia.chat.data.ChatProvider;
import com.brarenia.chat.data.RosterProvider;
import com.brarenia.chat.service.XMPPService;
import com.brarenia.diabetes.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat roster kept on the device, finding and adding buddies, requests, conversations. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends CommunitySupport {

	/**
	 * Binding XMPPService hands out the service's own binder, as the system does for a local service. The chat store
	 * is one helper for the process, so what an earlier test kept is cleared first.
	 */
	@Before
	public void bindChatService() {
		// A null selection deletes every row, so each test starts with an empty roster and no kept
		// messages.
		RuntimeEnvironment.getApplication().getContentResolver().delete(RosterProvider.CONTENT_URI, null, null);
		RuntimeEnvironment.getApplication().getContentResolver().delete(ChatProvider.CONTENT_URI, null, null);
		// The binding is registered for this intent, action included; a bind for a different
		// intent gets no binder from this setup.
		Intent bind = new Intent(RuntimeEnvironment.getApplication(), XMPPService.class).setAction("com.brarenia.XMPPSERVICE");
		// setupService creates the service before onBind is called, so the binder comes from a
		// created instance.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName(RuntimeEnvironment.getApplication(), XMPPService.class),
				Robolectric.setupService(XMPPService.class).onBind(bind));
	}

	/**
	 * Each row is built by the adapter with no view to reuse, so the names come straight from the
	 * data even though the list was never laid out; an empty adapter gives an empty list.
	 */
	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(text(list.getAdapter().getView(i, null, list), R.id.nameTv));
		}
		return names;
	}

	/**
	 * Only the group "brarenia" is read, so a pending request kept under "brarenia_subscribe_in"
	 * is not counted; sorting by jid keeps the order stable for the equality asserts.
	 */
	private static List<String> buddies() {
		List<String> jids = new ArrayList<String>();
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(RosterProvider.CONTENT_URI,
				new String[] { "jid" }, "roster_group = ?", new String[] { "brarenia" }, "jid");
		while (c.moveToNext()) {
			jids.add(c.getString(0));
		}
		c.close();
		return jids;
	}

	/**
	 * The roster's search finds users on the server and sends one a friend request, which puts them on the roster;
	 * a tap opens the conversation, where a message is sent, kept and listed among the conversations; a long press
	 * deletes the buddy.
	 */
	@Test
	public void addBuddyChatAndDelete() throws Exception {
		RosterListActivity roster = Robolectric.buildActivity(RosterListActivity.class).setup().get();
		settle();
		// The roster was emptied in bindChatService, so no buddy is listed before the search.
		assertEquals(0, roster.getListView().getAdapter().getCount());
		roster.findViewById(R.id.gotoSearchBt).performClick();
		RosterSearchActivity search = open(shadowOf(roster).getNextStartedActivity(), RosterSearchActivity.class);
		((EditText) search.findViewById(R.id.chatterNameEt)).setText("wang");
		search.findViewById(R.id.searchUserBt).performClick();
		settle();
		ListView found = search.getListView();
		// Of wangwu, zhaoliu and zhangsan, only wangwu holds "wang", so the search lists one user.
		assertEquals(java.util.Collections.singletonList("wangwu"), names(found));
		found.getAdapter().getView(0, null, found).findViewById(R.id.addFriendBt).performClick();
		assertEquals("请求已发送", toastText());
		// Sending the request already stores the user as a buddy, with the jid being the name plus
		// "@localhost".
		assertEquals(java.util.Collections.singletonList("wangwu@localhost"), buddies());

		// A new RosterListActivity is built so its list is loaded after the buddy was stored.
		roster = Robolectric.buildActivity(RosterListActivity.class).setup().get();
		settle();
		ListView list = roster.getListView();
		assertEquals(java.util.Collections.singletonList("wangwu"), names(list));
		list.getAdapter().getView(0, null, list).performClick();
		ChatConversationActivity chat = open(shadowOf(roster).getNextStartedActivity(), ChatConversationActivity.class);
		((EditText) chat.findViewById(R.id.chat_input)).setText("你好");
		chat.findViewById(R.id.chat_send).performClick();
		ListView messages = (ListView) chat.findViewById(R.id.chat_messages);
		// The sent message is listed once, and the input is emptied for the next one.
		assertEquals(1, messages.getAdapter().getCount());
		assertEquals("", ((EditText) chat.findViewById(R.id.chat_input)).getText().toString());

		// The conversation list is reached from the main screen's left menu, so its intent is
		// taken from main, not from the chat activity.
		leftMenu(R.id.left_chat_list);
		ChatListActivity conversations = open(shadowOf(main).getNextStartedActivity(), ChatListActivity.class);
		ListView talks = conversations.getListView();
		assertEquals(java.util.Collections.singletonList("wangwu"), names(talks));
		assertEquals("你好", text(talks.getAdapter().getView(0, null, talks), R.id.messageTv));

		// The long press goes to the list of the second RosterListActivity; the dialog's first
		// item deletes the buddy, as the next assert checks.
		list.getAdapter().getView(0, null, list).performLongClick();
		shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertTrue(buddies().isEmpty());
		// Deleting the buddy leaves the conversation: the one message to wangwu@localhost is still
		// kept.
		Cursor kept = chat.getContentResolver().query(ChatProvider.CONTENT_URI, new String[] { "message" }, "jid = ?",
				new String[] { "wangwu@localhost" }, null);
		assertEquals(1, kept.getCount());
		kept.close();
	}

	/** A friend request that came in is counted on the roster, and agreeing to it puts the user on the roster. */
	@Test
	public void acceptFriendRequest() throws Exception {
		// An incoming request is put straight into the roster table under the group
		// "brarenia_subscribe_in", which buddies() leaves out.
		ContentValues request = new ContentValues();
		request.put("jid", "zhaoliu@localhost");
		request.put("alias", "zhaoliu");
		request.put("roster_group", "brarenia_subscribe_in");
		request.put("status_mode", 0);
		request.put("status_message", "");
		RuntimeEnvironment.getApplication().getContentResolver().insert(RosterProvider.CONTENT_URI, request);
		RosterListActivity roster = Robolectric.buildActivity(RosterListActivity.class).setup().get();
		settle();
		// The request shows only as the count "(1)"; the roster list itself stays empty.
		assertEquals("(1)", text(roster.getWindow().getDecorView(), R.id.rosterSubscribingNumTv));
		assertEquals(0, roster.getListView().getAdapter().getCount());
		roster.findViewById(R.id.rosterSubscribeBt).performClick();
		RosterSubscribeActivity requests = open(shadowOf(roster).getNextStartedActivity(), RosterSubscribeActivity.class);
		ListView list = requests.getListView();
		assertEquals(java.util.Collections.singletonList("zhaoliu"), names(list));
		list.getAdapter().getView(0, null, list).findViewById(R.id.agreeBt).performClick();
		assertEquals("请求已发送", toastText());
		// Agreeing stores zhaoliu under the buddies' group, and the request is no longer listed.
		assertEquals(java.util.Collections.singletonList("zhaoliu@localhost"), buddies());
		assertFalse(requests.getListView().getAdapter().getCount() > 0);
	}
}
