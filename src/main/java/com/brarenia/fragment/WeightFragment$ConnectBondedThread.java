/*
 * Thread wrapper that calls WeightFragment.connectBondedDevice for its fragment, keeping that work
 * off the caller's thread.
 */
package com.brarenia.fragment;

class WeightFragment$ConnectBondedThread extends Thread
{

    private WeightFragment fragment;

    WeightFragment$ConnectBondedThread(WeightFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        WeightFragment.connectBondedDevice(fragment);
    }
}
