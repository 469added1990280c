package com.brarenia.service;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

/**
 * Reads from the connected socket until a read fails. Each read is turned into a hex string and
 * parsed on its own; frames are not joined across reads.
 */
class HeartRateClassicService$ConnectedThread extends Thread
{
    private HeartRateClassicService service;
    private final BluetoothSocket socket;
    private final InputStream inputStream;

    public HeartRateClassicService$ConnectedThread(HeartRateClassicService service, BluetoothSocket socket) {
        this.service = service;
        Timber.d("create ConnectedThread");
        this.socket = socket;

        InputStream tmpIs = null;
        try {
            tmpIs = socket.getInputStream();
            socket.getOutputStream();
        }
        catch (IOException e) {
            Timber.d("temp sockets not created", e);
        }
        this.inputStream = tmpIs;
    }

    public final void cancel() {
        try {
            this.socket.close();
        }
        catch (IOException e) {
            Timber.d("close() of connect socket failed", e);
        }
    }

    @Override
    public void run() {
        Timber.i("BEGIN mConnectedThread");
        byte[] buffer = new byte[1024];
        while(true)
        {

            try {
                int bytes = this.inputStream.read(buffer);
                if (bytes>0) {
                    // Only the bytes actually read are formatted, so stale buffer contents never
                    // reach the parser.
                    byte[] realBuffer = new byte[bytes];
                    System.arraycopy(buffer, 0, realBuffer, 0, bytes);
                    StringBuffer hex = new StringBuffer(bytes);
                    int i = 0;
                    while (i < bytes) {
                        // Upper-case, two digits and a trailing space, matching the upper-case
                        // markers in parseHeartRate. A negative byte still prints as two digits;
                        // for example, byte -113 prints "8F ".
                        hex.append(String.format("%02X ", new Object[]{Byte.valueOf(realBuffer[i])}));
                        ++i;
                    }
                    String receivedMsg = hex.toString();
                    Timber.d("获得心率数据：%s", receivedMsg);
                    int heartRate = this.service.parseHeartRate(receivedMsg);
                    Timber.d("获得心率：%s", Integer.valueOf(heartRate));
                    this.service.addHeartRate(heartRate);
                    // Broadcasts after every read, even when the chunk gave no rate.
                    this.service.broadcastHeartRateChanged();
                }
            }
            catch (IOException e) {
                Timber.d("disconnected", e);
                this.service.setState(0);
                this.service.action = "com.brarenia.bluetooth.le.ACTION_DISCONNECTED";
                this.service.broadcastAction(this.service.action);
                StepService.setCalories(0);
                this.service.getSharedPreferences("Bluetooth", Context.MODE_PRIVATE).edit().putBoolean("watch2", false).commit();
                this.service.stop();
                this.service.stopSelf();

                return;
            }
        }
    }
}
