/*
 * Turns numbered messages from the Bluetooth threads and the fragment into UI updates, on the
 * thread whose Looper it was built on. Message 1 carries hex text from ConnectedThread. That text
 * is gathered in receivedData until a frame is complete, parsed by Constants.parseDeviceData into
 * comma-separated fields, passed to saveMeasurement and then shown. Messages 4 and 5 close the
 * shared socket and unregister the discovery receiver after bad or good data. The other codes set
 * the status text and progress bar, and code 0 stops the reader.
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

class WeightFragment$MyHandler extends Handler
{

    /**
     * Package-visible so that BluetoothSettingsClickListener can reach the fragment through its
     * handler.
     */
    final WeightFragment fragment;

    WeightFragment$MyHandler(WeightFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    /**
     * Overriding dispatchMessage sends every message, including any posted Runnable, through this
     * switch; only msg.what and msg.obj are read.
     */
    @Override
    public void dispatchMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                // Clearing the shared flag ends ConnectedThread's loop after its current pass.
                fragment.connected = false;
                break;
            case 1:
                WeightFragment.pointOf(fragment, WeightFragment.noPoint(fragment));
                String str = (String) msg.obj;
                fragment.receivedData.append(str);

                // The spaces that bytesToHex adds are removed, so two characters make one byte.
                // For example, 10 bytes of a CF frame give 20 characters and the method waits; at
                // 32 or more the whole buffer is parsed. Text that does not start with CF is
                // parsed at once.
                String hex = fragment.receivedData.toString().replace(" ", "");
                if (hex.startsWith("CF") && hex.length() < 32) {
                    break; // a CF frame is 16 bytes: keep its start until the rest is read
                }

                System.out.println(hex);
                // A result with fewer than three comma-separated fields counts as bad data and
                // goes to message 4. The code below reads fields 6 to 11.
                String weight = Constants.parseDeviceData(hex);
                System.out.println("=====" + weight);
                String[] result = weight.split(",");
                if (result.length > 2) {
                    // The raw field strings are saved before any truncation below, so stored
                    // values keep their full precision. Message 5 is only queued here and runs
                    // after this message finishes.
                    WeightFragment.saveMeasurement(fragment, result);
                    fragment.handler.sendEmptyMessage(5);
                    String weight1 = result[6];
                    int index = weight1.indexOf(".");
                    // Keeps one digit after the point, without rounding: "65.37" becomes "65.3". A
                    // value with no point, or with the point first, is left unchanged.
                    weight1 = index != -1 && index != 0 ? weight1.substring(0,
                            result[6].indexOf(".") + 2) : weight1;
                    result[6] = weight1;
                    float mweight = Float.parseFloat(result[6]);
                    // lastWeight stays 0 when onActivityCreated found no stored record, so the
                    // change is shown only when an earlier weight above 1 kg exists.
                    if ((fragment.lastWeight - 1) > 0) {
                        // For example, a last weight of 70.0 and a new one of 68.5 give -1.5,
                        // shown with the down arrow as "1.5kg". A change of exactly 0 also takes
                        // the down branch.
                        float change = mweight - fragment.lastWeight;
                        DecimalFormat df = new DecimalFormat("0.0");
                        String mytmp = "";
                        if (Math.abs(change) < 1) {
                            mytmp = "";
                        }
                        if (change > 0.f) {
                            fragment.idWeightLayout.setVisibility(View.VISIBLE);
                            fragment.changeImage.setImageResource(R.drawable.up);
                            fragment.weightVariationText.setText(mytmp + df.format(change)
                                    + "kg");
                        } else {
                            fragment.idWeightLayout.setVisibility(View.VISIBLE);
                            fragment.changeImage.setImageResource(R.drawable.down);
                            fragment.weightVariationText.setText(mytmp + df.format(Math.abs(change))
                                    + "kg");
                        }
                    }

                    fragment.weightText.setText(result[6]);
                    /*Bmi=Wt/(h*h)*/
                    float heights = Float.parseFloat(result[6]) / (fragment.user.getPhr().getHeight() * fragment.user.getPhr().getHeight());
                    fragment.bmiText.setText(heights + "");
                    System.out.println("==========" + heights);

                    // The ring climbs from 0 to the BMI in 0.1 steps on a separate thread.
                    new WeightFragment$RunThread(fragment, heights).start();

                    // The same one-decimal cut is applied to fields 7, 10, 8, 11 and 9.
                    // saveMeasurement stores these as body fat, visceral fat, bone, body water and
                    // muscle.
                    int index1 = result[7].indexOf(".");
                    result[7] = index1 != -1 && index1 != 0 ? result[7].substring(0,
                            result[7].indexOf(".") + 2) : result[7];
                    fragment.bodyFatText.setText(result[7] + "%");

                    index1 = result[10].indexOf(".");
                    result[10] = index1 != -1 && index1 != 0 ? result[10]
                            .substring(0, result[10].indexOf(".") + 2) : result[10];
                    fragment.visceralFatText.setText(result[10] + "级");

                    index1 = result[8].indexOf(".");
                    result[8] = index1 != -1 && index1 != 0 ? result[8].substring(0,
                            result[8].indexOf(".") + 2) : result[8];
                    fragment.boneText.setText(result[8] + "%");

                    index1 = result[11].indexOf(".");
                    result[11] = index1 != -1 && index1 != 0 ? result[11]
                            .substring(0, result[11].indexOf(".") + 2) : result[11];
                    fragment.bodyWaterText.setText(result[11] + "%");

                    index1 = result[9].indexOf(".");
                    result[9] = index1 != -1 && index1 != 0 ? result[9].substring(0,
                            result[9].indexOf(".") + 2) : result[9];
                    fragment.muscleText.setText(result[9] + "%");

                } else {
                    fragment.handler.sendEmptyMessage(4);
                }
                // The buffer is reset after every parse, good or bad. An incomplete CF frame is
                // the only data kept from one message to the next.
                fragment.receivedData = new StringBuilder("");
                break;
            case 2:
                // Posted by startDiscovery once a scan has started.
                fragment.progressBar.setVisibility(View.VISIBLE);
                fragment.messageText.setText("正在搜索并连接外设");
                break;
            case 3:
                fragment.progressBar.setVisibility(View.GONE);
                // The prompt becomes clickable and opens Bluetooth settings; connectBondedDevice
                // is then tried again.
                fragment.messageText.setText("蓝牙未打开,点击打开蓝牙");
                fragment.messageText.setClickable(true);
                fragment.messageText.setOnClickListener(new BluetoothSettingsClickListener(this));
                WeightFragment.connectBondedDevice(fragment);
                break;
            case 4:
                fragment.messageText.setText("数据有误，请重新测量!");
                // The flag guards the call, because unregistering a receiver that isn't registered
                // throws IllegalArgumentException.
                if (fragment.receiverRegistered)
                {
                    fragment.getActivity().unregisterReceiver(fragment.discoveryReceiver);
                    WeightFragment.resetReceiverRegistered(fragment, false);
                }
                try
                {
                    if (fragment.socket != null)
                    {
                        fragment.socket.close();
                        // Setting the socket to null makes ConnectedThread's null check end its
                        // loop, and makes onDestroy skip the close.
                        fragment.socket = null;
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                // The start button is shown again so the user can run another check.
                fragment.startButton.setVisibility(View.VISIBLE);
                break;
            case 5:
                fragment.messageText.setText("获取数据成功，蓝牙连接断开！");
                if (fragment.receiverRegistered)
                {
                    fragment.getActivity().unregisterReceiver(fragment.discoveryReceiver);
                    WeightFragment.resetReceiverRegistered(fragment, false);
                }
                try
                {
                    if (fragment.socket != null)
                    {
                        fragment.socket.close();
                        fragment.socket = null;
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                fragment.progressBar.setVisibility(View.GONE);
                break;
            // Posted by connectBondedDevice just before it connects to a matching paired scale.
            case 6:
                fragment.progressBar.setVisibility(View.VISIBLE);
                fragment.messageText.setText("请赤脚站在体脂仪上,正在连接");
                break;
            case 7:
                fragment.messageText.setText("正在重新连接,请稍后");
                break;
            case 8:
                fragment.messageText.setText("正在获取您的数据");
                break;
            case 9:
                fragment.progressBar.setVisibility(View.GONE);
                // Posted when sendUserInfo fails, for example when the user has no Phr data.
                fragment.messageText.setText("请先获取您的Phr数据");
                break;
            default:
                break;
        }
    }

    /**
     * Opens the system Bluetooth settings when the Bluetooth-off prompt is tapped.
     */
    static class BluetoothSettingsClickListener
        implements View.OnClickListener
    {

        private WeightFragment$MyHandler handler;

        BluetoothSettingsClickListener(WeightFragment$MyHandler handler)
        {
            this.handler = handler;
        }

        @Override
        public void onClick(View view)
        {
            TextView textView = (TextView)view;
            // The listener stays on messageText after later messages change its text. This check
            // makes taps act only while the Bluetooth-off prompt is shown.
            if (textView.getText().toString().equals("蓝牙未打开,点击打开蓝牙"))
            {
                Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                // Request code 110 makes onActivityResult start a ResultConnectThread when the
                // user comes back from settings.
                this.handler.fragment.startActivityForResult(intent, 110);
            }
        }
    }
}
