/*
 * Shows a live heart-rate and activity screen. It binds a heart-rate service chosen from a dialog,
 * receives broadcasts from the Bluetooth LE heart-rate and step services, and writes their values
 * into the injected text views and the heart-rate chart. startSwitch sets serviceClass and calls
 * bindHeartService. The connection callback then initializes the service and starts it either at
 * once or after Bluetooth is switched on. onStart starts location updates, registers the receiver
 * and may show a guide overlay; onStop undoes the receiver, binding and location work.
 */
package com.brarenia.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FMenu.Position;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.service.HeartRateLeService;
import com.brarenia.service.HeartRateService;
import com.brarenia.service.StepService;
import com.brarenia.util.BluetoothUtils;
import com.brarenia.view.HeartRateView;
import com.brarenia.view.HeartRateView.HeartRateSnapshot;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@FLayout(layout = R.layout.fragment_heartrate)
@FMenu(menuIds = 2, titles = "历史", iconIds = R.drawable.ic_menu_history, positions = Position.RIGHT, fragments = HeartRateHistoryFragment.class)
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class HeartRateFragment extends FakeActionBarFragment {

	/**
	 * These are assigned by HeartRateFragment$$ViewInjector and are null before injection and
	 * after reset. The handlers below write to them without null checks.
	 */
	TextView caloriesTv;
	TextView heartRateTv;
	HeartRateView heartRateView;

	/**
	 * Opens a translucent dialog with two tappable layouts. A tap dismisses the dialog and makes
	 * sure a service of serviceClass is bound.
	 */
	public void startSwitch() {
		final LayoutInflater layoutInflater = getActivity().getLayoutInflater();
		final View inflate = layoutInflater.inflate(R.layout.heartselect, null);

		final LinearLayout oldWeightLayout = (LinearLayout) inflate.findViewById(R.id.oldweight2);
		final LinearLayout newWeightLayout = (LinearLayout) inflate.findViewById(R.id.newweight);
		final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 0.9f;
		window.setAttributes(lp);

		dialog.setContentView(inflate);

		oldWeightLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				serviceClass = HeartRateLeService.class;
				// With nothing bound yet, it binds. service is filled in later by
				// onServiceConnected, not before bindHeartService returns.
				if (service == null) {
					Timber.d("第一次");
					bindHeartService();
				} else {
					// isAssignableFrom is true when the bound service is serviceClass or a
					// subclass of it, and then nothing changes. Otherwise the old service is
					// stopped and unbound before the new class is bound.
					if (serviceClass.isAssignableFrom(service.getClass())) {
						Timber.d("一样");
					} else {
						Timber.d("不一样");
						service.stop();
						unbindHeartService();
						bindHeartService();
					}
				}
			}
		});
		newWeightLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				serviceClass = HeartRateLeService.class;
				if (service == null) {
					Timber.d("第一次");
					bindHeartService();
				} else {
					if (serviceClass.isAssignableFrom(service.getClass())) {
						Timber.d("一样");
					} else {
						Timber.d("不一样");
						service.stop();
						unbindHeartService();
						bindHeartService();
					}
				}
			}
		});
		dialog.show();
	}

	TextView messageTv;
	TextView timeTv;
	TextView stepsTv;
	TextView speedTv;
	TextView distanceTv;
	TextView maxHeartRateTv;
	TextView minHeartRateTv;
	TextView averageHeartRateTv;
	TextView locationTv;
	TextView altitudeTv;

	private LocationClient locationClient;


	/**
	 * bindHeartService builds its Intent from this field, so it must be set before that call.
	 */
	Class<? extends HeartRateService> serviceClass;
	/**
	 * Set only in onServiceConnected. It is cleared on disconnect, in onStop and in onDestroy, and
	 * the handlers check it for null before calling start.
	 */
	HeartRateService service;

	/**
	 * Set when the service was ready but Bluetooth was off. The next STATE_ON broadcast then
	 * starts the service once and clears the flag.
	 */
	boolean waitingForBluetooth = false;

	BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	/**
	 * Gives one decimal place for calories, speed and distance: 1.5 prints as 1.5 and 3 as 3.0.
	 */
	DecimalFormat decimalFormat = new DecimalFormat("0.0");

	private Context activity;
	SharedPreferences preferences;
	/**
	 * isResumed is true from onCreate until the first onPause. The guide overlay can therefore
	 * appear only on onStart calls that come before any pause.
	 */
	private boolean isFirstLaunch;
	private boolean isResumed;

	private final ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName componentName, IBinder binder) {
			service = ((HeartRateService.LocalBinder) binder).getService();

			// Fills the views at once, before any broadcast arrives. Calories come from a static
			// read on StepService.
			caloriesTv.setText(decimalFormat.format(StepService.getCalories()));
			heartRateTv.setText(service.getHeartRate() + "");

			Timber.d("连上心率计le了");

			if (!service.initialize()) {

			} else {

				Timber.d("心率计蓝牙获取成功");

				// Either starts now, or flags the wait and asks the user to enable Bluetooth with
				// request code 1. onActivityResult matches that code and starts the service on
				// RESULT_OK.
				if (bluetoothAdapter.isEnabled()) {
					Timber.d("蓝牙已经打开，尝试连接心率带");
					service.start();
				} else {
					Timber.d("蓝牙未打开，尝试打开蓝牙");
					waitingForBluetooth = true;

					if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
						Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
						startActivityForResult(enableBtIntent, 1);
					}
				}

			}

		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			// Android calls this when the service connection is lost unexpectedly, not on
			// unbindService. Afterwards the handlers skip start until a new bind connects.
			service = null;
		}
	};

	/**
	 * Dispatches on the action string. Connection states set messageTv's icon and text, step and
	 * heart-rate actions update the numbers, and STATE_ON or a not-found result starts the service
	 * again.
	 */
	private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {

				int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);

				if (state == BluetoothAdapter.STATE_ON) {
					if (waitingForBluetooth && service != null) {
						waitingForBluetooth = false;
						service.start();
					}
				}

			} else if ("com.brarenia.bluetooth.le.ACTION_CONNECTED".equals(action)) {

				messageTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bluetooth, 0, 0, 0);
				messageTv.setText("连接成功");
				// After a successful connection, the message fades to alpha 0 over 2 seconds and
				// is then removed from layout with GONE.
				ViewPropertyAnimator.
					animate(messageTv)
					.alpha(0)
					.setDuration(2 * 1000)
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							messageTv.setVisibility(View.GONE);
						}
					});

			} else if ("com.brarenia.bluetooth.le.ACTION_DISCONNECTED".equals(action)) {

				messageTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bluetooth_disabled, 0, 0, 0);
				messageTv.setText("连接已断开");

			} else if ("com.brarenia.bluetooth.le.ACTION_SCANNING".equals(action)) {

				messageTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bluetooth, 0, 0, 0);
				messageTv.setText("正在搜索");

			} else if ("com.brarenia.bluetooth.le.ACTION_AVAILABLE_DEVICE_NOT_FOUND".equals(action)) {

				// A scan that found no device starts the service again, so scanning repeats for as
				// long as a service is bound.
				if (service != null) {
					service.start();
				}

			} else if ("com.brarenia.bluetooth.le.ACTION_AVAILABLE_DEVICE_FOUND".equals(action)) {

				messageTv.setText("搜索成功，正在连接");

			} else if ("com.brarenia.bluetooth.le.ACTION_CONNECTING".equals(action)) {

				messageTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bluetooth, 0, 0, 0);
				messageTv.setText("正在连接");

			} else if ("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED".equals(action)) {

				int steps = intent.getIntExtra("steps", 0);
				stepsTv.setText(steps + "");

			} else if ("com.brarenia.StepService.ACTION_CALORIES_CHANGED".equals(action)) {

				float calories = intent.getFloatExtra("calories", 0);
				caloriesTv.setText(decimalFormat.format(calories));

			} else if ("com.brarenia.StepService.ACTION_SPEED_CHANGED".equals(action)) {

				float speed = intent.getFloatExtra("speed", 0);
				speedTv.setText(decimalFormat.format(speed));

			} else if ("com.brarenia.StepService.ACTION_DISTANCE_CHANGED".equals(action)) {

				float distance = intent.getFloatExtra("distance", 0);
				// The received value is divided by 1000 before formatting, so 1500 shows as 1.5.
				distanceTv.setText(decimalFormat.format(distance / 1000));

			} else if ("com.brarenia.HeartRate.ACTION_HEART_RATE_CHANGED".equals(action)) {

				List<Integer> heartRatesByMinute = intent.getIntegerArrayListExtra("com.brarenia.HeartRate.EXTRA_HEART_RATES_BY_MINUTE");
				// The status message is hidden here only while it still shows its initial prompt
				// text, so connection messages are not hidden by incoming data.
				if (heartRatesByMinute != null && !heartRatesByMinute.isEmpty() && messageTv.getText().toString().equals("点击连接心率计")) {
					messageTv.setVisibility(View.GONE);
				}
				// Each per-minute value becomes one HeartRateSnapshot, and the list replaces the
				// chart's data. A missing or empty list leaves the chart unchanged, while the
				// numbers below still update and default to 0.
				if (heartRatesByMinute != null && !heartRatesByMinute.isEmpty()) {
					List<HeartRateSnapshot> heartRateSnapshots = new ArrayList<HeartRateSnapshot>();
					for (int heartRate : heartRatesByMinute) {
						HeartRateSnapshot snapshot = new HeartRateSnapshot(heartRate);
						heartRateSnapshots.add(snapshot);
					}
					heartRateView.setSnapshots(heartRateSnapshots);
				}
				int heartRate = intent.getIntExtra("heart_rate", 0);
				heartRateTv.setText(heartRate + "");
				int maxHeartRate = intent.getIntExtra("max_heart_rate", 0);
				maxHeartRateTv.setText(maxHeartRate + "");
				int minHeartRate = intent.getIntExtra("min_heart_rate", 0);
				minHeartRateTv.setText(minHeartRate + "");
				int averageHeartRate = intent.getIntExtra("average_heart_rate", 0);
				averageHeartRateTv.setText(averageHeartRate + "");

			} else if ("com.brarenia.HeartRate.ACTION_HEART_RATE_TIME_CHANGED".equals(action)) {

				int heartRateSeconds = intent.getIntExtra("com.brarenia.HeartRate.EXTRA_HEART_RATE_SECONDS", 0);
				// Shows hours, minutes and seconds without zero padding. For 3725 seconds,
				// 3725/3600 = 1, (3725/60)%60 = 2 and 3725%60 = 5, shown as 1:2:5.
				String heartRateTimeDescription = heartRateSeconds/3600 + ":" + (heartRateSeconds/60)%60 + ":" + heartRateSeconds%60 ;
				timeTv.setText(heartRateTimeDescription);
			}
		}

	};

	/**
	 * BIND_AUTO_CREATE creates the service if needed. The result arrives later through
	 * serviceConnection.
	 */
	final void bindHeartService() {
		Intent intent = new Intent(getActivity(), serviceClass);
		getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * unbindService throws when nothing is bound, for example in onStop when no service was ever
	 * chosen. The catch keeps that from ending the fragment.
	 */
	final void unbindHeartService() {
		try {
			getActivity().unbindService(serviceConnection);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// request code 1: user was asked to enable Bluetooth
		if (requestCode == 1) {
			// Only a granted request starts the service, and only while it is still bound. A
			// refusal leaves waitingForBluetooth set.
			if (resultCode == Activity.RESULT_OK) {
				if (service != null) {
					service.start();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		locationClient = new LocationClient(getActivity().getApplicationContext());
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation bdLocation) {
				// Each location fix's address string is written into locationTv.
				locationTv.setText(bdLocation.getAddrStr());
			}
		});
		LocationClientOption option = new LocationClientOption();
		// Asks the location client for address details with each fix, which getAddrStr then reads.
		option.setAddrType("all");
		locationClient.setLocOption(option);

		activity = getActivity();
		preferences = activity.getSharedPreferences("heartFragment", Context.MODE_PRIVATE);
		// Defaults to true when the key has never been written, so the guide shows on a fresh
		// install. The key must match the one the overlay's click handler writes.
		isFirstLaunch = preferences.getBoolean("isFristIn", true);
		isResumed = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (service != null) {
			service = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		isResumed = false;
	}

	@Override
	public void onStart() {
		super.onStart();

		// onStop stops the client, so each onStart starts it again.
		if (locationClient != null) {
			if (locationClient.isStarted()) {
				locationClient.requestLocation();
			} else {
				locationClient.start();
			}
		}

		// The receiver is registered only when BLE is available. Otherwise no status, step or
		// heart-rate updates reach this screen.
		if (BluetoothUtils.isBleEnabled(getActivity())) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			filter.addAction("com.brarenia.bluetooth.le.ACTION_CONNECTED");
			filter.addAction("com.brarenia.bluetooth.le.ACTION_DISCONNECTED");
			filter.addAction("com.brarenia.bluetooth.le.ACTION_CONNECTING");
			filter.addAction("com.brarenia.bluetooth.le.ACTION_SCANNING");
			filter.addAction("com.brarenia.bluetooth.le.ACTION_AVAILABLE_DEVICE_FOUND");
			filter.addAction("com.brarenia.bluetooth.le.ACTION_AVAILABLE_DEVICE_NOT_FOUND");
			filter.addAction("com.brarenia.HeartRate.ACTION_HEART_RATE_CHANGED");
			filter.addAction("com.brarenia.HeartRate.ACTION_HEART_RATE_TIME_CHANGED");
			filter.addAction("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED");
			filter.addAction("com.brarenia.StepService.ACTION_CALORIES_CHANGED");
			filter.addAction("com.brarenia.StepService.ACTION_SPEED_CHANGED");
			filter.addAction("com.brarenia.StepService.ACTION_DISTANCE_CHANGED");
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver(statusReceiver, filter);
			// The activity-level registration receives the system Bluetooth state broadcast, which
			// does not pass through LocalBroadcastManager.
			getActivity().registerReceiver(statusReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
		}
		//开启心率引导页面
		if (isFirstLaunch && isResumed) {
			// The guide image is added straight to the window with default layout params. The
			// first tap removes it and stores false, so later launches skip it.
			final WindowManager wm = getActivity().getWindowManager();
			WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
			final ImageView img = new ImageView(getActivity());
			img.setImageDrawable(getResources().getDrawable(R.drawable.adult_guide_four));
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			wm.addView(img, layoutParams);
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					img.setVisibility(View.GONE);
					wm.removeView(img);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean("isFristIn", false);
					editor.commit();
				}
			});

		}
	}

	@Override
	public void onStop() {
		super.onStop();

		try {
			// Unregistering can throw when onStart skipped registration because BLE was
			// unavailable, and the catch absorbs that.
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(statusReceiver);
			getActivity().unregisterReceiver(statusReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		unbindHeartService();
		// Cleared here because onServiceDisconnected does not run on an explicit unbind.
		service = null;

		// isStarted guards the stop, so a client that never started is left alone.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}
	}

}
