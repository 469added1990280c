/*
 * Drives the consultation screens end to end against the stub server, signing in through the real
 * main screen and reading the results back both from the views and from the server's JSON. Most
 * tests seed data with post(), open a screen through a real click, call settle() so background
 * work lands, then read rows through rows(), which walks every adapter row and keeps the visible
 * texts. askedAndAnswered() posts a question and answers it as uid 11. feedMicrophone() replaces
 * the shadow microphone with a tone source, and must be called before any record button is
 * clicked.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.NewConsultActicity;
import com.brarenia.consult.AskFinishActivity;
import com.brarenia.consult.ConsultationActicity;
import com.brarenia.consult.MyConsultionActivity;
import com.brarenia.consult.NewConsultionActivity;
import com.brarenia.activity.PictureShowActivity;
import com.brarenia.consult.DoctorInfoActivity;
import com.brarenia.consult.DoctorMainPageActivity;
import com.brarenia.consult.SearchConsultListActivity;
import com.brarenia.consult.UnReadConsultListActivity;
import com.brarenia.fragment.ExpertListFragment;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fakeactionbar.TabFragment;
import com.brarenia.fragment.ExpertsTabFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The experts tabs, asking a doctor, a consultation thread, the experts, search and the doctor's open questions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class ConsultTest extends JobSupport {

	/** A user's question, answered by the seed's doctor 张医生 (uid 11) through the comment route. */
	private String askedAndAnswered(String uid) throws Exception {
		return askedAndAnswered(uid, "饭后血糖偏高怎么办", "少吃多餐，饭后散步");
	}

	// Three posts in order: the question, the user's list to learn the new id, and a comment from
	// uid 11 that answers it.
	private String askedAndAnswered(String uid, String question, String answer) throws Exception {
		post("online_consultation", "uid=" + uid + "&description=" + question);
		// The regex keeps the digits after the first {"id": of the returned array, so the first
		// entry's id is used. If the reply does not start that way, replaceAll leaves the whole
		// body as the id.
		String id = post("online_consultation/my_consultations", "uid=" + uid).replaceAll("(?s)^\\[\\{\"id\":(\\d+).*", "$1");
		post("online_consultation_comment", "id=" + id + "&uid=11&comment=" + answer);
		return id;
	}

	/** The left menu's 搜索咨询 screen. */
	private SearchConsultListActivity searchScreen() throws Exception {
		// The search screen is reached the way a user reaches it, by clicking the menu row, and is
		// then built from the intent that the click started.
		MainActivity1 main = openMain(logIn("zhangsan", "secret1")).get();
		main.findViewById(R.id.left_search_consult).performClick();
		return open(shadowOf(main).getNextStartedActivity(), SearchConsultListActivity.class);
	}

	/** Searches the keyword on the screen and answers the rows found. */
	private static List<String> search(SearchConsultListActivity search, String keyword) throws Exception {
		((TextView) search.findViewById(R.id.et_KeyName)).setText(keyword);
		// The request is asynchronous, so settle() must run before the list is read or the old
		// rows are returned.
		search.findViewById(R.id.bt_search_consult).performClick();
		settle();
		return rows((ListView) search.findViewById(R.id.lv_consult));
	}

	// Clicking the consult button swaps the experts' tabs into the main fragment, and settle()
	// lets the tabs' first load finish.
	private MainActivity1 experts() throws Exception {
		MainActivity1 main = openMain(logIn("zhangsan", "secret1")).get();
		main.findViewById(R.id.consult).performClick();
		settle();
		return main;
	}

	private static TabFragment shown(MainActivity1 main) {
		// The tabs live in the primary fragment's child manager, under the mainFrame container,
		// not in the activity's own manager.
		return (TabFragment) ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
	}

	static String get(String path) throws Exception {
		// Reads the whole body as UTF-8 from the stub server on PORT under brarenia_services, so
		// the queries here see what the app really sent.
		return new String(new java.net.URL("http://127.0.0.1:" + PORT + "/brarenia_services/" + path).openStream().readAllBytes(), "UTF-8");
	}

	/** Texts of every row the list's adapter makes. */
	static List<String> rows(ListView list) {
		// Header and footer views count as rows when the adapter wraps them, so texts such as 查看更多
		// can appear in the result.
		List<String> texts = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes the adapter inflate a fresh row, so the texts come from the
			// data, not from recycled views.
			collect(adapter.getView(i, null, list), texts);
		}
		return texts;
	}

	static void collect(View v, List<String> texts) {
		// Only the view's own visibility is checked. The recursion below enters groups of any
		// visibility, so a visible TextView inside a hidden group is still collected.
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
			texts.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}

	static void click(ListView list, int row) {
		// Row 0 is the first data row: the header count is added so that headers are skipped,
		// because the list's positions include them.
		int position = row + list.getHeaderViewsCount();
		// Builds a fresh row view for the click and passes the adapter's item id, as a real tap
		// would pass them to the item click listener.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
	}

	@Test
	public void expertsTabsListAllAndMyConsultations() throws Exception {
		String uid = createUser("zhangsan", "secret1", PROFILE);
		askedAndAnswered(uid);
		MainActivity1 main = experts();
		TabFragment tabs = shown(main);
		assertEquals(ExpertsTabFragment.class, tabs.getClass());

		// Tab 0 lists every user's consultations, so both the question text and the answer text
		// must appear as rows.
		List<String> all = rows((ListView) tabs.getFragment(0).getView().findViewById(R.id.lv_consult));
		assertTrue(all.toString(), all.contains("饭后血糖偏高怎么办") && all.contains("少吃多餐，饭后散步"));
		// The list reply is also kept in the consult preferences under data, so the answer text
		// must show up there.
		assertTrue(main.getSharedPreferences("consult", 0).getString("data", "").contains("少吃多餐"));

		// Tab 1 is the user's own list, and it loads only after the tab is shown, hence the
		// settle().
		tabs.tabHost.setCurrentTab(1);
		settle();
		List<String> mine = rows((ListView) tabs.getFragment(1).getView().findViewById(R.id.myConsultionListView));
		assertTrue(mine.toString(), mine.contains("饭后血糖偏高怎么办"));
	}

	/** A user with one answered and one open question: 我的咨询's rows after the experts' tabs are shown in this order. */
	private List<String> myConsultations(int... tabOrder) throws Exception {
		String uid = createUser("zhangsan", "secret1", PROFILE);
		askedAndAnswered(uid);
		// The open question is posted after the answered one; the status test below relies on it
		// being listed first.
		post("online_consultation", "uid=" + uid + "&description=" + "运动后头晕");
		TabFragment tabs = shown(experts());
		// Each tab is shown and settled in turn, so the order given decides which loads have
		// already run when the rows are read.
		for (int tab : tabOrder) {
			tabs.tabHost.setCurrentTab(tab);
			settle();
		}
		return rows((ListView) tabs.getFragment(1).getView().findViewById(R.id.myConsultionListView));
	}

	/** 我的咨询 shows an answered question as 已回复 and an open one as 未回复. */
	@Test
	public void myConsultationsShowWhetherAnswered() throws Exception {
		List<String> mine = myConsultations(1);
		// Each status must fall after its own title: 未回复 must lie between the open title and the
		// answered title, and 已回复 must come after the answered title.
		int open = mine.indexOf("运动后头晕"), answered = mine.indexOf("饭后血糖偏高怎么办");
		assertTrue(mine.toString(), open < answered && mine.subList(open, answered).contains("未回复") && mine.subList(answered, mine.size()).contains("已回复"));
	}

	/** Coming back to 我的咨询 refreshes it from the top, so both questions show again. */
	@Test
	public void myConsultationsRefreshFromTheTop() throws Exception {
		// Going tab 1, then tab 0, then tab 1 again makes the second visit reload the list.
		List<String> mine = myConsultations(1, 0, 1);
		assertTrue(mine.toString(), mine.contains("运动后头晕") && mine.contains("饭后血糖偏高怎么办"));
	}

	/** A pull-to-refresh of 我的咨询 that fails keeps its place, so 查看更多 then brings the rows after the first ten once. */
	@Test
	public void myConsultationsLoadMoreAfterAFailedRefresh() throws Exception {
		String uid = createUser("zhangsan", "secret1", PROFILE);
		// Twelve questions are two more than the first page's ten, so a second page exists.
		for (int i = 1; i <= 12; i++) {
			post("online_consultation", "uid=" + uid + "&description=问题" + i);
		}
		TabFragment tabs = shown(experts());
		tabs.tabHost.setCurrentTab(1);
		settle();
		ListView list = (ListView) tabs.getFragment(1).getView().findViewById(R.id.myConsultionListView);
		// With the server stopped, the pull-to-refresh gesture below has to fail.
		server.stop();
		long t = android.os.SystemClock.uptimeMillis();
		// A press at y 10, then seven moves down to y 650 in steps of 100, then a release, drags
		// the list far enough to start a pull-to-refresh.
		list.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int y = 50; y <= 650; y += 100) {
			list.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		list.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 10, 650, 0));
		settle();

		// The restarted stub is seeded again with the same user and the same twelve questions, so
		// that the next page can be loaded.
		server = stubserver.StubServer.start(PORT);
		uid = createUser("zhangsan", "secret1", PROFILE);
		for (int i = 1; i <= 12; i++) {
			post("online_consultation", "uid=" + uid + "&description=问题" + i);
		}
		// The adapter's last row is the 查看更多 footer, and clicking it loads the next page.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		settle();
		List<String> mine = rows(list);
		// Exact matches only: 问题1 must be present exactly once. Because indexOf and lastIndexOf
		// are both -1 when a text is absent, 问题12 may appear at most once.
		assertTrue(mine.toString(), mine.indexOf("问题1") >= 0 && mine.indexOf("问题1") == mine.lastIndexOf("问题1")
				&& mine.indexOf("问题12") == mine.lastIndexOf("问题12"));
	}

	@Test
	public void threadShowsTheAnswerAndTakesAReply() throws Exception {
		String uid = createUser("zhangsan", "secret1", PROFILE);
		String id = askedAndAnswered(uid);
		// The thread's comment list is filled when the activity opens, so the answer is already a
		// row.
		ConsultationActicity thread = myFirstThread();
		ListView comments = (ListView) thread.findViewById(R.id.lv_comments);
		assertTrue(rows(comments).toString(), rows(comments).contains("少吃多餐，饭后散步"));

		((TextView) thread.findViewById(R.id.et_message)).setText("谢谢医生");
		thread.findViewById(R.id.bt_send).performClick();
		settle();
		// The toast is the only sign of success on screen; the server query that follows checks
		// the reply was really stored under the consultation's id.
		assertEquals("发送成功", toastText());
		assertTrue(get("online_consultation_comment?parameters[id]=" + id).contains("谢谢医生"));
	}

	/** The overflow's 专家列表 lists the seed's doctors; a doctor's home page shows their answers, its header their profile. */
	@Test
	public void expertListOpensADoctorsHomeAndProfile() throws Exception {
		String uid = createUser("zhangsan", "secret1", PROFILE);
		askedAndAnswered(uid);
		MainActivity1 main = experts();
		TabFragment tabs = shown(main);
		// Right button 1 opens the overflow popup; its first child is the 专家列表 entry.
		tabs.rightButtons.getChildAt(1).performClick();
		ViewGroup overflow = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		overflow.getChildAt(0).performClick();
		settle();
		// The expert list replaces the tabs in the same mainFrame container of the primary
		// fragment.
		Fragment list = ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
		assertEquals(ExpertListFragment.class, list.getClass());
		ListView experts = (ListView) list.getView().findViewById(R.id.xlv_experts);
		assertTrue(rows(experts).toString(), rows(experts).contains("张医生") && rows(experts).contains("李营养师"));

		// Row 0 is the first doctor in the list, and the assertions that follow expect it to be
		// 张医生.
		click(experts, 0);
		DoctorMainPageActivity home = open(shadowOf(main).getNextStartedActivity(), DoctorMainPageActivity.class);
		assertEquals("张医生", ((TextView) home.findViewById(R.id.tv_doctor_name)).getText().toString());
		List<String> answers = rows((ListView) home.findViewById(R.id.lv_consult));
		assertTrue(answers.toString(), answers.contains("少吃多餐，饭后散步"));

		// Clicking the header area of the home page opens the profile screen, whose fields are
		// checked against the seed's values.
		home.findViewById(R.id.ll_doctorhead).performClick();
		DoctorInfoActivity info = open(shadowOf(home).getNextStartedActivity(), DoctorInfoActivity.class);
		assertEquals("糖尿病、糖尿病前期", ((TextView) info.findViewById(R.id.tv_doctor_zhuanyelingyu)).getText().toString());
		assertEquals("市第一人民医院内分泌科", ((TextView) info.findViewById(R.id.tv_doctor_location)).getText().toString());
	}

	/** A keyword finds the consultations that hold it. */
	@Test
	public void searchFindsConsultationsByKeyword() throws Exception {
		String uid = createUser("zhangsan", "secret1", PROFILE);
		askedAndAnswered(uid);
		// The second question lacks the keyword 血糖, so it must not be among the rows found.
		post("online_consultation", "uid=" + uid + "&description=" + "运动后头晕");
		List<String> found = search(searchScreen(), "血糖");
		assertTrue(found.toString(), found.contains("饭后血糖偏高怎么办") && !found.contains("运动后头晕"));
	}

	/** A question still open that holds the keyword is not found (it has no doctor to show); the answered one is. */
	@Test
	public void searchFindsOnlyAnsweredConsultations() throws Exception {
		String uid = createUser("zhangsan", "secret1", PROFILE);
		askedAndAnswered(uid, "胰岛素要打多久", "遵医嘱，不要自行停用");
		post("online_consultation", "uid=" + uid + "&description=" + "胰岛素会上瘾吗");
		List<String> found = search(searchScreen(), "胰岛素");
		assertTrue(found.toString(), found.contains("胰岛素要打多久") && !found.contains("胰岛素会上瘾吗"));
	}

	/** A second keyword is searched from the first page, whatever the first search found. */
	@Test
	public void aSecondSearchStartsFromTheTop() throws Exception {
		// 加餐 appears only in the answer, so the second search finds the row through the answer
		// text.
		askedAndAnswered(createUser("zhangsan", "secret1", PROFILE), "黄瓜能随便吃吗", "黄瓜可以当加餐");
		SearchConsultListActivity screen = searchScreen();
		// The first search must succeed first, so that the second one runs on a screen that
		// already holds results.
		assertTrue(search(screen, "黄瓜").contains("黄瓜能随便吃吗"));
		List<String> found = search(screen, "加餐");
		assertTrue(found.toString(), found.contains("黄瓜能随便吃吗"));
	}

	/** A doctor signs in, sees the open question, answers it in the thread; the asker's lists then show the answer. */
	@Test
	public void doctorAnswersAnOpenQuestion() throws Exception {
		String uid = createUser("zhangsan", "secret1", PROFILE);
		post("online_consultation", "uid=" + uid + "&description=" + "运动后头晕");
		// Initialises a health record for uid 11 with the test profile before the doctor signs in
		// as dr_zhang.
		post("phr/phr_initialize", "uid=11&" + PROFILE);
		MainActivity1 main = openMain(logIn("dr_zhang", "doctor11")).get();
		// The signed-in account's config reports a doctor, which gives the left menu its row for
		// open questions.
		assertTrue(App.getConfig().isDoctor());
		main.findViewById(R.id.left_unread_consult).performClick();
		UnReadConsultListActivity open = open(shadowOf(main).getNextStartedActivity(), UnReadConsultListActivity.class);
		ListView list = (ListView) open.findViewById(R.id.lv_consult);
		// On this list each question is shown with a Q: prefix.
		assertTrue(rows(list).toString(), rows(list).contains("Q:运动后头晕"));
		click(list, 0);
		ConsultationActicity thread = open(shadowOf(open).getNextStartedActivity(), ConsultationActicity.class);
		// The reply bar is visible on the thread, so the doctor can write an answer there.
		assertEquals(View.VISIBLE, thread.findViewById(R.id.ll_input).getVisibility());
		((TextView) thread.findViewById(R.id.et_message)).setText("建议测一下血糖");
		thread.findViewById(R.id.bt_send).performClick();
		settle();
		assertEquals("发送成功", toastText());
		// The all-consultations list, 20 per page from page 1, must now carry the reply together
		// with the doctor's name.
		String answered = get("online_consultation?parameters[count]=20&page=1");
		assertTrue(answered, answered.contains("建议测一下血糖") && answered.contains("张医生"));
	}

	/** The microphone as the test feeds it: a 440 Hz tone, in real time. */
	static void feedMicrophone() {
		// The shadow AudioRecord reads every buffer from this source, so recordings made after
		// this call hold the tone.
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			long sample;

			@Override
			public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
				// Writes 16-bit samples low byte first: value 8000·sin(2π·440·n/8000), that is 440
				// Hz at 8000 samples a second with peak 8000. An odd last byte is left unwritten,
				// and size is still returned.
				for (int i = 0; i + 1 < size; i += 2, sample++) {
					short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / 8000));
					buffer[offset + i] = (byte) v;
					buffer[offset + i + 1] = (byte) (v >> 8);
				}
				try {
					// The sleep takes 16000 bytes as one second, which is 8000 two-byte samples,
					// so a 3200-byte read waits 200 ms and recording time in the tests matches the
					// audio produced.
					Thread.sleep(size * 1000L / 16000);
				} catch (InterruptedException e) {
					// Restores the interrupt flag, so the recorder thread can still see that it
					// was interrupted.
					Thread.currentThread().interrupt();
				}
				return size;
			}
		});
	}

	/** 问专家: text, a photo from the camera and a voice note; 提交完成 shows and 完成 lists the question. */
	@Test
	public void askADoctorWithPhotoAndVoice() throws Exception {
		createUser("zhangsan", "secret1", PROFILE);
		MainActivity1 main = experts();
		shown(main).rightButtons.getChildAt(0).performClick();
		NewConsultActicity ask = open(shadowOf(main).getNextStartedActivity(), NewConsultActicity.class);
		// An empty description is refused before anything is sent, and the refusal shows as a
		// toast.
		ask.findViewById(R.id.consult_submit).performClick();
		assertEquals("内容不能为空", toastText());

		((TextView) ask.findViewById(R.id.et_description)).setText("空腹血糖7.2正常吗");
		ask.findViewById(R.id.consult_img2).performClick();
		Intent camera = new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888));
		// The camera intent is answered as if the camera returned: RESULT_OK with a 40×30 bitmap
		// in the data extra.
		shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivityForResult().intent, Activity.RESULT_OK, camera);
		feedMicrophone();
		ask.findViewById(R.id.consult_img3).performClick();
		// Waits 1.5 s in real time, so the tone source supplies about 12000 samples before the
		// dialog's confirm button stops the recording.
		Thread.sleep(1500);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sure).performClick();
		ViewGroup attachments = (ViewGroup) ask.findViewById(R.id.imageViewContainer);
		// Two tiles are expected, one for the photo and one for the voice note.
		assertEquals(2, attachments.getChildCount());

		ask.findViewById(R.id.consult_submit).performClick();
		settle();
		AskFinishActivity finished = open(shadowOf(ask).getNextStartedActivity(), AskFinishActivity.class);
		String mine = get("online_consultation/my_consultations?uid=" + App.getConfig().getUid());
		// filepath is a comma-separated list; the greedy match keeps the part after the last comma
		// ending in .mp3, so "a.jpg,b.mp3" gives "b.mp3". With no match, the whole body is kept
		// and the endsWith check fails.
		String voice = mine.replaceAll("(?s).*\"filepath\":\"[^\"]*,([^\"]*\\.mp3)\".*", "$1");
		assertTrue(mine, mine.contains("空腹血糖7.2正常吗") && mine.contains(".jpg,") && voice.endsWith(".mp3"));
		byte[] mp3 = new java.net.URL("http://127.0.0.1:" + PORT + "/" + voice).openStream().readAllBytes();
		assertTrue(mp3.length > 1000);
		// The mask 0xe0 checks only the top three bits of the second byte; together with the first
		// byte of 0xff, the file must begin as an MP3 frame does.
		assertEquals(0xff, mp3[0] & 0xff);
		assertEquals(0xe0, mp3[1] & 0xe0);

		// The finish screen's button leads to the user's own list, where the new question must be
		// a row.
		finished.findViewById(R.id.finishView).performClick();
		MyConsultionActivity listed = open(shadowOf(finished).getNextStartedActivity(), MyConsultionActivity.class);
		List<String> rows = rows((ListView) listed.findViewById(R.id.myConsultionListView));
		assertTrue(rows.toString(), rows.contains("空腹血糖7.2正常吗"));
	}

	/** Of three camera photos the first is taken off again (long press, 确定); the other two are sent. */
	@Test
	public void askADoctorWithoutTheFirstOfThreePhotos() throws Exception {
		createUser("zhangsan", "secret1", PROFILE);
		MainActivity1 main = experts();
		shown(main).rightButtons.getChildAt(0).performClick();
		NewConsultActicity ask = open(shadowOf(main).getNextStartedActivity(), NewConsultActicity.class);
		((TextView) ask.findViewById(R.id.et_description)).setText("三张照片去掉第一张");
		// Widths 40, 50 and 60 make three distinct photos, each taken by its own camera round
		// trip.
		for (int width = 40; width <= 60; width += 10) {
			ask.findViewById(R.id.consult_img2).performClick();
			Intent camera = new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(width, 30, android.graphics.Bitmap.Config.ARGB_8888));
			shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivityForResult().intent, Activity.RESULT_OK, camera);
		}
		ViewGroup attachments = (ViewGroup) ask.findViewById(R.id.imageViewContainer);
		// A long press on the first tile asks for confirmation, and the dialog's positive button
		// removes the tile.
		attachments.getChildAt(0).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(2, attachments.getChildCount());

		ask.findViewById(R.id.consult_submit).performClick();
		settle();
		String mine = get("online_consultation/my_consultations?uid=" + App.getConfig().getUid());
		// Captures the whole filepath. The pattern allows exactly one comma, so the third photo
		// must be gone and both remaining files must be jpgs.
		String files = mine.replaceAll("(?s).*\"filepath\":\"([^\"]*)\".*", "$1");
		assertTrue(mine, files.matches("[^,]*\\.jpg,[^,]*\\.jpg"));
	}

	/** In the thread: a camera photo (previewed before sending) and a recorded voice note are sent; the voice note plays. */
	@Test
	public void threadRepliesWithPhotoAndVoiceAndPlaysTheVoice() throws Exception {
		String uid = createUser("zhangsan", "secret1", PROFILE);
		String id = askedAndAnswered(uid);
		ConsultationActicity thread = myFirstThread();

		thread.findViewById(R.id.bt_picture).performClick();
		((android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.bt_camera).performClick();
		Intent camera = new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888));
		shadowOf(thread).receiveResult(shadowOf(thread).getNextStartedActivityForResult().intent, Activity.RESULT_OK, camera);
		((ViewGroup) thread.findViewById(R.id.ll_attachment)).getChildAt(0).performClick();
		assertEquals(PictureShowActivity.class.getName(), shadowOf(thread).getNextStartedActivity().getComponent().getClassName());
		thread.findViewById(R.id.bt_send).performClick();
		settle();
		assertEquals("发送成功", toastText());

		feedMicrophone();
		thread.findViewById(R.id.bt_record).performClick();
		// One second of recording gives about 8000 samples of tone before the finish button closes
		// the recording dialog.
		Thread.sleep(1000);
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bt_finish_record).performClick();
		thread.findViewById(R.id.bt_send).performClick();
		settle();
		assertEquals("发送成功", toastText());
		String comments = get("online_consultation_comment?parameters[id]=" + id);
		// The greedy .* keeps the last filepath ending in .mp3, that is, the voice reply sent
		// after the photo.
		String voice = comments.replaceAll("(?s).*\"filepath\":\"([^\"]*\\.mp3)\".*", "$1");
		assertTrue(comments, comments.contains(".jpg\"") && voice.endsWith(".mp3"));

		// the list, refreshed, shows the voice note as the last row; a tap plays it from the server
		thread = open(thread.getIntent(), ConsultationActicity.class);
		String url = com.brarenia.engine.NetEngine.serverHost + voice;
		// Registers a 60-second clip with no preparation delay under the full URL, so the shadow
		// player has media info for the address the row plays.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
		ListView list = (ListView) thread.findViewById(R.id.lv_comments);
		// The footer count is subtracted, so the view built is the last data row, the voice reply.
		View row = list.getAdapter().getView(list.getAdapter().getCount() - 1 - list.getFooterViewsCount(), null, list);
		android.widget.ImageView marker = (android.widget.ImageView) row.findViewById(R.id.imageShowView);
		marker.performClick();
		settle();
		// During playback the marker shows the recording drawable, and that drawable is recognised
		// through the resource id its bitmap was made from.
		assertEquals(R.drawable.recording, shadowOf(((android.graphics.drawable.BitmapDrawable) marker.getDrawable()).getBitmap()).getCreatedFromResId());
	}

	/** A question sent with a voice note only and not answered yet: a tap on its row plays its own voice note. */
	@Test
	public void theQuestionsOwnVoiceNotePlaysFromItsRow() throws Exception {
		String uid = createUser("zhangsan", "secret1", PROFILE);
		// The file0 field attaches a file to the question; the mp3 path the server stores for it
		// is then read back from the user's list.
		post("online_consultation", "uid=" + uid + "&description=听听我的问题&file0=SUQzBAAAAAAA");
		String voice = get("online_consultation/my_consultations?uid=" + uid).replaceAll("(?s).*\"filepath\":\"([^\"]*\\.mp3)\".*", "$1");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(com.brarenia.engine.NetEngine.serverHost + voice), new ShadowMediaPlayer.MediaInfo(60000, 0));
		ListView list = (ListView) myFirstThread().findViewById(R.id.lv_comments);
		// The row at the header count is the first data row, which is the question itself rather
		// than any reply.
		android.widget.ImageView marker = (android.widget.ImageView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.imageShowView);
		marker.performClick();
		settle();
		assertEquals(R.drawable.recording, shadowOf(((android.graphics.drawable.BitmapDrawable) marker.getDrawable()).getBitmap()).getCreatedFromResId());
	}

	/** On the older ask screen a recording saved from the add dialog gets a tile; a tap on the tile plays it. */
	@Test
	public void aSavedRecordingPlaysFromItsTile() throws Exception {
		// Built straight from an intent, without signing in, since only the recording and the tile
		// are exercised.
		NewConsultionActivity ask = open(new Intent(RuntimeEnvironment.getApplication(), NewConsultionActivity.class), NewConsultionActivity.class);
		ask.findViewById(R.id.bt_addpicture).performClick();
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		feedMicrophone();
		dialog.findViewById(R.id.bt_record).performClick();
		Thread.sleep(1000);
		dialog.findViewById(R.id.bt_stoprecord).performClick();
		// Every data source gets a 60-second info from this provider, so the recording can be
		// prepared whatever its path.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Collects each shadow player as it is created, so the test can count the players and
		// check their state.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		((ViewGroup) ask.findViewById(R.id.imageViewContainer)).getChildAt(0).performClick();
		// The tap plays in place: no activity is started, exactly one player is created, and it
		// ends in STARTED.
		assertEquals(null, shadowOf(ask).getNextStartedActivity());
		assertEquals(1, players.size());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
	}

	/** With the server gone the list says it failed; a tap on the message retries once the server is back. */
	@Test
	public void allConsultationsRetryAfterAFailure() throws Exception {
		createUser("zhangsan", "secret1", PROFILE);
		MainActivity1 main = openMain(logIn("zhangsan", "secret1")).get();
		// Stopping the server before the tabs load makes tab 0's first request fail.
		server.stop();
		main.findViewById(R.id.consult).performClick();
		settle();
		android.support.v4.app.Fragment all = shown(main).getFragment(0);
		TextView failed = (TextView) all.getView().findViewById(R.id.tv_load_fail);
		assertEquals(View.VISIBLE, failed.getVisibility());
		assertEquals("加载失败,请检查网络或重新加载", failed.getText().toString());

		server = stubserver.StubServer.start(PORT);
		// A second user, made without a profile, asks and has the answer after the server
		// restarts, so the retry has a row to show.
		askedAndAnswered(createUser("lisi", "secret2"));
		// Tapping the failure message is what retries; the list is then read once the retry has
		// settled.
		failed.performClick();
		settle();
		List<String> rows = rows((ListView) all.getView().findViewById(R.id.lv_consult));
		assertTrue(rows.toString(), rows.contains("少吃多餐，饭后散步"));
	}

	/** Opens the experts tabs, and from 我的咨询 the first of the user's consultations. */
	private ConsultationActicity myFirstThread() throws Exception {
		MainActivity1 main = experts();
		TabFragment tabs = shown(main);
		tabs.tabHost.setCurrentTab(1);
		settle();
		// Row 0 is the first consultation in the user's list; clicking it starts the thread
		// activity, which is then built from that intent.
		click((ListView) tabs.getFragment(1).getView().findViewById(R.id.myConsultionListView), 0);
		return open(shadowOf(main).getNextStartedActivity(), ConsultationActicity.class);
	}
}
