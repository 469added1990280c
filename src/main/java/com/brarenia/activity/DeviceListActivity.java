package com.brarenia.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.brarenia.diabetes.R;

import java.util.Set;

/**
 * Returns the Bluetooth address of a device whose name contains "L7" under EXTRA_DEVICE_ADDRESS.
 * Bonded devices are checked first, then discovery looks for unbonded ones.
 */
public class DeviceListActivity extends Activity{
	public static String EXTRA_DEVICE_ADDRESS = "device_address";  
	BluetoothAdapter bluetoothAdapter;
	protected void onCreate(Bundle savedInstanceState) {  
	    super.onCreate(savedInstanceState);  
	    setContentView(R.layout.device_list);  
	    // The result defaults to cancelled, so leaving without a match tells the caller no device
	    // was chosen.
	    setResult(Activity.RESULT_CANCELED);  
	    
	    // One receiver handles both actions. It is registered here and unregistered once in
	    // onDestroy.
	    IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);  
        registerReceiver(receiver, filter);  
        
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);  
        registerReceiver(receiver, filter);  
	    
	    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	    Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
	    // If there are paired devices
	    if (pairedDevices.size() > 0) {
	        // Loop through paired devices
	        for (BluetoothDevice device : pairedDevices) {
	        	// finish() does not leave onCreate, so return right after it. Discovery then does
	        	// not start, and the first bonded match is the one returned.
	        	if(device.getName()!=null && device.getName().contains("L7")) {
	        		// Cancel discovery because it's costly and we're about to connect
	            	bluetoothAdapter.cancelDiscovery();
	        		Intent intent = new Intent();
	                intent.putExtra(EXTRA_DEVICE_ADDRESS, device.getAddress());
	                // Set result and finish this Activity
	                setResult(Activity.RESULT_OK, intent);
	                finish();
	                return;
	        	}
	        }
	    }
	    
	    Log.d("DeviceListActivity", "doDiscovery()");  
        
        // If we're already discovering, stop it  
        if (bluetoothAdapter.isDiscovering()) {  
            // Stopping a discovery that is already running means the startDiscovery call below
            // begins a fresh scan.
            bluetoothAdapter.cancelDiscovery();  
        }  
  
        // Request discover from BluetoothAdapter  
        
        bluetoothAdapter.startDiscovery();
	}  
	
	/** 
     * Receives discovered devices and returns the first unpaired "L7" device found.
     */  
    private final BroadcastReceiver receiver = new BroadcastReceiver() {  
        @Override  
        public void onReceive(Context context, Intent intent) {  
            String action = intent.getAction();  
              
            if (BluetoothDevice.ACTION_FOUND.equals(action)) { // 当获取到了设备名称  
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);  
                // Only unbonded devices are taken here. Bonded ones were already handled from
                // getBondedDevices in onCreate.
                if(device.getBondState()!=BluetoothDevice.BOND_BONDED) {  
                    // String concatenation turns a missing name into the text "null" instead of
                    // throwing.
                    Toast.makeText(getApplicationContext(), ""+device.getName(), Toast.LENGTH_SHORT).show();
                    // Devices found by discovery may not report a name yet, so null is checked
                    // before matching.
                    if(device.getName()!=null && device.getName().contains("L7")) {
                    	bluetoothAdapter.cancelDiscovery();
                    	Intent retIntent = new Intent();
                        retIntent.putExtra(EXTRA_DEVICE_ADDRESS, device.getAddress());
                        // Set result and finish this Activity
                        DeviceListActivity.this.setResult(Activity.RESULT_OK, retIntent);
                        finish();
                    }
                    
                    
                }  
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {  
            }  
        }     
    };  
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// bluetoothAdapter is only set partway through onCreate, so it can still be null here.
		if (bluetoothAdapter != null) {
			bluetoothAdapter.cancelDiscovery();
		}
		// Pairs with the registerReceiver calls in onCreate.
		unregisterReceiver(receiver);
	}
	
	
}
