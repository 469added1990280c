/*
 * Runs on the thread that created it and drives the weighing screen from message codes posted by
 * the Bluetooth threads and the fragment. Code 0 stops reading and 1 carries received hex. Codes 2
 * and 6 to 9 update the status text, 3 offers to open the Bluetooth settings, and 4 reports bad
 * data and resends the profile command. Code 5 finishes a measurement, 10 resends the profile for
 * page arg1 and 11 restarts discovery. It overrides dispatchMessage, so posted Runnables and any
 * Callback are not run.
 */
package com.brarenia.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brarenia.bluetooth.Constants;

import timber.log.Timber;
import android.content.Intent;
import android.widget.TextView;

class NewWeightFragment$MyHandler extends Handler {
      final NewWeightFragment fragment;

      NewWeightFragment$MyHandler(NewWeightFragment fragment) {
         this.fragment = fragment;
      }

      /**
       * Non-numeric text gives -1, which the range check in case 1 treats as a bad page and
       * reports as message 4.
       */
      private static int parseIndex(String value) {
         try {
            return Integer.parseInt(value.trim());
         } catch (NumberFormatException e) {
            return -1;
         }
      }

      public void dispatchMessage(Message msg) {
         Timber.d("收到消息：%s", Integer.valueOf(msg.what));
         switch(msg.what) {
            case 0:
               // ConnectedThread sees this on its next pass and returns.
               this.fragment.running = false;
               break;
            case 1:
               String readMessage = (String)msg.obj;
               // The buffer keeps the start of a CF frame (16 bytes) until the rest is read, and is
               // reset after each parse.
               this.fragment.receiveBuffer.append(readMessage);
               readMessage = this.fragment.receiveBuffer.toString();
               readMessage = readMessage.replace(" ", "");
               // Example: a first read of 10 bytes that starts with CF gives 20 hex digits and
               // waits; data not starting with CF is parsed as soon as it arrives.
               if(readMessage.startsWith("CF") && readMessage.length() < 32) {
                  break;
               }
               System.out.println(readMessage);
               readMessage = Constants.parseDeviceData(readMessage);
               String[] weightr = readMessage.split(",");
               if(weightr.length > 2) {
                  this.fragment.weightFields = weightr;
                  // Field 2 of the parsed reply is the page index; it must fall inside the records
                  // built by initViews.
                  int position = parseIndex(weightr[2]);
                  if(position < 0 || position >= this.fragment.weightRecords.size()) {
                     this.fragment.messageHandler.sendEmptyMessage(4);
                     // The buffer is reset here because this break skips the reset at the end of
                     // the case.
                     this.fragment.receiveBuffer = new StringBuilder("");
                     break;
                  }
                  // Keeps the name and last weight and replaces any third part: "P3:70.0" becomes
                  // "P3:70.0:" plus the parsed reply.
                  this.fragment.weightRecords.set(position, this.fragment.weightRecords.get(position).split(":")[0] + ":" + this.fragment.weightRecords.get(position).split(":")[1] + ":" + readMessage);
                  System.out.println("替换:" + position + ":" + this.fragment.weightRecords.get(position) + "," + readMessage);
                  // Setting the adapter again rebuilds the pages, so the updated record is shown.
                  this.fragment.viewPager.setAdapter(this.fragment.pagerAdapter);
                  this.fragment.viewPager.setCurrentItem(position);
                  this.fragment.messageHandler.sendEmptyMessage(5);
               } else {
                  this.fragment.messageHandler.sendEmptyMessage(4);
               }

               // Every parsed reply, valid or not, clears the buffer.
               this.fragment.receiveBuffer = new StringBuilder("");
               break;
            case 2:
               System.currentTimeMillis();
               this.fragment.progressBar.setVisibility(View.VISIBLE);
               this.fragment.messageView.setText("请站在体重秤上，正在搜索体重秤");
               break;
            case 3:
               this.fragment.progressBar.setVisibility(View.GONE);
               this.fragment.messageView.setText("蓝牙未打开,点击打开蓝牙");
               this.fragment.messageView.setClickable(true);
               this.fragment.messageView.setOnClickListener(new OpenBluetoothClickListener(this));
               break;
            case 4:
               this.fragment.messageView.setText("数据有误，请重新测量!");
               // Unregisters the receiver and closes the accepted socket. The flags are cleared,
               // so startDiscovery and onDestroy don't repeat the work.
               if(this.fragment.receiverRegistered) {
                  try {
                     this.fragment.getActivity().unregisterReceiver(this.fragment.receiver);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }

                  this.fragment.receiverRegistered = false;
               }

               if(this.fragment.acceptedSocket != null) {
                  try {
                     this.fragment.acceptedSocket.close();
                  } catch (Exception e) {
                     e.printStackTrace();
                  }

                  this.fragment.acceptedSocket = null;
               }

               // Shows the start button, whose listener is set in initView.
               this.fragment.startButton.setVisibility(View.VISIBLE);

               // Builds the same profile command as ConnectThread for currentPage and sends it
               // over the current socket.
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
                  String tid = Integer.toHexString(Integer.parseInt(this.fragment.appConfig.loadPhr().getAge()));
                  sb.append(tid.length() < 2?"0" + tid:tid);
                  sb.append("01");
                  System.out.println("检验结果:" + sb.toString());
                  this.fragment.messageHandler.sendEmptyMessage(8);
                  this.fragment.sendCommand("FE" + sb.toString() + Constants.checksum(Constants.hexToBytes(sb.toString())));
               } catch (Exception e) {
                  this.fragment.messageHandler.sendEmptyMessage(9);
                  Timber.d("发送指令有误", new Object[0]);
               }
               break;
            case 5:
               // The same fixed command that onDestroy sends.
               this.fragment.sendCommand("FD35000000000035");
               this.fragment.messageView.setText("获取数据成功");
               if(this.fragment.receiverRegistered) {
                  try {
                     this.fragment.getActivity().unregisterReceiver(this.fragment.receiver);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }

                  this.fragment.receiverRegistered = false;
               }

               if(this.fragment.acceptedSocket != null) {
                  try {
                     this.fragment.acceptedSocket.close();
                  } catch (Exception e) {
                     e.printStackTrace();
                  }

                  this.fragment.acceptedSocket = null;
               }

               this.fragment.progressDialog.dismiss();
               this.fragment.progressBar.setVisibility(View.GONE);
               // Switches from the measuring layout to the results layout; initView switches back
               // on the next resume.
               this.fragment.afterLayout.setVisibility(View.VISIBLE);
               this.fragment.beforeLayout.setVisibility(View.GONE);
               break;
            case 6:
               this.fragment.progressBar.setVisibility(View.VISIBLE);
               this.fragment.messageView.setText("请赤脚站在体重秤上,正在连接");
               break;
            case 7:
               this.fragment.messageView.setText("正在重新连接,请稍后");
               break;
            case 8:
               this.fragment.messageView.setText("正在获取您的数据");
               break;
            case 9:
               this.fragment.progressBar.setVisibility(View.GONE);
               this.fragment.messageView.setText("请先获取您的Phr数据");
               break;
            case 10:
               try {
                  StringBuilder sb = new StringBuilder("");
                  // Same command as case 4, but the page byte comes from msg.arg1; only 0 to 9
                  // give two digits.
                  sb.append("0" + msg.arg1);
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
                  String tid = Integer.toHexString(Integer.parseInt(this.fragment.appConfig.loadPhr().getAge()));
                  sb.append(tid.length() < 2?"0" + tid:tid);
                  sb.append("01");
                  System.out.println("检验结果:" + sb.toString());
                  this.fragment.messageHandler.sendEmptyMessage(8);
                  this.fragment.sendCommand("FE" + sb.toString() + Constants.checksum(Constants.hexToBytes(sb.toString())));
               } catch (Exception e) {
                  this.fragment.messageHandler.sendEmptyMessage(9);
                  Timber.d("发送指令有误", new Object[0]);
               }
               break;
            case 11:
               this.fragment.startDiscovery();
         }

      }

    /**
     * Opens the system Bluetooth settings with request 110 only while the text still reads the
     * case 3 prompt, so the listener left on messageView does nothing once the text changes.
     * onActivityResult then calls connectBluetooth whatever the result.
     */
    static class OpenBluetoothClickListener implements View.OnClickListener {
       private NewWeightFragment$MyHandler handler;

       OpenBluetoothClickListener(NewWeightFragment$MyHandler handler) {
          this.handler = handler;
       }

       public void onClick(View v) {
          TextView textView = (TextView)v;
          if(textView.getText().toString().equals("蓝牙未打开,点击打开蓝牙")) {
             this.handler.fragment.startActivityForResult(new Intent("android.settings.BLUETOOTH_SETTINGS"), 110);
          }

       }
    }
   }
