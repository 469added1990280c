/*
 * Runs the live sport-tracking map screen. While resumed it binds the sport, step, heart-rate and
 * XMPP services, shows elapsed time, distance, steps and heart rate, draws the route and the
 * current location, and marks other sporters whose sport is ticked in a filter popup. Service
 * callbacks and the steps broadcast are posted as messages 1, 2 and 3 to MyHandler, which writes
 * the text views. LocationReceiver reacts to location and sporter broadcasts by redrawing the
 * overlays. Saving first uploads the session, and only a successful upload stores a Sport row,
 * stops the services and closes the screen.
 */
package com.brarenia.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.brarenia.App;
import com.brarenia.chat.XMPPRosterServiceAdapter;
import com.brarenia.chat.chat.ChatConversationActivity;
import com.brarenia.chat.service.IXMPPRosterService;
import com.brarenia.chat.service.XMPPService;
import com.brarenia.database.Friend;
import com.brarenia.database.Sport;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.service.OldHeartRateService;
import com.brarenia.service.SportService;
import com.brarenia.service.StepService;
import com.brarenia.util.ImageUtil;
import com.brarenia.util.MyToast;
import com.brarenia.util.Utils;
import com.brarenia.view.SliderLocker;
import com.brarenia.view.SliderLocker.OnLockStateChangedListener;
import com.brarenia.view.SquareButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class SportMapActivity extends BaseActivity implements OnClickListener  {

	/**
	 * Each of these is set when its matching connection below reports a binder, and is null until
	 * then.
	 */
	SportService sportService;
	StepService stepService;
	OldHeartRateService heartRateService2;

	/**
	 * Filled by ButterKnife.inject in onCreate, so every view field from here through
	 * resumeSportBt must exist in the sport_map layout.
	 */
	MapView mapView; 
	TextView sportTimeTv ;
	TextView distanceTv ;
	TextView stepCountTv ;
	TextView heartRateTv ;
	
	ImageButton sportDetailBt ;
	LinearLayout controlLl ;
	ImageButton lockBt ;
	ImageButton seeSportsBt ;
	Button mapBt ;
	Button satelliteBt ;
	SliderLocker sliderLocker ;
	Button pauseSportBt ;
	LinearLayout pauseOptionsLl ;
	Button stopAndSaveSportBt ;
	Button stopSportBt ;
	Button restartSportBt ;
	Button resumeSportBt ;

	
	
	/**
	 * A bottom popup holding the sport filter buttons. It is built once in onCreate and shown when
	 * seeSportsBt is clicked.
	 */
	PopupWindow seeSportsPopup;
     
	
	MapController mapController = null;

	private Intent serviceIntent;

	/**
	 * The base class handles the sporter and location broadcasts. This override only adds a
	 * console trace of the coordinates after a location-ready broadcast, and only once the sport
	 * service is bound.
	 */
	private LocationReceiver locationReceiver = new LocationReceiver(this) {
 
		@Override
		public void onReceive(Context context, Intent intent) {

			super.onReceive(context, intent);
			if (sportService != null && intent.getAction().equals("com.brarenia.location.LOCATION_READY")) {
				System.out.println("定位的经纬度是=="+sportService.getLocationData().latitude+sportService.getLocationData().longitude);
			}
		}
		
	};

	/**
	 * Marker icons keyed by the localized sport name. LocationReceiver looks up each sporter's
	 * paName here, so the keys must match the names the service reports.
	 */
	HashMap<String, Drawable> sportIcons = new HashMap<String, Drawable>();

	/**
	 * Scales the drawable resource to a square 30 dp on each side, converted to pixels. For
	 * example, if dp2px gives 3 px per dp, the bitmap is 90 by 90 px.
	 */
	private Drawable getSportIcon(int res) {
		int size = Utils.dp2px(SportMapActivity.this, 30);
		Bitmap bitmap1 = ImageUtil.getBitmap(getResources(), res, size, size);
		return new BitmapDrawable(getResources(), bitmap1);
	}
	MyLocationOverlay myLocationOverlay = null;
	/**
	 * LocationReceiver replaces this list on each sporter broadcast, and refreshSporterOverlay
	 * filters it against the checked sport buttons.
	 */
	List<OverlayItem> sporterItems = new ArrayList<OverlayItem>();

	//定义一个跟运动表数的重叠层
	private SporterOverlay sporterOverlay;

	/**
	 * Once bound, the callback is attached so that time and distance updates reach the handler. A
	 * location refresh is also requested right away.
	 */
	private ServiceConnection sportServiceConnection = new ServiceConnection(){
		public void onServiceConnected(ComponentName p1, IBinder p2) {
			sportService = ((SportService.SportBinder)p2).getService();
			sportService.setCallback(sportCallback);
			sportService.refreshLocation();
		} 
		public void onServiceDisconnected(ComponentName p1) {

		} 
	};
	
	/**
	 * Step counting starts as soon as the step service binds, and a disconnect nulls the
	 * reference.
	 */
	private ServiceConnection stepServiceConnection = new ServiceConnection() {
    	@Override
    	public void onServiceConnected(ComponentName name, IBinder service) {
        		stepService = ((StepService.StepBinder)service).getService();
        		stepService.start();
    	}
    
    	@Override
    	public void onServiceDisconnected(ComponentName name) {
        		stepService = null;
    	}
	};
	
	/**
	 * Only the reference is kept here. The handler polls the heart rate from it on each time tick.
	 */
	private ServiceConnection heartRateServiceConnection = new ServiceConnection(){
		public void onServiceConnected(ComponentName p1, IBinder p2) {
			heartRateService2 = ((OldHeartRateService.HeartRateBinder)p2).getService();
		} 
		public void onServiceDisconnected(ComponentName p1) {

		} 
	};
	
	/** 运动过程中的回调,通过setCallback方法设置 */
	SportService.ICallback sportCallback = new SportService.ICallback(){ 
		@Override
		public void onStarted() { // 运动开始时回调 
		}
		// Time and distance arrive as ints and are forwarded in arg1 under codes 1 and 2. This way
		// the text views are written on the handler's looper rather than by the caller.
		@Override
		public void onTimeChanged(int duration) {
			handler.sendMessage(handler.obtainMessage(1,duration,0));
		}
		@Override
		public void onAltitudeChanged(double altitude) {
		}
		@Override
		public void onDistanceChanged(int distance) {
			handler.sendMessage(handler.obtainMessage(2,distance,0));
		} };
		
    /**
     * Receives the step-count broadcast through LocalBroadcastManager, registered in onStart, and
     * forwards the count as message 3. A missing extra is reported as 0 steps.
     */
    private BroadcastReceiver stepsReceiver = new BroadcastReceiver() {
        	@Override
        	public void onReceive(Context context, Intent intent) {
            		String action = intent.getAction();
            		if ("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED".equals(action)) {
                			int steps = intent.getIntExtra("steps",0);
                			handler.sendMessage(handler.obtainMessage(3, steps,0));
            		}
        	}
    	};
    	
    	public XMPPRosterServiceAdapter rosterAdapter;
		private ServiceConnection xmppServiceConnection;
		
	    /**
	     * The handler is static and holds only a weak reference, so pending messages do not keep
	     * the activity alive after it finishes.
	     */
	    static class MyHandler extends Handler {
	        private WeakReference<SportMapActivity> activityRef;

	        MyHandler(SportMapActivity owner){
	            activityRef = new WeakReference<SportMapActivity>(owner);
	        }

	        /**
	         * Codes: 1 carries elapsed seconds, 2 the distance, and 3 the step count, each in
	         * arg1. The hour, minute and second pieces all come from Utils applied to the same
	         * seconds value. Heart rate is refreshed only on time ticks, and only when the service
	         * returns something other than -1, so otherwise the last shown value stays.
	         */
	        @Override
	        public void handleMessage(Message msg) {
	            super.handleMessage(msg);
	            SportMapActivity sportMapActivity = activityRef.get();
	           
	            switch (msg.what) { 
				case 1: // 时间改变
					sportMapActivity.sportTimeTv.setText(Utils.secToHourStr(msg.arg1) + ":" + Utils.secToMinStr(msg.arg1) + ":" + Utils.secToSecStr(msg.arg1));
			        if (sportMapActivity.heartRateService2 != null) {
			        		if (sportMapActivity.heartRateService2.getHeartRate() != -1) {
			        			sportMapActivity.heartRateTv.setText(sportMapActivity.heartRateService2.getHeartRate() + "");
			        		}
			        }
					break; 
				case 2: // 距离改变 
					// The integer division runs first and the float division second. For example,
					// 12345 becomes 1234 after /10 and then 12.34 after /100.0F, so the last digit
					// of the raw value is dropped, not rounded.
					int k =msg.arg1;
					sportMapActivity.distanceTv.setText(k/10/100.0F+"");
					break;
				case 3: // 步数改变 
					sportMapActivity.stepCountTv.setText(msg.arg1+"");
					break;
	            }
	        }
	    }
	    
	    Handler handler = null;
	    

	/**
	 * 使按钮具备切换功能
	 * @param layout
	 */
	private void bindSportButtons(LinearLayout layout) {
		// Eighteen filter buttons. refreshSporterOverlay matches them by getTitle against each
		// sporter's paName, so the titles must equal the sport names the service reports.
		sportButtons = new SquareButton[]{
				(SquareButton) layout.findViewById(R.id.aerobicsSb),//健美操
				(SquareButton) layout.findViewById(R.id.badmintonSb),//羽毛球
				(SquareButton) layout.findViewById(R.id.baseballSb),//棒球
				(SquareButton) layout.findViewById(R.id.basketballSb),//篮球
				(SquareButton) layout.findViewById(R.id.bicyclingSb),//自行车
				(SquareButton) layout.findViewById(R.id.climbingSb),//爬山
				(SquareButton) layout.findViewById(R.id.footballSb),//足球
				(SquareButton) layout.findViewById(R.id.golfSb),//高尔夫
				(SquareButton) layout.findViewById(R.id.pingpongSb),//乒乓球
				(SquareButton) layout.findViewById(R.id.ridingSb),//骑马 
				(SquareButton) layout.findViewById(R.id.ropeSkippingSb),//跳绳
				(SquareButton) layout.findViewById(R.id.runningSb),//跑步
				(SquareButton) layout.findViewById(R.id.skatingSb),//滑冰
				(SquareButton) layout.findViewById(R.id.skiingSb),//滑雪
				(SquareButton) layout.findViewById(R.id.swimmingSb),//游泳
				(SquareButton) layout.findViewById(R.id.tennisSb),//网球 
				(SquareButton) layout.findViewById(R.id.volleyballSb),//排球
				(SquareButton) layout.findViewById(R.id.walkSb)//走路
		};
		// One shared listener flips the checked state. The map only reflects the choice when the
		// confirm button triggers refreshSporterOverlay.
		OnClickListener l = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SquareButton button = (SquareButton)v;
				button.setChecked(!button.isChecked());
			}
		};
		for (SquareButton squareButton: sportButtons) {
			squareButton.setOnClickListener(l);
		}
	}
	
	SquareButton[] sportButtons;
	
	
	/**
	 * Uploads the finished session, and the local database row is written only in
	 * saveResponseHandler after the server accepts it. Locations are sent as longitude then
	 * latitude, each E6 value divided back to degrees; for example, longitudeE6 116400000 gives
	 * 116.4. This requires both sportService and stepService to be bound.
	 */
	final void releaseDbHelper() {
		// 上传运动数据，成功后保存到本地

		int seconds = SportService.getElapsedSeconds();

		GeoPoint start = sportService.getRoute().getStart();
		String startLoc = (float) start.getLongitudeE6() / 1E06 + "," + (float) start.getLatitudeE6() / 1E06;

		GeoPoint end = sportService.getRoute().getEnd();
		String endLoc = (float) end.getLongitudeE6() / 1E06 + "," + (float) end.getLatitudeE6() / 1E06;
		int uid =  appConfig.getUid();
		String name = sportService.getSportName();
		int distance = (int) sportService.getDistance();
		NetEngine.uploadSportDetail(uid, name, seconds, -1, -1, -1 ,startLoc, endLoc, distance, stepService.getStepLength(), stepService.getStepCount(), stepService.getStepSpeed(), 0, 0, sportService.getAltitude(), -1, saveResponseHandler);
	}
    
    /**
     * A failure reported through this overload calls releaseDbHelper again, which sends the same
     * session anew. On success the same location strings are rebuilt and the session is stored
     * locally.
     */
    private com.loopj.android.http.JsonHttpResponseHandler saveResponseHandler=new JsonHttpResponseHandler() {
    	   @Override
    	   public void onFailure(Throwable e, JSONArray errorResponse) {
    	       releaseDbHelper();
    	   }
    	@Override
    	public void onSuccess(JSONArray response) {
    		super.onSuccess(response);
    		GeoPoint start = sportService.getRoute().getStart();
    		String startLoc = (float) start.getLongitudeE6() / 1E06 + "," + (float) start.getLatitudeE6() / 1E06;

    		GeoPoint end = sportService.getRoute().getEnd();
    		String endLoc = (float) end.getLongitudeE6() / 1E06 + "," + (float) end.getLatitudeE6() / 1E06;

    		Sport sport = new Sport();
    		sport.setUid(appConfig.getUid());
    		sport.setName(sportService.getSportName());
    		sport.setDuration(SportService.getElapsedSeconds());
    		sport.setStartLoc(startLoc);
    		sport.setEndLoc(endLoc);
    		sport.setDistance((float) sportService.getDistance());
    		sport.setStepLength(stepService.getStepLength());
    		sport.setStepCount(stepService.getStepCount());
    		// A value of -1 from getAvgSpeed means there is no speed data, and then all three
    		// speed fields keep the defaults of the new Sport.
    		if (sportService.getAvgSpeed() != -1) {
    			sport.setAverageSpeed(sportService.getAvgSpeed());
    			sport.setMinSpeed(sportService.getMinSpeed());
    			sport.setMaxSpeed(sportService.getMaxSpeed());
    		}

    		sport.setAltitude(sportService.getAltitude());
    		// the day key the other sport screens read (month counted from 0), and the end in milliseconds
    		java.util.Calendar now = java.util.Calendar.getInstance();
    		sport.setDate(now.get(java.util.Calendar.YEAR) + "+" + now.get(java.util.Calendar.MONTH) + "+" + now.get(java.util.Calendar.DAY_OF_MONTH));
    		sport.setEndTime(now.getTimeInMillis() + "");
    		// Every value above is read from the services before they are stopped here, so the
    		// stop calls must stay after the reads.
    		getDbHelper().getSportDao().create(sport);
    		stepService.stop();
    		stopSportService();
    		stopHeartRateService();
    		// Finishing leads to onPause, which unbinds the services that were just stopped.
    		finish();
    	}
    };

	/**
	 * The null check means a screen that never got the binder does not issue the stop request.
	 */
	final void stopSportService() {
		if (sportService != null) {
			Intent intent = new Intent(SportMapActivity.this, SportService.class);
			stopService(intent);
		}
	}

	final void stopHeartRateService() {
		if (heartRateService2!= null) {
			Intent intent = new Intent(SportMapActivity.this, OldHeartRateService.class);
			stopService(intent);
		}
	}
    
	
	/**
	 * Rebuilds the sporter markers from sporterItems. Items whose paName matches a checked button
	 * are kept, and items matching an unchecked button or no button at all are dropped. The inner
	 * loop stops at the first matching title. Any exception, such as a failed cast of a list item,
	 * is printed and leaves the overlay as far as it got.
	 */
	final void refreshSporterOverlay() {
		try {
			if (sporterOverlay != null) {
				if (sporterOverlay.size() != 0) {
					sporterOverlay.removeAll();
				}
				
				List<OverlayItem> selectedSporterItems = new ArrayList<OverlayItem>();
				for (OverlayItem overlayItem : sporterItems) {
					SporterOverlayItem sporterOverlayItem = (SporterOverlayItem)overlayItem;
					
					for (SquareButton squareButton : sportButtons) {
						if (squareButton.getTitle().equals(sporterOverlayItem.paName)) {
							
							if (squareButton.isChecked()) {
								selectedSporterItems.add(sporterOverlayItem);
							}
							break;
						}
					}
				}
				
				sporterOverlay.addItem(selectedSporterItems);
				
				// Overlay changes only appear on screen after the map is refreshed.
				mapView.refresh();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Pause hides the control row and shows the pause options, and resume reverses that. Stop ends
	 * the services and closes without uploading, while stop-and-save waits for the upload result
	 * before anything closes.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sportDetailBt:
			startActivity(new Intent(SportMapActivity.this,SportDetailActivity.class));
			break;
		case R.id.lockBt:
			sliderLocker.lock();
			break;
		case R.id.seeSportsBt:
			// The popup is anchored to the bottom of the window and raised by 72 dp converted to
			// pixels.
			seeSportsPopup.showAtLocation(v, Gravity.BOTTOM, 0, Utils.dp2px(this, 72));
			break;
		case R.id.pauseSportBt:
			controlLl.setVisibility(View.GONE);
			pauseOptionsLl.setVisibility(View.VISIBLE);
			break;
		case R.id.stopAndSaveSportBt://结束并保存	
			releaseDbHelper();
			break;
		case R.id.resumeSportBt:
			controlLl.setVisibility(View.VISIBLE);
			pauseOptionsLl.setVisibility(View.GONE);
			break;
		case R.id.seeConfirmBt:
			seeSportsPopup.dismiss();
			refreshSporterOverlay();
			break;
		case R.id.stopSportBt:
			stepService.stop();
			stopSportService();
			stopHeartRateService();
			finish();
			break;
		// The two map-mode buttons act as a pair. Each click selects one background, deselects the
		// other and switches the map layer.
		case R.id.mapBt:
			mapBt.setBackgroundResource(R.drawable.button_left_select);
			satelliteBt.setBackgroundResource(R.drawable.button_right_noselect);
			mapView.setSatellite(false);
			break;
		case R.id.satelliteBt:
			mapBt.setBackgroundResource(R.drawable.button_left_noselect);
			satelliteBt.setBackgroundResource(R.drawable.button_right_select);
			mapView.setSatellite(true);
			break;
		default:
			break;
		}
		
	}

	/**
	 * The handler must exist before any service callback arrives, and injection must follow
	 * setContentView so the ids can be found. Overlays are added in order: sporters first, then
	 * the route, then the current location. The filter popup is inflated once and kept for the
	 * activity's lifetime.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport_map);
		handler = new MyHandler(this);
		ButterKnife.inject(this);
	    this.serviceIntent = new Intent(this, XMPPService.class);
	    this.serviceIntent.setAction("com.brarenia.XMPPSERVICE");
		 
		// Wraps the XMPP binder as a roster adapter, which SporterOverlay uses to send friend
		// requests.
		xmppServiceConnection = new ServiceConnection() {
	        @TargetApi(11)
	        public void onServiceConnected(ComponentName className, IBinder iservice) {
	            SportMapActivity.this.rosterAdapter = new XMPPRosterServiceAdapter(IXMPPRosterService.Stub.asInterface(iservice));
	        }

	        public void onServiceDisconnected(ComponentName className) {
	           
	        }
	    };

		mapBt.setOnClickListener(this);
		// The running icon is the default marker for any sporter whose sport has no entry in
		// sportIcons.
		sporterOverlay = new SporterOverlay(this, getSportIcon(R.drawable.sport_running_pressed), this, mapView);
		mapView.getOverlays().add(sporterOverlay);
		sportIcons.put(getString(R.string.sport_aerobics), getSportIcon(R.drawable.sport_running_pressed));
		sportIcons.put(getString(R.string.sport_badminton), getSportIcon(R.drawable.sport_badminton_pressed));
		sportIcons.put(getString(R.string.sport_baseball), getSportIcon(R.drawable.sport_baseball_pressed));
		sportIcons.put(getString(R.string.sport_basketball), getSportIcon(R.drawable.sport_basketball_pressed));	
		sportIcons.put(getString(R.string.sport_bicycling), getSportIcon(R.drawable.sport_bicycling_pressed));
		sportIcons.put(getString(R.string.sport_climbing), getSportIcon(R.drawable.sport_climbing_pressed));
		sportIcons.put(getString(R.string.sport_football), getSportIcon(R.drawable.sport_football_pressed));
		sportIcons.put(getString(R.string.sport_golf), getSportIcon(R.drawable.sport_golf_pressed));
		sportIcons.put(getString(R.string.sport_pingpong), getSportIcon(R.drawable.sport_pingpong_pressed));
		sportIcons.put(getString(R.string.sport_riding), getSportIcon(R.drawable.sport_riding_pressed));
		sportIcons.put(getString(R.string.sport_rope_skipping), getSportIcon(R.drawable.sport_rope_skipping_pressed));
		sportIcons.put(getString(R.string.sport_running), getSportIcon(R.drawable.sport_running_pressed));
		sportIcons.put(getString(R.string.sport_skating), getSportIcon(R.drawable.sport_skating_pressed));
		sportIcons.put(getString(R.string.sport_skiing), getSportIcon(R.drawable.sport_skiing_pressed));
		sportIcons.put(getString(R.string.sport_swimming), getSportIcon(R.drawable.sport_swimming_pressed));
		sportIcons.put(getString(R.string.sport_tennis), getSportIcon(R.drawable.sport_tennis_pressed));
		sportIcons.put(getString(R.string.sport_volleyball), getSportIcon(R.drawable.sport_volleyball_pressed));
		sportIcons.put(getString(R.string.sport_walk), getSportIcon(R.drawable.sport_walk_pressed));

		App.getInstance();
		mapController = mapView.getController();
		mapController.setZoom(14);
		mapController.enableClick(true);
		
		routeOverlay = new RouteOverlay(this, mapView);
		mapView.getOverlays().add(routeOverlay);
		myLocationOverlay = new MyLocationOverlay(mapView);
		mapView.getOverlays().add(myLocationOverlay);
		myLocationOverlay.enableCompass();// 启用地图指南针
		mapView.refresh();
		

		sportDetailBt.setOnClickListener(this);
		mapBt.setOnClickListener(this);
		satelliteBt.setOnClickListener(this);
		pauseSportBt.setOnClickListener(this);
		stopAndSaveSportBt.setOnClickListener(this);
		stopSportBt.setOnClickListener(this);
		restartSportBt.setOnClickListener(this);
		resumeSportBt.setOnClickListener(this);
		lockBt.setOnClickListener(this);
		
		//浮动菜单，让用户选择显示哪些运动项目的人位置，默认都是选中状态
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		LinearLayout mLl = (LinearLayout) layoutInflater.inflate(R.layout.sports_see_dialog, null);

		// Only key-up events are handled. Menu closes the popup when it is showing. Back always
		// dismisses it and is consumed, so it never reaches the activity while the list has focus.
		final View.OnKeyListener keylistener = new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_MENU && seeSportsPopup.isShowing() ) {
						seeSportsPopup.dismiss();
						return true;
					}
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						seeSportsPopup.dismiss();
						return true;
					}
				}
				return false;
			}
		};
		bindSportButtons(mLl);
		//全选按钮事件
		CheckBox seeCheckAllCb = (CheckBox)mLl.findViewById(R.id.seeCheckAllCb);
		seeCheckAllCb.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				for (SquareButton squareButton : sportButtons) {
					squareButton.setChecked(isChecked);
				}
			}
		});
		//确定按钮
		Button buttonConfirm = (Button) mLl.findViewById(R.id.seeConfirmBt);
		buttonConfirm.setOnClickListener(this);
		// The layout must be focusable in touch mode for the key listener to receive keys while
		// the popup is open.
		mLl.setFocusableInTouchMode(true);
		mLl.setOnKeyListener(keylistener);
         
		// The popup spans the full width, and its height wraps the content.
		seeSportsPopup = new PopupWindow(mLl,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		seeSportsPopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));//要为popwindow设置一个背景才有效
		seeSportsPopup.setOutsideTouchable(true);//设置点击popwindow外部时，thewindow消失
		// Focusable, so key events go to the popup content instead of the activity.
		seeSportsPopup.setFocusable(true);
		seeSportsPopup.setAnimationStyle(R.style.bottom_menu_anim_style);
	     seeSportsPopup.update();
		seeSportsPopup.setTouchable(true);
		
		seeSportsBt.setOnClickListener(this);

        // Locking hides the whole control row so none of its buttons can be pressed, and unlocking
        // restores it.
        sliderLocker.setOnLockStateChangedListener(new OnLockStateChangedListener() {
			
			@Override
			public void onLockedStateChanged(boolean locked) {
				if (locked) {
					controlLl.setVisibility(View.GONE);
				}else {
					controlLl.setVisibility(View.VISIBLE);
				}
				
			}
		});
		
	}
	/**
	 * Clearing the callback stops the service from reporting into this screen after it is
	 * destroyed. The service itself keeps running.
	 */
	@Override
	protected void onDestroy() {
		if (sportService != null) {
			sportService.setCallback(null);
		}
		mapView.destroy();//取消MapView的引用
		super.onDestroy();
	}
	
	/**
	 * Mirrors onResume: each time the screen leaves the foreground, the location receiver and all
	 * four bindings are released. Only the XMPP unbind is guarded; an IllegalArgumentException
	 * there is printed instead of ending the pause.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		unregisterReceiver(locationReceiver);
		unbindService(sportServiceConnection); 
		unbindService(stepServiceConnection);
		unbindService(heartRateServiceConnection);
		try {
			unbindService(xmppServiceConnection);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);
	}
	
	/**
	 * Both location actions go to the same receiver. Each resume binds the four services again,
	 * and BIND_AUTO_CREATE creates a service that is not already running.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// 设置定位接收地点的广播接收事件
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.brarenia.location.LOCATION_READY");
		intentFilter.addAction("com.brarenia.location.SPORTERS_READY");
		registerReceiver(locationReceiver, intentFilter);
		bindService(new Intent(this, SportService.class), sportServiceConnection, Context.BIND_AUTO_CREATE);
		bindService(new Intent(this, StepService.class), stepServiceConnection,Context.BIND_AUTO_CREATE | Context.BIND_DEBUG_UNBIND);
		bindService(new Intent(this, OldHeartRateService.class), heartRateServiceConnection, Context.BIND_AUTO_CREATE);
		bindService(this.serviceIntent, this.xmppServiceConnection, Context.BIND_AUTO_CREATE);
		}
	
	@Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	
	/**
	 * The step receiver follows onStart and onStop rather than resume and pause, so step counts
	 * still arrive while the screen is visible but paused.
	 */
	@Override
	protected void onStart() {
        	super.onStart();
        	IntentFilter filter = new IntentFilter();
       	filter.addAction("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED");
       	LocalBroadcastManager.getInstance(this).registerReceiver(stepsReceiver, filter);
    }

    @Override
    protected void onStop() {
        	super.onStop();
        	// Errors from unregistering are printed and otherwise ignored.
        	try {
            	LocalBroadcastManager.getInstance(this).unregisterReceiver(stepsReceiver);
        	} catch (Exception e) {
        	    e.printStackTrace();
        	}
	}
	
	RouteOverlay routeOverlay;

/**
 * Map overlay of nearby sporters with a two-part popup: the first bubble shows the avatar, name
 * and sport, and the second offers chat or a friend request. onTap stores selectedName and
 * isFriend, which the popup click listener reads later, so a click always acts on the item tapped
 * last.
 */
class SporterOverlay extends ItemizedOverlay<SporterOverlayItem> {
	
	final SportMapActivity activity;
	private Context context;
	List<SporterOverlayItem> items = new ArrayList<SporterOverlayItem>();
	String selectedName;
	private String avatarUrl;
	private DisplayImageOptions displayOptions;
	private PopupOverlay popupOverlay = null;
     boolean isFriend;
	public SporterOverlay(SportMapActivity activity,Drawable defaultMarker, Context context, MapView mapView) {
		super(defaultMarker, mapView);
		this.activity = activity;
		this.context = null;
		this.context = context;
		// Avatars are cached in memory and on disc, so reopening a bubble for the same avatar can
		// use the cached image.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();

		popupOverlay = new PopupOverlay(mapView, new PopupClickListener(){

			@Override
			public void onClickedPopup(int index) {
				// Index 1 is the second bubble, the action bubble built in onTap, and clicks on
				// other indices do nothing. A friend opens a chat by name. Otherwise a request is
				// sent to the roster under the JID name@localhost, and the toast appears only when
				// the roster adapter exists and is ready.
				switch (index){
					case 1:
						if (isFriend) {
							Intent intent = new Intent(activity, ChatConversationActivity.class);
							intent.putExtra("name", selectedName);
							activity.startActivity(intent);
						} else {
							boolean bindSucceed = false;
							if (activity.rosterAdapter != null && activity.rosterAdapter.isRosterReady()) {
								try {
									activity.rosterAdapter.addBuddyToGroup(selectedName + "@localhost", selectedName, "brarenia");
									bindSucceed = true;
								} catch (RemoteException e) {
									
								}
								MyToast.toast(activity, bindSucceed ? R.string.request_sent : R.string.request_sending_failed, Toast.LENGTH_SHORT);
							}
						}
						break;
				}
		     }});
	}

        /** 
         * 自定义个泡泡效果
         */

	@Override
	protected boolean onTap(final int index) {

		// Slot 0 holds the info bubble and slot 1 the action bubble. Each layout is measured with
		// no size limit, laid out 60 dp high and captured through its drawing cache before the
		// popup is shown. An avatar path without an http or https scheme is prefixed with
		// NetEngine.serverHost.
		final Bitmap[] bubble = new Bitmap[2];
		final GeoPoint point = getItem(index).getPoint();
		final LinearLayout bubbleLayout1 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.map_bubble1, null, false);
		ImageView avatarIv = (ImageView) bubbleLayout1.findViewById(R.id.avatarIv);
		SporterOverlayItem item = getItem(index);
		avatarUrl =item.avatarUrl;
		if (avatarUrl != null && !avatarUrl.startsWith("http://") && !avatarUrl.startsWith("https://")) {
			avatarUrl = NetEngine.serverHost +avatarUrl;
		}
		final String requestedUrl = avatarUrl;
		if (avatarUrl != null) {
			App.imageLoader.displayImage(avatarUrl, avatarIv, displayOptions, new SimpleImageLoadingListener() {
				// The redraw is skipped if the action bubble is not built yet or the layout has no
				// width. Because the URL test compares references, a later tap that reassigns
				// avatarUrl makes this older load skip the redraw.
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					// 图片异步加载完成后, 若仍是同一次点击, 重绘泡泡1
					if (bubble[1] == null || requestedUrl != avatarUrl || bubbleLayout1.getWidth() <= 0)
						return;
					// The laid-out info bubble, now showing the avatar, is drawn into a fresh
					// bitmap. The popup is then shown again with the stored action bubble.
					Bitmap b = Bitmap.createBitmap(bubbleLayout1.getWidth(), bubbleLayout1.getHeight(), Bitmap.Config.ARGB_8888);
					bubbleLayout1.draw(new Canvas(b));
					bubble[0] = b;
					popupOverlay.showPopup(bubble, point, Utils.dp2px(context, 20));
				}
			});
		}
		TextView nameTv = (TextView) bubbleLayout1.findViewById(R.id.nameTv);
		nameTv.setText(item.name);
		selectedName =item.name;
		TextView paNameTv = (TextView) bubbleLayout1.findViewById(R.id.paNameTv);
		paNameTv.setText(item.paName);
		bubbleLayout1.setDrawingCacheEnabled(true);
		bubbleLayout1.measure(0, 0);
		bubbleLayout1.layout(0, 0, bubbleLayout1.getMeasuredWidth(), Utils.dp2px(context, 60));
		bubbleLayout1.buildDrawingCache();
		bubble[0] = bubbleLayout1.getDrawingCache();

		LinearLayout bubbleLayout2 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.map_bubble2, null, false);

		TextView operationTv = (TextView) bubbleLayout2.findViewById(R.id.operation_tv);
		// The friend table is queried by user name on every tap. The result sets isFriend, which
		// chooses both the label here and the action taken when the bubble is clicked.
		Friend friend = activity.getDbHelper().getFriendDao().queryForId(selectedName);
		if (friend != null) {
			isFriend = true;
			operationTv.setText("聊天");
		} else {
			isFriend = false;
			operationTv.setText("加为好友");
		}

		bubbleLayout2.setDrawingCacheEnabled(true);
		bubbleLayout2.measure(0, 0);
		bubbleLayout2.layout(0, 0, bubbleLayout2.getMeasuredWidth(), Utils.dp2px(context, 60));
		bubbleLayout2.buildDrawingCache();
		bubble[1] = bubbleLayout2.getDrawingCache();
		popupOverlay.showPopup(bubble, getItem(index).getPoint(), Utils.dp2px(context, 20));
		return true;
	}

	/**
	 * A tap on the map outside any item hides the popup. Returning false leaves the tap to other
	 * overlays and the map.
	 */
	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		if (popupOverlay != null) {
			popupOverlay.hidePop();
		}
		super.onTap(p, mapView);
		return false;
	}

}

