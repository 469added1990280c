package com.brarenia.service;

/**
 * onTimeChanged arrives on a Timer background thread, not the main thread.
 */
public interface SportService1$ICallback {
    void onTimeChanged(int time);

    void onDistanceChanged(int distance);
}
