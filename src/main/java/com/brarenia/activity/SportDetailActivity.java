/*
 * Shows live workout figures: time, distance and altitude from SportService, and step count and
 * speed from StepService. onStart binds both services and registers a local broadcast receiver,
 * and onStop undoes all three. SportService reports through an ICallback, and StepService
 * broadcasts. Every update is packed into a Message, with a code 1–5 in what and values in
 * arg1/arg2, then handled by MyHandler, which formats text into the injected TextViews. MyHandler
 * holds the activity through a WeakReference.
 */
package com.brarenia.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brarenia.diabetes.R;
import com.brarenia.service.SportService;
import com.brarenia.service.StepService;
import com.brarenia.util.Utils;

import java.lang.ref.WeakReference;

public class SportDetailActivity  extends Activity{

	/**
	 * Set once the SportService binding connects; it is used to register the callback and refresh
	 * the location.
	 */
	SportService service;
	
	/**时间*/
	@InjectView(R.id.timeHourTv) TextView timeHourTv;
	@InjectView(R.id.timeMinTv) TextView timeMinTv;
	@InjectView(R.id.timeSecTv) TextView timeSecTv;
	/**本次步数*/
	@InjectView(R.id.stepCountTv) TextView stepCountTv;
	/**距离*/
	@InjectView(R.id.distanceTv) TextView distanceTv;
	/**平均速度*/
	@InjectView(R.id.averageSpeedTv) TextView averageSpeedTv;
	/**海拔*/
	@InjectView(R.id.altitudeTv) TextView altitudeTv;
	
	/**
	 * Created in onCreate, before onStart binds anything, so callbacks and broadcasts always find
	 * a handler.
	 */
	Handler handler = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport_detail);
		ButterKnife.inject(this);
		handler = new MyHandler(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Intent intent1 = new Intent(this, StepService.class);
		// The step connection's callbacks are empty; the binding serves only to create and keep
		// StepService running while this screen is started.
		bindService(intent1, stepConnection, Context.BIND_AUTO_CREATE | Context.BIND_DEBUG_UNBIND);
		
		bindService(new Intent(this, SportService.class), sportConnection, BIND_AUTO_CREATE);
		
		IntentFilter filter = new IntentFilter();
        filter.addAction("com.brarenia.StepService.ACTION_DISTANCE_CHANGED");
        filter.addAction("com.brarenia.StepService.ACTION_STEPS_THIS_SPORT_CHANGED");
        filter.addAction("com.brarenia.StepService.ACTION_SPEED_CHANGED");
        LocalBroadcastManager.getInstance(this).registerReceiver(stepReceiver, filter);

	}

	@Override
	protected void onStop() {
		super.onStop();
		// unbindService throws IllegalArgumentException for a connection that is not bound; the
		// try keeps onStop going to the other cleanup.
		try {
			unbindService(stepConnection);
		} catch (Exception e) {
			e.printStackTrace();
		}
		unbindService(sportConnection);
		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(stepReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	SportService.ICallback serviceCallback = new SportService.ICallback() {
		public final void onAltitudeChanged(double altitude) {
			// Splits altitude into a whole part and hundredths: 12.345 gives arg1 12 and arg2 34,
			// and -3.25 gives -3 and -25, because Java's remainder keeps the sign.
			handler.sendMessage(handler.obtainMessage(5, (int)(altitude), (int)(altitude%1*100)));
		}

		@Override
		public void onTimeChanged(int timeSecond) {
			handler.sendMessage(handler.obtainMessage(1, timeSecond, 0));
		}

		@Override
		public void onDistanceChanged(int distance) {
			// The raw integer distance goes in arg1; case 2 scales it for display.
			handler.sendMessage(handler.obtainMessage(2, distance, 0));
		}

		@Override
		public void onStarted() {
		}

	};

	private ServiceConnection sportConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			// The binder must be a SportBinder; the callback is registered before refreshLocation
			// so the reported updates reach this screen.
			service = ((SportService.SportBinder) binder).getService();
			service.setCallback(serviceCallback);
			service.refreshLocation();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	
	private ServiceConnection stepConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**步走广播接受者*/
    private BroadcastReceiver stepReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            
            // Steps for the current workout come from the "steps" extra and default to 0 if
            // absent.
            if (action.equals("com.brarenia.StepService.ACTION_STEPS_THIS_SPORT_CHANGED")) {
            		int stepCount = intent.getIntExtra("steps", 0);
        			handler.sendMessage(handler.obtainMessage(3, stepCount, 0));
            } 
            else if (action.equals("com.brarenia.StepService.ACTION_SPEED_CHANGED")) {
            	// Packed the same way as altitude: the whole part goes in arg1 and the hundredths
            	// in arg2.
            	float speed = intent.getIntExtra("speed", 0);
            	handler.sendMessage(handler.obtainMessage(4, (int)(speed), (int)(speed%1*100)));
            }
        }
    };
    
    /**界面Handler*/
	private static class MyHandler extends Handler {
		/**
		 * A weak reference keeps queued messages from holding a finished activity in memory.
		 */
		private WeakReference<SportDetailActivity> activityRef;

		MyHandler(SportDetailActivity activity) {
			activityRef = new WeakReference<SportDetailActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SportDetailActivity activity = activityRef.get();
			switch (msg.what) {
			case 1:
				// One seconds value is split by Utils into separate hour, minute and second texts.
				activity.timeHourTv.setText(Utils.secToHourStr(msg.arg1));
				activity.timeMinTv.setText(Utils.secToMinStr(msg.arg1));
				activity.timeSecTv.setText(Utils.secToSecStr(msg.arg1));
				break;

			case 2:
				// Integer division by 10 and then float division by 100 give two decimals: 12345
				// becomes 1234, then 12.34.
				activity.distanceTv.setText((msg.arg1 / 10 / 100f) + "");
				break;

			case 3:
				activity.stepCountTv.setText(msg.arg1 + "");
				break;

			case 4:
				// The hundredths are appended without zero padding, so arg1 3 and arg2 5 show as
				// "3.5".
				activity.averageSpeedTv.setText(msg.arg1 + "." + msg.arg2);
				break;
				
			case 5:
				// The sign is taken from either part, so arg1 0 and arg2 -5 still show "-0.05"; a
				// hundredths value below 10 is padded with a zero.
				activity.altitudeTv.setText((msg.arg1 < 0 || msg.arg2 < 0 ? "-" : "") + Math.abs(msg.arg1) + "." + (Math.abs(msg.arg2) < 10 ? "0" : "") + Math.abs(msg.arg2));
				break;
			}
		}
	}
}