/**
 * Marker for one sporter. The base item gets the position, the uid as title and the name as
 * snippet, while paName chooses both the icon and the matching filter button.
 */
class SporterOverlayItem extends OverlayItem {
	  String name;
	  String paName;
	  String avatarUrl;

	public SporterOverlayItem(SportService.Sporter sporter) {
		super(sporter.getPosition(), sporter.getUid() + "", sporter.getName());

		this.name = sporter.getName();
		this.paName = sporter.getPaName();
		this.avatarUrl = sporter.getPicture();
	}
}

/**
 * Tied to its activity; any broadcast that arrives before the sport service binds is ignored.
 */
class LocationReceiver extends BroadcastReceiver {

	private SportMapActivity activity;

	private LocationReceiver(SportMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.sportService == null) {
			return;
		}
		// A new list is built and swapped in rather than cleared in place, and is then filtered
		// onto the map.
		if (intent.getAction().equals("com.brarenia.location.SPORTERS_READY")) {
			activity.sporterItems = new ArrayList<OverlayItem>();
			for (SportService.Sporter sporter : activity.sportService.getSporters()) {
				SporterOverlayItem item = new SporterOverlayItem(sporter);
				// Sports missing from sportIcons keep the overlay's default marker.
				if (activity.sportIcons.containsKey(item.paName)) {
					item.setMarker(activity.sportIcons.get(item.paName));
				}
				activity.sporterItems.add(item);
			}
			activity.refreshSporterOverlay();
		} else

		if (intent.getAction().equals("com.brarenia.location.LOCATION_READY")) {

			// The route and position are redrawn, then the map pans to the fix. Degrees become E6
			// ints by multiplying and truncating; for example, latitude 39.9151234 gives 39915123.
			activity.routeOverlay.setData(activity.sportService.getRoute());
			LocationData locationData = activity.sportService.getLocationData();

			activity.myLocationOverlay.setData(locationData);
			activity.mapView.refresh();
			GeoPoint geoPoint = new GeoPoint((int) (locationData.latitude * 1e6), (int) (locationData.longitude * 1e6));
			activity.mapController.animateTo(geoPoint);
		}
		
	}
}

}
