package com.dordatix.auth.token.impl;

import com.dordatix.auth.token.RefreshTokenInterface;

/**
 * Returns the refresh token given at construction; set and reset do nothing.
 */
public class DebugRefreshTokenImpl implements RefreshTokenInterface {
    /**
     * Stays the same for the life of the instance, since set and reset never change it.
     */
    private String mToken;

    public DebugRefreshTokenImpl(final String token) {
        mToken = token;
    }

    @Override
    public String get() {
        return mToken;
    }

    @Override
    public void set(final String newToken) {

    }

    @Override
    public void reset() {

    }
}
