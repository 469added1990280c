package com.brarenia.fragment;

import android.bluetooth.BluetoothServerSocket;
import android.util.Log;

import com.brarenia.bluetooth.Constants;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Waits for the scale to connect to this device. The first accepted socket becomes fragment.socket
 * and starts ConnectedThread. The server socket is then closed, so at most one connection is
 * accepted.
 */
class NewWeightFragment$AcceptThread extends Thread {
   private NewWeightFragment fragment;
   private final BluetoothServerSocket serverSocket;

   public NewWeightFragment$AcceptThread(NewWeightFragment fragment) {
      this.fragment = fragment;
      BluetoothServerSocket tmp = null;

      // The service-record listener is tried even if the reflective call throws. If both succeed,
      // the first listener is closed and replaced by the second.
      try {
         Method m = fragment.bluetoothAdapter.getClass().getMethod("listenUsingRfcommOn", new Class[]{Integer.TYPE});
         tmp = (BluetoothServerSocket)m.invoke(fragment.bluetoothAdapter, new Object[]{Integer.valueOf(1)});
      } catch (Exception e) {
      }
      try {
         BluetoothServerSocket record = fragment.bluetoothAdapter.listenUsingRfcommWithServiceRecord("ExampleWeightBluetooth", Constants.SPP_UUID);
         if (tmp != null) {
            try {
               tmp.close();
            } catch (IOException e) {
            }
         }
         tmp = record;
      } catch (Exception e) {
      }

      this.serverSocket = tmp;
   }

   public void run() {
      // Keep listening until exception occurs or a socket is returned
      while(fragment.running) {
         try {
            fragment.acceptedSocket = serverSocket.accept();
            Log.e("WeightActivity", "++BluetoothSocket established! DataLink open.++");
         } catch (IOException e) {
            e.printStackTrace();
            // accept() throws when cancel() closes the server socket, which ends the thread.
            break;
         }
         // If a connection was accepted
         if (fragment.acceptedSocket != null) {
            // Do work to manage the connection (in a separate thread)
            fragment.socket = fragment.acceptedSocket;
            fragment.connectedThread = new NewWeightFragment$ConnectedThread(fragment);
            fragment.connectedThread.start();           //连上设备后启动一个数据获取并处理线程
            try {
               serverSocket.close();
            } catch (IOException e) {
               e.printStackTrace();
            }

            break;
         }
      }
   }

   /**
    * Will cancel the listening socket, and cause the thread to finish
    */
   public void cancel() {
      try {
         if(this.serverSocket != null) this.serverSocket.close();
      } catch (IOException e) {
      }

   }
}
