/*
 * Holds UUID strings for the device's GATT notify and write characteristics, the client
 * configuration descriptor, and the standard heart rate service and measurement; the notify and
 * write UUIDs are mapped to descriptions.
 */
package com.brarenia.bluetooth;

import java.util.HashMap;

public class GattAttributes {

    /**
     * Filled once by the static block, keyed by lowercase UUID strings.
     */
    private static HashMap<String, String> DESCRIPTIONS = new HashMap<String, String>();

    public static String NOTIFY_CHARACTERISTIC_UUID = "0000fff4-0000-1000-8000-00805f9b34fb";
    public static String CLIENT_CONFIG_UUID = "00002902-0000-1000-8000-00805f9b34fb";
    public static String WRITE_CHARACTERISTIC_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";
    public static String HEART_RATE_MEASUREMENT_UUID = "00002a37-0000-1000-8000-00805f9b34fb";
    public static String HEART_RATE_SERVICE_UUID = "0000180d-0000-1000-8000-00805f9b34fb";


    static {
  
        DESCRIPTIONS.put(NOTIFY_CHARACTERISTIC_UUID, "从体重秤获取体重");
        DESCRIPTIONS.put(WRITE_CHARACTERISTIC_UUID, "发送数据给体重秤");
      
    }

   
}
