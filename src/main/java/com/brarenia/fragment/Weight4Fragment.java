/*
 * Runs a Bluetooth LE scale reading screen. Once a profile with a height is loaded and a warning
 * screen has optionally been shown, it scans for a device whose name matches a resource pattern
 * and connects over GATT. It then finds and subscribes to the weight characteristic and turns each
 * notification into hex text, which Constants.parseDeviceData makes into comma-separated values.
 * Readings are saved as one HealthTrack row per day and shown as weight, change, body composition
 * and a pointer along a bar. Bluetooth callbacks only post codes to messageHandler, whose switch
 * on the main thread drives each next step and all view updates. After a reading it disconnects,
 * closes the GATT (which clears the cached characteristics) and scans again three seconds later.
 */
package com.brarenia.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.j256.ormlite.stmt.QueryBuilder;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.AppConfig;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.WeightWarnActivity;
import com.brarenia.bluetooth.Constants;
import com.brarenia.bluetooth.GattAttributes;
import com.brarenia.database.HealthTrack;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FMenu.Position;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.DateUtil;
import com.brarenia.util.JSONUtils;
import com.brarenia.util.Utils;

import org.json.JSONObject;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

@FLayout(layout=R.layout.weight)
@FMenu(menuIds={1,2},iconIds={R.drawable.qihuancheng_icons,R.drawable.history1}, titles={"",""},positions={Position.RIGHT,Position.RIGHT},fragments={Fragment.class,Fragment.class})
@FTitle(titleRes = R.string.bluetooth_weighing_machine1)
public class Weight4Fragment extends FakeActionBarFragment {
	// Cast from getActivity in onActivityCreated, so the fragment must be hosted by MainActivity1
	// or that cast fails.
	private MainActivity1 activity;
	@InjectView(R.id.view_bar)
	View  mViewBar;//框框
	@InjectView(R.id.historyBt)
	Button mHistoryBt;//历史记录按钮
	@InjectView(R.id.youbiao_weight)
	ImageView  mYouBiaoIv;//指针
	@InjectView(R.id.lastWeightTv)
	TextView mLastWeightTv;//上次体重的值
	@InjectView(R.id.weightTv)
	TextView mWeightTv;//现在的体重值
	@InjectView(R.id.weightVariationTv)
	TextView mWeightVariationTv;//体重变化
	@InjectView(R.id.bodyFatTv)
	TextView mBodyFatTv;//体脂肪值
	@InjectView(R.id.visceralFatTv)
	TextView mVisceralFatTv;//内脏脂肪值
	@InjectView(R.id.boneTv)
	TextView mBoneTv;//骨骼值
	@InjectView(R.id.bodyWaterTv)
	TextView mBodyWaterTv;//身体里的水含量
	@InjectView(R.id.muscleTv)
	TextView mMuscleTv;//肌肉含量
	@InjectView(R.id.pb_weight)
	ProgressBar  pb;
	@InjectView(R.id.messageTv)
	TextView mMessageTv;
	
	// Built from the notify characteristic's UUID. Incoming characteristics, and the one given to
	// enableNotification, are matched against it.
	public static final UUID weightServiceUuid = UUID.fromString(GattAttributes.NOTIFY_CHARACTERISTIC_UUID);//获取体重服务的UUID
	// Compared only in enableNotification, where a matching characteristic is written with the
	// given bytes instead of subscribed to.
	private static UUID controlCharacteristicUuid=UUID.fromString(GattAttributes.WRITE_CHARACTERISTIC_UUID);//体重控制用这个UUID来写
	
	/**扫描到的设备地址**/
	String deviceAddress;
	
	// Created in initBluetooth on the main thread, so the codes posted to it from GATT and scan
	// callbacks are handled on the main thread by MyHandler.
	Handler messageHandler;//接收消息的Handler
	HealthTrack healthTrack;
	/**最近一次测量的时间 **/
	Date lastMeasureTime;
	/**上次体重**/
	float lastWeight=0.0f;
	
	BluetoothAdapter bluetoothAdapter;//蓝牙适配器
	BluetoothDevice bluetoothDevice;//蓝牙设备
	BluetoothGattCharacteristic weightCharacteristic;//体重特征值
	
	private AppConfig appConfig=App.getAppConfig();

