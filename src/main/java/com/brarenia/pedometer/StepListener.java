/*
 * Receives one call per reported event. The detectors pass true for a step, and StepDetector1
 * passes false after a long pause.
 */
package com.brarenia.pedometer;

public interface StepListener {
	public void onStep(boolean flag);
}
