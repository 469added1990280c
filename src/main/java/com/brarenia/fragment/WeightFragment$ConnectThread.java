/*
 * Connects to the fragment's remoteDevice on a background thread and starts reading from it. It
 * opens an insecure RFCOMM socket to the SPP UUID and sends the user's data. It then hands the
 * open socket to a ConnectedThread, which does the reading. On any failure it closes the socket
 * and removes the pairing. It then posts message 7 and runs startDiscovery again.
 */
package com.brarenia.fragment;

import android.annotation.TargetApi;

import com.brarenia.bluetooth.ClsUtils;
import com.brarenia.bluetooth.Constants;

import timber.log.Timber;

class WeightFragment$ConnectThread extends Thread
{

    private WeightFragment fragment;

    WeightFragment$ConnectThread(WeightFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    @TargetApi(14)
    public void run()
    {
        try
        {
            // The socket is stored on the fragment so that the reader thread, the handler and
            // onDestroy all share it. remoteDevice must already be set, as connectDevice does
            // before it starts this thread.
            fragment.socket = fragment.remoteDevice.createInsecureRfcommSocketToServiceRecord(Constants.SPP_UUID);
            Timber.d("连接");
            // connect blocks until the link is up or fails, which is why this work runs off the UI
            // thread.
            fragment.socket.connect();
            Timber.d("连接完了");
            // The user data is written before the reader thread starts. Any exception up to this
            // point ends in the cleanup path below.
            WeightFragment.sendUserInfo(fragment);
            fragment.connectedThread = new WeightFragment$ConnectedThread(fragment);
            fragment.connectedThread.start();
            Timber.d("连接成功，接受线程启动");
        }
        catch (Exception connectException)
        {
            Timber.d(" 连接失败：" + connectException.getMessage(), connectException);
            if (fragment.socket != null)
            {
                try
                {
                    fragment.socket.close();
                }
                catch (Exception closeException)
                {
                    closeException.printStackTrace();
                }
            }
            try
            {
                // Removing the bond means the next connectDevice call takes the pairing path again
                // rather than connecting straight away.
                ClsUtils.removeBond(this.fragment.remoteDevice.getClass(), this.fragment.remoteDevice);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // Message 7 sets the reconnecting text. startDiscovery then blocks this thread while
            // it retries the scan.
            this.fragment.handler.sendEmptyMessage(7);
            this.fragment.startDiscovery();
        }
    }
}