	public boolean receiving;
	/**接收到的数据 **/
	StringBuilder receivedData = new StringBuilder("");
	// Plain main-thread Handler for delayed work: the scan timeout and the three-second reconnect.
	// onDestroy clears it.
	Handler uiHandler;
	private SharedPreferences bluetoothPrefs = null;
	/**指针动画**/
	TranslateAnimation pointerAnimation=null;
	/**选颜框的宽度**/
	int barWidth=0;
	/**指针的宽度的一半**/
	int  pointerHalfWidth=0;
	// Created in initBluetooth, shown while the profile is fetched, and dismissed in that
	// request's onFinish and in message 5.
	ProgressDialog progressDialog=null;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (MainActivity1) getActivity();
		bluetoothPrefs = getActivity().getSharedPreferences("Bluetooth", Context.MODE_PRIVATE);
		bluetoothPrefs = getActivity().getSharedPreferences("Bluetooth",Context.MODE_PRIVATE);
		// Builds the strings "P0:value" through "P9:value" from the floats stored as P0 to P9,
		// each defaulting to 0.0; a missing P3, for example, gives "P3:0.0".
		prefValues=new ArrayList<String>();
		for ( int i=0;i<10;i++){
			prefValues.add("P"+i+":"+bluetoothPrefs.getFloat("P"+i,0.0f));
		}
		
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		String dtString=Utils.getDayOfWeek(activity, cal);
		
		//初始化蓝牙
		initBluetooth();
		
