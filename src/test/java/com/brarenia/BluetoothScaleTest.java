package com.brarenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.WeightWarnActivity;
import com.brarenia.bean.Phr;
import com.brarenia.database.HealthTrack;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fragment.NewWeightFragment;
import com.brarenia.fragment.Weight4Fragment;
import com.brarenia.fragment.WeightFragment;
import com.brarenia.util.DateUtil;
import java.io.InputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Weighing on the classic-Bluetooth body-fat scale, found, paired and read through Robolectric's shadows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class BluetoothScaleTest extends JobSupport {
	/** The scale's reading: 70.0 kg, body fat 22.5 %, bone 2.8 kg (4.0 %), muscle 45.0 %, visceral fat 8, water 55.0 %. */
	static final String READING = "CF01A8AA02BC00E11C01C208022605DC";

	private ActivityController<MainActivity1> controller;
	private MainActivity1 main;
	private String uid;
	private BluetoothAdapter adapter;

	@Before
	public void logInToMain() throws Exception {
		uid = createUser("weigher", "pw123456", "age=40&height=1.7&weight=72&gender=man");
		adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		controller = openMain(logIn("weigher", "pw123456"));
		main = controller.get();
	}

	@Test
	public void weighsOnTheScaleAndSyncs() throws Exception {
		WeightFragment weight = openWeightScreen();
		weight.getView().findViewById(R.id.start_check).performClick();
		// the reminder shows first; "不再提醒" keeps it from showing again
		Intent warn = shadowOf(main).getNextStartedActivity();
		WeightWarnActivity reminder = open(warn, WeightWarnActivity.class);
		assertEquals("先站在体重秤上，然后打开本界面可以较快的获取数据哦^^!", ((TextView) reminder.findViewById(R.id.tv_info)).getText().toString());
		((CheckBox) reminder.findViewById(R.id.check_notice)).setChecked(true);
		reminder.findViewById(R.id.btn_mix).performClick();
		assertFalse(main.getSharedPreferences("notice_" + uid, Context.MODE_PRIVATE).getBoolean("continue_weight", true));
		shadowOf(main).receiveResult(warn, Activity.RESULT_CANCELED, null);
		until(() -> adapter.isDiscovering());

		// the scale is found, paired with PIN 0000, and sent the profile: man, 170 cm, 40 years
		BluetoothDevice scale = adapter.getRemoteDevice("00:11:22:AA:BB:CC");
		shadowOf(scale).setName("YYM-Scale");
		main.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, scale));
		settle();
		assertEquals("0000", new String(shadowOf(scale).getPin()));
		shadowOf(scale).setBondState(BluetoothDevice.BOND_BONDED);
		main.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, scale));
		until(() -> weight.socket != null);
		byte[] profile = shadowOf(weight.socket).getOutputStreamSink().readNBytes(8);
		assertEquals("FE000100AA280182", hex(profile));

		shadowOf(weight.socket).getInputStreamFeeder().write(bytes(READING));
		until(() -> "70.0".equals(text(weight, R.id.weightTv)));
		settle();
		assertEquals("22.5%", text(weight, R.id.bodyFatTv));
		assertEquals("4.0%", text(weight, R.id.boneTv));
		assertEquals("45.0%", text(weight, R.id.muscleTv));
		assertEquals("8级", text(weight, R.id.visceralFatTv));
		assertEquals("55.0%", text(weight, R.id.bodyWaterTv));
		assertTrue(text(weight, R.id.bmiTv), text(weight, R.id.bmiTv).startsWith("24.2"));
		HealthTrack track = main.getDbHelper().getHealthTrackDao().queryBuilder().orderBy("date", false).queryForFirst();
		assertEquals(70.0f, track.getWeight(), 0.001);
		assertEquals(22.5f, track.getBodyFat(), 0.001);

		// synced, then the server's assessment of the new weight shows
		weight.getView().findViewById(R.id.commite).performClick();
		settle();
		assertEquals("您的体重属于超重", text(weight, R.id.weight_juice));
		assertEquals("确定", text(weight, R.id.commite));
		String history = post("yueyou_health_history/" + uid, "");
		assertTrue(history, history.contains("\"weight\":70,\"body_water\":55,\"body_fat\":22.5,\"visceral_fat\":8,\"muscle\":45,"));
	}

	/** The new scale, chosen in the weight screen's menu, weighs for one of its ten accounts (the frame's slot, here P1); the frame comes in two reads. */
	@Test
	public void newScaleWeighsForAnAccountSlot() throws Exception {
		// the scale this screen knows, already paired
		BluetoothDevice scale = adapter.getRemoteDevice("8C:DE:52:36:F1:39");
		shadowOf(scale).setName("Electronic Scale");
		shadowOf(scale).setBondState(BluetoothDevice.BOND_BONDED);
		shadowOf(adapter).setBondedDevices(Collections.singleton(scale));
		WeightFragment weight = openWeightScreen();
		weight.rightButtons.getChildAt(0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.newweight).performClick();
		assertEquals(1, main.getSharedPreferences("weight", Context.MODE_PRIVATE).getInt("current_weight", 0));

		// the dashboard's weight opens the scale screen chosen (Utils.findWeightFragment)
		main.onBackPressed();
		settle();
		PrimaryFragment primary = (PrimaryFragment) main.getMainFragment();
		HealthRecordTest.openLeftRow(main, R.id.left_monitor).getView().findViewById(R.id.weightTv).performClick();
		settle();
		NewWeightFragment screen = (NewWeightFragment) primary.getChildFragmentManager().findFragmentById(R.id.mainFrame);
		Intent warn = shadowOf(main).getNextStartedActivity();
		assertEquals(WeightWarnActivity.class.getName(), warn.getComponent().getClassName());
		shadowOf(main).receiveResult(warn, Activity.RESULT_CANCELED, null);
		until(() -> screen.socket != null);
		assertEquals("FE000100AA280182", hex(shadowOf(screen.socket).getOutputStreamSink().readNBytes(8)));

		feedInTwoReads(screen.socket);
		until(() -> "获取数据成功".equals(((TextView) screen.getView().findViewById(R.id.messageTv)).getText().toString()));
		View page = screen.getView().findViewById(R.id.viewPager).findViewById(1);
		assertEquals("当前账户:P1", ((TextView) page.findViewById(R.id.tv_account)).getText().toString());
		assertEquals("70.0", ((TextView) page.findViewById(R.id.weightTv)).getText().toString());
		assertEquals(70.0f, main.getSharedPreferences("Bluetooth", Context.MODE_PRIVATE).getFloat("P1", 0), 0.001);
	}

	/** A reading on a later day than the newest stored record fills today's row; the day between gets an empty row. The reading comes in two reads. */
	@Test
	public void readingAfterADayOffIsKept() throws Exception {
		HealthTrack earlier = new HealthTrack();
		earlier.setUid(Integer.parseInt(uid));
		earlier.setWeight(72f);
		earlier.setDate(new Date(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L));
		main.getDbHelper().getHealthTrackDao().create(earlier);
		// the scale found before, still paired; the reminder switched off
		BluetoothDevice scale = adapter.getRemoteDevice("00:11:22:AA:BB:CC");
		shadowOf(scale).setName("YYM-Scale");
		shadowOf(scale).setBondState(BluetoothDevice.BOND_BONDED);
		shadowOf(adapter).setBondedDevices(Collections.singleton(scale));
		main.getSharedPreferences("Bluetooth", Context.MODE_PRIVATE).edit().putString("mybluetooth_name", "YYM-Scale")
				.putString("mybluetooth_address", "00:11:22:AA:BB:CC").commit();
		main.getSharedPreferences("notice_" + uid, Context.MODE_PRIVATE).edit().putBoolean("continue_weight", false).commit();

		WeightFragment weight = openWeightScreen();
		weight.getView().findViewById(R.id.start_check).performClick();
		until(() -> weight.socket != null);
		feedInTwoReads(weight.socket);
		until(() -> "70.0".equals(text(weight, R.id.weightTv)));
		settle();
		List<HealthTrack> rows = main.getDbHelper().getHealthTrackDao().queryBuilder().orderBy("date", false).query();
		assertTrue(DateUtil.isSameDay(new Date(), rows.get(0).getDate()));
		assertEquals(70.0f, rows.get(0).getWeight(), 0.001);
		assertEquals(22.5f, rows.get(0).getBodyFat(), 0.001);
		assertEquals(0f, rows.get(1).getWeight(), 0.001);
		assertEquals(72f, rows.get(2).getWeight(), 0.001);
	}

	/** Back from the reminder, the new scale's screen connects and does not open the reminder again. */
	@Test
	public void newScaleReminderShowsOnce() throws Exception {
		reminderShowsOnceThenConnects();
	}

	/** Opens the new scale's screen: the reminder shows; back from it, the screen connects and does not open it again. */
	private void reminderShowsOnceThenConnects() throws Exception {
		main.getSharedPreferences("weight", Context.MODE_PRIVATE).edit().putInt("current_weight", 1).commit();
		HealthRecordTest.openLeftRow(main, R.id.left_monitor).getView().findViewById(R.id.weightTv).performClick();
		settle();
		Intent warn = shadowOf(main).getNextStartedActivity();
		assertEquals(WeightWarnActivity.class.getName(), warn.getComponent().getClassName());
		// the reminder covers the main screen, which resumes after its result
		controller.pause();
		shadowOf(main).receiveResult(warn, Activity.RESULT_CANCELED, null);
		controller.resume();
		settle();
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTrue(adapter.isDiscovering());
	}

	/** With no height in the profile, the new scale's screen fetches the profile, shows the reminder once, then connects. */
	@Test
	public void newScaleReminderShowsOnceWithoutHeight() throws Exception {
		post("phr/phr_initialize", "uid=" + uid + "&height=0");
		Phr phr = main.appConfig.loadPhr();
		phr.setHeight(0);
		main.appConfig.setPhr(phr);
		reminderShowsOnceThenConnects();
	}

	/** The Bluetooth LE scale's screen opens and shows the reminder before it scans. */
	@Test
	public void leScaleScreenShowsTheReminder() throws Exception {
		openWeightScreen().showFragmentByClass(Weight4Fragment.class);
		settle();
		assertEquals(Weight4Fragment.class, ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame).getClass());
		assertEquals(WeightWarnActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	private WeightFragment openWeightScreen() throws Exception {
		main.slidingMenu.showSecondaryMenu(true);
		main.findViewById(R.id.menu_right_frame).findViewById(R.id.linear1).performClick();
		settle();
		return (WeightFragment) ((PrimaryFragment) main.getMainFragment()).getChildFragmentManager().findFragmentById(R.id.mainFrame);
	}

	/** Sends the reading in two halves, the second once the scale screen's reader has taken the first. */
	static void feedInTwoReads(BluetoothSocket socket) throws Exception {
		shadowOf(socket).getInputStreamFeeder().write(bytes(READING.substring(0, 16)));
		InputStream in = socket.getInputStream();
		for (int i = 0; i < 100 && in.available() > 0; i++) {
			Thread.sleep(20);
		}
		shadowOf(socket).getInputStreamFeeder().write(bytes(READING.substring(16)));
	}

	static String text(WeightFragment f, int id) {
		return ((TextView) f.getView().findViewById(id)).getText().toString();
	}

	/** Runs the main looper until the condition holds (device threads post their results to it), at most 10 s. */
	static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	static byte[] bytes(String hex) {
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}

	static String hex(byte[] b) {
		StringBuilder s = new StringBuilder();
		for (byte x : b) {
			s.append(String.format("%02X", x));
		}
		return s.toString();
	}
}
