/*
 * Reads from the fragment's socket in a loop while fragment.connected is true and hands each chunk
 * to the main thread. Each read of up to 1024 bytes is turned into upper-case hex pairs, each
 * followed by a space. The chunk is posted to messageHandler as code 1, with the byte count in
 * arg1. Any exception posts code 0, whose handler case clears connected. The loop also ends when
 * fragment.socket becomes null, which handler cases 4 and 5 do after closing it.
 */
package com.brarenia.fragment;

import android.bluetooth.BluetoothSocket;
import android.os.Message;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * 服务端接受线程
 */
class WeightFragment1$ConnectedThread extends Thread {
    private WeightFragment1 fragment;
    /**
     * 输入流对象
     */
    private InputStream inputStream = null;
    /**
     * 指定读操作的时间间隔
     */
    private long readInterval;

    /**
     * 创建新的接收线程，并标记为已连接
     */
    public WeightFragment1$ConnectedThread(WeightFragment1 fragment) {
        // The shared flag is left true before start(), so run enters its loop.
        this.fragment = fragment;
        fragment.connected = false;
        readInterval = 100;//设置时间间隔为100
        fragment.connected = true;//表示已经连接上了，可以开启
    }

    @Override
    public void run() {
        while (fragment.connected) {
            // The field is read again on each pass, so a handler that sets it to null stops the
            // loop at the next pass.
            BluetoothSocket socket = fragment.socket;
            if (socket == null) {
                fragment.connected = false;
                break;
            }

            try {
                // getInputStream is asked for on every pass. If it throws, connected is cleared,
                // and the pass goes on with whatever inputStream already held before the loop
                // exits.
                inputStream = socket.getInputStream();
            } catch (IOException e) {
                // The stream can't be had, so the loop ends, as after a read error.
                fragment.connected = false;
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(fragment.getActivity(), " input stream creation failed.", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // 定义读缓冲区,1KByte
            byte[] buffer = new byte[1024];
            int readLen = 0;

            // 当存在输入流且连接开启时不停的从输入流中读取数据
            if (inputStream != null) {
                try {

                    // 读取输入流中的数据,并获取数据长度
                    readLen = inputStream.read(buffer);

                    // 如果读取到了数据，则向主线程发送消息
                    if (readLen > 0) {
                        byte[] readBuf = new byte[readLen];
                        System.arraycopy(buffer, 0, readBuf, 0, readLen);

                        // 将有效数据转换成字符串
                        StringBuffer readString = new StringBuffer(readLen);//StringBuffer隐含线程同步，更加安全。
                        for (int i = 0; i < readLen; i++) {

                            System.out.println("开始:" + i + "--" + readBuf[i]);
                            // Formatter adds 256 to a negative byte, so (byte)0xCF prints as "CF".
                            // Example: bytes 0xCF and 0x05 give "CF 05 ".
                            readString.append(String.format("%02X ", readBuf[i]));

                        }

                        String MACStr = readString.toString();

                        // 获取消息对象
                        Message m = fragment.messageHandler.obtainMessage(1, readLen, -1, MACStr);
                        m.sendToTarget();//享元模式
                    }

                    // Limits the loop to at most one read per 100 ms.
                    Thread.sleep(readInterval);//每隔100毫秒读一次

                } catch (Exception e) {
                    // Any exception, including an interrupt during the sleep, posts code 0.
                    // continue rechecks connected, which stays true until the handler runs, so the
                    // loop may try again before then.
                    fragment.messageHandler.sendEmptyMessage(0);
                    continue;
                }
            }
        }
    }
}
