package com.dordatix.library.oauth;

public class NAOAuthDevice extends NAOAuth {

    public NAOAuthDevice(String TAG) {
        super((null == TAG) ? "NAOAuthDevice: " : TAG, 1);
    }

    /**
     * Final no-op: device tokens are never refreshed through this class.
     */
    @Override
    public final void refreshAccessToken() {
        // do nothing
    }
}
