/*
 * Runs one blood pressure reading from a bound measuring service to the screen and optionally
 * uploads it. The start button binds BloodPressureService, and on connection the service gets this
 * fragment's handler and starts. The handler turns state codes into status text, resizes the bar
 * for each live packet, then shows and grades the final packet and unbinds. The commit button
 * confirms, stores pulse locally and uploads systolic and diastolic. On success it sets submitted
 * and reruns syncData, which then saves and shows the server's assessment; before that, syncData
 * only shows the previous reading. onStart takes a wake lock and wires the buttons, and onStop
 * unbinds and releases the lock.
 */
package com.brarenia.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.HealthAssess;
import com.brarenia.database.JSONData;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FMenu.Position;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.service.BloodPressureService;
import com.brarenia.service.BloodPressureService.LocalBinder;
import com.brarenia.util.Utils;
import com.brarenia.view.BrareniaDialog;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Date;

import timber.log.Timber;

@FTitle(titleRes = R.string.blood_device)
@FLayout(layout = R.layout.fragment_blood_pressure_monitor)
@FMenu(menuIds = { 1 }, iconIds = { R.drawable.history1 }, titles = { "" }, fragments = Fragment.class, positions = { Position.RIGHT })
public class BloodPressureMonitorFragment extends FakeActionBarFragment {


	// Starts from the framework bool config_showNavigationBar; getIdentifier returns 0 when that
	// resource is absent, so the answer then stays false. A qemu.hw.mainkeys system property read
	// through reflection overrides it: "1" forces false, "0" forces true. Any other value, or any
	// reflection failure (which is only logged), keeps the resource result.
	private static boolean hasNavigationBar(Context context) {
		Resources rs = context.getResources();
		int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
		boolean hasNavigationBar = false;
		if (id > 0) {
			hasNavigationBar = rs.getBoolean(id);
		}
		try {
			Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method m = systemPropertiesClass.getMethod("get", String.class);
			String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
			if ("1".equals(navBarOverride)) {
				hasNavigationBar = false;
			} else if ("0".equals(navBarOverride)) {
				hasNavigationBar = true;
			}
		} catch (Exception e) {
			Log.e("aaa", e + "");
		}

		return hasNavigationBar;

	}

	public BloodPressureMonitorFragment() {
	}

	// Switches both commit and syncData from the before-upload path to the after-upload path once
	// an upload succeeds.
	boolean submitted = false;

