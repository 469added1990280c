package com.brarenia.pedometer;

import android.content.SharedPreferences;

/**
 * The pedometer's settings, read from the given preferences (the "sport" file that
 * SportSettingActivity writes): the step length in centimetres.
 */
public class PedometerSettings {

	private final SharedPreferences settings;

	public PedometerSettings(SharedPreferences settings) {
		this.settings = settings;
	}

	/**
	 * 55 cm unless SportSettingActivity stored another "step_length" (as text).
	 */
	public final int getStepLength() {
		return Integer.parseInt(settings.getString("step_length", "55"));
	}
}
