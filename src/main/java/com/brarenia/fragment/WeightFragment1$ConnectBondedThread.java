/*
 * Runs the fragment's connectBondedDevice on its own thread once start is called.
 */
package com.brarenia.fragment;

class WeightFragment1$ConnectBondedThread extends Thread {
    private WeightFragment1 fragment;

    WeightFragment1$ConnectBondedThread(WeightFragment1 weightFragment1) {
        this.fragment = weightFragment1;
    }

    @Override
    public void run() {
        fragment.connectBondedDevice();
    }
}
