package com.brarenia.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.brarenia.bluetooth.Constants;

import java.io.IOException;

import timber.log.Timber;

/**
 * Runs the blocking connect() off the caller's thread. On success it announces the connection and
 * hands the socket to the service. On failure it zeroes calories, closes the socket and calls
 * start() to rediscover.
 */
class HeartRateClassicService$ConnectThread extends Thread
{
    private BluetoothSocket socket;
    private HeartRateClassicService service;

    HeartRateClassicService$ConnectThread(HeartRateClassicService service, BluetoothDevice device)
    {
        this.service = service;
        try {
            this.socket = device.createRfcommSocketToServiceRecord(Constants.SPP_UUID);
        }
        catch (IOException e) {
            Timber.d("create() of connect socket failed", e);
        }
    }

    public final void cancel()
    {
        try
        {
            if (this.socket != null) {
                this.socket.close();
            }
            return;
        }
        catch (IOException e) {
            Timber.d("close() of connect socket failed", e);
        }
    }

    @Override
    public void run()
    {
        Timber.i("BEGIN mConnectThread");
        setName("ConnectThread");
        // Discovery is cancelled first because an ongoing scan slows down connect().
        this.service.bluetoothAdapter.cancelDiscovery();
        try {
            if (this.socket == null) {
                throw new IOException("connect socket was not created");
            }
            this.socket.connect();
            this.service.action = "com.brarenia.bluetooth.le.ACTION_CONNECTED";
            this.service.broadcastAction(this.service.action);
            this.service.getSharedPreferences("Bluetooth", Context.MODE_PRIVATE).edit().putBoolean("watch2", true).commit();
        }
        catch (IOException e)
        {
            this.service.setState(0);
            this.service.action = "com.brarenia.bluetooth.le.ACTION_DISCONNECTED";
            this.service.getSharedPreferences("Bluetooth", Context.MODE_PRIVATE).edit().putBoolean("watch2", false).commit();
            this.service.broadcastAction(this.service.action);
            StepService.setCalories(0);
            try {
                if (this.socket != null) {
                    this.socket.close();
                }
            } catch (IOException e2) {
                Timber.d("unable to close() socket during connection failure", e2);
            }
            this.service.start();
            return;
        }
        // Cleared under the service lock before the handover. Otherwise manageConnectedSocket
        // would cancel this thread and close the socket it is handing over.
        synchronized (this.service) {
            this.service.connectThread = null;
        }
        this.service.manageConnectedSocket(this.socket);
    }
}