	void commit(View view) {
		// The button starts with the upload label; syncData relabels it "确定" after a successful
		// upload, and a later tap then only calls goBack.
		if (commitButton.getText().equals("同步到服务器")) {
			// The dialog is built once and cached, so its listener reads systolic, diastolic and
			// pulse when it is clicked, not when it is built.
			if (confirmDialog == null) {
				BrareniaDialog.Builder builder = new BrareniaDialog.Builder(getActivity()).setTitle("将信息提交至服务器？").setMessage("每周共可以提交7次").setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Pulse is not part of the upload, so it is kept in the "bodyindex"
						// preferences for syncData to show beside the next previous reading. It is
						// written before the request and stays even if the upload fails.
						getActivity().getSharedPreferences("bodyindex", Context.MODE_PRIVATE).edit().putInt("pulse", pulse).commit();
						NetEngine.uploadBloodPressure(appConfig.getUid(), new Date(), systolic, diastolic, new AsyncHttpResponseHandler() {

							@Override
							public void onFailure(Throwable error, String content) {
								super.onFailure(error, content);
								System.out.println("血压提交失败");
							}

							@Override
							public void onSuccess(String content) {
								// Must be set before syncData so its onResult takes the
								// after-upload branch.
								submitted = true;
								syncData();
								System.out.println("血压提交成功----->" + content);
							}
						});
					}
				}).setNegativeButton(R.string.cancel, null);
				confirmDialog = builder.create();
			}
			confirmDialog.show();
		} else {
			goBack();
		}
	}

	ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast to LocalBinder assumes the service runs in this process.
			LocalBinder binder = (LocalBinder) service;
			bloodPressureService = binder.getService();
			// From here on the service posts its state and data messages to handler.
			bloodPressureService.setHandler(handler);
			bloodPressureService.startIfReady();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Android calls this only on an unexpected loss of the service, not after
			// unbindService.
			bloodPressureService.setHandler(null);
			bloodPressureService.stopMeasurement();
			bloodPressureService = null;
		}

	};

	// unbindService throws when nothing is bound; the catch absorbs that, so the second call from
	// onStop after a finished reading only prints a stack trace. bound is cleared only when the
	// unbind succeeds.
	final void unbindBloodService() {

		Log.i("aaa", "unbindservice");
		try {
			getActivity().unbindService(serviceConnection);
			bound = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Messages can still arrive after the fragment is detached; returning early avoids
			// touching views with no activity.
			if (getActivity() == null)
				return;
			switch (msg.what) {
			case 7: // data packet read from the device
				byte[] buffer = (byte[]) msg.obj;

				// packets start with 0xFD 0xFD, the third byte tells the packet type
				if (buffer.length < 6 || buffer.length > 8 || ((buffer[0] & 0xFF) != 0xFD) || ((buffer[1] & 0xFF) != 0xFD)) {
					return;
				}

				if (((buffer[2] & 0xFF) == 0xFB)) {
					// Worked example: bytes 1 and 10 give (1 << 2) + 10 = 14. max(30, 14) is 30,
					// and 30 * 294 / 300 gives 29 dp in integer math, so the bar never falls below
					// that height.
					int value = ((buffer[3] & 0xFF) << 2) + (buffer[4] & 0xFF);
					if (bloodPressureBar.getVisibility() == View.GONE)
						bloodPressureBar.setVisibility(View.VISIBLE);
					android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) bloodPressureBar.getLayoutParams();
					lp.height = Utils.dp2px(getActivity(), Math.max(30, value) * (294 - 0) / 300);
					bloodPressureBar.setLayoutParams(lp);
				} else if (((buffer[2] & 0xFF) == 0xFC)) {
					// The final packet carries systolic, diastolic and pulse in bytes 3 to 5, each
					// read unsigned as 0 to 255.
					systolic = buffer[3] & 0xFF;
					diastolic = buffer[4] & 0xFF;
					pulse = buffer[5] & 0xFF;
					systolicText.setText("" + systolic);
					diastolicText.setText("" + diastolic);
					pulseText.setText("" + pulse);
					// Both values must lie under a band's limits to stay in it, so the higher
					// value decides. For example, 130/85 passes the second test, while 125/95
					// fails it on diastolic and lands in the third band.
					if (systolic < 120 && diastolic < 80) {
						systolicText.setTextColor(getResources().getColor(R.color.blood_pressure_normal));
						diastolicText.setTextColor(getResources().getColor(R.color.blood_pressure_normal));
						bloodPressureBar.setBackgroundResource(R.drawable.blood_pressure_bar_normal);
						juiceText.setText("正常血压");
					} else if (systolic < 140 && diastolic < 90) {
						systolicText.setTextColor(getResources().getColor(R.color.blood_pressure_0));
						diastolicText.setTextColor(getResources().getColor(R.color.blood_pressure_0));
						bloodPressureBar.setBackgroundResource(R.drawable.blood_pressure_bar_1);
						juiceText.setText("高血压前期");
					} else if (systolic < 160 && diastolic < 100) {
						systolicText.setTextColor(getResources().getColor(R.color.blood_pressure_1));
						diastolicText.setTextColor(getResources().getColor(R.color.blood_pressure_1));
						bloodPressureBar.setBackgroundResource(R.drawable.blood_pressure_bar_0);
						juiceText.setText("高血压一期");
					} else {
						systolicText.setTextColor(getResources().getColor(R.color.blood_pressure_2));
						diastolicText.setTextColor(getResources().getColor(R.color.blood_pressure_2));
						bloodPressureBar.setBackgroundResource(R.drawable.blood_pressure_bar_2);
						juiceText.setText("高血压二期");
					}
					resultLayout.setVisibility(View.VISIBLE);
					beforeLayout.setVisibility(View.GONE);

					// One reading ends the session, so the service is released and start can bind
					// again.
					unbindBloodService();
					bound = false;
				} else if (((buffer[2] & 0xFF) == 0xFD)) {
					// After this packet the start button reappears so the user can retry; bound is
					// cleared inside unbindBloodService.
					unbindBloodService();
					startButton.setVisibility(View.VISIBLE);
				}
				break;

			// Posted two seconds after state 2. An empty message has arg1 0, so after falling into
			// case 8 no inner case matches and the measuring text stays on screen.
			case 100:
				tipText.setVisibility(View.INVISIBLE);
				messageText.setText("正在测量...");
				// falls through to the state handling below
			case 8: // connection state change
				Timber.i("MESSAGE_STATE_CHANGE: " + msg.arg1);
				switch (msg.arg1) {
				case 1:
					showMessage(R.string.connecting_device);
					break;
				case 2:
					showMessage(R.string.connect_success);
					handler.sendEmptyMessageDelayed(100, 2000);
					break;
				case 3:
					showMessage(R.string.searching_bluetooth);
					break;
				case 4:
					showMessage(R.string.bonding_device);
					break;
				case 5:
					showMessage(R.string.bluetooth_unsupport);
					break;
				case 6:
					showMessage(R.string.running_on);
					break;
				}
				break;
			}
		}
	};
	BloodPressureService bloodPressureService;

	@InjectView(R.id.mesg_Lin)
	RelativeLayout msgLayout;
	@InjectView(R.id.before_Lin)
	LinearLayout beforeLayout;
	@InjectView(R.id.icon)
	LinearLayout iconLayout;
	@InjectView(R.id.linears1)
	LinearLayout resultLayout;

	@InjectView(R.id.commite)
	Button commitButton;
	@InjectView(R.id.check_again)
	Button againButton;
	@InjectView(R.id.start_check)
	Button startButton;
	@InjectView(R.id.commit_lin)
	LinearLayout commitLayout;
	@InjectView(R.id.messageTv)
	TextView messageText;

	@InjectView(R.id.tipTv)
	TextView tipText;
	@InjectView(R.id.blood_jucie)
	TextView juiceText;
	@InjectView(R.id.blood_result)
	TextView resultText;

	@InjectView(R.id.last_blood)
	TextView lastText;
	@InjectView(R.id.systolicBloodPressureTv)
	TextView systolicText;
	@InjectView(R.id.diastolicBloodPressureTv)
	TextView diastolicText;
	@InjectView(R.id.pulseTv)
	TextView pulseText;

	@InjectView(R.id.bloodPressureValueBarIv)
	ImageView bloodPressureBar;
	// Filled only by the final packet; before any reading they hold 0, which is what an upload
	// would send.
	int systolic, diastolic, pulse;
	boolean bound;
	private WakeLock wakeLock;

	// Fetches the server assessment for the current user. Before an upload it shows the previous
	// reading from the server with the locally stored pulse, which defaults to 0. After an upload
	// it stores the JSON and shows the server's judgement and result.
	final void syncData() {
		NetEngine.getHealthAssessment(appConfig.getUid(), new NetEngine.HealthAssessJsonHandler() {

			@Override
			public final void onResult(JSONObject response) {
				System.out.println("测量结果提交成功");
				if (getActivity() == null)
					return;
				HealthAssess assess = new HealthAssess(response);
				// Rows are keyed by uid plus "health_assess", so createOrUpdate replaces the
				// user's earlier assessment instead of adding rows.
				JSONData jsonData = new JSONData(appConfig.getUid() + "health_assess", "", "", appConfig.getUid(), response.toString());
				if (submitted) {
					((MainActivity1) getActivity()).getDbHelper().getJSONDataDao().createOrUpdate(jsonData);
				}
				{
					if (!submitted) {
						HealthAssess.BloodPressure bloodPressure = assess.getBloodPressure();
						if (bloodPressure != null) {
							String bloodpressure_high = "";
							if (!TextUtils.isEmpty(bloodPressure.getSystolicPressure())) {
								bloodpressure_high = bloodPressure.getSystolicPressure();
							}

							String bloodpressure_low = "";
							if (!TextUtils.isEmpty(bloodPressure.getDiastolicPressure())) {
								bloodpressure_low = bloodPressure.getDiastolicPressure();
							}

							SharedPreferences sp = getActivity().getSharedPreferences("bodyindex", Context.MODE_PRIVATE);
							int bloodpressure_pulse = sp.getInt("pulse", 0);

							lastText.setText("上次血压:" + bloodpressure_high + "/" + bloodpressure_low + " 脉搏：" + bloodpressure_pulse);
						}
					} else {
						HealthAssess.BloodPressure bloodPressure = assess.getBloodPressure();
						juiceText.setText(bloodPressure.getJudge());
						resultText.setText(bloodPressure.getResult());
					}
				}

				// This relabel makes the next commit tap take the goBack path.
				if (submitted)
					commitButton.setText("确定");
			}

			@Override
			public void onFailure(Throwable error, JSONObject errorResponse) {
				super.onFailure(error, errorResponse);
				System.out.println("测量结果提交失败");
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onStart() {
				super.onStart();
			}

		});

	}

	BrareniaDialog confirmDialog;

	@Override
	protected final void onActionSelected(int index) {
		super.onActionSelected(index);
		// 1 matches the only id in the class's FMenu annotation, the right-side history icon.
		if (index == 1) {
			Log.i("aaa", "menu被点击");
			showFragmentByClass(BodyIndexTabFragment.class);
		}
	}

	final void showMessage(int resid) {
		messageText.setText(resid);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The icon row is shown only when the device reports no on-screen navigation bar; this is
		// rechecked on each resume.
		if (hasNavigationBar(getActivity())) {
			iconLayout.setVisibility(View.GONE);
		} else {
			iconLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
		// A full wake lock keeps the screen on during measuring. It is acquired on every onStart
		// and released in onStop, so the two calls must stay paired.
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Tag");
		wakeLock.acquire();

		commitButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				BloodPressureMonitorFragment.this.commit(view);
			}
		});
		this.againButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				BloodPressureMonitorFragment.this.resultLayout.setVisibility(View.GONE);
				BloodPressureMonitorFragment.this.startButton.setVisibility(View.VISIBLE);
				BloodPressureMonitorFragment.this.beforeLayout.setVisibility(View.VISIBLE);
			}
		});
		// Runs on every start, so the previous reading is refreshed each time the fragment becomes
		// visible.
		syncData();
		Timber.d("onStart:");
		startButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The bound check prevents a second bind while one is pending; the button is also
				// hidden until the service reports an error packet.
				if (!bound) {
					startButton.setVisibility(View.INVISIBLE);
					getActivity().bindService(new Intent(getActivity(), BloodPressureService.getServiceClass(getActivity())), serviceConnection, Context.BIND_AUTO_CREATE);
					bloodPressureBar.setBackgroundResource(R.drawable.blood_pressure_bar_normal);
					messageText.setVisibility(View.VISIBLE);
					bound = true;
				}
			}
		});
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.i("aaa", "onstop");
		// Unbinds on every stop, even when nothing is bound, relying on unbindBloodService to
		// absorb the exception; wakeLock is non-null here because onStart set it.
		unbindBloodService();
		wakeLock.release();
	}

}
