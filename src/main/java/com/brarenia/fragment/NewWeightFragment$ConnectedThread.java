/*
 * Reads the open fragment.socket in a loop, turns each read into spaced uppercase hex and posts it
 * to messageHandler as message 1, with the byte count in arg1. The loop stops only when
 * fragment.running is false or socket is null. Read errors post message 0, and the handler then
 * clears running, so the loop ends on a later pass.
 */
package com.brarenia.fragment;

import android.bluetooth.BluetoothSocket;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

//数据通信线程
class NewWeightFragment$ConnectedThread extends Thread {
   private NewWeightFragment fragment;
   private InputStream inputStream = null;
   private long sleepInterval;

   public NewWeightFragment$ConnectedThread(NewWeightFragment fragment) {
      this.fragment = fragment;
      // Creating this thread sets running to true, which also keeps AcceptThread's loop condition
      // true.
      fragment.running = false;
      sleepInterval = 100L;
      fragment.running = true;
   }

   public void run() {
      while(true) {

         boolean isRunning = fragment.running;
         try {
            if (!isRunning) return;
            BluetoothSocket socket = fragment.socket;
            if (socket == null) {
               fragment.running = false;
               return;
            }
            // The stream is fetched again on every pass.
            inputStream = socket.getInputStream();
         } catch (IOException e) {
            // The stream can't be had, so the loop ends, as after a read error.
            fragment.running = false;
            fragment.getActivity().runOnUiThread(new Runnable() {
               public void run() {
                  Toast.makeText(fragment.getActivity(), " input stream creation failed.", Toast.LENGTH_SHORT).show();
               }
            });
         }
         byte[] buffer = new byte[1024];
         int bytes;
         if (inputStream != null) {

            try {
               bytes = inputStream.read(buffer);
               if (bytes > 0) {
                  byte[] received = new byte[bytes];
                  System.arraycopy(buffer, 0, received, 0, bytes);
                  StringBuffer readMessage = new StringBuffer(bytes);
                  for (int n = 0; n < bytes; ++n) {
                     System.out.println("开始:" + n + "--" + received[n]);
                     // %02X prints a Byte unsigned, so byte -49 becomes "CF ".
                     readMessage.append(String.format("%02X ", new Object[]{Byte.valueOf(received[n])}));
                  }

                  String hexMessage = readMessage.toString();
                  fragment.messageHandler.obtainMessage(1, bytes, -1, hexMessage).sendToTarget();
               }

               Thread.sleep(sleepInterval);
            } catch (Exception e) {
               // Also reached when the sleep is interrupted.
               fragment.messageHandler.sendEmptyMessage(0);
            }
         }
      }
   }
}
