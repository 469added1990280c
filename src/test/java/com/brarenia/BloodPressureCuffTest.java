/*
 * Signs up and logs in a user, then uses Robolectric shadows to fake an enabled adapter whose only
 * bonded device is the cuff. It also makes a created BloodPressureService's binder the answer to
 * binds for that component. The tests drive the monitor screen by clicks and read the bytes the
 * app writes to the cuff's RFCOMM socket. They feed reply bytes through the socket's input feeder
 * and wait with until(), which idles the main looper, because socket reads run off the main
 * thread. The bind stubbing has to come before openMain, so that the first bind already reaches
 * the service.
 */
package com.brarenia;

import static com.brarenia.BluetoothScaleTest.bytes;
import static com.brarenia.BluetoothScaleTest.hex;
import static com.brarenia.BluetoothScaleTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import com.brarenia.activity.MainActivity1;
import com.brarenia.bluetooth.Constants;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fragment.BloodPressureMonitorFragment;
import com.brarenia.service.BloodPressureService;
import java.io.IOException;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

/** Measuring blood pressure with the paired Bluetooth cuff, through BloodPressureService on Robolectric's shadows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class BloodPressureCuffTest extends JobSupport {
	// Logged-in main activity; openMonitor navigates inside it.
	private MainActivity1 main;
	// Id returned by createUser; it builds the server history path checked after upload.
	private String uid;
	// The tests get sockets from this same device with the SPP UUID and rely on them being the
	// sockets the app connects.
	private BluetoothDevice cuff;

	@Before
	public void logInToMain() throws Exception {
		// Profile: age 50, height 1.65 m, 60 kg, woman.
		uid = createUser("cuffuser", "pw123456", "age=50&height=1.65&weight=60&gender=woman");
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		cuff = adapter.getRemoteDevice("00:11:22:33:44:66");
		shadowOf(cuff).setName("Bluetooth BP");
		shadowOf(cuff).setBondState(BluetoothDevice.BOND_BONDED);
		shadowOf(adapter).setBondedDevices(Collections.singleton(cuff));
		// the service the fragment binds, as the system would create it
		Application app = RuntimeEnvironment.getApplication();
		// create() runs onCreate, so the binder from onBind belongs to a started service instance.
		BloodPressureService service = Robolectric.buildService(BloodPressureService.class).create().get();
		// as on a device: unbinding a connection that is no longer bound throws (the fragment catches it)
		shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
		// Any bindService for this component now receives this binder, so the fragment and the
		// test share one service.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BloodPressureService.class), service.onBind(new Intent()));
		// Logs in only after the Bluetooth and bind stubs exist, since the screens opened later
		// depend on them.
		main = openMain(logIn("cuffuser", "pw123456")).get();
	}

	@Test
	public void measuresUploadsAndShowsTheLastReading() throws Exception {
		View screen = openMonitor().getView();
		screen.findViewById(R.id.start_check).performClick();
		// Runs the work posted by the click before the socket is inspected.
		settle();
		BluetoothSocket socket = cuff.createRfcommSocketToServiceRecord(Constants.SPP_UUID);
		// readNBytes waits until six bytes or end of stream, so this fails if the app writes
		// fewer.
		assertEquals("FDFDFA050D0A", hex(shadowOf(socket).getOutputStreamSink().readNBytes(6)));
		// pumping (pressure 80), then the result 135/85, pulse 72
		shadowOf(socket).getInputStreamFeeder().write(bytes("FDFDFB00500D0A" + "FDFDFC8755480D0A"));
		// Polls for up to 10 s (200 rounds of 50 ms), because the reply is parsed on a reader
		// thread.
		until(() -> "135".equals(text(screen, R.id.systolicBloodPressureTv)));
		assertEquals("85", text(screen, R.id.diastolicBloodPressureTv));
		assertEquals("72", text(screen, R.id.pulseTv));
		assertEquals("高血压前期", text(screen, R.id.blood_jucie));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.bloodPressureValueBarIv).getVisibility());

		screen.findViewById(R.id.commite).performClick();
		// The commit button opens a confirmation dialog; its positive button sends the upload.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		settle();
		assertEquals("正常高值", text(screen, R.id.blood_jucie));
		assertEquals("血压处于正常高值，请注意监测。", text(screen, R.id.blood_result));
		// The default of 0 makes a missing pulse key fail the check.
		assertEquals(72, main.getSharedPreferences("bodyindex", Context.MODE_PRIVATE).getInt("pulse", 0));
		String history = post("yueyou_health_history/" + uid, "");
		// The history body is the failure message, so a mismatch shows what the server stored.
		assertTrue(history, history.contains("\"systolic_pressure\":135,\"diastolic_pressure\":85"));

		// "确定" goes back; the screen, opened again, shows the last reading
		screen.findViewById(R.id.commite).performClick();
		settle();
		// Reopening builds a fresh monitor fragment, whose last-reading line shows the uploaded
		// 135/85 and pulse 72.
		assertEquals("上次血压:135/85 脉搏：72", text(openMonitor().getView(), R.id.last_blood));
	}

	/** A cuff that can't be connected ends the measurement: start shows again, and measures once the cuff connects. */
	@Test
	public void failedConnectionShowsStartAgain() throws Exception {
		// the failed measurement's connection is still bound when it ends, so unbinding it succeeds, as on a device
		shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(false);
		View screen = openMonitor().getView();
		BluetoothSocket socket = cuff.createRfcommSocketToServiceRecord(Constants.SPP_UUID);
		// This socket is set to throw on connect, so the first start attempt fails with an
		// IOException.
		shadowOf(socket).setConnectException(new IOException("read failed, socket might closed or timeout"));
		socket.close();
		screen.findViewById(R.id.start_check).performClick();
		// The start button returning is the sign that the failed attempt has finished.
		until(() -> screen.findViewById(R.id.start_check).getVisibility() == View.VISIBLE);
		// After the reset, the device hands out a new socket without the connect failure, and the
		// second attempt uses it.
		ShadowBluetoothDevice.reset();
		BluetoothSocket next = cuff.createRfcommSocketToServiceRecord(Constants.SPP_UUID);
		screen.findViewById(R.id.start_check).performClick();
		// Waiting on isConnected shows that the retry really opened a connection before its
		// request bytes are read.
		until(next::isConnected);
		assertEquals("FDFDFA050D0A", hex(shadowOf(next).getOutputStreamSink().readNBytes(6)));
	}

	// Opens the right sliding menu, clicks its linear2 row and takes the fragment shown in the
	// primary fragment's mainFrame.
	private Fragment openMonitor() throws Exception {
		main.slidingMenu.showSecondaryMenu(true);
		main.findViewById(R.id.menu_right_frame).findViewById(R.id.linear2).performClick();
		settle();
		Fragment shown = ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
		// Checking the class here makes a wrong menu row fail with a clear message instead of a
		// later cast or lookup error.
		assertEquals(BloodPressureMonitorFragment.class, shown.getClass());
		return shown;
	}

	// Throws ClassCastException if the id is not a TextView and NullPointerException if the screen
	// lacks it.
	static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
