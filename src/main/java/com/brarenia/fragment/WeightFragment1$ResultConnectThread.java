/*
 * Prints a notice that Bluetooth is on, then runs the fragment's connectBondedDevice on this
 * separate thread once started.
 */
package com.brarenia.fragment;

class WeightFragment1$ResultConnectThread extends Thread {
    private WeightFragment1 fragment;

    WeightFragment1$ResultConnectThread(WeightFragment1 weightFragment1) {
        this.fragment = weightFragment1;
    }

    @Override
    public void run() {
        System.out.println("==============蓝牙已经打开");
        fragment.connectBondedDevice();
    }
}
