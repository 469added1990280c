package com.brarenia.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.AppConfig;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.service.HeartRateClassicService;
import com.brarenia.sqlite.DBHelper;
import com.brarenia.util.MyLog;
import com.brarenia.util.MyToast;

import java.io.File;
import java.util.Arrays;

/**
 * Main screen with a left and a right sliding menu. It records the visible fragment so activity
 * results and back presses can be routed to it, and it checks for an app update on every resume.
 */
public class MainActivity1 extends SlidingFragmentActivity implements
		FakeActionBarFragment.OnFragmentChangedListener, Thread.UncaughtExceptionHandler {

	public SlidingMenu slidingMenu;
	private LocationClient locationClient;
	private Fragment currentFragment;
	private long lastBackPressTime=0;
	BDLocation location;
	public AppConfig appConfig;
	String description="";
	protected String appVersion;
	/**
	 * Static, so all instances share one helper. It is released through releaseDbHelper on logout
	 * and on destroy.
	 */
	private static DBHelper dbHelper=null;
	private static MainActivity1 instance;
	private static Thread.UncaughtExceptionHandler defaultHandler;
	private Dialog updateDialog;
	boolean downloading=false;
	public static MainActivity1 getInstance() {
		if (instance == null) {
			instance = new MainActivity1();
		}		
		return instance;
	}

	/**
	 * Releases only when a helper is held, then clears the field so the next getDbHelper or
	 * onResumeFragments acquires a new one. A second call does nothing.
	 */
	static void releaseDbHelper() {
		if (dbHelper != null) {
			OpenHelperManager.releaseHelper();
			dbHelper = null;
		}
	}

	private BroadcastReceiver logoutReceiver = new MainActivity1$1(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
 
		locationClient = new LocationClient(
				getApplicationContext());

		// 注册监听函数
		locationClient.registerLocationListener(new MainActivity1$2(this));
 
		LocationClientOption option = new LocationClientOption();
		// Location updates every 5000 ms, in bd09ll coordinates, with full address data.
		option.setScanSpan(5000);
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setAddrType("all");

		option.setLocationMode(LocationMode.Hight_Accuracy);
		locationClient.setLocOption(option);
 
		setBehindContentView(this.getLayoutInflater().inflate(
				R.layout.activity_left, null));
		slidingMenu=getSlidingMenu();
		slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);

		slidingMenu
				.setSecondaryMenu(R.layout.activity_right);

		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);

		slidingMenu.setFadeDegree(0.35f);

		int width = getWindowManager().getDefaultDisplay().getWidth();
		// The right menu takes 57.5% of the screen width; a 720 px screen gives 414 px.
		slidingMenu.setSecondaryBehindWidth((int)(width * 0.575));
		slidingMenu.setFadeEnabled(true);
		slidingMenu.setBehindScrollScale(0.333f);
		setContentView(R.layout.activity_main_weightloss);
		appConfig=App.getAppConfig();
		// Must be unregistered in onDestroy. The receiver releases the shared DB helper.
		registerReceiver(logoutReceiver, new IntentFilter("action_logout_success"));
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		if (!(previous instanceof MainActivity1)) {
			defaultHandler = previous;
		}
		Thread.setDefaultUncaughtExceptionHandler(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Keeps the low 16 bits, which the support library leaves as the fragment's own request
		// code, so 0x10005 becomes 5.
		int req = requestCode & 0xffff;
		// Results reach only the fragment last reported through onFragmentChanged. With none
		// recorded they are dropped.
		if (currentFragment != null) {
			currentFragment.onActivityResult(req, resultCode, data);
		}
	};

	@Override
	public final void onFragmentChanged(FakeActionBarFragment f) {
		currentFragment = f;
	}
 
   
    
	/**
	 * 解绑定DbHelper，避免内存泄漏。
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (logoutReceiver != null) {
			try {
				// Unregistering a receiver that is not registered throws IllegalArgumentException.
				unregisterReceiver(logoutReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		releaseDbHelper();
	}
	 

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("======================MainOnResume");
 
		NetEngine.getUserExtInfo(new MainActivity1$7(this));
		
		// A resume starts the client when it is stopped. Otherwise it asks the running client for
		// a fresh fix.
		if (locationClient != null) {
			if (locationClient.isStarted()) {
				locationClient.requestLocation();
			} else {
				locationClient.start();
			}
		}
		DisplayMetrics metrics=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		MyLog.log(metrics.toString());
		PackageManager manager;
		PackageInfo info = null;		 
        manager = this.getPackageManager();
		// Stays empty when the package lookup fails, so the server version is then compared
		// against an empty string.
		String versionName = "";
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
 
        AsyncHttpResponseHandler appUpdate = new MainActivity1$3(this, versionName);

		
		// App type 1 checks the adult version entry; any other type checks the child entry.
		if(App.getAppType()==1){
			NetEngine.checkAppVersion("android", "YYMMobileAdultVersion",
					"all", appUpdate);
		}else{
			NetEngine.checkAppVersion("android", "YYMMobileChildVersion",
					"all", appUpdate);

		}

	}
	 
	
	public final Fragment getMainFragment() {
		 System.out.println("====================="+ getSupportFragmentManager().findFragmentById(R.id.fl_weightloss_main));
		return getSupportFragmentManager().findFragmentById(R.id.fl_weightloss_main);
	} 
	
	/**
	 * Lazily acquires the shared helper. Returns null if acquisition threw.
	 */
	public final DBHelper getDbHelper() {
		if (dbHelper == null) {
			try {
				dbHelper = OpenHelperManager.getHelper(this, DBHelper.class);
			} catch (Exception e) {
				e.printStackTrace();
			    System.out.println("------------>db"+e);

			}
			 
		}
		 
		return dbHelper;
	}
	


	@Override
	public void onBackPressed() {
		Fragment f=currentFragment;
		if (f == null) {
			super.onBackPressed();
			return;
		}
		System.out.println("currentFragment:"+f.getClass().getName());
		// Walks up from the current fragment, and each PrimaryFragment ancestor pops one entry of
		// its child back stack. When that stack is empty, the first press shows a toast and a
		// second press within 2000 ms leaves.
		do
		{
			f=f.getParentFragment();
			if(f instanceof PrimaryFragment)
			{
				f.getChildFragmentManager().popBackStack();
				if(f.getChildFragmentManager().getBackStackEntryCount()==0)
				{
					// Two presses more than 2 s apart each just show the toast.
					if(System.currentTimeMillis() - lastBackPressTime >2000)
					{
						MyToast.toast(this, "再按一次退出程序",Toast.LENGTH_SHORT);
						lastBackPressTime=System.currentTimeMillis();
					}else
					{
						super.onBackPressed();
					}
				}
			}
		}while(f!=null);
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		instance = new MainActivity1();
		System.out.println("------------>resumefrag");
		
		
		   System.out.println("------------>resumefrag"+(dbHelper==null)+instance);

		// Reacquires the helper if the logout receiver released it while this screen was in the
		// background.
		if (dbHelper==null) {			
			try {
				dbHelper = OpenHelperManager.getHelper(this, DBHelper.class);
				System.out.println("------------>db"+dbHelper);

			} catch (Exception e) {
				e.printStackTrace();
			    System.out.println("------------>db"+e);

			}
			 
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}
	
	}
	
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		System.out.println("在==="+thread+"==线程有..."+ex.toString()+"...异常");
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
		 
	}
	
	/**
	 * Shows a non-cancelable update dialog 80% of the screen wide. The description and version
	 * come from the last update check.
	 */
	protected final void showUpdateDialog(String url) {
		if (updateDialog != null && updateDialog.isShowing()) {
			return;
		}
		View updateView = this.getLayoutInflater().inflate(
				R.layout.updateapp, null);
		final Dialog dialog = new Dialog(this, R.style.dialog);
		updateDialog = dialog;
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		int width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
		// A 1080 px screen gives an 864 px dialog.
		lp.width = (int) (width * 0.8);

		lp.gravity = Gravity.CENTER;
		lp.alpha = 0.9f;

		dialogWindow.setAttributes(lp);
		TextView tv_apptitle = (TextView) updateView
				.findViewById(R.id.tv_apptitle);
		tv_apptitle.setMinimumWidth(lp.width);

		TextView tv_description = (TextView) updateView
				.findViewById(R.id.tv_description);
		tv_description.setText(description);

		final TextView tv_num = (TextView) updateView
				.findViewById(R.id.tv_num);

		final ProgressBar pbar = (ProgressBar) updateView
				.findViewById(R.id.pbar);

		Button btn_cancel = (Button) updateView
				.findViewById(R.id.btn_cancel);

		final Button btn_ok = (Button) updateView
				.findViewById(R.id.btn_ok);

		btn_cancel.setOnClickListener(new MainActivity1$4(this, dialog));

		btn_ok.setOnClickListener(new MainActivity1$5(this, pbar, tv_num, dialog, url, btn_ok, btn_cancel));

		tv_apptitle.setText("版本更新：" + "v" + appVersion);

		dialog.setContentView(updateView);// 自定義布局
		// Only the dialog's own buttons can close it.
		dialog.setCancelable(false);
		dialog.show();

	};
	
	protected final void startDownload(Dialog dialog, ProgressBar progressBar,
			TextView textView, String url) {
		// The cancel button clears this flag. The download loop checks it after each chunk and
		// stops when it is cleared.
		downloading=true;
		new MainActivity1$6(this, url, progressBar, dialog, textView).execute();
	}

	// 调用系统安装器安装下载好的apk
	void installApk(File file) {
		// Deletes the download and installs nothing unless it has this package name and the same
		// signatures as the installed app.
		if (!isSignedLikeThisApp(file)) {
			file.delete();
			return;
		}
		Intent intent = new Intent();
		// NEW_TASK lets the system installer run in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * True only when the archive parses, carries at least one signature, has this app's package
	 * name, and its signature array equals the installed one element by element in order.
	 */
	private boolean isSignedLikeThisApp(File file) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo own = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			return own.signatures != null
					&& Arrays.equals(own.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	public final BDLocation getLocation() {
		return this.location;
	}

	/**
	 * Used by the sensor screens to start discovery and check that Bluetooth is on.
	 */
	public BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	/**
	 * Static like dbHelper, because getInstance hands out new instances. Set once the service is
	 * bound and cleared when it goes away.
	 */
	static HeartRateClassicService heartRateService = null;
	/** The strap the sensor screens chose, connected once the service is bound. */
	static BluetoothDevice heartRateDevice;

	/**
	 * Connects the chosen heart-rate sensor. The first call binds the service to the
	 * application, which connects it once bound; the service reports the result through its
	 * connection broadcasts.
	 */
	public final void connectDevice(BluetoothDevice device) {
		heartRateDevice = device;
		if (heartRateService != null) {
			heartRateService.connect(device);
		} else {
			App.getInstance().bindService(new Intent(App.getInstance(), HeartRateClassicService.class),
					new MainActivity1$8(), Context.BIND_AUTO_CREATE);
		}
	}

	/**
	 * Drops the heart-rate sensor connection; the service stays bound for the next connect.
	 */
	public final void disconnectDevice() {
		if (heartRateService != null) {
			heartRateService.stop();
		}
	}
}