		// initBluetooth must already have run here, because it creates progressDialog (used in
		// onStart below) and the handlers and adapter that enableBluetoothOrScan needs. Height
		// below 0.1 counts as missing; the pointer offset later divides by height squared.
		if (appConfig.loadPhr() == null||appConfig.loadPhr().getHeight()<0.1) {
			NetEngine.getPhr(appConfig.getUid() + "",new JsonHttpResponseHandler() {
				@Override
				public void onStart() {
					super.onStart();
					progressDialog .setMessage("正在获取您的Phr");
					progressDialog.show();
				}
				@Override

				public void onSuccess(JSONObject response) {
					super.onSuccess(response);
					// The stored profile is replaced by whatever JSONUtils.getPhr parses from the
					// response.
					appConfig.setPhr(JSONUtils.getPhr(response));;
				}
				@Override
				public void onFinish() {
					// onFinish runs after success and failure alike, so the weighing flow
					// continues even when the fetch fails.
					super.onFinish();
					progressDialog.dismiss();
					// The continue_weight flag, stored per user id and defaulting to true, chooses
					// between two paths. One shows WeightWarnActivity first, and its return as
					// request 109 starts the scan in onActivityResult. The other scans straight
					// away.
					boolean  canweigh=getActivity().getSharedPreferences("notice_"+appConfig.getUid(), Context.MODE_PRIVATE).getBoolean("continue_weight", true);
					if (canweigh) {
						startActivityForResult(new Intent(getActivity(),WeightWarnActivity.class), 109);
					}else {
						enableBluetoothOrScan();
					}
				}
				
			});
			
		}else {
			// Same choice as in onFinish, taken at once when a usable profile is already stored.
			boolean  canweigh=getActivity().getSharedPreferences("notice_"+appConfig.getUid(), Context.MODE_PRIVATE).getBoolean("continue_weight", true);
			if (canweigh) {
				startActivityForResult(new Intent(getActivity(),WeightWarnActivity.class), 109);
			}else {
				enableBluetoothOrScan();
			}
		}
		
	}
	private ArrayList<String> prefValues=null;
	/**初始化蓝牙扫描页面**/
	@SuppressLint("NewApi")
	private void initBluetooth() {
		//显示控件控制
		progressDialog=new ProgressDialog(getActivity());
		// Posted to the view so it runs after layout; before then getWidth returns 0, and the
		// pointer offset would be computed against a zero-width bar.
		mYouBiaoIv.post(new Runnable() {
			@Override
			public void run() {
				startPoint=new PointF(mYouBiaoIv.getX(), mYouBiaoIv.getY());
				endPoint=new PointF(mYouBiaoIv.getX(), mYouBiaoIv.getY());
				barWidth=mViewBar.getWidth();
				pointerHalfWidth=mYouBiaoIv.getWidth()/2;
			}
		});
		// The newest stored row by date becomes the baseline for the weight change. With no row,
		// or a failed query, lastWeight stays 0.0, and the change text is never set, because that
		// requires lastWeight above 1.
		try {
			//获取上次体重数据
			healthTrack = MainActivity1.getInstance()
					.getDbHelper().getHealthTrackDao().queryBuilder()
					.orderBy("date", false)//降序返回查询
					.queryForFirst();//返回第一个
			if (healthTrack != null) {
				lastWeight = healthTrack.getWeight();
			}
		} catch (SQLException e) {
			healthTrack = null;
			e.printStackTrace();
		}
		uiHandler = new Handler();
		// Created here, on the main thread, so its messages are handled there.
		messageHandler = new MyHandler();
		 final BluetoothManager bluetoothManager =
		            (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
		 bluetoothAdapter = bluetoothManager.getAdapter();
	}

	/**如果蓝牙未打开，将手机蓝牙打开   如果打开了，直接扫描连接设备**/
	final void  enableBluetoothOrScan(){
		// The system prompt switches the radio on and no scan begins in this call. Its result
		// (request 111) calls this again once the adapter is on.
		if (!bluetoothAdapter.isEnabled()) {
			Log.e("蓝牙4", "蓝牙未打开，请先打开蓝牙");			
			startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 111);
		}else {
			Log.e("蓝牙4", "蓝牙已经打开，开启服务端监听，注册和搜索");
			scanLeDevices(true);
		}
	}
	
	
	
	// State machine for the whole screen: each what code is one step, posted from scan and GATT
	// callbacks or from other cases, and every view change happens here on the main thread. Codes
	// 361 and 365 have no case and reach default.
	@SuppressLint("NewApi")
	class MyHandler extends Handler{
		
		@Override
		public void dispatchMessage(Message msg) {
			
			switch (msg.what) {
			case 0:
				//表示接收已经结束
				receiving = false;
				break;
			// Handles DATA_RECEIVING, the hex text of one notification. receivedData is emptied at
			// the end of this case, so each notification is parsed on its own.
			case 1:
				//重新将指针起点定在老的终点的位置	
				Weight4Fragment.this.startPoint=endPoint;
				String indata = (String) msg.obj;
				receivedData.append(indata);

				//格式化数据-------------
				String receivedStr = receivedData.toString().replace(" ", "");
				System.out.println(receivedStr);
				// Fields 6 to 11 of the parsed text are read below as weight, body fat, bone,
				// muscle, visceral fat and body water.
				String decodedStr = Constants.parseDeviceData(receivedStr);
				// 将字符串根据逗号分割
				String[] items = decodedStr.split(",");
				// Two or fewer fields count as an incomplete reading: nothing is shown, and
				// message 5 ends the connection and rescans.
				if (items.length > 2) {
					// 最新测量时间
					Date now = new Date();

					//数据库保存数据------
					if (lastMeasureTime == null
							|| (now.getTime() - lastMeasureTime.getTime()) / 1000 > 1) {
						lastMeasureTime = now;
						healthTrack = new HealthTrack();
						healthTrack.setUid(appConfig.getUid());
						healthTrack.setWeight(Float.parseFloat(items[6]));
						healthTrack.setBodyFat(Float.parseFloat(items[7]));
						healthTrack.setBone(Float.parseFloat(items[8]));
						healthTrack.setMuscle(Float.parseFloat(items[9]));
						healthTrack.setVisceralFat(Float.parseFloat(items[10]));
						healthTrack.setBodyWater(Float.parseFloat(items[11]));
						healthTrack.setDate(lastMeasureTime);
						saveHealthTrack();
					}

					//停止取数据
					messageHandler.sendEmptyMessage(5);
					//取数据中的小数点后一位
					int index=-1;
					// Message 5 was queued just above, but it is handled only after this case
					// returns, so the display is complete first. Cutting at index+2 keeps one
					// decimal by truncation, not rounding: "65.37" has its dot at 2 and becomes
					// "65.3". Text with a leading dot or no dot is left as is.
					index=items[6].indexOf(".");
					if (index!=-1&&index!=0) {
						items[6]=items[6].substring(0, index+2);
					}
					
					// Parsed from the cut text, so the change and the pointer both use the
					// one-decimal value.
					float weight=Float.parseFloat(items[6]);
					//显示 
					if (lastWeight > 1) {
						// Example: 65.3 against 66.0 gives -0.7, shown as "↓0.7kg". An exact 0
						// also takes the down arrow, since only a var above 0 shows "↑".
						float var = weight - lastWeight;
						DecimalFormat df=new DecimalFormat("##0.0");
						String computeVar = df.format(var);
						String prefix = "";
						if (Math.abs(var) < 1) {
							prefix = "";
						}
						if (var > 0) {
							mWeightVariationTv.setText("↑"+ prefix + computeVar+"kg");
						} else {
							mWeightVariationTv.setText("↓"+ prefix + df.format(Math.abs(var))+"kg");
						}
					}
					mWeightTv.setText(items[6]);
					// Weight over height squared, minus 14, or 0 without a profile. Example: 70
					// and 1.75 give 70 / 3.0625 - 14 ≈ 8.86.
					float bmi = appConfig.loadPhr() == null ? 0 : weight / (appConfig.loadPhr().getHeight() * appConfig.loadPhr().getHeight()) - 14.0f;
					//20为上限 
					if (bmi > 0) {
						int startx=0;
						if (bmi>20) {
							startx=barWidth;
						}else {
							startx=(int) (bmi/20*barWidth);
						}
						 // Centres the pointer on the offset: it moves by 177 - pointerHalfWidth from
						 // its laid-out position.
						 pointerAnimation = new TranslateAnimation(0,startx-pointerHalfWidth, 0,
								 0);
						 // The translation is relative to the pointer's laid-out position, and
						 // fillAfter holds it at the end. Each reading starts a new animation from
						 // that original position, not from the last end.
						 pointerAnimation.setDuration(1000);// 动画时间
						 pointerAnimation.setFillAfter(true);
						//新的终点
						mYouBiaoIv.startAnimation(pointerAnimation);
				}
					// The other fields are cut to one decimal the same way as the weight. Body
					// fat, bone, water and muscle get a "%" suffix and visceral fat a level
					// suffix.
					String bodyFatStr = items[7];
					index=bodyFatStr.indexOf(".");
					if (index!=-1&&index!=0) {
						bodyFatStr=bodyFatStr.substring(0, index+2);
					}
					mBodyFatTv.setText(bodyFatStr + "%");
					String visceralStr = items[10];
					index=visceralStr.indexOf(".");
					if (index!=-1&&index!=0) {
						visceralStr=visceralStr.substring(0, index+2);
					}
					mVisceralFatTv.setText(visceralStr+"级");
					
					//骨骼值
					String boneStr = items[8];
					index=boneStr.indexOf(".");
					if (index!=-1&&index!=0) {
						boneStr=boneStr.substring(0, index+2);
					}
					mBoneTv.setText(boneStr+ "%");
					//人体含水量
					String bodyWaterStr = items[11];
					index=bodyWaterStr.indexOf(".");
					if (index!=-1&&index!=0) {
						bodyWaterStr=bodyWaterStr.substring(0, index+2);
					}
					mBodyWaterTv.setText(bodyWaterStr+"%");
					//肌肉含量
					String muscleStr = items[9];
					index=muscleStr.indexOf(".");
					if (index!=-1&&index!=0) {
						muscleStr=muscleStr.substring(0, index+2);
					}
					mMuscleTv.setText(muscleStr+"%");
					
					// The success text set here is replaced once the already queued message 5
					// runs.
					pb.setVisibility(View.GONE);
					mMessageTv.setText("数据获取成功");
				} else {
					
					messageHandler.sendEmptyMessage(5);
				}
				
				receivedData = new StringBuilder("");
				break;
				//开始搜索蓝牙设备
			case 2:
				System.currentTimeMillis();
				// Code 2 is also DEVICE_SCAN_START, sent when a matching device is found; case 5
				// sends it as well to announce the rescan.
				pb.setVisibility(View.VISIBLE);
				mMessageTv.setText("正在搜索");
				break;
			case 3:
				//蓝牙没有打开
				pb.setVisibility(View.GONE);
				mMessageTv.setText("蓝牙未打开,点击打开蓝牙");
				// The listener stays on the TextView after its text changes. The click handler
				// therefore checks the text and opens Bluetooth settings (request 110) only while
				// this prompt is shown.
				mMessageTv.setClickable(true);
				mMessageTv.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						TextView tv = (TextView) v;
						if (tv.getText().toString()
								.equals("蓝牙未打开,点击打开蓝牙")) {
							//跳转到系统设置界面 -- 蓝牙设置
							Weight4Fragment.this.startActivityForResult(
									new Intent(
											android.provider.Settings.ACTION_BLUETOOTH_SETTINGS), 110);
						}
					}
				});
				break;
			case 4:
				//发送数据失败
				mMessageTv.setText("数据发送失败,尝试重新发送数据");
				break;
			// 完成数据接收，断开蓝牙后重新搜索
			case 5:
				// Case 2, sent just below, runs right after this one and replaces this text with
				// the searching message. Disconnect, close and the new scan wait three seconds on
				// uiHandler, which onDestroy clears.
				mMessageTv.setText("获取数据成功，蓝牙连接断开！");
				progressDialog.dismiss();
				pb.setVisibility(View.GONE);

				//搜索蓝牙
				sendEmptyMessage(2);
				//断开蓝牙连接，延时重新搜索
				uiHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// close after disconnect releases the GATT and clears both cached
						// characteristics, so the next connection starts again from service
						// discovery.
						disconnect();
						close();
						enableBluetoothOrScan();
					}
				}, 3000);
				break;
			case 6:
				pb.setVisibility(View.VISIBLE);
				break;
			// 连接成功
			case 8:
				mMessageTv.setText("连接已成功,正在获取数据");
				break;
			case 9:

				// Reports a missing profile, then takes the same disconnect-and-rescan path as a
				// finished reading.
				pb.setVisibility(View.GONE);
				mMessageTv.setText("请先获取您的Phr数据");
				this.sendEmptyMessage(5);
				break;
				
			// Code 360 comes from onConnectionStateChange. A cached weightCharacteristic means
			// discovery already ran on this GATT, so notifications are set up directly; otherwise
			// services are discovered first.
			case DEVICE_CONNECT_SUCCESS:
				//连接成功
				if (weightCharacteristic==null) {
					System.out.println("jinlaile2");
					discoverServices();
				}else {
					readCharacteristic();
				}
				break;
			case DATA_SERVER_DISCOVERED:
				// getServices is null once close has run; then nothing is searched and no
				// connection message is shown.
				List<BluetoothGattService> services = getServices();
				if (services != null) {
					for (BluetoothGattService gattService : services) {
						List<BluetoothGattCharacteristic> gattCharacteristics = gattService
								.getCharacteristics();
						for (BluetoothGattCharacteristic bluetoothGattCharacteristic : gattCharacteristics) {
							String uuid = bluetoothGattCharacteristic.getUuid().toString();
							// 查询体重数据
							if (uuid.equals(GattAttributes.NOTIFY_CHARACTERISTIC_UUID)) {
								// Matched by exact string, so the constant must use the lowercase
								// form that UUID.toString produces.
								weightCharacteristic=bluetoothGattCharacteristic;
								readCharacteristic();
							} else if (uuid.equals(GattAttributes.WRITE_CHARACTERISTIC_UUID)) {
								//蓝牙控制
							}
						}
					}
					// Sent after the loop whether or not the weight characteristic was found.
					messageHandler.sendEmptyMessage(8);
				}
				break;
			case DATA_DATA_CHANGED:
				BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) msg.obj;
				// Only the weight characteristic is handled. Each byte becomes two uppercase hex
				// digits and a space, unsigned; bytes 10 and -1, for example, give "0A FF ". Case
				// 1 strips the spaces.
				if (weightServiceUuid.equals(characteristic
						.getUuid())) {
					Log.e("蓝牙4", "获取体重");
					final byte[] data = characteristic.getValue();
					if (data != null && data.length > 0) {
						final byte[] d = new byte[data.length];
						System.arraycopy(data, 0, d, 0, d.length);
						final StringBuffer stringBuilder = new StringBuffer(d.length);
						for(int i=0;i<d.length;i++){
							System.out.println("开始:"+i+"--"+d[i]);
							stringBuilder.append(String.format("%02X ", d[i]));
						}
						final String s = stringBuilder.toString();
						// arg1 carries the text length; case 1 reads only obj.
						messageHandler.obtainMessage(DATA_RECEIVING, s.length(),-1, s).sendToTarget();
						
					}

				}

			default:
				break;
			}
		}

	}

	// Keeps one record per day. The same day as the newest row overwrites that row. An earlier
	// newest row creates the rows returned by getFixedHealthTrackList, today's with the new values.
	// No row, or a failed query, creates healthTrack.
	void saveHealthTrack() {
		QueryBuilder<HealthTrack,Integer> qb=activity.getDbHelper().getHealthTrackDao().queryBuilder();
		HealthTrack old=null;
		try {
			old=qb.orderBy("date", false).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		//如果时间为当前时间的体重数据
		if (old != null && DateUtil.isSameDay(old.getDate(), healthTrack.getDate())) {
			old.setWeight(healthTrack.getWeight());
			old.setBodyFat(healthTrack.getBodyFat());
			old.setBone(healthTrack.getBone());
			old.setMuscle(healthTrack.getMuscle());
			old.setVisceralFat(healthTrack.getVisceralFat());
			old.setBodyWater(healthTrack.getBodyWater());
			old.setWeightSynchronized(healthTrack.getWeightSynchronized());
			// old keeps its own row and date; only the measured values and sync flag change.
			activity.getDbHelper().getHealthTrackDao().update(old);
		} else if (old != null && DateUtil.isBeforeDay(old.getDate(), healthTrack.getDate())) {
			//如果数据库中的数据是过去的，这样保存健展表会出现不连贯的情况
			List<HealthTrack> list = Utils.getFixedHealthTrackList(old);
			// The first row is today's: it takes the new values.
			if (!list.isEmpty()) {
				old = list.get(0);
				old.setWeight(healthTrack.getWeight());
				old.setBodyFat(healthTrack.getBodyFat());
				old.setBone(healthTrack.getBone());
				old.setMuscle(healthTrack.getMuscle());
				old.setVisceralFat(healthTrack.getVisceralFat());
				old.setBodyWater(healthTrack.getBodyWater());
				old.setWeightSynchronized(healthTrack.getWeightSynchronized());
			}
			// Every row in the list is inserted, the first with the new values. An empty list
			// inserts nothing, and healthTrack itself is not saved on this branch.
			for (HealthTrack health : list) {
				activity.getDbHelper().getHealthTrackDao().create(health);
			}
		} else {
			activity.getDbHelper().getHealthTrackDao().create(healthTrack);
		}
	}

	 // Set once layout has finished. Before that they are null.
	 PointF startPoint=null;
	 PointF endPoint=null;
	// Runs on a Bluetooth thread, so each result moves to the UI thread before touching fields or
	// the handler. The first device whose name matches the regex resource stops the scan and is
	// connected to; results without a name are skipped.
	@SuppressLint("NewApi")
	BluetoothAdapter.LeScanCallback leScanCallback= new BluetoothAdapter.LeScanCallback() {
		
		@Override
		public void onLeScan(final BluetoothDevice device,int RSSI,byte[] scanRecord) {
			getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					String name = device.getName();
					if (name != null && name.matches(getString(R.string.yym_scale_bluetooth_device_name_regex))) {
						Log.e("蓝牙4", "搜索成功");
						messageHandler.sendEmptyMessage(DEVICE_SCAN_START);
						Weight4Fragment.this.bluetoothDevice=device;
						// The scan stops here, ahead of the 10-second timeout posted in
						// scanLeDevices.
						scanLeDevices(false);
						deviceAddress=bluetoothDevice.getAddress();
						Log.e("蓝牙4", "开始连接");
						boolean connected=connect(deviceAddress);
						Log.d("蓝牙4", "Connect request result="+connected);
					}
				}

			});
			
		}
	};
	// With enable set, the stop is posted before the scan starts, so every scan ends after
	// SCAN_PERIOD (10 s) unless a match stops it sooner. Each call posts its own stop.
	@SuppressLint("NewApi")
	private void scanLeDevices(boolean enable) {
		if (enable) {
			//扫描一段时间后自动停止
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					bluetoothAdapter.stopLeScan(leScanCallback);
				}
			}, SCAN_PERIOD);
			bluetoothAdapter.startLeScan(leScanCallback);
		} else {
			bluetoothAdapter.stopLeScan(leScanCallback);
		}
			
	}

	private static final long SCAN_PERIOD = 10000;

	/** 开始搜索 **/
	static final int DEVICE_SCAN_START = 2;

	/** 连接成功 **/
	static final int DEVICE_CONNECT_SUCCESS = 360;

	/** 接受到数据 **/
	static final int DATA_RECEIVING = 1;

	/** 服务发现中 **/
	static final int DATA_SERVER_DISCOVERED = 362;

	/** 断开成功 **/
	static final int DATA_DISCONNECT_SUCCESS = 361;

	/** 当前连接的设备地址 **/
	private String connectedAddress;
	// Posted by onCharacteristicChanged with the characteristic as obj. These callback codes share
	// one switch with the screen codes; DATA_RECEIVING (1) and DEVICE_SCAN_START (2) are the same
	// cases as the receive and search steps.
	static final int DATA_DATA_CHANGED = 363;
	
	// connect creates this and close releases it and sets it to null. enableNotification,
	// disconnect, close and getServices return early while it is null.
	private BluetoothGatt bluetoothGatt;
	
	@SuppressLint("NewApi")
	private void enableNotification(BluetoothGattCharacteristic characteristic,boolean enabled,byte[]data) {
		Log.e("蓝牙4", "setCharacteristicNotification");
		if (bluetoothAdapter == null || bluetoothGatt == null) {
			Log.w("蓝牙4", "BluetoothAdapter not initialized");
			return;
		}
		// setCharacteristicNotification only turns on local delivery. The device starts sending
		// once its client configuration descriptor holds ENABLE_NOTIFICATION_VALUE, which is
		// written below for the weight characteristic.
		bluetoothGatt.setCharacteristicNotification(characteristic,enabled);
		//判断当前读取的数据是否是体重
		if(weightServiceUuid.equals(characteristic.getUuid())) {
			BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(UUID.fromString(GattAttributes.CLIENT_CONFIG_UUID));
			if(clientConfig!=null) {
				clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
				bluetoothGatt.writeDescriptor(clientConfig);
			}
		}else if (controlCharacteristicUuid.equals(characteristic.getUuid())) {
			// For the control characteristic, the same method writes the given bytes instead of
			// subscribing.
			characteristic.setValue(data);
			bluetoothGatt.writeCharacteristic(characteristic);
		}
		
	}
	
	// The characteristic currently subscribed to. readCharacteristic switches it off before a
	// plain read, and close clears it.
	private BluetoothGattCharacteristic notifyingCharacteristic;
	// Called on a Bluetooth thread. Each method only logs and posts a code, or the characteristic,
	// to messageHandler, leaving all work to the main thread.
	@SuppressLint("NewApi")
	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status,
				int newState) {
			Log.e("蓝牙4", "onConnectionStateChange");
			// Connection changes become code 360 or 361, and only 360 has a case in MyHandler.
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				Log.e("蓝牙4", "连接成功");
				// 连接成功
				messageHandler.sendEmptyMessage(DEVICE_CONNECT_SUCCESS);
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				Log.e("蓝牙4", "取消连接");
				// 断开连接
				messageHandler.sendEmptyMessage(DATA_DISCONNECT_SUCCESS);
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			Log.e("蓝牙4", "onServicesDiscovered");
			// A failed discovery is only logged; no message is posted.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				messageHandler.sendEmptyMessage(DATA_SERVER_DISCOVERED);				
			} else {
				Log.w("蓝牙4", "onServicesDiscovered received: " + status);
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic) {
			Log.e("蓝牙4", "onCharacteristicChanged");
			// 将读到的信息显示在页面上
			Message msg = new Message();
			msg.what = DATA_DATA_CHANGED;
			// The characteristic itself is passed, not its value; the value is read later, on the
			// main thread, in MyHandler.
			msg.obj = characteristic;
			messageHandler.sendMessage(msg);;
		}
		@Override
		public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
			super.onDescriptorWrite(gatt, descriptor, status);
			// Code 365 has no case in MyHandler and reaches default.
			messageHandler.sendEmptyMessage(365);
		}
	};
	
	/**
	 * Connects to the GATT server hosted on the Bluetooth LE device.
	 * @param address The device address of the destination device.
	 * @return Return true if the connection is initiated successfully. The connection result
	 *         is reported asynchronously through the
	 *         {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
	 *         callback.
	 */
	@SuppressLint("NewApi")
	public boolean connect(String address) {
		Log.e("蓝牙4", "开始连接");
		if (bluetoothAdapter == null || address == null) {
			Log.w("蓝牙4", "BluetoothAdapter not initialized or unspecified address.");
			return false;
		}

		// Previously connected device.  Try to reconnect.
		if (connectedAddress != null && address.equals(connectedAddress)
				&& bluetoothGatt != null) {
			Log.d("蓝牙4", "Trying to use an existing mBluetoothGatt for connection.");
			// Reuses the GATT for the same address while it exists. After close it is null, so
			// even the same device gets a new GATT.
			if (bluetoothGatt.connect()) {
				return true;
			} else {
				return false;
			}
		}

		final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
		if (device == null) {
			Log.w("蓝牙4", "Device not found.  Unable to connect.");
			return false;
		}
		// autoConnect true lets the system connect whenever the device is in range, and
		// gattCallback receives the state changes. connectedAddress is recorded so that a later
		// call for this address can reuse the GATT.
		bluetoothGatt = device.connectGatt(activity, true, gattCallback);
		bluetoothGatt.connect();
		Log.d("蓝牙4", "Trying to create a new connection.");
		connectedAddress = address;
		return true;
	}
	// Subscribes to the weight characteristic's notifications, or reads it once when it cannot
	// notify. Readings arrive through DATA_DATA_CHANGED.
	public void readCharacteristic() {
		if (weightCharacteristic==null) {
			return;
		}
		BluetoothGattCharacteristic c=weightCharacteristic;
		// Example: properties READ | NOTIFY (0x02 | 0x10) skip the read branch because the notify
		// bit is set, and subscribe below; READ alone reads once.
		final int charaProp = c.getProperties();
		//read
		if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0
				&& (charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
			// A read-only characteristic first turns off the previous subscription.
			if(notifyingCharacteristic!=null) {
				enableNotification(notifyingCharacteristic, false,null);
				notifyingCharacteristic=null;
			}
			Log.e("蓝牙4", "readCharacteristic");
			if (bluetoothAdapter == null || bluetoothGatt == null) {
				Log.w("蓝牙4", "BluetoothAdapter not initialized");
			} else {
				bluetoothGatt.readCharacteristic(c);
			}
		}			
		if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
			notifyingCharacteristic=c;
			enableNotification(c, true,null);
		}
		
	}
	
	
	@SuppressLint("NewApi")
	public void discoverServices() {
		System.out.println("jinlaile3");
		// The discoverServices call sits inside the log argument, so removing that log line would
		// also remove discovery. It needs a non-null bluetoothGatt, so it must follow connect.
		// Results arrive in onServicesDiscovered.
		Log.i("蓝牙4", "Connected to GATT server.");
		// Attempts to discover services after successful connection.
		Log.i("蓝牙4", "Attempting to start service discovery:" +
				bluetoothGatt.discoverServices());
	}
	@SuppressLint("NewApi")
	public void disconnect() {
		if (bluetoothAdapter == null || bluetoothGatt == null) {
			Log.w("蓝牙4", "BluetoothAdapter not initialized");
			return;
		}
		// Only asks to disconnect; the GATT object can still reconnect until close runs.
		bluetoothGatt.disconnect();
		Log.e("蓝牙4", "取消连接");
	}

	
	@SuppressLint("NewApi")
	public void close() {
		
		if (bluetoothGatt == null) {
			return;
		}
		// When bluetoothGatt is already null the method returns above, and the cached
		// characteristics are left as they are.
		bluetoothGatt.close();
		bluetoothGatt = null;
		weightCharacteristic=null;
		notifyingCharacteristic=null;
		
		Log.e("蓝牙4", "关闭");
	}
	
	
	/** 返回已连接设备支持的GATT服务，未连接时为null **/
	@SuppressLint("NewApi")
	public List<BluetoothGattService> getServices() {
		if (bluetoothGatt == null) return null;
		Log.e("蓝牙4", "得到支持的GATT服务："+bluetoothGatt.getServices().toString());
		return bluetoothGatt.getServices();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Either the warning screen (109) or Bluetooth settings (110) returning starts the scan,
		// whatever the result code; the enable prompt (111) only when accepted.
		if (requestCode==110||requestCode==109||(requestCode==111&&resultCode==Activity.RESULT_OK)) {
			enableBluetoothOrScan();
		} else if (requestCode==111) {
			// A declined enable prompt shows the clickable "not enabled" message (code 3), which
			// can open Bluetooth settings.
			messageHandler.sendEmptyMessage(3);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the scan and drops pending handler work, including the delayed scan stop and the
		// three-second reconnect, so none of it runs after destruction. Then releases the GATT.
		if (bluetoothAdapter != null) {
			bluetoothAdapter.stopLeScan(leScanCallback);
		}
		if (uiHandler != null) {
			uiHandler.removeCallbacksAndMessages(null);
		}
		if (messageHandler != null) {
			messageHandler.removeCallbacksAndMessages(null);
		}
		disconnect();
		close();
	}
	
	
}
