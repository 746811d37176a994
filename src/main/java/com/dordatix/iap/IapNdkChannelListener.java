package com.dordatix.iap;

/**
 * Listener for IAP channel events.
 *
 */
public interface IapNdkChannelListener {

    /**
     * Triggered when data arrive from IAP.
     */
    void onDataReceived(final byte[] buffer, int size);

    boolean isReady();

    /**
     * Triggered when data is ready to send to IAP.
     */
    byte[] readData();

    int writeData(byte[] data);

    /**
     * Lifecycle callbacks. onError carries no detail about the failure.
     */
    void onStart();

    void onStop();

    void onError();
}
