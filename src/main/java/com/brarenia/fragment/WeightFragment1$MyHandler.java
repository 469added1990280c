/*
 * Runs on the main thread and turns codes posted by the Bluetooth threads and the fragment into
 * view changes. Code 1 carries hex text from WeightFragment1$ConnectedThread. Chunks collect in
 * fragment.receivedBuffer until a frame is complete, then Constants.parseDeviceData turns them
 * into comma-separated fields, which are saved through saveMeasurement and shown; code 5 then
 * closes the link. Codes 2, 3 and 6 to 9 set the progress bar and status line, and 4 and 5 also
 * unregister the discovery receiver and close the socket. Because dispatchMessage is overridden
 * without calling super, Runnables posted to this handler are not run.
 */
package com.brarenia.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brarenia.bluetooth.Constants;
import com.brarenia.diabetes.R;

import java.io.IOException;
import java.text.DecimalFormat;
import android.content.Intent;
import android.widget.TextView;

/**
 * 主线程消息处理者
 */
class WeightFragment1$MyHandler extends Handler {
    /**
     * Package-visible so BluetoothSettingsClickListener can reach the fragment through the
     * handler.
     */
    final WeightFragment1 fragment;

    WeightFragment1$MyHandler(WeightFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            // 服务端蓝牙接受线程断开状态
            case 0:
                fragment.connected = false;
                break;
            // 服务端蓝牙接收线程接收到蓝牙数据
            case 1:
                String receivedData = (String) msg.obj;
                // Chunks are appended and parsed together. The buffer is kept while it holds only
                // the start of a CF frame (16 bytes) and cleared after a parse, whatever the outcome.
                fragment.receivedBuffer.append(receivedData);
                String receivedString = fragment.receivedBuffer.toString();

                receivedString = receivedString.replace(" ", "");
                // Example: a first chunk of 10 bytes gives 20 characters and waits here. An 8-byte
                // second chunk brings the text to 36 characters and goes on to the parse. Text
                // that does not start with CF is parsed at once.
                if (receivedString.startsWith("CF") && receivedString.length() < 32) {
                    break;
                }
                System.out.println(receivedString);
                receivedString = Constants.parseDeviceData(receivedString);
                System.out.println("=====" + receivedString);
                //拆分
                String info[] = receivedString.split(",");
                //读数据
                if (info.length > 2) {
                    // Saved before display. saveMeasurement drops a result that arrives less than
                    // 2 s after the last saved one.
                    fragment.saveMeasurement(info);
                    // Code 5 is queued, not handled now, so the views below are filled before the
                    // socket is closed.
                    fragment.messageHandler.sendEmptyMessage(5);

                    // Cuts the weight text to one decimal place: "62.37" has its dot at 2 and
                    // becomes "62.3". Text with no dot, or with a dot first, is left as it is.
                    int indexIndex = info[6].indexOf(".");
                    if (!(indexIndex == -1 || indexIndex == 0)) {
                        info[6] = info[6].substring(0, indexIndex + 2);
                    }

                    float nowWeight = Float.parseFloat(info[6]);
                    // lastWeight is set only in onActivityCreated, from the newest stored record,
                    // and is not updated here. Any value above 1 counts as an earlier weighing.
                    if (fragment.lastWeight > 1) {// 有过上一次测量的体重
                        float result = nowWeight - fragment.lastWeight;

                        // Example: 62.3 after 63.0 gives about -0.7, shown with the down arrow as
                        // "0.7kg". A change of exactly zero also takes the down branch.
                        DecimalFormat df = new DecimalFormat("0.0");
                        String str = "";
                        float abs = Math.abs(result);
                        if (abs < 1) {
                            str = "";
                        }
                        if (result > 0) {
                            //体重增加
                            fragment.weightLayout.setVisibility(View.VISIBLE);
                            fragment.changeImage.setImageResource(R.drawable.up);
                            fragment.weightVariationText.setText(
                                    str + df.format(result) + "kg");
                        } else {
                            //体重减少
                            fragment.weightLayout.setVisibility(View.VISIBLE);
                            fragment.changeImage.setImageResource(R.drawable.down);
                            fragment.weightVariationText.setText(
                                    str + df.format(Math.abs(result))
                                            + "kg");
                        }

                    }
                    fragment.weightText.setText(info[6]);

                    // Uses the stored height squared as given. A height of 1.75 and a weight of 70
                    // give about 22.857. sendUserInfo multiplies the same height by 100.
                    float BMI = Float.parseFloat(
                            info[6])
                            / (fragment.appConfig.loadPhr()
                            .getHeight() *
                            fragment.appConfig.loadPhr()
                                    .getHeight());
                    // Shown unrounded, e.g. 22.857143.
                    fragment.bmiText.setText("" + BMI);
                    System.out.println("==========" + BMI);
                    // Starts the ring animation from 0 up to this BMI.
                    new WeightFragment1$RunThread(fragment, BMI).start();

                    // Fields 7 to 11 get the same one-decimal cut as the weight: 7 is body fat, 8
                    // bone, 9 muscle, 10 visceral fat and 11 body water, each with its own unit
                    // suffix.
                    int index = info[7].indexOf(".");
                    if (!(index == -1 || index == 0)) {
                        info[7] = info[7].substring(0, index + 2);
                    }
                    fragment.bodyFatText.setText(info[7] + "%");
                    int index3 = info[10].indexOf(".");
                    if (!(index3 == -1 || index3 == 0)) {
                        info[10] = info[10].substring(0, index3 + 2);
                    }
                    fragment.visceralFatText.setText(info[10] + "级");

                    int index2 = info[8].indexOf(".");
                    if (!(index2 == -1 || index2 == 0)) {
                        info[8] = info[8].substring(0, index2 + 2);
                    }

                    fragment.boneText.setText(info[8] + "%");
                    int index4 = info[11].indexOf(".");
                    if (!(index4 == -1 || index4 == 0)) {
                        info[11] = info[11].substring(0, index4 + 2);
                    }
                    fragment.bodyWaterText.setText(info[11] + "%");


                    int index5 = info[9].indexOf(".");
                    if (!(index5 == -1 || index5 == 0)) {
                        info[9] = info[9].substring(0, index5 + 2);
                    }

                    fragment.muscleText.setText(info[9] + "%");

                } else {
                    fragment.messageHandler.sendEmptyMessage(4);
                }

                // 清空接受的蓝牙数据

                fragment.receivedBuffer = new StringBuilder("");
                break;
            // 搜索并连接设备
            case 2:
                fragment.progressBar.setVisibility(View.VISIBLE);
                fragment.messageText.setText("正在搜索并连接外设");
                break;
            // 蓝牙未打开
            case 3:
                // connectBondedDevice posts code 3 again while the adapter is off, so this case
                // repeats until Bluetooth is turned on.
                fragment.progressBar.setVisibility(View.GONE);
                fragment.messageText.setText("蓝牙未打开,点击打开蓝牙");
                fragment.messageText.setClickable(true);
                // A new listener is set each time code 3 arrives. It only acts while the text
                // still reads this prompt.
                fragment.messageText.setOnClickListener(new BluetoothSettingsClickListener(this));
                fragment.connectBondedDevice();
                break;
            // 数据有误
            case 4:
                fragment.messageText.setText("数据有误，请重新测量!");
                // The flag keeps unregisterReceiver from running on a receiver that is not
                // registered, which would throw IllegalArgumentException.
                if (fragment.receiverRegistered) {
                    fragment.getActivity().unregisterReceiver(fragment.discoveryReceiver);
                    fragment.receiverRegistered = false;
                }
                try {
                    if (fragment.socket != null) {
                        fragment.socket.close();
                        // Setting socket to null also ends ConnectedThread's loop at its next
                        // pass.
                        fragment.socket = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only this case shows the start button again; startCheck hid it.
                fragment.startButton.setVisibility(View.VISIBLE);
                break;
            case 5:
                fragment.messageText.setText("获取数据成功，蓝牙连接断开！");
                if (fragment.receiverRegistered) {
                    fragment.getActivity().unregisterReceiver(fragment.discoveryReceiver);
                    fragment.receiverRegistered = false;
                }
                try {
                    if (fragment.socket != null) {
                        fragment.socket.close();
                        fragment.socket = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                fragment.progressBar.setVisibility(View.GONE);
                break;
            case 6:
                fragment.progressBar.setVisibility(View.VISIBLE);
                fragment.messageText.setText("请赤脚站在体脂仪上,正在连接");
                break;
            case 7:
                fragment.messageText.setText("正在重新连接,请稍后");
                break;
            case 8:
                // Falls through to default, which only breaks.
                fragment.messageText.setText("正在获取您的数据");
            default:
                break;
            case 9:
                // Code 9 comes from sendUserInfo when building the payload throws, e.g. with no
                // health record or an age that is not a number.
                fragment.progressBar.setVisibility(View.GONE);
                fragment.messageText.setText("请先获取您的Phr数据");
                break;
        }
    }

    static class BluetoothSettingsClickListener implements View.OnClickListener {
        private WeightFragment1$MyHandler handler;

        BluetoothSettingsClickListener(WeightFragment1$MyHandler myHandler) {
            this.handler = myHandler;

        }

        @Override
        public void onClick(View v) {
            // The check against the code 3 prompt makes clicks do nothing once the status text has
            // changed. Request code 110 is answered in onActivityResult with a
            // WeightFragment1$ResultConnectThread.
            if (((TextView) v).getText().toString().equals("蓝牙未打开,点击打开蓝牙")) {
                handler.fragment.startActivityForResult(new Intent(
                        android.provider.Settings.ACTION_BLUETOOTH_SETTINGS), 110);

            }

        }
    }
}
