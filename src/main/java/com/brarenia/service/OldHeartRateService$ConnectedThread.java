package com.brarenia.service;

import com.brarenia.bluetooth.ReaderUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * Updates the service fields directly from each packet whose first byte is -14, with the second
 * byte as the rate.
 */
class OldHeartRateService$ConnectedThread extends Thread
{
    final OldHeartRateService service;
    private final InputStream inputStream;

    public OldHeartRateService$ConnectedThread(OldHeartRateService service)
    {
        this.service=service;
        InputStream tmpIn = null;
        try
        {
            tmpIn = service.socket.getInputStream();
            service.socket.getOutputStream();
        }
        catch (IOException e)
        {
        }
        this.inputStream = tmpIn;
    }

    @Override
    public void run()
    {
        byte[] arrayOfByte=new byte[1024];
        try
        {
            while (true)
            {
                inputStream.read(arrayOfByte);
                    if (arrayOfByte[0] == -14){
                        short s = ReaderUtil.toUnsigned(arrayOfByte[1]);
                        // The value 255 is skipped and never becomes a reading.
                        if (s != 255)
                        {
                            service.avgCalculator.add(s);
                            service.heartRate = s;
                            service.avgHeartRate = service.avgCalculator.getAverage();
                            if (service.heartRate > service.maxHeartRate) {
                                service.maxHeartRate = service.heartRate;
                            }
                            // A minimum of 0 means unset, so the first valid reading sets it.
                            if (service.minHeartRate > 0) {
                                if (service.minHeartRate > service.heartRate) {
                                    service.minHeartRate = service.heartRate;
                                }


                            }else{

                                    service.minHeartRate = service.heartRate;

                            }
                        }
                    }else if (arrayOfByte[0] == 207) {
                        StringBuffer hex = new StringBuffer(1024);
                        int i = 0;
                        while (i < 1024) {
                            hex.append(String.format("%02X ", new Object[]{Byte.valueOf(arrayOfByte[i])}));
                            ++i;
                        }
                    }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
