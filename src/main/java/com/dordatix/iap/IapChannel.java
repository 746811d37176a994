package com.dordatix.iap;

/**
 * Iap channel class.
 *
 */
public class IapChannel {

    /**
     * Iap channel for NDK.
     */
    public IapNdkChannel ndkChannel;

    /**
     * Default constructor.
     */
    public IapChannel() {
        // Takes the channel from IapNdkChannel.get() when constructed.
        ndkChannel = IapNdkChannel.get();
    }
}
