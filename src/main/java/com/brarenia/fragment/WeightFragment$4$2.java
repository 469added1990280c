package com.brarenia.fragment;

class WeightFragment$4$2 extends Thread {
    private WeightFragment$4 outer;

    WeightFragment$4$2(WeightFragment$4 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void run() {
        WeightFragment.connectBondedDevice(outer.fragment);
    }
}
