package com.brarenia.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.IBinder;

import java.io.IOException;

/**
 * Single-device variant. connect() opens an RFCOMM socket to the given device, the reader thread
 * writes the rate statistics straight into these fields, and the getters return them.
 */
public class OldHeartRateService extends Service
{
    private final IBinder binder = new OldHeartRateService$HeartRateBinder(this);
    private OldHeartRateService$ConnectThread connectThread;
    int avgHeartRate;
    BluetoothAdapter bluetoothAdapter;
    OldHeartRateService$ConnectedThread connectedThread;
    int heartRate;
    int minHeartRate;
    BluetoothDevice device;
    BluetoothSocket socket;
    int maxHeartRate;
    /**
     * The byte argument only selects the package-visible constructor; its value is ignored.
     */
    OldHeartRateService$AvgHrCaculator avgCalculator = new OldHeartRateService$AvgHrCaculator(this, (byte)0);

    public final int getMaxHeartRate()
    {
        return this.maxHeartRate;
    }

    /**
     * device must be set first because the ConnectThread constructor builds the socket from it.
     * Closing the old reader's socket makes its read fail, which ends that thread. Statistics are
     * not reset here.
     */
    public final void connect(BluetoothDevice device)
    {
        this.device = device;
        release();
        this.connectThread = new OldHeartRateService$ConnectThread(this);
        this.connectThread.start();
    }

    public final int getMinHeartRate()
    {
        return this.minHeartRate;
    }

    public final int getHeartRate()
    {
        return this.heartRate;
    }

    public final int getAvgHeartRate()
    {
        return this.avgHeartRate;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return this.binder;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public void onDestroy()
    {
        release();
        super.onDestroy();
    }

    /** Cancels the connect thread and closes the reader's socket, which ends the reader. */
    private void release()
    {
        if (this.connectThread != null)
        {
            this.connectThread.cancel();
            this.connectThread = null;
        }
        if (this.connectedThread != null)
        {
            OldHeartRateService$ConnectedThread thread = this.connectedThread;
            try
            {
                thread.service.socket.close();
            }
            catch (IOException e)
            {
                    e.printStackTrace();
            }
            this.connectedThread = null;
        }
    }
}
