/*
 * Thread that connects the bonded device after logging that Bluetooth is on. It calls
 * WeightFragment.connectBondedDevice for its fragment.
 */
package com.brarenia.fragment;

class WeightFragment$ResultConnectThread extends Thread
{

    private WeightFragment fragment;

    WeightFragment$ResultConnectThread(WeightFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        System.out.println("==============蓝牙已经打开");
        WeightFragment.connectBondedDevice(fragment);
    }
}
