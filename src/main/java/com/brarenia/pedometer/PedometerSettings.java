package com.brarenia.pedometer;

import android.content.SharedPreferences;

/**
 * The pedometer's settings, read from the given preferences: the step length in centimetres.
 */
public class PedometerSettings {

	private final SharedPreferences settings;

	public PedometerSettings(SharedPreferences settings) {
		this.settings = settings;
	}

	/**
	 * 70 cm unless the preferences hold "step_length".
	 */
	public final int getStepLength() {
		return settings.getInt("step_length", 70);
	}
}
