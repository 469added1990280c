package com.brarenia;

import android.app.Application;

import com.brarenia.bean.Phr;
import com.brarenia.crash.CrashHandler;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.sdk.openapi.IWXAPI;

import javax.inject.Inject;

import dagger.ObjectGraph;

/**
 * The application. onCreate builds the Dagger graph (AppModule), the image loader, the crash
 * handler and the server address (string resource server_host) that NetEngine builds its URLs on.
 * The user's config lives in the AppConfig singleton; the getters below that name it otherwise all
 * hand on to it.
 */
public class App extends Application {

	private static App instance;

	public static ImageLoader imageLoader;

	public static IWXAPI wxApi;

	public static boolean showRecipeWarning = true;

	/**
	 * this build is the adult edition (checkAppVersion "YYMMobileAdultVersion"); 2 is the
	 * parent-child edition.
	 */
	private static final int APP_TYPE = 1;

	private ObjectGraph objectGraph;

	@Inject
	AppConfig appConfig;

	/**
	 * true while a WeChat authorisation started from the third-party account screen is a bind,
	 * not a login.
	 */
	public boolean weixinAuthPending;

	public boolean bindingChanged;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		objectGraph = ObjectGraph.create(new AppModule(this));
		objectGraph.inject(this);
		CrashHandler.getInstance().install(this);
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).build());
		imageLoader = ImageLoader.getInstance();
		NetEngine.serverHost = getString(R.string.server_host);
		NetEngine.baseUrl = NetEngine.serverHost;
		NetEngine.weixinHost = getString(R.string.weixin_host);
		NetEngine.baiduMapHost = getString(R.string.baidu_map_host);
	}

	public static App getInstance() {
		return instance;
	}

	public static AppConfig getAppConfig() {
		return instance.appConfig;
	}

	public static AppConfig getConfig() {
		return getAppConfig();
	}

	public static AppConfig getUserInfo() {
		return getAppConfig();
	}

	public static AppConfig getAccount() {
		return getAppConfig();
	}

	public static AppConfig getAppInfo() {
		return getAppConfig();
	}

	public static AppConfig getWeixinAuth() {
		return getAppConfig();
	}

	public static AppConfig getPreferences() {
		return getAppConfig();
	}

	public static AppConfig getSettings() {
		return getAppConfig();
	}

	public static AppConfig getCache() {
		return getAppConfig();
	}

	public static int getAppType() {
		return APP_TYPE;
	}

	// editions: this build is the adult diabetes edition
	public static boolean isWeightLoss() {
		return false;
	}

	public static boolean isManagedEdition() {
		return false;
	}

	public static boolean isAdvancedEdition() {
		return false;
	}

	public static boolean isLimitedEdition() {
		return false;
	}

	public static boolean isDemoMode() {
		return false;
	}

	public static boolean isLevelOptional() {
		return false;
	}

	public static boolean hidesPreviousStep() {
		return false;
	}

	public static boolean isFullVersion() {
		return true;
	}

	public static boolean isWeightPlanAvailable() {
		return true;
	}

	public int getUid() {
		return appConfig.getUid();
	}

	public Phr getPhr() {
		return appConfig.loadPhr();
	}

	public void setPhr(Phr phr) {
		appConfig.setPhr(phr);
	}
}
