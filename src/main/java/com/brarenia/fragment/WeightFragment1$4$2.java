package com.brarenia.fragment;

/**
 * Runs connectBondedDevice, including its discovery retry loop, off the dialog's thread.
 */
class WeightFragment1$4$2 extends Thread {
    private WeightFragment1$4 parent;

    WeightFragment1$4$2(WeightFragment1$4 $self) {
        this.parent = $self;
    }

    @Override
    public void run() {
        parent.fragment.connectBondedDevice();
    }
}
