/*
 * Tests RecipeSurvey. The first test sets next week through YearWeekActivity and picks 三文鱼 through
 * MultiSelectActivity; each picker is built from the intent the survey started, and its result is
 * handed back by hand. After submit it checks the success toast, that the activity is finishing,
 * the saved s3 preference, and that the server's plan for that week omits the fish. The second
 * test submits with nothing entered and expects only a warning.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import com.brarenia.activity.MultiSelectActivity;
import com.brarenia.activity.RecipeSurvey;
import com.brarenia.activity.YearWeekActivity;
import com.brarenia.diabetes.R;
import com.brarenia.util.DateUtil;
import com.brarenia.yearweek.WheelView;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The recipe-preference survey, with its year/week picker, submitted for the week chosen. */
@RunWith(RobolectricTestRunner.class)
public class DietSurveyTest extends JobSupport {

	@Test
	public void surveyForNextWeekLeavesTheFishOut() throws Exception {
		String uid = createUser("zhouba", "secret1", PROFILE);
		logIn("zhouba", "secret1");
		RecipeSurvey survey = open(new Intent(), RecipeSurvey.class);

		// Seven days ahead, so DateUtil may give the next year as well as the next week.
		long next = System.currentTimeMillis() + 7 * 86400000L;
		survey.selectTimeRecipe(null);
		Intent pickWeek = shadowOf(survey).getNextStartedActivityForResult().intent;
		YearWeekActivity picker = Robolectric.buildActivity(YearWeekActivity.class, pickWeek).setup().get();
		((WheelView) picker.findViewById(R.id.passw_1)).setCurrentItem(DateUtil.getYear(next) - 2012);
		((WheelView) picker.findViewById(R.id.passw_2)).setCurrentItem(DateUtil.getWeekofYear(next) - 1);
		// btn_mix confirms the pick, which sets the picker's result intent.
		picker.findViewById(R.id.btn_mix).performClick();
		shadowOf(survey).receiveResult(pickWeek, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		// The time button shows "<year>年  <week>周", with two spaces after 年.
		assertEquals(DateUtil.getYear(next) + "年  " + DateUtil.getWeekofYear(next) + "周",
				((Button) survey.findViewById(R.id.btn_surveyrecipe_time)).getText().toString());

		survey.zhucaiThree(null);
		Intent pickFish = shadowOf(survey).getNextStartedActivityForResult().intent;
		MultiSelectActivity fish = Robolectric.buildActivity(MultiSelectActivity.class, pickFish).setup().get();
		ListView list = (ListView) fish.findViewById(R.id.contacts_delete_list);
		shadowOf(list).populateItems();
		// Every row named 三文鱼 is clicked, so a duplicated name would be toggled twice.
		for (int i = 0; i < list.getChildCount(); i++) {
			if ("三文鱼".equals(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
				shadowOf(list).performItemClick(i);
			}
		}
		fish.findViewById(R.id.btn_ok).performClick();
		shadowOf(survey).receiveResult(pickFish, Activity.RESULT_OK, shadowOf(fish).getResultIntent());
		assertEquals("三文鱼", ((EditText) survey.findViewById(R.id.et_zhucaithree)).getText().toString());

		survey.submitRecipe(null);
		settle();
		assertEquals(survey.getString(R.string.upload_success), toastText());
		assertTrue(survey.isFinishing());
		// The third main-dish choice is saved under s3 in the "<uid>recipelike" preferences.
		assertEquals("三文鱼", survey.getSharedPreferences(uid + "recipelike", 0).getString("s3", ""));
		String plan = new JSONObject(post("my_yueyou", "uid=" + uid + "&year=" + DateUtil.getYear(next) + "&week="
				+ DateUtil.getWeekofYear(next))).getJSONObject("food_plans").toString();
		assertFalse(plan.contains("三文鱼"));
	}

	/** With no food entered the survey only warns: nothing is sent or saved. */
	@Test
	public void surveyWithoutFoodIsNotSent() throws Exception {
		String uid = createUser("zhoujiu", "secret1", PROFILE);
		logIn("zhoujiu", "secret1");
		RecipeSurvey survey = open(new Intent(), RecipeSurvey.class);
		survey.submitRecipe(null);
		settle();
		assertEquals("至少输入一种食物", toastText());
		assertFalse(survey.isFinishing());
		// The default "" only passes if s8 is absent or empty, so nothing was saved for it.
		assertEquals("", survey.getSharedPreferences(uid + "recipelike", 0).getString("s8", ""));
	}
}
