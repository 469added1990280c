/*
 * Opens a client RFCOMM link to the fragment's bluetoothDevice on a background thread, sends the
 * current page's user command, then starts a ConnectedThread to read replies. If any step fails,
 * it closes the half-made socket, tries to unpair the device, posts the reconnecting message (7)
 * and starts discovery again. A failed connect therefore loops back into searching.
 */
package com.brarenia.fragment;

import com.brarenia.bluetooth.ClsUtils;
import com.brarenia.bluetooth.Constants;

import timber.log.Timber;

class NewWeightFragment1$ConnectThread extends Thread {
    private NewWeightFragment1 fragment;

    NewWeightFragment1$ConnectThread(NewWeightFragment1 newWeightFragment1) {
        this.fragment = newWeightFragment1;
    }

    public void run() {
        try {
            this.fragment.socket = this.fragment.bluetoothDevice.createRfcommSocketToServiceRecord(Constants.SPP_UUID);
            Timber.d("连接");
            // connect blocks until the link is up or fails. The user command has to come after it,
            // because sendHexCommand writes to this socket's output stream.
            this.fragment.socket.connect();
            Timber.d("连接完了");
            // 发送当前账户的用户信息
            this.fragment.sendUserCommand(this.fragment.currentPage);
            this.fragment.connectedThread = new NewWeightFragment1$ConnectedThread(this.fragment);
            this.fragment.connectedThread.start();
            Timber.d("连接成功，接受线程启动");
        } catch (Exception e2) {
            Timber.d("没连上");
            Timber.d(" 连接失败：" + e2.getMessage(), e2);
            if (this.fragment.socket != null) {
                try {
                    this.fragment.socket.close();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
            try {
                // With the bond removed, the device next reaches connectDevice's pairing branch
                // rather than the direct connect.
                ClsUtils.removeBond(this.fragment.bluetoothDevice.getClass(), this.fragment.bluetoothDevice);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            this.fragment.handler.sendEmptyMessage(7);
            // Runs on this background thread: it registers the receiver, restarts the scan and
            // posts message 2.
            this.fragment.startDiscovery();
        }
    }
}
