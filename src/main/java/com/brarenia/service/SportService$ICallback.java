package com.brarenia.service;

/**
 * onTimeChanged is invoked on a Timer background thread, not the main thread.
 */
public interface SportService$ICallback {
    void onTimeChanged(int time);

    void onDistanceChanged(int distance);

    void onAltitudeChanged(double value);

    void onStarted();
}
