/*
 * Tracks open activities on a static stack so they can be finished from anywhere. pushActivity
 * adds one to the top, and finishTopActivity or finishAllActivities finish activities from the top
 * and remove them.
 */
package com.brarenia;

import android.app.Activity;

import java.util.Stack;

public class SceenMannager {

	private SceenMannager() {

	}

	private static SceenMannager instance;

	public static SceenMannager getInstance() {
		if (instance == null) {
			instance = new SceenMannager();
		}
		return instance;
	}

	private static Stack<Activity> activityStack;

	public static void pushActivity(Activity activity) {
		if (activityStack == null)
			activityStack = new Stack<>();
		activityStack.add(activity);
	}

	private static void finishActivity(Activity activity) {
		if (activity != null) {
			activity.finish();
			activityStack.remove(activity);
		}
	}

	private static Activity peekTopActivity() {
		// activityStack is null until the first push, and lastElement throws on an empty stack, so
		// the finish calls need a prior push.
		return activityStack.lastElement();
	}

	public void finishTopActivity() {
		Activity activity = peekTopActivity();
		finishActivity(activity);
	}


	public void finishAllActivities() {
		// The loop stops once the stack is empty or a null entry is on top.
		while (activityStack.size() > 0) {
			Activity activity = peekTopActivity();
			if (activity != null) {
				finishActivity(activity);
			} else break;
		}
	}

}
