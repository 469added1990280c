package com.brarenia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.baidu.location.LocationClient;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.brarenia.App;
import com.brarenia.AppConfig;
import com.brarenia.diabetes.R;
import com.brarenia.service.HeartRateService;
import com.brarenia.sqlite.DBHelper;

/**
 * Base class for all the activity to extend
 *
 */
public class BaseActivity extends FragmentActivity {
    public Class<? extends HeartRateService> heartRateServiceClass;
    public HeartRateService heartRateService;
    public AppConfig appConfig;

    private static BaseActivity instance;

    /**
     * This returns the most recently created BaseActivity that the system has not yet destroyed,
     * kept in a static field shared by all callers, or null when there is none.
     */
    public static BaseActivity getInstance() {
        return instance;
    }

    LocationClient locationClient;
    /**
     * Filled on the first getDbHelper call. The null check in releaseDbHelper means a release only
     * follows a matching getHelper.
     */
    private DBHelper dbHelper = null;

    private void releaseDbHelper() {
        if (dbHelper != null) {
            OpenHelperManager.releaseHelper();
            // Clearing the field lets a later getDbHelper call take a fresh helper, for example
            // after a logout.
            dbHelper = null;
        }
    }

    /**
     * @return the database helper, obtained lazily from {@link OpenHelperManager}
     */
    public final DBHelper getDbHelper() {
        if (dbHelper == null) {
            dbHelper = OpenHelperManager.getHelper(this, DBHelper.class);
        }
        return dbHelper;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        appConfig = App.getAppConfig();
        // Registered on every creation and unregistered in onDestroy, so each instance hears the
        // logout broadcast only while it exists.
        registerReceiver(logoutReceiver, new IntentFilter(
                "action_logout_success"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logoutReceiver != null) {

            // Unregistering a receiver that is not registered throws. Catching it here ensures the
            // helper below is still released.
            try {
                unregisterReceiver(logoutReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        releaseDbHelper();
        if (instance == this) {
            instance = null;
        }
    }

    // Releases the database helper once the user has logged out
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            releaseDbHelper();
        }
    };
}
