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
import com.brarenia.consult.ConsultationActicity;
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

/** Issue 21: the experts tabs, asking a doctor, a consultation thread, the experts, search and the doctor's open questions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class ConsultTest extends JobSupport {

	/** A user's question, answered by the seed's doctor 张医生 (uid 11) through the comment route. */
	private String askedAndAnswered(String uid) throws Exception {
		post("online_consultation", "uid=" + uid + "&description=" + "饭后血糖偏高怎么办");
		String id = post("online_consultation/my_consultations", "uid=" + uid).replaceAll("(?s)^\\[\\{\"id\":(\\d+).*", "$1");
		post("online_consultation_comment", "id=" + id + "&uid=11&comment=" + "少吃多餐，饭后散步");
		return id;
	}

	private MainActivity1 experts() throws Exception {
		MainActivity1 main = openMain(logIn("zhangsan", "secret1")).get();
		main.findViewById(R.id.consult).performClick();
		settle();
		return main;
	}

	private static TabFragment shown(MainActivity1 main) {
		return (TabFragment) ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
	}

	static String get(String path) throws Exception {
		return new String(new java.net.URL("http://127.0.0.1:" + PORT + "/brarenia_services/" + path).openStream().readAllBytes(), "UTF-8");
	}

	/** Texts of every row the list's adapter makes. */
	static List<String> rows(ListView list) {
		List<String> texts = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			collect(adapter.getView(i, null, list), texts);
		}
		return texts;
	}

	static void collect(View v, List<String> texts) {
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
		int position = row + list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
	}

	@Test
	public void expertsTabsListAllAndMyConsultations() throws Exception {
		String uid = createUser("zhangsan", "secret1", PROFILE);
		askedAndAnswered(uid);
		MainActivity1 main = experts();
		TabFragment tabs = shown(main);
		assertEquals(ExpertsTabFragment.class, tabs.getClass());

		List<String> all = rows((ListView) tabs.getFragment(0).getView().findViewById(R.id.lv_consult));
		assertTrue(all.toString(), all.contains("饭后血糖偏高怎么办") && all.contains("少吃多餐，饭后散步"));
		assertTrue(main.getSharedPreferences("consult", 0).getString("data", "").contains("少吃多餐"));

		tabs.tabHost.setCurrentTab(1);
		settle();
		List<String> mine = rows((ListView) tabs.getFragment(1).getView().findViewById(R.id.myConsultionListView));
		assertTrue(mine.toString(), mine.contains("饭后血糖偏高怎么办"));
	}

	@Test
	public void threadShowsTheAnswerAndTakesAReply() throws Exception {
		String uid = createUser("zhangsan", "secret1", PROFILE);
		String id = askedAndAnswered(uid);
		MainActivity1 main = experts();
		TabFragment tabs = shown(main);
		tabs.tabHost.setCurrentTab(1);
		settle();
		click((ListView) tabs.getFragment(1).getView().findViewById(R.id.myConsultionListView), 0);
		ConsultationActicity thread = open(shadowOf(main).getNextStartedActivity(), ConsultationActicity.class);
		ListView comments = (ListView) thread.findViewById(R.id.lv_comments);
		assertTrue(rows(comments).toString(), rows(comments).contains("少吃多餐，饭后散步"));

		((TextView) thread.findViewById(R.id.et_message)).setText("谢谢医生");
		thread.findViewById(R.id.bt_send).performClick();
		settle();
		assertEquals("发送成功", toastText());
		assertTrue(get("online_consultation_comment?parameters[id]=" + id).contains("谢谢医生"));
	}
}
