package com.brarenia.fragment;

class WeightFragment$6 extends Thread
{

    private WeightFragment fragment;

    WeightFragment$6(WeightFragment fragment)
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
