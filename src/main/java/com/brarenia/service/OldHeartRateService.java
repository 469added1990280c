/*
 * A self-contained service that connects to a Bluetooth device over RFCOMM and keeps a running
 * current, minimum, maximum and average heart rate for bound clients. connect stores the device,
 * releases any earlier connection and starts ConnectThread, whose constructor creates the socket
 * and stores it on the service. After a successful connect, ConnectThread starts ConnectedThread,
 * which reads from that same socket. The reader takes a reading from the second byte of each
 * buffer whose first byte is -14 and updates the fields the getters return.
 */
package com.brarenia.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.IBinder;

import java.io.IOException;
import com.brarenia.bluetooth.Constants;
import com.brarenia.bluetooth.ReaderUtil;
import java.io.InputStream;
import android.os.Binder;

public class OldHeartRateService extends Service
{
    private final IBinder binder = new HeartRateBinder(this);
    private ConnectThread connectThread;
    int avgHeartRate;
    BluetoothAdapter bluetoothAdapter;
    ConnectedThread connectedThread;
    int heartRate;
    int minHeartRate;
    BluetoothDevice device;
    /**
     * Shared: written by each new ConnectThread, read by ConnectedThread and closed by release.
     */
    BluetoothSocket socket;
    int maxHeartRate;
    AvgHrCaculator avgCalculator = new AvgHrCaculator(this, (byte)0);

    public final int getMaxHeartRate()
    {
        return this.maxHeartRate;
    }

    public final void connect(BluetoothDevice device)
    {
        this.device = device;
        // release must run before the new ConnectThread is built, because that constructor
        // overwrites service.socket and release closes whatever the field holds. device is set
        // first because the constructor reads it.
        release();
        this.connectThread = new ConnectThread(this);
        this.connectThread.start();
    }

    public final int getMinHeartRate()
    {
        return this.minHeartRate;
    }

    public final int getHeartRate()
    {
        return this.heartRate;
    }

    public final int getAvgHeartRate()
    {
        return this.avgHeartRate;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return this.binder;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public void onDestroy()
    {
        release();
        super.onDestroy();
    }

    /** Cancels the connect thread and closes the reader's socket, which ends the reader. */
    private void release()
    {
        if (this.connectThread != null)
        {
            this.connectThread.cancel();
            this.connectThread = null;
        }
        if (this.connectedThread != null)
        {
            ConnectedThread thread = this.connectedThread;
            try
            {
                thread.service.socket.close();
            }
            catch (IOException e)
            {
                    e.printStackTrace();
            }
            this.connectedThread = null;
        }
    }

    /**
     * Keeps an incremental mean, so no sample list is stored.
     */
    static class AvgHrCaculator
    {
        private float average = 0.0F;
        private int count = 0;

        private AvgHrCaculator(OldHeartRateService service) {}

        AvgHrCaculator(OldHeartRateService service, byte unused) {
            this(service);
        }

        /**
         * Rounded to the nearest whole value; 0 before any sample.
         */
        public final short getAverage() {
            return (short)Math.round(this.average);
        }

        /**
         * New mean = (old count * old mean + sample) / new count. Example: a mean of 70 over 2
         * samples, plus 76, gives (2*70 + 76) / 3 = 72.
         */
        final void add(short sample)
        {
            float f = this.count;
            this.count = (1 + this.count);
            this.average = ((f * this.average + sample) / this.count);
        }
    }

    /**
     * The socket is created in the constructor on the caller's thread and stored on the service.
     * cancel and the reader thread use that shared field; run uses this thread's own copy.
     */
    static class ConnectThread extends Thread
    {
        private OldHeartRateService service;
        private BluetoothSocket socket;

        public ConnectThread(OldHeartRateService service)
        {
            this.service=service;
            BluetoothSocket createdSocket = null;
            try
            {
                createdSocket = service.device.createRfcommSocketToServiceRecord(Constants.SPP_UUID);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            service.socket=createdSocket;
            this.socket=createdSocket;
        }

        public final void cancel()
        {
            try
            {
                if (this.service.socket != null)
                {
                    this.service.socket.close();
                }
                return;
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void run()
        {
            this.service.bluetoothAdapter.cancelDiscovery();
            // If socket creation failed, the thread ends without connecting or reporting anything.
            if (this.socket == null)
            {
                return;
            }
            try
            {
                this.socket.connect();
            }
            catch (IOException e)
            {
                // A failed connect closes this thread's socket and ends; no reader is started and
                // nothing is reported.
                e.printStackTrace();
                try
                {
                    this.socket.close();
                }
                catch (IOException closeException)
                {
                    closeException.printStackTrace();
                }
                return;
            }
            // The reader is created only after connect succeeds, and it takes its stream from
            // service.socket.
            this.service.connectedThread = new ConnectedThread(this.service);
            this.service.connectedThread.start();
        }
    }

    static class ConnectedThread extends Thread
    {
        final OldHeartRateService service;
        private final InputStream inputStream;

        public ConnectedThread(OldHeartRateService service)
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
            byte[] buffer=new byte[1024];
            try
            {
                while (true)
                {
                    // Only the first two bytes of the buffer decide what happens.
                    inputStream.read(buffer);
                        // The second byte goes through ReaderUtil.toUnsigned, and a result of 255
                        // is skipped without updating anything.
                        if (buffer[0] == -14){
                            short s = ReaderUtil.toUnsigned(buffer[1]);
                            if (s != 255)
                            {
                                // Each kept sample updates the mean, the current rate and the
                                // maximum; avgHeartRate is the rounded mean of every sample since
                                // the service was created.
                                service.avgCalculator.add(s);
                                service.heartRate = s;
                                service.avgHeartRate = service.avgCalculator.getAverage();
                                if (service.heartRate > service.maxHeartRate) {
                                    service.maxHeartRate = service.heartRate;
                                }
                                // A minHeartRate of 0 means unset, so the first sample becomes the
                                // minimum.
                                if (service.minHeartRate > 0) {
                                    if (service.minHeartRate > service.heartRate) {
                                        service.minHeartRate = service.heartRate;
                                    }


                                }else{

                                        service.minHeartRate = service.heartRate;

                                }
                            }
                        }else if (buffer[0] == 207) {
                            StringBuffer hex = new StringBuffer(1024);
                            int i = 0;
                            while (i < 1024) {
                                hex.append(String.format("%02X ", new Object[]{Byte.valueOf(buffer[i])}));
                                ++i;
                            }
                        }
                }
            }
            catch (IOException e)
            {
                // A read error, including one from release closing the socket, ends the loop and
                // the thread.
                e.printStackTrace();
            }
        }
    }

    /**
     * Bound clients in the same process call getService to use the getters directly.
     */
    public static class HeartRateBinder extends Binder
    {
        private OldHeartRateService service;

        public HeartRateBinder(OldHeartRateService service)
        {
            this.service=service;
        }

        public final OldHeartRateService getService()
        {
            return this.service;
        }
    }
}
