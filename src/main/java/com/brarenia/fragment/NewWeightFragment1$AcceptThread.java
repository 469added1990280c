/*
 * Listens as an RFCOMM server so the scale can open the link from its side as well. The
 * constructor first tries a hidden adapter method through reflection on channel 1, then the public
 * service-record listen, and keeps the socket from the later call that succeeded. run blocks in
 * accept while the fragment's running flag is set. On the first non-null socket it stores that
 * socket in both the fragment's acceptedSocket and socket fields, starts a ConnectedThread on it
 * and closes the listener. closeServerSocket lets the fragment end a blocked accept from outside.
 */
package com.brarenia.fragment;

import android.bluetooth.BluetoothServerSocket;
import android.util.Log;

import com.brarenia.bluetooth.Constants;

import java.io.IOException;

class NewWeightFragment1$AcceptThread extends Thread {
    private NewWeightFragment1 fragment;
    private final BluetoothServerSocket mmServerSocket;

    public NewWeightFragment1$AcceptThread(NewWeightFragment1 newWeightFragment1) {
        super();
        BluetoothServerSocket tmp = null;
        this.fragment = newWeightFragment1;
        try {
            // Only the result of the last call that returned is kept, and an earlier one is closed.
            // The server socket stays null only if both calls throw.
            tmp = (BluetoothServerSocket) newWeightFragment1.bluetoothAdapter.getClass()
                    .getMethod("listenUsingRfcommOn", new Class[]{Integer.TYPE})
                    .invoke(newWeightFragment1.bluetoothAdapter, new Object[]{Integer.valueOf(1)});
        } catch (Exception e) {
        }
        try {
            // Registers under Constants.SPP_UUID, the same UUID that ConnectThread uses for its
            // outgoing connection.
            BluetoothServerSocket record = newWeightFragment1.bluetoothAdapter.listenUsingRfcommWithServiceRecord("BrareniaWeightBluetooth", Constants.SPP_UUID);
            if (tmp != null) {
                try {
                    tmp.close();
                } catch (IOException e2) {
                }
            }
            tmp = record;
        } catch (Exception e) {
        }
        this.mmServerSocket = tmp;
    }

    /**
     * Closing the server socket makes a blocked accept throw IOException, and run then returns
     * through its catch.
     */
    public void closeServerSocket() {
        try {
            if (this.mmServerSocket != null) {
                this.mmServerSocket.close();
            }
        } catch (IOException e) {
        }
    }

    public void run() {
        // The flag is checked only between accepts, so a change to it is not seen while accept is
        // blocked.
        while (this.fragment.running) {
            try {
                this.fragment.acceptedSocket = this.mmServerSocket.accept();
                Log.e("WeightActivity", "++BluetoothSocket established! DataLink open.++");
            } catch (IOException e) {
                e.printStackTrace();
                // Any accept failure ends the thread without a retry, including the one caused by
                // closeServerSocket.
                return;
            }
            if (this.fragment.acceptedSocket == null) {
                continue;
            } else {
                // socket is the shared field that sendHexCommand writes to and ConnectedThread
                // reads from, so the accepted link carries traffic both ways.
                this.fragment.socket = this.fragment.acceptedSocket;
                this.fragment.connectedThread = new NewWeightFragment1$ConnectedThread(this.fragment);
                this.fragment.connectedThread.start();
                try {
                    // Only one connection is taken; the listener is closed after the hand-off.
                    this.mmServerSocket.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }

                return;
            }
        }
    }
}
