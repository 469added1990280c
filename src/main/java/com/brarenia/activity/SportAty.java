package com.brarenia.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.loopj.android.http.JsonHttpResponseHandler;

import com.brarenia.chat.XMPPRosterServiceAdapter;
import com.brarenia.chat.service.IXMPPRosterService;
import com.brarenia.chat.service.XMPPService;
import com.brarenia.database.Sport;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fragment.MapFakeFragment;
import com.brarenia.fragment.PramsFakeFragment;
import com.brarenia.service.SportService;
import com.brarenia.service.StepService;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

/**
 * Live sport screen, opened by SportSettingAty once SportService and StepService run (extra
 * "palname" = the sport) and brought back to front from the home page while a sport is running.
 * Its layout holds the map (MapFakeFragment) and the numbers with the stop button
 * (PramsFakeFragment). chatService lets the map add other sporters as friends; it stays null
 * until the chat service is bound. While it shows, it binds SportService and StepService: fixes move
 * the map's route and position, the sporters the server reports become markers, and the numbers go
 * to PramsFakeFragment. It tells the home page and the sport diary of the sport through the local
 * broadcasts com.sport.start, com.mystep.changed ("stepcount"), com.mydistance.changed ("distance",
 * metres) and com.mytime.changed ("duration", seconds).
 */
public class SportAty extends BaseActivity {

	/** Set by PramsFakeFragment when the sport is stopped, so ending runs only once. */
	public boolean sportEnded = false;
	public XMPPRosterServiceAdapter chatService;
	private boolean chatServiceBound = false;

