/*
 * Detects steps from accelerometer readings, using a five-reading average and a crossing threshold
 * recomputed every 50 samples. In warm-up, every spaced candidate is reported at once. The
 * fiftieth candidate switches to steady mode without a report. After that, candidates 200 to 2000
 * ms apart are each reported. A gap over 20 s resets to warm-up and sends false to the listeners,
 * and steps are sent as true. Hardware step-detector events count as single true steps.
 */
package com.brarenia.pedometer;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

import com.brarenia.service.StepService1;

import java.util.ArrayList;

import timber.log.Timber;

public class StepDetector1 implements SensorEventListener {
	private final static int MODE_INIT = 1; // 初始化阶段
	private final static int MODE_STARTING = 2; // 正式开始走
	private double[] window; // 窗口
	private double maxValue;
	private double minValue;

	private double average;
	private double[] lastValues; // 最后2个值
	private int windowIndex = 0;
	private double threshold = 0;
	private long lastStepTime; // 上一次记步的时间戳
	private int mode;
	private int stepCount; // 每初始化一次，步数从0开始计数
	private int sampleCount;
	private ArrayList<StepListener> listeners;

	public StepDetector1(StepService1 service) {
		window = new double[5];
		average = 0;
		lastValues = new double[2];
		listeners = new ArrayList<StepListener>();
		maxValue = -1000;
		minValue = 1000;
		reset();
	}

	/**
	 * Each listener is called once with flag, whatever steps holds, and the time is stamped
	 * afterwards, also for false reports.
	 */
	private void notifyStep(boolean flag, int steps) {
		Timber.d("增加一步" + 1);
		for (int i = 0; i < 1; i++)
			for (StepListener l : listeners) {
				Log.i("ccc", "--------------------------------------->" + flag);
				l.onStep(flag);
			}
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
		System.currentTimeMillis();
	}

	/**
	 * Only returns to warm-up. Registration and listeners stay as they are.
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
				// Zeros in unfilled slots lower the average over the first four readings.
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
				// A downward crossing marks a candidate: the previous value is above the threshold
				// and the current one below it.
				if (lastValues[0] < threshold && (threshold < lastValues[1])) {
					long currentTime = System.currentTimeMillis();
					long diff = currentTime - lastStepTime;
					Log.i("ccc", "和上一步相差的时间=" + diff);
					if (mode == MODE_INIT) {
						if (stepCount == 0 || (200 < diff && diff < 2000)) {
							stepCount++;
							// The fiftieth warm-up candidate reports nothing and leaves
							// lastStepTime at the forty-ninth, so the next gap is measured from
							// there.
							if (stepCount == 50) {
								mode = MODE_STARTING;
							} else {
								notifyStep(true, 1);
								// notifyStep has already stamped the time, and this line stamps it
								// again right away.
								lastStepTime = System.currentTimeMillis();
							}
						}
					} else {
						if (200 < diff && diff < 2000) {
							notifyStep(true, 1);
						}
					}

					// diff is from before this candidate. After a long pause the first candidate
					// is reported as true, then this branch resets the count and sends false, so
					// listeners see true followed by false.
					if (diff > 20 * 1000) {// 两次运动间隔超过20s
						Log.i("ccc", "重新initMode");
						resetMode();
						notifyStep(false, 1);
					}
				}
				sampleCount++;
				if (sampleCount == 50) {
					// Example: averages between 8 and 12 give a threshold of 10. The extremes then
					// restart from the sentinels.
					threshold = (maxValue + minValue) / 2.0;
					maxValue = -1000;
					minValue = 1000;
					sampleCount = 0;
				}
			}
			break;
		}
		// Bypasses the window and the lock.
		case Sensor.TYPE_STEP_DETECTOR:
			notifyStep(true, 1);
			break;
		}
	}

}
