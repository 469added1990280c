/*
 * Fans each step callback out to the registered Listener objects in the order they were added,
 * passing the flag unchanged.
 */
package com.brarenia.pedometer;

import java.util.ArrayList;

public class StepDisplayer implements StepListener {

	private ArrayList<Listener> listeners = new ArrayList<Listener>();

	public StepDisplayer(PedometerSettings settings) {
		clearListeners();
	}

	private void clearListeners() {
		for (Listener l : listeners) {
		}
	}

	public final void clear() {
		clearListeners();
	}

	public final void addListener(Listener listener) {
		listeners.add(listener);
	}

	@Override
	public final void onStep(boolean flag) {
		for (Listener l : listeners)
			l.onStep(flag);
	}

	public static interface Listener {
		public void onStep(boolean flag);
	}

}
