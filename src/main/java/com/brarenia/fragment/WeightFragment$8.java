package com.brarenia.fragment;

class WeightFragment$8 extends Thread
{

    private WeightFragment fragment;

    WeightFragment$8(WeightFragment fragment)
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