	private ServiceConnection chatServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			chatService = new XMPPRosterServiceAdapter(IXMPPRosterService.Stub.asInterface(service));
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			chatService = null;
		}
	};

	SportService sportService;
	StepService stepService;
	private MapFakeFragment mapFragment;
	private PramsFakeFragment paramsFragment;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final DecimalFormat decimalFormat = new DecimalFormat("0.00");

	/** The callback runs on the service's timer thread too, so the views change on the main thread. */
	private final SportService.ICallback sportCallback = new SportService.ICallback() {
		@Override
		public void onTimeChanged(final int time) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					send(new Intent("com.mytime.changed").putExtra("duration", time));
				}
			});
		}

		@Override
		public void onDistanceChanged(final int distance) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					paramsFragment.getDistanceTv().setText(decimalFormat.format(distance / 1000.0));
					mapFragment.getDistanceTv().setText(decimalFormat.format(distance / 1000.0));
					send(new Intent("com.mydistance.changed").putExtra("distance", distance));
				}
			});
		}

		@Override
		public void onAltitudeChanged(double value) {
		}

		@Override
		public void onStarted() {
		}
	};

	private final ServiceConnection sportConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			if (!(service instanceof SportService.SportBinder)) {
				return;
			}
			sportService = ((SportService.SportBinder) service).getService();
			sportService.setSportName(getIntent().getStringExtra("palname"));
			sportService.setCallback(sportCallback);
			sportService.refreshLocation();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			sportService = null;
		}
	};

	private final ServiceConnection stepConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			if (!(service instanceof StepService.StepBinder)) {
				return;
			}
			stepService = ((StepService.StepBinder) service).getService();
			stepService.start();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			stepService = null;
		}
	};

	/** The pedometer's numbers: this sport's steps, and the calories and speed it works out. */
	private final BroadcastReceiver stepReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (StepService.ACTION_STEPS_THIS_SPORT_CHANGED.equals(intent.getAction())) {
				int steps = intent.getIntExtra("steps", 0);
				paramsFragment.getStepTv().setText(steps + "");
				send(new Intent("com.mystep.changed").putExtra("stepcount", steps));
			} else if (StepService.ACTION_CALORIES_CHANGED.equals(intent.getAction())) {
				paramsFragment.getKcalTv().setText(decimalFormat.format(intent.getFloatExtra("calories", 0)));
			} else if (StepService.ACTION_SPEED_CHANGED.equals(intent.getAction())) {
				paramsFragment.getSpeedTv().setText(decimalFormat.format(intent.getFloatExtra("speed", 0)));
			}
		}
	};

	/** SportService's fixes move the route and the own position; its sporters become markers. */
	private final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (sportService == null) {
				return;
			}
			if ("com.brarenia.location.SPORTERS_READY".equals(intent.getAction())) {
				List<OverlayItem> items = mapFragment.getOverlayItems();
				items.clear();
				for (SportService.Sporter sporter : sportService.getSporters()) {
					MapFakeFragment.SporterOverlayItem item = new MapFakeFragment.SporterOverlayItem(mapFragment, sporter);
					if (mapFragment.getIconCache().containsKey(item.getPaName())) {
						item.setMarker(mapFragment.getIconCache().get(item.getPaName()));
					}
					items.add(item);
				}
				mapFragment.getSporterOverlay().removeAll();
				mapFragment.getSporterOverlay().addItem(items);
				mapFragment.getMapView().refresh();
			} else {
				LocationData location = sportService.getLocationData();
				mapFragment.getRouteOverlay().setData(sportService.getRoute());
				mapFragment.getMyLocationOverlay().setData(location);
				mapFragment.getMapView().refresh();
				mapFragment.getMapController().animateTo(new GeoPoint((int) (location.latitude * 1e6), (int) (location.longitude * 1e6)));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport_aty);
		mapFragment = (MapFakeFragment) getSupportFragmentManager().findFragmentById(R.id.sport_map_fragment);
		paramsFragment = (PramsFakeFragment) getSupportFragmentManager().findFragmentById(R.id.sport_params_fragment);
		Intent chatIntent = new Intent(this, XMPPService.class);
		chatIntent.setAction("com.brarenia.XMPPSERVICE");
		chatServiceBound = bindService(chatIntent, chatServiceConnection, BIND_AUTO_CREATE);
		if (savedInstanceState == null) {
			getSharedPreferences("sport", MODE_PRIVATE).edit().putBoolean("isSport", true).commit();
			send(new Intent("com.sport.start").putExtra("startmiles", System.currentTimeMillis())
					.putExtra("palname", getIntent().getStringExtra("palname")));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		bindService(new Intent(this, SportService.class), sportConnection, BIND_AUTO_CREATE);
		bindService(new Intent(this, StepService.class), stepConnection, BIND_AUTO_CREATE);
		IntentFilter locations = new IntentFilter("com.brarenia.location.LOCATION_READY");
		locations.addAction("com.brarenia.location.SPORTERS_READY");
		registerReceiver(locationReceiver, locations);
		IntentFilter steps = new IntentFilter(StepService.ACTION_STEPS_THIS_SPORT_CHANGED);
		steps.addAction(StepService.ACTION_CALORIES_CHANGED);
		steps.addAction(StepService.ACTION_SPEED_CHANGED);
		LocalBroadcastManager.getInstance(this).registerReceiver(stepReceiver, steps);
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(locationReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(stepReceiver);
		unbindService(sportConnection);
		unbindService(stepConnection);
		sportService = null;
		stepService = null;
	}

	private void send(Intent intent) {
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	/**
	 * Lets go of what this screen holds once the sport ends: the finished sport is uploaded and,
	 * once the server has it, kept in the Sport table (as SportMapActivity does); then the chat
	 * service binding.
	 */
	public final void releaseResources() {
		if (sportEnded && sportService != null && stepService != null) {
			saveSport();
			sportService = null;
		}
		if (chatServiceBound) {
			unbindService(chatServiceConnection);
			chatServiceBound = false;
			chatService = null;
		}
	}

	private void saveSport() {
		GeoPoint start = sportService.getRoute().getStart();
		GeoPoint end = sportService.getRoute().getEnd();
		final Sport sport = new Sport();
		sport.setUid(appConfig.getUid());
		sport.setName(sportService.getSportName());
		sport.setDuration(SportService.getElapsedSeconds());
		// "longitude,latitude" in degrees, as SportMapActivity sends them; empty without a fix
		sport.setStartLoc(start == null ? "" : start.getLongitudeE6() / 1E06f + "," + start.getLatitudeE6() / 1E06f);
		sport.setEndLoc(end == null ? "" : end.getLongitudeE6() / 1E06f + "," + end.getLatitudeE6() / 1E06f);
		sport.setDistance((float) sportService.getDistance());
		sport.setStepLength(stepService.getStepLength());
		sport.setStepCount(stepService.getStepCount());
		if (sportService.getAvgSpeed() != -1) {
			sport.setAverageSpeed(sportService.getAvgSpeed());
			sport.setMinSpeed(sportService.getMinSpeed());
			sport.setMaxSpeed(sportService.getMaxSpeed());
		}
		sport.setAltitude(sportService.getAltitude());
		Calendar now = Calendar.getInstance();
		sport.setDate(now.get(Calendar.YEAR) + "+" + now.get(Calendar.MONTH) + "+" + now.get(Calendar.DAY_OF_MONTH));
		sport.setEndTime(now.getTimeInMillis() + "");
		NetEngine.uploadSportDetail(sport.getUid(), sport.getName(), sport.getDuration(), -1, -1, -1, sport.getStartLoc(),
				sport.getEndLoc(), (int) sport.getDistance(), sport.getStepLength(), sport.getStepCount(),
				stepService.getStepSpeed(), 0, 0, sport.getAltitude(), -1, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONArray response) {
						getDbHelper().getSportDao().create(sport);
						send(new Intent("com.sport.commit.end"));
					}
				});
	}

	@Override
	protected void onDestroy() {
		releaseResources();
		super.onDestroy();
	}
}
