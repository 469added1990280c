/*
 * Runs the blocking RFCOMM connect to fragment.device off the main thread. On success it sends the
 * user data to the scale and starts a WeightFragment1$ConnectedThread to read replies. On any
 * exception it closes the socket, removes the bond, posts code 7 and runs startDiscovery again.
 */
package com.brarenia.fragment;

import android.annotation.TargetApi;
import android.os.Build;

import com.brarenia.bluetooth.ClsUtils;
import com.brarenia.bluetooth.Constants;

import timber.log.Timber;

/**
 * 连接蓝牙设备的线程
 */
class WeightFragment1$ConnectThread extends Thread {
    /**
     * This thread writes socket and connectedThread directly on the shared fragment.
     */
    private WeightFragment1 fragment;

    WeightFragment1$ConnectThread(WeightFragment1 fragment) {
        this.fragment = fragment;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void run() {
        try {
            // 创建并连接蓝牙套接字
            fragment.socket = fragment.device.createInsecureRfcommSocketToServiceRecord(Constants.SPP_UUID);

            Timber.d("连接");
            // connect blocks until the link is up or throws. sendUserInfo must come after it
            // because it writes to this socket.
            fragment.socket.connect();
            Timber.d("连接完了");
            fragment.sendUserInfo();
            // 启动接受线程
            fragment.connectedThread = new WeightFragment1$ConnectedThread(fragment);
            fragment.connectedThread.start();
            Timber.d("连接成功，接受线程启动");


        } catch (Exception e) {
            // 如出现异常，则进行异常处理
            Timber.d(" 连接失败：" + e.getMessage(), e);
            try {
                if (fragment.socket != null) {
                    fragment.socket.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                // With the bond removed, the next connectDevice call goes through its pairing
                // branch instead of connecting at once.
                ClsUtils.removeBond(fragment.device.getClass(), fragment.device);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            fragment.messageHandler.sendEmptyMessage(7);
            fragment.startDiscovery();
        }
    }
}
