/*
 * Reads from the fragment's shared socket in a loop while running is set. Each chunk becomes
 * space-separated uppercase hex and is posted to the fragment's handler as message 1, with the
 * byte count in arg1. A read or sleep failure posts message 0; the handler then clears running,
 * and the loop stops at its next check. The socket and its stream belong to the fragment, and this
 * thread never closes them.
 */
package com.brarenia.fragment;

import android.bluetooth.BluetoothSocket;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

class NewWeightFragment1$ConnectedThread extends Thread {
    private NewWeightFragment1 fragment;
    private long readInterval = 0;
    private InputStream inputStream = null;

    public NewWeightFragment1$ConnectedThread(NewWeightFragment1 newWeightFragment1) {
        this.fragment = newWeightFragment1;
        // Construction leaves running true, so creating this thread is what turns the flag back on
        // after message 0 has cleared it.
        newWeightFragment1.running = false;
        this.readInterval = 100;
        newWeightFragment1.running = true;
    }

    public void run() {
        while (this.fragment.running) {
            try {
                // The socket is read again on every pass, so a socket that the fragment has nulled
                // ends the loop.
                BluetoothSocket socket = this.fragment.socket;
                if (socket == null) {
                    this.fragment.running = false;
                    return;
                }
                this.inputStream = socket.getInputStream();
            } catch (IOException e) {
                // The stream can't be had, so the loop ends, as after a read error.
                this.fragment.running = false;
                this.fragment.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(fragment.getActivity(), " input stream creation failed.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            byte[] byteData = new byte[1024];
            if (this.inputStream != null) {
                try {
                    // read blocks until bytes arrive. A result of -1 or 0 posts nothing, and the
                    // loop tries again.
                    int readCount = this.inputStream.read(byteData);
                    if (readCount > 0) {
                        byte[] readBytes = new byte[readCount];
                        System.arraycopy(byteData, 0, readBytes, 0, readCount);
                        StringBuffer stringBuffer = new StringBuffer(readCount);
                        for (int i = 0; i < readCount; i++) {
                            System.out.println("开始:" + i + "--" + readBytes[i]);
                            // %02X on a Byte gives the unsigned two-digit value. For example,
                            // bytes 0xCF, 0x05 become "CF 05 ".
                            stringBuffer.append(String.format("%02X ", new Object[]{Byte.valueOf(readBytes[i])}));
                        }
                        this.fragment.handler.obtainMessage(1, readCount, -1, stringBuffer.toString()).sendToTarget();
                    }
                    // Reads are spaced 100 ms apart, so one device frame can arrive split across
                    // several messages; MyHandler joins them.
                    sleep(this.readInterval);
                } catch (Exception e2) {
                    this.fragment.handler.sendEmptyMessage(0);
                }
            }
        }
    }
}
