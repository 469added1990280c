/*
 * Settings screen for the pedometer's step length and mode, stored in the "sport"
 * SharedPreferences, plus a dialog that finds Bluetooth devices and connects one through a bound
 * OldHeartRateService. onCreate injects views, restores the seek bar and mode from preferences,
 * registers BtReceiver, builds the device dialog and binds the service; onDestroy undoes the
 * registration and the binding. The connect button either enables Bluetooth or starts discovery,
 * then shows the dialog. BtReceiver fills devices, and the dialog's positive button bonds the
 * chosen device or passes it to heartRateService.connect, which also runs once a bond completes.
 */
package com.brarenia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.service.OldHeartRateService;
import com.brarenia.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SportSettingActivity extends Activity implements View.OnClickListener
{
    /**
     * Assigned by SportSettingActivity$$ViewInjector; package-private access lets that injector,
     * in the same package, write these fields.
     */
    RelativeLayout stepLengthLayout;
    TextView stepLengthText;
    SeekBar stepLengthBar;
    RadioGroup pedometerModeGroup;
    RadioButton walkingButton; 
    RadioButton runningButton;
    RadioButton climbingButton;
	Button connectBluetoothButton;

	/**
	 * Created once in onCreate and reused for every search; its content view is
	 * bluetoothDialogView.
	 */
	AlertDialog bluetoothDialog;
	
	BluetoothAdapter bluetoothAdapter;
	/**
	 * Devices from the current search in broadcast order. The list is cleared whenever a new
	 * discovery starts and is indexed by the adapter's positions and its selected position.
	 */
	List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
	DeviceAdapter deviceAdapter = new DeviceAdapter();
	ListView deviceList;
	ProgressBar progressBar;
	private RelativeLayout bluetoothDialogView;
	
	SharedPreferences pref;
	/**
	 * Pixel range the step length label can shift: screen width minus two 27dp margins and 55dp.
	 * For example, a 1080 px screen with dp2px giving 81 and 165 leaves 1080 - 162 - 165 = 753.
	 */
	int trackWidth;
	
	/**
	 * Null until onServiceConnected runs after bindService in onCreate.
	 */
	OldHeartRateService heartRateService;
	
	private BtReceiver btReceiver = new BtReceiver();
	
	/**
	 * Apart from bond state changes, does nothing unless the device dialog is showing. After enable(), the state change starts
	 * discovery. Each found device is added to the list. Once a device becomes bonded, it is
	 * connected.
	 */
	private class BtReceiver extends BroadcastReceiver
	{
        @Override
		public void onReceive(Context context, final Intent intent)
		{
			// Bond state changes pass even while the dialog is hidden, so a bond that completes
			// after the dialog closes still leads to connect.
			if(!bluetoothDialog.isShowing() && !BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) return;
			
			String action = intent.getAction();
			
			if(action.equals(BluetoothAdapter.ACTION_STATE_CHANGED))
			{
				// Only the switch to enabled matters here: it finishes onClick's enable path,
				// which starts no discovery itself.
				if(bluetoothAdapter.isEnabled())
				{
					devices.clear();
					bluetoothAdapter.startDiscovery();
					bluetoothDialog.setTitle("正在搜索设备……");
				}
			}
			else if(action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
				bluetoothDialog.setTitle("搜索完成");
			else if(action.equals(BluetoothDevice.ACTION_FOUND))
			{
				// The first found device swaps the progress bar for the list and reveals the
				// connect button that onClick hid.
				if(deviceList.getVisibility() == View.GONE)
				{
					progressBar.setVisibility(View.GONE);
					deviceList.setVisibility(View.VISIBLE);
					bluetoothDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
				}

				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				devices.add(device);
				deviceAdapter.notifyDataSetChanged();
			}
			else if(action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
			{
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if(device.getBondState() == BluetoothDevice.BOND_BONDED)
					heartRateService.connect(device);
			}
		}
	}
	
	class DeviceAdapter extends BaseAdapter
	{
		/**
		 * -1 means no row is chosen; onClick resets it to -1 before each search.
		 */
		private int selectedPosition;

		final int getSelectedPosition()
		{
			return selectedPosition;
		}

		final void setSelectedPosition(int selectedPosition)
		{
			this.selectedPosition = selectedPosition;
		}

		@Override
		public int getCount()
		{
			return devices.size();
		}

		@Override
		public Object getItem(int p)
		{
			return devices.get(p);
		}

		@Override
		public long getItemId(int p)
		{
			// Every item reports id 0, so positions alone identify devices.
			return 0;
		}

		@Override
		public View getView(final int i, View v, ViewGroup p)
		{
			RadioButton u;
			if(v == null)
			{
				u = new RadioButton(SportSettingActivity.this);
				u.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				u.setPadding(Utils.dp2px(SportSettingActivity.this, 2), Utils.dp2px(SportSettingActivity.this, 2), Utils.dp2px(SportSettingActivity.this, 2), Utils.dp2px(SportSettingActivity.this, 2));
			}
			else
				u = (RadioButton) v;

			// A fresh listener is set before setChecked, so a recycled view records this row's
			// position i and never the position it showed before.
			u.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton button, boolean isChecked)
				{
					if(isChecked) setSelectedPosition(i);
				}
			});
			u.setChecked(i == getSelectedPosition());
			u.setText(devices.get(i).getName());

			return u;
		}
	}
	
	private ServiceConnection serviceConnection = new ServiceConnection()
	{
		@Override
	    public void onServiceConnected(ComponentName name, IBinder service)
	    {
	        // The binder is cast to HeartRateBinder, and its service is used for every connect
	        // call.
	        heartRateService = ((OldHeartRateService.HeartRateBinder) service).getService();
	    }

	    @Override
	    public void onServiceDisconnected(ComponentName name) { }
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport_setting);
		// Must follow setContentView so the injector finds the views in the inflated layout.
		ButterKnife.inject(this);
		
		pref = getSharedPreferences("sport", MODE_PRIVATE);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// horizontal range over which the step length label follows the seek bar
		trackWidth = dm.widthPixels - (Utils.dp2px(this, 27) << 1) - Utils.dp2px(this, 55);
		
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		
		IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		// Stays registered for the activity's lifetime and is removed in onDestroy.
		registerReceiver(this.btReceiver, filter);
		
		// listener
		stepLengthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
			{
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
				{
					// Progress p maps to length (p+1)*5, so 0 gives 5 and 10 gives 55. The label
					// and padding move on every change, but the preference is written only when
					// the drag stops.
					stepLengthText.setText(String.valueOf((seekBar.getProgress() + 1) * 5));
					stepLengthLayout.setPadding(trackWidth * seekBar.getProgress() / 29, 0, 0, 0);
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar)
				{
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar)
				{
					// Saved as a string to match the getString read further down.
					pref.edit().putString("step_length", String.valueOf((stepLengthBar.getProgress() + 1) * 5)).commit();
				}
			});
		
		pedometerModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId)
				{
					switch(checkedId)
					{
						case R.id.walkingRb:
							pref.edit().putString("pedometer_mode", "walking").commit();
							break;
						case R.id.runningRb:
							pref.edit().putString("pedometer_mode", "running").commit();
							break;
						case R.id.climbingRb:
							pref.edit().putString("pedometer_mode", "climbing").commit();
							break;
					}
				}
			});
		
		// Inverse of (p+1)*5: the default "55" gives progress 10. A stored value that is not a
		// number throws NumberFormatException.
		stepLengthBar.setProgress(Integer.parseInt(pref.getString("step_length", "55")) / 5 - 1);
		// Set directly because onProgressChanged fires only when progress actually changes, which
		// does not happen for progress 0.
		stepLengthLayout.setPadding(trackWidth * stepLengthBar.getProgress() / 29, 0, 0, 0);
		
		String mode = pref.getString("pedometer_mode", "walking");
		// Any unknown mode falls back to climbing. setChecked fires the group listener, which
		// writes the same value back.
		if(mode.equals("walking"))
			walkingButton.setChecked(true);
		else if(mode.equals("running"))
			runningButton.setChecked(true);
		else
			climbingButton.setChecked(true);
		
		connectBluetoothButton.setOnClickListener(this);
		
		// Inflated once without a parent and reused each time the dialog opens.
		bluetoothDialogView = (RelativeLayout) View.inflate(SportSettingActivity.this, R.layout.bluetooth_dialog, null);
		progressBar = (ProgressBar) bluetoothDialogView.findViewById(R.id.workingPb);
		deviceList = (ListView) bluetoothDialogView.findViewById(R.id.deviceLv);
		deviceList.setAdapter(deviceAdapter);
		
		bluetoothDialog = new AlertDialog.Builder(this).create();
		// Set before show, so that getButton in onClick finds this button once the dialog is
		// showing.
		bluetoothDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.connect), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					bluetoothAdapter.cancelDiscovery();
					// -1 remains when no row was checked, and then the press only stops discovery.
					if(deviceAdapter.getSelectedPosition() != -1)
					{
						BluetoothDevice device = devices.get(deviceAdapter.getSelectedPosition());

						// Unbonded devices are paired first, and BtReceiver connects them when
						// BOND_BONDED arrives. A device that is bonding or already bonded goes
						// straight to connect.
						if(device.getBondState() == BluetoothDevice.BOND_NONE)
						{
							try
							{
								Utils.createBond(devices.get(deviceAdapter.getSelectedPosition()));
							}
							catch(Exception e)
							{
								e.printStackTrace();
								Toast.makeText(SportSettingActivity.this, "配对失败", Toast.LENGTH_SHORT).show();
							}
						}
						else
							heartRateService.connect(device);
					}
				}
			});
		
		Intent heartRateIntent = new Intent(this, OldHeartRateService.class);
        bindService(heartRateIntent, serviceConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Pairs with registerReceiver and bindService in onCreate.
		unregisterReceiver(btReceiver);
		unbindService(serviceConnection);
	}

	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
			case R.id.connectBluetoothBt:
				// When Bluetooth is off, discovery waits for BtReceiver's ACTION_STATE_CHANGED;
				// when it is on, discovery starts here.
				if(!bluetoothAdapter.isEnabled())
				{
					bluetoothAdapter.enable();
					bluetoothDialog.setTitle("正在打开蓝牙……");
				}
				else
				{
					devices.clear();
					bluetoothAdapter.startDiscovery();
					bluetoothDialog.setTitle("正在搜索设备……");
				}
				// Every opening resets the selection and shows the progress bar until the first
				// ACTION_FOUND.
				deviceAdapter.setSelectedPosition(-1);
				progressBar.setVisibility(View.VISIBLE);
				deviceList.setVisibility(View.GONE);
				
				bluetoothDialog.setView(bluetoothDialogView);
				bluetoothDialog.show();
				// Hidden after show because the button exists only once the dialog is showing;
				// BtReceiver reveals it again on the first found device.
				bluetoothDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
				break;
		}
	}
}
