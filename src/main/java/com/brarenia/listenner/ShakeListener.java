/*
 * Detects shakes from the accelerometer, which the object registers for as soon as it is
 * constructed. Each reading at least 50 ms after the last accepted one is compared with the
 * previous accepted x, y and z values. The size of that change, scaled by the elapsed time, is
 * treated as a speed. When the speed reaches 3000 the OnShakeListener is told. The listener is
 * called without a null check, so setOnShakeListener should run before readings arrive.
 */
package com.brarenia.listenner;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeListener implements SensorEventListener {
	private Context context;
	private SensorManager sensorManager;
	private Sensor sensor;
	// 重力感
	private float lastX;
	private float lastY;
	private float lastZ;
	private long lastTime;
	private OnShakeListener listener;

	public ShakeListener(Context ctx) {
		context = ctx;
		register();
	}

	/**
	 * 注册重力传感器
	 */
	public final void register() {
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		// 获取重力传感器
		if (sensorManager != null)
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager
					.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	/**
	 * 设置重力触发器
	 * 
	 * @param listener
	 */
	public final void setOnShakeListener(OnShakeListener listener) {
		this.listener = listener;
	}

	public final void unregister() {
		sensorManager.unregisterListener(this);
	}
	/**
	 * 重力变化时触发
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		long cur = System.currentTimeMillis();
		// 两次检测的时间间隔
		long diffTime = cur - lastTime;
		// 判断是否达到了检测时间间隔
		if (diffTime >= 50) {
			lastTime = cur;
		} else {
			return;
		}
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// 获得x,y,z的变化值
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;

		lastX = x;
		lastY = y;
		lastZ = z;

		// Worked example: a change vector of length 15 over 50 ms gives 15 / 50 * 10000 = 3000,
		// which just reaches the threshold.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)
				/ diffTime * 10000;
		// 达到速度阀值，发出提示
		if (speed >= 3000) {
			listener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public interface OnShakeListener {
		public void onShake();
	}

}
