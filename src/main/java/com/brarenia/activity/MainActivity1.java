/*
 * Hosts the main screen inside a two-sided sliding menu and runs several app-wide jobs from its
 * lifecycle. onCreate sets up Baidu location and the menus, registers a logout receiver and
 * installs itself as the default uncaught-exception handler. onResume fetches the user's extra
 * profile info and asks the server for the latest version, which can lead to showUpdateDialog,
 * ApkDownloadTask and an install that is gated on a signature check. The DB helper, the heart-rate
 * service and its chosen device are static fields, so every MainActivity1 object sees the same
 * ones. Callbacks are static nested classes that keep a reference to the activity and write its
 * fields directly.
 */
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
import com.baidu.location.BDLocationListener;
import org.json.JSONArray;
import org.json.JSONException;
import android.os.AsyncTask;
import android.os.Environment;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import com.brarenia.util.RecoverSessionUtil;
import org.json.JSONObject;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import com.brarenia.service.HeartRateService;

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
	 * Shared OrmLite helper. getDbHelper or onResumeFragments acquire it lazily, and
	 * releaseDbHelper releases it on logout or destroy; null means none is held.
	 */
	private static DBHelper dbHelper=null;
	private static MainActivity1 instance;
	/**
	 * The default handler that was installed before this activity; uncaughtException logs the
	 * error and then hands it on to this one.
	 */
	private static Thread.UncaughtExceptionHandler defaultHandler;
	private Dialog updateDialog;
	/**
	 * Set by startDownload and cleared by the update dialog's cancel button. ApkDownloadTask
	 * checks it after each chunk and abandons the download once it is false.
	 */
	boolean downloading=false;
	public static MainActivity1 getInstance() {
		if (instance == null) {
			instance = new MainActivity1();
		}		
		return instance;
	}

	/**
	 * Nulling the field after releaseHelper pairs each helper taken from OpenHelperManager with
	 * one release, so a second call does nothing.
	 */
	static void releaseDbHelper() {
		if (dbHelper != null) {
			OpenHelperManager.releaseHelper();
			dbHelper = null;
		}
	}

	/**
	 * Registered in onCreate for "action_logout_success" and unregistered in onDestroy; each
	 * broadcast drops the shared DB helper.
	 */
	private BroadcastReceiver logoutReceiver = new LogoutReceiver(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
 
		locationClient = new LocationClient(
				getApplicationContext());

		// 注册监听函数
		locationClient.registerLocationListener(new LocationUpdateListener(this));
 
		LocationClientOption option = new LocationClientOption();
		// Requests a new fix every 5000 ms while the client runs, with GPS allowed and
		// high-accuracy mode.
		option.setScanSpan(5000);
		option.setOpenGps(true);
		// bd09ll is Baidu's own latitude/longitude system, so coordinates in location are in that
		// system. "all" asks for address details with each fix.
		option.setCoorType("bd09ll");
		option.setAddrType("all");

		option.setLocationMode(LocationMode.Hight_Accuracy);
		locationClient.setLocOption(option);
 
		// The left menu is activity_left and the secondary (right) menu is activity_right. With
		// TOUCHMODE_MARGIN, only a swipe from the screen edge opens a menu.
		setBehindContentView(this.getLayoutInflater().inflate(
				R.layout.activity_left, null));
		slidingMenu=getSlidingMenu();
		slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);

		slidingMenu
				.setSecondaryMenu(R.layout.activity_right);

		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);

		slidingMenu.setFadeDegree(0.35f);

		// The right menu takes 57.5% of the screen width: on a 1080-pixel-wide display that is
		// (int)(1080 * 0.575) = 621 pixels.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		slidingMenu.setSecondaryBehindWidth((int)(width * 0.575));
		slidingMenu.setFadeEnabled(true);
		slidingMenu.setBehindScrollScale(0.333f);
		setContentView(R.layout.activity_main_weightloss);
		appConfig=App.getAppConfig();
		registerReceiver(logoutReceiver, new IntentFilter("action_logout_success"));
		// The previous handler is kept only if it is not a MainActivity1. A re-created activity
		// would otherwise store its predecessor and forward to it, building a chain of activities.
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		if (!(previous instanceof MainActivity1)) {
			defaultHandler = previous;
		}
		Thread.setDefaultUncaughtExceptionHandler(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The support library packs a fragment index into the upper 16 bits of the request code;
		// masking restores the code the fragment used, e.g. 0x00010005 becomes 5.
		int req = requestCode & 0xffff;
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
 
		// A failed request triggers a re-login in UserExtInfoResponseHandler.onFailure, so each
		// resume also refreshes an expired session.
		NetEngine.getUserExtInfo(new UserExtInfoResponseHandler(this));
		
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
		// If the package lookup fails, versionName stays "". Any version string from the server
		// then differs from it, and the update dialog is offered.
		String versionName = "";
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
 
        AsyncHttpResponseHandler appUpdate = new VersionCheckResponseHandler(this, versionName);

		
		// App type 1 checks the adult build's version key; any other value checks the child
		// build's key.
		if(App.getAppType()==1){
			NetEngine.checkAppVersion("android", "YYMMobileAdultVersion",
					"all", appUpdate);
		}else{
			NetEngine.checkAppVersion("android", "YYMMobileChildVersion",
					"all", appUpdate);

		}

	}
	 
	
	public final Fragment getMainFragment() {
		 // Returns whatever fragment currently fills the fl_weightloss_main container, or null if
		 // it is empty.
		 System.out.println("====================="+ getSupportFragmentManager().findFragmentById(R.id.fl_weightloss_main));
		return getSupportFragmentManager().findFragmentById(R.id.fl_weightloss_main);
	} 
	
	/**
	 * Lazily acquires the shared helper. If getHelper throws, the exception is printed and null is
	 * returned, so callers must handle null.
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
		// Walks up from the current fragment through all its ancestors. Each PrimaryFragment
		// ancestor pops one entry from its child back stack, and a stack left empty triggers the
		// exit check.
		do
		{
			f=f.getParentFragment();
			if(f instanceof PrimaryFragment)
			{
				f.getChildFragmentManager().popBackStack();
				if(f.getChildFragmentManager().getBackStackEntryCount()==0)
				{
					// Exit needs two presses within 2000 ms: a press at 10000 ms with
					// lastBackPressTime 0 only shows the toast, and a second at 11500 ms (1500 ms
					// later) finishes the activity.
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

		// Re-acquires the helper when a logout broadcast or onDestroy released it, so fragments
		// resumed next find one ready.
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
		// Pairs with onResume, which starts the client again or asks for a fresh fix; location
		// keeps the last fix received.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}
	
	}
	
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		System.out.println("在==="+thread+"==线程有..."+ex.toString()+"...异常");
		// With no previous handler stored, the exception is only printed and nothing else handles
		// it.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
		 
	}
	
	protected final void showUpdateDialog(String url) {
		// Returns early while a dialog is still showing, so repeated resumes that find a newer
		// version do not stack dialogs.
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
		// The dialog takes 80% of the screen width, e.g. 864 pixels on a 1080-pixel screen, and
		// the title uses that as its minimum width.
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

		btn_cancel.setOnClickListener(new UpdateCancelClickListener(this, dialog));

		btn_ok.setOnClickListener(new UpdateConfirmClickListener(this, pbar, tv_num, dialog, url, btn_ok, btn_cancel));

		tv_apptitle.setText("版本更新：" + "v" + appVersion);

		dialog.setContentView(updateView);// 自定義布局
		// Back cannot close the dialog; only the cancel button or a finished download dismisses
		// it.
		dialog.setCancelable(false);
		dialog.show();

	};
	
	protected final void startDownload(Dialog dialog, ProgressBar progressBar,
			TextView textView, String url) {
		downloading=true;
		// The download runs on a background thread; its progress and result come back to the UI
		// thread through the given views and dialog.
		new ApkDownloadTask(this, url, progressBar, dialog, textView).execute();
	}

	// 调用系统安装器安装下载好的apk
	void installApk(File file) {
		// An archive that fails the check is deleted and no installer starts.
		if (!isSignedLikeThisApp(file)) {
			file.delete();
			return;
		}
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	private boolean isSignedLikeThisApp(File file) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(),
				PackageManager.GET_SIGNATURES);
		// Rejects an archive that cannot be parsed, carries no signatures, or has a package name
		// different from this app's.
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo own = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Arrays.equals needs both arrays to have the same length and equal signatures in the
			// same order.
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
		// The device is stored first so that HeartRateServiceConnection can connect it when a bind
		// is still pending.
		heartRateDevice = device;
		if (heartRateService != null) {
			heartRateService.connect(device);
		} else {
			// Binding through the application context ties the binding to the process, not to this
			// activity, so the service stays bound when the activity is destroyed.
			App.getInstance().bindService(new Intent(App.getInstance(), HeartRateClassicService.class),
					new HeartRateServiceConnection(), Context.BIND_AUTO_CREATE);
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

		 /**
		  * Drops the shared DB helper when a logout succeeds, so the next getDbHelper or
		  * onResumeFragments call opens a new one.
		  */
		 static class LogoutReceiver extends BroadcastReceiver{

			 private MainActivity1 activity;

			 LogoutReceiver(MainActivity1 activity){
				 this.activity = activity;
			 }
			@Override
			public void onReceive(Context context, Intent intent) {
				MainActivity1.releaseDbHelper();

			}

		 }

	/**
	 * Stores each fix in location, which getLocation returns; it stays null until the first fix
	 * arrives.
	 */
	static class LocationUpdateListener implements BDLocationListener {

		private MainActivity1 activity;

		LocationUpdateListener(MainActivity1 activity) {
			this.activity = activity;
		}

		@Override
		public void onReceiveLocation(BDLocation arg0) {
			activity.location = arg0;

		}
	}

	static class VersionCheckResponseHandler extends AsyncHttpResponseHandler {

		private MainActivity1 activity;
		private String currentVersion;

		VersionCheckResponseHandler(MainActivity1 activity, String currentVersion) {
			this.activity = activity;
			this.currentVersion = currentVersion;
		}

		@Override
		public void onSuccess(String arg0) {
			super.onSuccess(arg0);
			try {
				// Only the first element of the returned JSON array is read; a missing key or an
				// empty array raises JSONException, which is printed, and no dialog appears.
				if(new JSONArray(arg0).getJSONObject(0)!=null) {
					activity.description = new JSONArray(arg0).getJSONObject(0).getString("description");
					activity.appVersion = new JSONArray(arg0).getJSONObject(0).getString("version");
				}

				// Plain string inequality: installed "1.2" against server "1.3" opens the dialog,
				// and so would any other difference.
				if (!currentVersion.equals(activity.appVersion)) {
					String url = new JSONArray(arg0).getJSONObject(0).getString("download");
					activity.showUpdateDialog(url);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFinish() {
			super.onFinish();
		}
	}

	static class UpdateCancelClickListener implements View.OnClickListener {

		private MainActivity1 activity;
		private Dialog dialog;

		UpdateCancelClickListener(MainActivity1 activity, Dialog dialog) {
			this.activity = activity;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			// Clearing downloading also stops a download already running, at its next chunk.
			dialog.dismiss();
			activity.downloading=false;
		}
	}

	static class UpdateConfirmClickListener implements View.OnClickListener {

		private MainActivity1 activity;
		private ProgressBar pbar;
		private TextView tv_num;
		private Dialog dialog;
		private String downloadUrl;
		private Button btn_ok;
		private Button btn_cancel;

		UpdateConfirmClickListener(MainActivity1 activity, ProgressBar pbar, TextView tv_num, Dialog dialog,
				String downloadUrl, Button btn_ok, Button btn_cancel) {
			this.activity = activity;
			this.pbar = pbar;
			this.tv_num = tv_num;
			this.dialog = dialog;
			this.downloadUrl = downloadUrl;
			this.btn_ok = btn_ok;
			this.btn_cancel = btn_cancel;
		}

		@Override
		public void onClick(View v) {
			// Shows the progress bar and percentage, starts the download, hides the confirm button
			// and relabels cancel so it now stops the update.
			pbar.setVisibility(View.VISIBLE);
			tv_num.setVisibility(View.VISIBLE);
			tv_num.setText("0%");
			activity.startDownload(dialog, pbar, tv_num, downloadUrl);
			btn_ok.setVisibility(Button.GONE);
			btn_cancel.setText("取消更新");

		}
	}

	/**
	 * Downloads the update to brarenia/update.apk on external storage. Returns the file, or null when
	 * cancelled or on an I/O error.
	 */
	static class ApkDownloadTask extends AsyncTask<String, Integer, Object> {

			private MainActivity1 activity;
			private String url;
			private ProgressBar progressBar;
			private TextView textView;
			private Dialog dialog;

			ApkDownloadTask(MainActivity1 activity, String url, ProgressBar progressBar, Dialog dialog,
					TextView textView) {
				this.activity = activity;
				this.url = url;
				this.progressBar = progressBar;
				this.dialog = dialog;
				this.textView = textView;
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// A null result (cancelled or I/O error) leaves the dialog open; only a finished
				// file is installed and closes it.
				if (result != null) {
					activity.installApk((File) result);
					dialog.dismiss();
				}
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				super.onProgressUpdate(values);
				progressBar.setProgress(values[0]);
				// A max that is not positive (as when the server sends no length) leaves the bar
				// updated but skips the percentage, avoiding a division by zero.
				if (progressBar.getMax() <= 0)
					return;

				// Gives whole percent: 3,000,000 of 8,000,000 bytes gives 0.375 * 10000 = 3750,
				// and 3750 / 100 = 37, shown as "37%".
				float ss = (float) values[0] / progressBar.getMax()
						* 10000;
				int proress = (int) ss / 100;
				String value = proress + "%";
				textView.setText(value);
			}

			private Object downloadApk() {

				InputStream istream = null;
				FileOutputStream fstream = null;
				File file = null;
				int size = 0;
				int hasRead = 0;
				HttpURLConnection costConn = null;
				// The file always goes to brarenia/update.apk on external storage, overwriting any
				// earlier download.
				File savePath = new File(Environment
						.getExternalStorageDirectory().getPath() + "/brarenia");
				if (!savePath.exists())
					savePath.mkdir();
				file = new File(Environment
						.getExternalStorageDirectory().getPath()
						+ "/brarenia/" + "update.apk");

				try {
					costConn = (HttpURLConnection) new URL(url).openConnection();
					istream = costConn.getInputStream();
					progressBar.setMax(costConn.getContentLength());
					fstream = new FileOutputStream(file);
					byte[] byte_arry = new byte[256000];
					// Publishes the running byte total after every read, which feeds
					// onProgressUpdate, then checks the cancel flag.
					while ((size = istream.read(byte_arry)) != -1) {
						fstream.write(byte_arry, 0, size);
						hasRead += size;
						publishProgress(hasRead);
						// 用户取消更新时停止下载
						if(!activity.downloading)
						{
							file = null;
							break;
						}
					}

					costConn.disconnect();
					fstream.close();
					istream.close();

				} catch (IOException e) {
					e.printStackTrace();
					// A failed download returns null, so onPostExecute does not install.
					file = null;
				} finally {
					try {
						if (fstream != null)
							fstream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						if (istream != null)
							istream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (costConn != null)
						costConn.disconnect();
				}
				return file;

			}

			@Override
			protected Object doInBackground(String... params) {
				return downloadApk();
			}
		}

	static class UserExtInfoResponseHandler extends AsyncHttpResponseHandler { 

				private MainActivity1 activity;

				UserExtInfoResponseHandler(MainActivity1 activity) {
					this.activity = activity;
				}

				@Override
				public void onFailure(Throwable arg0, String arg1) { 
					super.onFailure(arg0, arg1);
					System.out.println("================失败============");
					// A positive login method means a third-party login, which re-logs in with the
					// stored open id and token; otherwise it uses the stored username and
					// password.
					int loginMethodMethod = activity.appConfig.getLoginMethod();			
					if(loginMethodMethod > 0){
						RecoverSessionUtil.LoginTask(loginMethodMethod, activity.appConfig.getThirdOpenId(), activity.appConfig.getThirdToken());
					}else{					
						RecoverSessionUtil.LoginTask(loginMethodMethod, activity.appConfig.getUsername(), activity.appConfig.getPassword());
					}
				}

				@Override
				public void onSuccess(String arg0) {
					super.onSuccess(arg0);

					System.out.println("================chenggong============");
					try {
						JSONObject userJsonObj = new JSONObject(arg0);
						// A missing key stops the remaining setters in this block, but the outer
						// lookup below still sets the nickname.
						try {
							JSONObject userInfo = new JSONObject(arg0);
							activity.appConfig.setMyName(userInfo.getString("name"));
							activity.appConfig.setMyEmail(userInfo.getString("mail"));
							activity.appConfig.setMyNickName(userInfo.getString("nickname"));
							System.out.println("获取的pic地址是====" + userInfo.getString("picture"));
							activity.appConfig.setUserPic(userInfo.getString("picture"));
							activity.appConfig.setUserPic(userInfo.getString("picture"));
						} catch (JSONException e) {
							e.printStackTrace();
						}

						String nickname = userJsonObj.getString("nickname");
						activity.appConfig.setMyNickName(nickname);
					} catch (JSONException e) {
						e.printStackTrace();
					}


				}
			}

	/**
	 * Keeps the bound heart-rate service for connectDevice/disconnectDevice and connects the chosen
	 * strap as soon as it is bound.
	 */
	static class HeartRateServiceConnection implements ServiceConnection {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder must be HeartRateService.LocalBinder and its service a
			// HeartRateClassicService, or the casts throw. It is initialized, then told to connect
			// to the device stored by connectDevice.
			MainActivity1.heartRateService = (HeartRateClassicService) ((HeartRateService.LocalBinder) service).getService();
			MainActivity1.heartRateService.initialize();
			MainActivity1.heartRateService.connect(MainActivity1.heartRateDevice);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// With the field cleared, the next connectDevice binds again instead of calling a lost
			// service.
			MainActivity1.heartRateService = null;
		}
	}
}
