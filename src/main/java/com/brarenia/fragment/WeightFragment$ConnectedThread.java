/*
 * Reads raw bytes from the fragment's shared socket in a loop for as long as fragment.connected is
 * true. Each chunk is turned into a spaced hex string and posted to the fragment's handler as
 * message 1, where MyHandler assembles and parses frames. A read failure posts message 0, which
 * clears connected and so ends the loop. A null socket ends the loop at once.
 */
package com.brarenia.fragment;

import android.bluetooth.BluetoothSocket;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

class WeightFragment$ConnectedThread extends Thread
{

    private WeightFragment fragment;
    private InputStream inputStream = null;

    /**
     * Pause between reads, in milliseconds.
     */
    private long sleepMillis;

    public WeightFragment$ConnectedThread(WeightFragment fragment)
    {
        super();
        this.fragment = fragment;
        fragment.connected = false;
        this.sleepMillis = 100L;
        // The constructor always leaves connected true, so run's loop starts as soon as the thread
        // is started.
        fragment.connected = true;
    }

    @Override
    public void run()
    {
        while (fragment.connected)
        {
            // The socket is copied to a local on each pass, because messages 4 and 5 close
            // fragment.socket and set it to null after a result.
            BluetoothSocket socket = fragment.socket;
            if (null == socket)
            {
                fragment.connected = false;
                return;
            }

            try {
                // The stream is fetched again on each pass. If this fails, a stream kept from an
                // earlier pass is still read below.
                this.inputStream = socket.getInputStream();
            }
            catch (IOException e)
            {
                // The stream can't be had, so the loop ends, as after a read error.
                fragment.connected = false;
                fragment.getActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Toast.makeText(fragment.getActivity(), " input stream creation failed.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            byte[] buffer = new byte[1024];
            if (null != this.inputStream)
            {
                try
                {
                    // read blocks until data arrives. For example, the 3 bytes CF 01 02 become "CF
                    // 01 02 " and are posted with arg1 = 3.
                    int bytes = this.inputStream.read(buffer);
                    if (bytes > 0)
                    {
                        byte[] received = new byte[bytes];
                        System.arraycopy(buffer, 0, received, 0, bytes);
                        String hex = WeightFragment.bytesToHex(received, bytes);
                        fragment.handler.obtainMessage(1, bytes, -1, hex).sendToTarget();
                    }
                    Thread.sleep(sleepMillis);
                }
                catch (Exception e)
                {
                    // Read errors, and an interrupted sleep, both land here. Message 0 stops the
                    // loop from the handler thread.
                    fragment.handler.sendEmptyMessage(0);
                }
            }
        }
    }
}
