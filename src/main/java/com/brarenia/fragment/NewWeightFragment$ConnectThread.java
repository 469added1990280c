/*
 * Opens an outgoing RFCOMM connection to fragment.device on its own thread, sends the user's
 * profile command over it, then starts a ConnectedThread to read the scale's replies. All state
 * lives on the fragment. socket is set here and then used by sendCommand. Progress goes to
 * messageHandler: 8 on sending, 9 when the command can't be built, and 7 when connecting fails. On
 * failure the socket is closed, the bond removed and discovery restarted.
 */
package com.brarenia.fragment;

import com.brarenia.bluetooth.ClsUtils;
import com.brarenia.bluetooth.Constants;

import timber.log.Timber;

class NewWeightFragment$ConnectThread extends Thread {
   private NewWeightFragment fragment;

   NewWeightFragment$ConnectThread(NewWeightFragment fragment) {
      this.fragment = fragment;
   }

   public void run() {
      try {
         // Stored on the fragment before connect, so the cleanup below can close it and
         // sendCommand can write to it.
         this.fragment.socket = this.fragment.device.createRfcommSocketToServiceRecord(Constants.SPP_UUID);
         Timber.d("连接");
         this.fragment.socket.connect();
         Timber.d("连接完了");

         // The profile command is "FE" + page + gender + "00" + height in cm + age + "01" +
         // checksum, two hex digits per field. Example: page 0, man, 1.75 m (175 is "af"), age 5
         // gives "FE000100af0501" + checksum. Keep this identical to handler cases 4 and 10.
         try {
            StringBuilder sb = new StringBuilder("");
            sb.append("0" + this.fragment.currentPage);
            if(this.fragment.appConfig.loadPhr().getSex().equals("man")) {
               sb.append("01");
            } else {
               sb.append("00");
            }

            sb.append("00");
            int height = (int)(this.fragment.appConfig.loadPhr().getHeight() * 100.0F);
            System.out.println("身高:" + height);
            String strHeight = Integer.toHexString(height);
            sb.append(strHeight.length() < 2?"0" + strHeight:strHeight);
            // The age is parsed as decimal, so a non-numeric age throws and ends in message 9.
            String tid = Integer.toHexString(Integer.parseInt(this.fragment.appConfig.loadPhr().getAge()));
            sb.append(tid.length() < 2?"0" + tid:tid);
            sb.append("01");
            System.out.println("检验结果:" + sb.toString());
            this.fragment.messageHandler.sendEmptyMessage(8);
            this.fragment.sendCommand("FE" + sb.toString() + Constants.checksum(Constants.hexToBytes(sb.toString())));
         } catch (Exception commandError) {
            this.fragment.messageHandler.sendEmptyMessage(9);
            Timber.d("发送指令有误", new Object[0]);
         }

         this.fragment.connectedThread = new NewWeightFragment$ConnectedThread(this.fragment);
         this.fragment.connectedThread.start();
         Timber.d("连接成功，接受线程启动", new Object[0]);
      } catch (Exception e) {
         Timber.d("没连上");
         Timber.d(" 连接失败：" + e.getMessage(), new Object[]{e});

         // Each cleanup step is guarded on its own, so one failing step does not stop the
         // reconnect at the end.
         if(this.fragment.socket != null) {
            try {
               this.fragment.socket.close();
            } catch (Exception closeError) {
               closeError.printStackTrace();
            }
         }

         try {
            ClsUtils.removeBond(this.fragment.device.getClass(), this.fragment.device);
         } catch (Exception removeError) {
            removeError.printStackTrace();
         }

         this.fragment.messageHandler.sendEmptyMessage(7);
         this.fragment.startDiscovery();
      }

   }
}
