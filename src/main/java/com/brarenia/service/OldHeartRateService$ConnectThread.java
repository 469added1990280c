package com.brarenia.service;

import android.bluetooth.BluetoothSocket;

import com.brarenia.bluetooth.Constants;

import java.io.IOException;

/**
 * The socket is created in the constructor on the caller's thread and stored on the service.
 * cancel and the reader thread use that shared field; run uses this thread's own copy.
 */
class OldHeartRateService$ConnectThread extends Thread
{
    private OldHeartRateService service;
    private BluetoothSocket socket;

    public OldHeartRateService$ConnectThread(OldHeartRateService service)
    {
        this.service=service;
        BluetoothSocket createdSocket = null;
        try
        {
            createdSocket = service.device.createRfcommSocketToServiceRecord(Constants.SPP_UUID);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        service.socket=createdSocket;
        this.socket=createdSocket;
    }

    public final void cancel()
    {
        try
        {
            if (this.service.socket != null)
            {
                this.service.socket.close();
            }
            return;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void run()
    {
        // Discovery is cancelled first because an ongoing scan slows down connect().
        this.service.bluetoothAdapter.cancelDiscovery();
        if (this.socket == null)
        {
            return;
        }
        try
        {
            this.socket.connect();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            try
            {
                this.socket.close();
            }
            catch (IOException closeException)
            {
                closeException.printStackTrace();
            }
            return;
        }
        this.service.connectedThread = new OldHeartRateService$ConnectedThread(this.service);
        this.service.connectedThread.start();
    }
}
