/*
 * Counts steps from accelerometer readings. Each reading's vector length goes into a five-slot
 * ring buffer, and the buffer average is smoothed. A step candidate is a downward crossing of a
 * threshold that is recomputed every 50 samples as the midpoint of the averages seen. During
 * warm-up, candidates must come 200 to 2000 ms apart. The eighth is reported as 8 steps at once,
 * and after that each spaced candidate is one step. A gap over 4000 ms returns to warm-up.
 * Hardware step-detector events are passed on as single steps. Listeners always receive true.
 */
package com.brarenia.pedometer;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.brarenia.service.StepService;

import java.util.ArrayList;

import timber.log.Timber;

public class StepDetector implements SensorEventListener {

	private final static int MODE_INIT = 1;
	private final static int MODE_STARTING = 2;
	/**
	 * Ring buffer of the last five vector lengths, written at windowIndex.
	 */
	private double[] window;
	private double maxValue;
	private double minValue;

	private double average;
	/**
	 * Index 0 holds the current smoothed average and index 1 the previous one, so a crossing can
	 * be seen between them.
	 */
	private double[] lastValues;
	private int windowIndex = 0;
	/**
	 * Starts at 0, and averages of lengths are never negative, so no candidate can occur before
	 * the first recalibration after 50 samples.
	 */
	private double threshold = 0;
	private long lastStepTime;
	private int mode;
	private int stepCount;
	private int sampleCount;
	private ArrayList<StepListener> listeners;

	public StepDetector(StepService service) {
		window = new double[5];
		average = 0;
		lastValues = new double[2];
		listeners = new ArrayList<StepListener>();
		maxValue = -1000;
		minValue = 1000;
		reset();
	}

	/**
	 * Each listener is called steps times, then lastStepTime is stamped so the next gap is
	 * measured from this report.
	 */
	private void notifyStep(int steps) {
		Timber.d("增加一步" + steps);
		for (int i = 0; i < steps; i++)
			for (StepListener l : listeners)
				l.onStep(true);
		lastStepTime = System.currentTimeMillis();
	}

	private void reset() {
		lastStepTime = 0;
		for (int i = 0; i < 5; i++)
			window[i] = 0;
		resetMode();
		sampleCount = 0;
		minValue = 1000;
		maxValue = -1000;
	}

	private void resetMode() {
		mode = MODE_INIT;
		stepCount = 0;
	}

	/**
	 * Only returns to warm-up. Sensor registration and listeners are untouched.
	 */
	public final void stop() {
		for (StepListener l : listeners) {

		}
		resetMode();

	}

	public final void addListener(StepListener listener) {
		listeners.add(listener);
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void onSensorChanged(SensorEvent event) {
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER: {
			synchronized (this) {
				// get the vector length

				float[] values = event.values;
				window[windowIndex] = Math.sqrt(values[0] * values[0] + values[1] * values[1]
						+ values[2] * values[2]);

				// get the window average.
				double sum = 0;
				for (int i = 0; i < 5; i++)
					sum += window[i];
				// Until five readings have arrived, the empty slots are still zero and pull the
				// average down.
				average = (sum / 5.0);
				windowIndex++;
				if (windowIndex == 5) {
					windowIndex = 0;
				}

				if (maxValue < average)
					maxValue = average;
				if (minValue > average)
					minValue = average;
				lastValues[1] = lastValues[0];
				// only take the new average when it differs enough from the
				// last one.
				if (Math.abs(lastValues[0] - average) > Math.abs(threshold * 0.07f)) {
					lastValues[0] = average;
				}
				// A candidate needs the previous value above the threshold and the current one
				// below it.
				if (lastValues[0] < threshold && (threshold < lastValues[1])) {
					long currentTime = System.currentTimeMillis();
					long diff = currentTime - lastStepTime;
					if (mode == MODE_INIT) {
						// The first candidate of a warm-up is accepted with any gap, and later
						// ones need a gap strictly between 200 and 2000 ms.
						if (stepCount == 0 || (200 < diff && diff < 2000)) {
							stepCount++;

							if (stepCount == 8) {
								mode = MODE_STARTING;
								notifyStep(8);
							} else {
								// On the eighth candidate the time is instead stamped inside
								// notifyStep.
								lastStepTime = System.currentTimeMillis();
							}
						}

					} else {
						if (200 < diff && diff < 2000) {
							notifyStep(1);
						}
					}
					// diff was taken before any stamping. After a long pause the first candidate
					// raises stepCount to 1 and stamps the time, then this check sets the count
					// back to 0, so the chain starts over from that candidate's time.
					if (diff > 4000)
						resetMode();
				}

				sampleCount++;
				if (sampleCount == 50) {
					// Example: with averages ranging from 8 to 12, the next threshold is 10. The
					// sentinels are then restored for the next 50 samples.
					threshold = (maxValue + minValue) / 2.0;
					maxValue = -1000;
					minValue = 1000;
					sampleCount = 0;
				}
			}
			break;
		}
		// Handled outside the lock and without the window, one step per event.
		case Sensor.TYPE_STEP_DETECTOR:
			notifyStep(1);
			break;
		}
	}

}
