package com.brarenia.service;

import android.bluetooth.BluetoothSocket;

import com.brarenia.bluetooth.Constants;

import java.io.IOException;

/**
 * The socket is created in the constructor on the caller's thread and stored on the service.
 * cancel, run and the reader thread all use that shared field.
 */
class OldHeartRateService$ConnectThread extends Thread
{
    private OldHeartRateService service;

    public OldHeartRateService$ConnectThread(OldHeartRateService service)
    {
        this.service=service;
        BluetoothSocket localBluetoothSocket = null;
        try
        {
            localBluetoothSocket = service.device.createRfcommSocketToServiceRecord(Constants.SPP_UUID);
        }
        catch (IOException localIOException)
        {
            localIOException.printStackTrace();
        }
        service.socket=localBluetoothSocket;
    }

    public final void cancel()
    {
        try
        {
            this.service.socket.close();
            return;
        }
        catch (IOException localIOException)
        {
            localIOException.printStackTrace();
        }
    }

    @Override
    public void run()
    {
        // Discovery is cancelled first because an ongoing scan slows down connect().
        this.service.bluetoothAdapter.cancelDiscovery();
        try
        {
            this.service.socket.connect();
        }
        catch (IOException localIOException)
        {
            localIOException.printStackTrace();
            cancel();
            return;
        }
        this.service.connectedThread = new OldHeartRateService$ConnectedThread(this.service);
        this.service.connectedThread.start();
    }
}
