/*
 * Runs the weighing flow on the thread that created it, keyed by message number. Reader threads
 * post 0 for a read failure and 1 for a hex chunk. The fragment and its threads post 2 to 9, which
 * set the progress bar and status text; 10 sends a user command for a given account, and 11
 * restarts discovery. Case 1 joins chunks into frames, decodes them with Constants.parseDeviceData
 * and stores a valid reading into accountWeights. It then chains to 5 (stop command, release
 * receiver and accepted socket, show result layout) or to 4 (release the same, then resend the
 * current page's command). Overriding dispatchMessage means message callbacks are never run.
 */
package com.brarenia.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brarenia.bluetooth.Constants;

import timber.log.Timber;
import android.content.Intent;
import android.widget.TextView;

class NewWeightFragment1$MyHandler extends Handler {
    final NewWeightFragment1 fragment;

    NewWeightFragment1$MyHandler(NewWeightFragment1 newWeightFragment1) {
        this.fragment = newWeightFragment1;
    }

    public void dispatchMessage(Message msg) {
        Timber.d("收到消息：%s", Integer.valueOf(msg.what));
        switch (msg.what) {
            case 0:
                // Clearing the flag stops the ConnectedThread and AcceptThread loops at their next
                // check.
                this.fragment.running = false;
                return;
            case 1:
                String hexStr = (String) msg.obj;
                // The buffer keeps the start of a CF frame (16 bytes) until the rest is read.
                // Whatever the parse result, it is emptied at the end of this case.
                this.fragment.receivedBuffer.append(hexStr);
                // Spaces are removed, so "CF 05 1A " becomes "CF051A" and 32 hex digits equal 16
                // bytes.
                String orgStr = this.fragment.receivedBuffer.toString()
                        .replace(" ", "");
                if (orgStr.startsWith("CF") && orgStr.length() < 32) {
                    return;
                }
                System.out.println(orgStr);
                // The decoded text replaces orgStr, and it is this text that gets stored in the
                // account entry.
                orgStr = Constants.parseDeviceData(orgStr);
                String[] split = orgStr.split(",");
                // Three or more comma fields count as a reading. Field 2 is the account index and
                // must be 0 to 9 for the list. Anything shorter or out of range goes to message 4.
                if (split.length > 2 && isAccountIndex(split[2])) {
                    this.fragment.splitData = split;
                    int temp = Integer.parseInt(split[2]);
                    // Rebuilds the entry as name:weight:reading and drops any older reading. For
                    // example, "P3:70.5" becomes "P3:70.5:<decoded data>". The adapter reads
                    // fields 6 to 11 of that data.
                    this.fragment.accountWeights.set(temp, this.fragment.accountWeights.get(temp).split(":")[0] + ":" + this.fragment.accountWeights.get(temp).split(":")[1] + ":" + orgStr);
                    System.out.println("替换:" + temp + ":" + this.fragment.accountWeights.get(temp) + "," + orgStr);
                    // Setting the adapter again rebuilds the pages so the updated entry is drawn;
                    // the pager then moves to that account.
                    this.fragment.viewPager.setAdapter(this.fragment.pagerAdapter);
                    this.fragment.viewPager.setCurrentItem(temp);
                    this.fragment.handler.sendEmptyMessage(5);
                } else {
                    this.fragment.handler.sendEmptyMessage(4);
                }
                // The buffer is reset on both branches, so a bad frame does not merge with the
                // next one.
                this.fragment.receivedBuffer = new StringBuilder("");
                return;
            case 2:
                System.currentTimeMillis();
                this.fragment.progressBar.setVisibility(View.VISIBLE);
                this.fragment.messageTv.setText("请站在体重秤上，正在搜索体重秤");
                return;
            case 3:
                this.fragment.progressBar.setVisibility(View.GONE);
                this.fragment.messageTv.setText("蓝牙未打开,点击打开蓝牙");
                this.fragment.messageTv.setClickable(true);
                this.fragment.messageTv.setOnClickListener(new OpenBluetoothClickListener(this));
                return;
            case 4:
                this.fragment.messageTv.setText("数据有误，请重新测量!");
                // Unlike onDestroy, this keeps socket open, so the command below can go out on the
                // same link.
                if (this.fragment.receiverRegistered) {
                    try {
                        this.fragment.getActivity().unregisterReceiver(this.fragment.bluetoothReceiver);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.fragment.receiverRegistered = false;
                }
                if (this.fragment.acceptedSocket != null) {
                    try {
                        this.fragment.acceptedSocket.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    this.fragment.acceptedSocket = null;
                }
                this.fragment.startBtn.setVisibility(View.VISIBLE);
                try {
                    StringBuilder sbCommand = new StringBuilder("");
                    // The command is "0"+page, then sex 01/00, then 00, then height in cm, then
                    // age, then 01, all in hex. For example, page 2, man, 1.75 m, age 30 gives
                    // "020100af1e01". It is sent as "FE" + that text + its checksum.
                    sbCommand.append("0" + this.fragment.currentPage);
                    if (this.fragment.appConfig.loadPhr()
                            .getSex()
                            .equals("man")) {
                        sbCommand.append("01");
                    } else {
                        sbCommand.append("00");
                    }
                    sbCommand.append("00");
                    int height = (int) (this.fragment.appConfig.loadPhr()
                            .getHeight() * 100.0f);
                    System.out.println("身高:" + height);
                    String heightStr = Integer.toHexString(height);
                    sbCommand.append(heightStr.length() < 2 ? "0" + heightStr : heightStr);
                    String age = Integer.toHexString(Integer.parseInt(this.fragment.appConfig.loadPhr()
                            .getAge()));
                    StringBuilder sb = new StringBuilder(String.valueOf(age));
                    sbCommand.append(age.length() < 2 ? sb.insert(0, "0")
                            .toString() : age);
                    sbCommand.append("01");
                    System.out.println("检验结果:" + sbCommand.toString());
                    // Message 8 is queued, so its text appears after this case returns and the
                    // command has been written.
                    this.fragment.handler.sendEmptyMessage(8);
                    NewWeightFragment1 newWeightFragment1 = this.fragment;
                    sb = new StringBuilder("FE");
                    newWeightFragment1.sendHexCommand(sb.append(sbCommand.toString())
                            .append(Constants.checksum(Constants.hexToBytes(sbCommand.toString())))
                            .toString());
                    return;
                } catch (Exception e22) {
                    this.fragment.handler.sendEmptyMessage(9);
                    Timber.d("发送指令有误");
                    return;
                }
            case 5:
                // The same fixed command that onDestroy sends.
                this.fragment.sendHexCommand("FD35000000000035");
                this.fragment.messageTv.setText("获取数据成功");
                if (this.fragment.receiverRegistered) {
                    try {
                        this.fragment.getActivity().unregisterReceiver(this.fragment.bluetoothReceiver);
                    } catch (Exception e222) {
                        e222.printStackTrace();
                    }
                    this.fragment.receiverRegistered = false;
                }
                if (this.fragment.acceptedSocket != null) {
                    try {
                        this.fragment.acceptedSocket.close();
                    } catch (Exception e2222) {
                        e2222.printStackTrace();
                    }
                    this.fragment.acceptedSocket = null;
                }
                this.fragment.progressDialog.dismiss();
                this.fragment.progressBar.setVisibility(View.GONE);
                this.fragment.afterLayout.setVisibility(View.VISIBLE);
                this.fragment.beforeLayout.setVisibility(View.GONE);
                return;
            case 6:
                this.fragment.progressBar.setVisibility(View.VISIBLE);
                this.fragment.messageTv.setText("请赤脚站在体重秤上,正在连接");
                return;
            case 7:
                this.fragment.messageTv.setText("正在重新连接,请稍后");
                return;
            case 8:
                this.fragment.messageTv.setText("正在获取您的数据");
                return;
            case 9:
                this.fragment.progressBar.setVisibility(View.GONE);
                this.fragment.messageTv.setText("请先获取您的Phr数据");
                return;
            case 10:
                try {
                    StringBuilder sbCommand = new StringBuilder("");
                    // Same layout as case 4, but the account comes from arg1 rather than
                    // currentPage.
                    sbCommand.append("0" + msg.arg1);
                    if (this.fragment.appConfig.loadPhr()
                            .getSex()
                            .equals("man")) {
                        sbCommand.append("01");
                    } else {
                        sbCommand.append("00");
                    }
                    sbCommand.append("00");
                    int height = (int) (this.fragment.appConfig.loadPhr()
                            .getHeight() * 100.0f);
                    System.out.println("身高:" + height);
                    String heightStr = Integer.toHexString(height);
                    sbCommand.append(heightStr.length() < 2 ? "0" + heightStr : heightStr);
                    String age = Integer.toHexString(Integer.parseInt(this.fragment.appConfig.loadPhr()
                            .getAge()));
                    StringBuilder sb = new StringBuilder(String.valueOf(age));
                    sbCommand.append(age.length() < 2 ? sb.insert(0, "0")
                            .toString() : age);
                    sbCommand.append("01");
                    System.out.println("检验结果:" + sbCommand.toString());
                    this.fragment.handler.sendEmptyMessage(8);
                    NewWeightFragment1 newWeightFragment12 = this.fragment;
                    sb = new StringBuilder("FE");
                    newWeightFragment12.sendHexCommand(sb.append(sbCommand.toString())
                            .append(Constants.checksum(Constants.hexToBytes(sbCommand.toString())))
                            .toString());
                    return;
                } catch (Exception e22222) {
                    this.fragment.handler.sendEmptyMessage(9);
                    Timber.d("发送指令有误");
                    return;
                }
            case 11:
                this.fragment.startDiscovery();
                return;
            default:
                return;
        }
    }

    /**
     * Example: "3" with ten entries is true, while "12" or "x" is false. The limit of 9 keeps
     * "0"+index at two hex digits.
     */
    private boolean isAccountIndex(String field) {
        try {
            int index = Integer.parseInt(field);
            return index >= 0 && index <= 9 && index < this.fragment.accountWeights.size();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static class OpenBluetoothClickListener implements View.OnClickListener {
        private NewWeightFragment1$MyHandler handler;

        OpenBluetoothClickListener(NewWeightFragment1$MyHandler myHandler) {
            this.handler = myHandler;
        }

        /**
         * The click only acts while the text from case 3 is still shown. Request code 110 is
         * answered in onActivityResult by calling connectPairedDevice.
         */
        public void onClick(View v) {
            if (((TextView) v).getText()
                    .toString()
                    .equals("蓝牙未打开,点击打开蓝牙")) {
                this.handler.fragment.startActivityForResult(new Intent("android.settings.BLUETOOTH_SETTINGS"), 110);
            }
        }
    }
}
