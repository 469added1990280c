/*
 * Drives the app's heart-rate features end to end under Robolectric, with shadowed Bluetooth
 * standing in for the straps. The setup creates and logs in a user, enables Bluetooth LE, binds
 * the real HeartRateLeService and opens the main screen. One test feeds Heart Rate Measurement
 * notifications through the shadow GATT and checks the readings on the screen, the local broadcast
 * and the day's calories. A second checks the monthly history graphs built from a stored
 * HealthTrack row. A third pairs a classic strap in the sport settings and streams frames to
 * OldHeartRateService.
 */
package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import com.brarenia.activity.MainActivity1;
import com.brarenia.diabetes.R;
import com.brarenia.database.HealthTrack;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.activity.SportSettingActivity;
import com.brarenia.bluetooth.Constants;
import com.brarenia.fragment.HeartRateFragment;
import com.brarenia.fragment.HeartRateHistoryFragment;
import com.brarenia.util.DateUtil;
import com.brarenia.view.Bar;
import com.brarenia.view.BarGraph;
import com.brarenia.service.HeartRateLeService;
import com.brarenia.service.OldHeartRateService;
import com.brarenia.service.StepService;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Heart rate from the straps on Robolectric's shadows (BLE on the heart-rate screen, classic in a workout), and the monthly history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class HeartRateTest extends JobSupport {
	// Standard Bluetooth UUIDs: the Heart Rate service, its Heart Rate Measurement characteristic,
	// and the Client Characteristic Configuration descriptor that is written to turn on
	// notifications.
	static final UUID HEART_RATE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
	static final UUID MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
	static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	private MainActivity1 main;
	private BluetoothAdapter adapter;

	@Before
	public void logInToMain() throws Exception {
		createUser("runner", "pw123456", "age=30&height=1.75&weight=68&gender=man");
		Application app = RuntimeEnvironment.getApplication();
		// Reports the BLE system feature and an enabled adapter, so the app's Bluetooth checks
		// pass and scanning can start.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		// Makes unbinding a service that is not bound throw, as a device does.
		shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
		HeartRateLeService service = Robolectric.buildService(HeartRateLeService.class).create().get();
		// Robolectric hands this binder to any bindService call for HeartRateLeService. It must be
		// registered before the main screen opens, because the screen binds while it starts.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HeartRateLeService.class), service.onBind(new Intent()));
		main = openMain(logIn("runner", "pw123456")).get();
	}

	@Test
	public void strapRatesShowWithMinMaxAverage() throws Exception {
		List<Intent> sent = new ArrayList<Intent>();
		// Collects every heart-rate broadcast, so the last one can be checked against the screen.
		LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				sent.add(intent);
			}
		}, new IntentFilter("com.brarenia.HeartRate.ACTION_HEART_RATE_CHANGED"));
		Fragment screen = HealthRecordTest.openLeftRow(main, R.id.left_heart_rate);
		assertEquals(HeartRateFragment.class, screen.getClass());
		View view = screen.getView();
		view.findViewById(R.id.heartRateView).performClick();
		// Taps the latest dialog's choice; after settling, the status line shows the searching
		// message.
		ShadowDialog.getLatestDialog().findViewById(R.id.oldweight2).performClick();
		settle();
		assertEquals("正在搜索", text(view, R.id.messageTv));

		// the strap advertises, connects and offers the Heart Rate service
		BluetoothDevice strap = adapter.getRemoteDevice("00:11:22:33:44:77");
		// Delivers a scan result to the first registered scan callback. That is what makes the app
		// connect, so the strap's first GATT is the app's.
		shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next()
				.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(strap, null, -50, 0));
		BluetoothGatt gatt = shadowOf(strap).getBluetoothGatts().get(0);
		BluetoothGattService hr = new BluetoothGattService(HEART_RATE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(MEASUREMENT, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
		measurement.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
		hr.addCharacteristic(measurement);
		// The service must be discoverable before the connected state is reported, so the
		// discovery that follows the connection finds it.
		shadowOf(gatt).addDiscoverableService(hr);
		shadowOf(strap).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
		settle();
		assertEquals("连接成功", text(view, R.id.messageTv));

		// 72, 90, then 80 (a two-byte value, flag bit 0 set)
		float calories = StepService.getCalories();
		// Byte 0 holds the flags. With bit 0 clear the rate is one byte (72, then 90). With it
		// set, the rate is a little-endian 16-bit value, so {1, 80, 0} gives 80.
		byte[][] frames = { { 0, 72 }, { 0, 90 }, { 1, 80, 0 } };
		for (byte[] frame : frames) {
			// Spaces the frames, so each interval between readings has a length greater than zero
			// for the calorie step.
			Thread.sleep(20);
			measurement.setValue(frame); // as the Bluetooth stack does before its callback
			shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, measurement, frame);
		}
		settle();
		assertEquals("80", text(view, R.id.heartRateTv));
		assertEquals("90", text(view, R.id.maxHeartRateTv));
		assertEquals("72", text(view, R.id.minHeartRateTv));
		int average = Integer.parseInt(text(view, R.id.averageHeartRateTv));
		// The exact average is left unasserted; it only has to fall strictly between the minimum
		// and maximum.
		assertTrue("average " + average, average > 72 && average < 90);
		Intent last = sent.get(sent.size() - 1);
		assertEquals(80, last.getIntExtra("heart_rate", 0));
		// The broadcast must carry the same average the screen shows, not one recomputed
		// differently.
		assertEquals(average, last.getIntExtra("average_heart_rate", 0));
		// each interval's energy, from its rate, the profile and its length, is added to the day's calories
		assertTrue(StepService.getCalories() > calories);
	}

	/** The screen's 历史 shows the stored records month by month: weight, body fat, blood sugar and cholesterol bars. */
	@Test
	public void historyShowsTheMonthsRecords() throws Exception {
		// Today's date puts the record in the current month, which the history opens on.
		HealthTrack track = new HealthTrack();
		track.setDate(new Date());
		track.setWeight(68.5f);
		track.setBodyFat(21f);
		track.setFbg(5.4f);
		track.setPbg(7.2f);
		main.getDbHelper().getHealthTrackDao().create(track);
		HeartRateFragment screen = (HeartRateFragment) HealthRecordTest.openLeftRow(main, R.id.left_heart_rate);
		// The first of the heart-rate screen's right buttons opens the history.
		screen.rightButtons.getChildAt(0).performClick();
		settle();
		Fragment history = ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
		assertEquals(HeartRateHistoryFragment.class, history.getClass());
		View view = history.getView();
		assertEquals(DateUtil.getYear(System.currentTimeMillis()) + "年" + DateUtil.getMonth(System.currentTimeMillis()) + "月", text(view, R.id.dateTv));
		// The default graph shows weight bars, so one bar carries the stored 68.5.
		assertTrue(bars(view, R.id.heartGraph).anyMatch(bar -> bar.getValue() == 68.5f));
		view.findViewById(R.id.rateBt).performClick();
		assertEquals(View.VISIBLE, view.findViewById(R.id.rateGraph).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.heartGraph).getVisibility());
		// After switching graphs, each bar pairs fasting sugar (value, 5.4) with post-meal sugar
		// (larger value, 7.2).
		assertTrue(bars(view, R.id.rateGraph).anyMatch(bar -> bar.getValue() == 5.4f && bar.getLargerValue() == 7.2f));
	}

	/** The workout's strap (classic Bluetooth), paired in the sport settings: OldHeartRateService reads its F2 frames. */
	@Test
	public void workoutStrapGivesRateMinMaxAverage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		OldHeartRateService service = Robolectric.buildService(OldHeartRateService.class).create().get();
		// Same binder hand-over as in setup, here for the classic-Bluetooth service.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OldHeartRateService.class), service.onBind(new Intent()));
		SportSettingActivity settings = open(new Intent(app, SportSettingActivity.class), SportSettingActivity.class);
		settings.findViewById(R.id.connectBluetoothBt).performClick();
		BluetoothDevice strap = adapter.getRemoteDevice("00:11:22:33:44:88");
		shadowOf(strap).setName("HRM-Strap");
		shadowOf(strap).setBondState(BluetoothDevice.BOND_BONDED);
		// The found-device broadcast, for a named and bonded strap, is what lists it in the device
		// dialog.
		settings.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, strap));
		settle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView devices = (ListView) dialog.findViewById(R.id.deviceLv);
		((RadioButton) devices.getAdapter().getView(0, null, devices)).setChecked(true);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		BluetoothSocket socket = strap.createRfcommSocketToServiceRecord(Constants.SPP_UUID);
		int[] rates = { 72, 90, 80 };
		for (int rate : rates) {
			// Each frame is 0xF2 followed by one rate byte. The loop waits until the service
			// reports that rate before it sends the next frame.
			shadowOf(socket).getInputStreamFeeder().write(new byte[] { (byte) 0xF2, (byte) rate });
			BluetoothScaleTest.until(() -> service.getHeartRate() == rate);
		}
		assertEquals(72, service.getMinHeartRate());
		assertEquals(90, service.getMaxHeartRate());
		// (72 + 90 + 80) / 3 = 80.67, and the expected 81 requires rounding; truncation would give
		// 80.
		assertEquals(81, service.getAvgHeartRate());
	}

	// Streams the bars of one graph in the history view, for anyMatch checks.
	static java.util.stream.Stream<Bar> bars(View history, int graph) {
		return ((BarGraph) history.findViewById(graph)).getBars().stream();
	}

	// Reads a TextView's current text as a String; it fails if the id is missing or the view is
	// not a TextView.
	static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
