package com.dordatix.legacy.base.tools.impl.token;

import com.dordatix.legacy.base.tools.RefreshTokenInterface;

/**
 * Debug refresh token implementation, always returning the token given at construction.
 */
public class DebugRefreshTokenImpl implements RefreshTokenInterface
{
    private String refreshToken;

    /**
     * Every get() returns this value. set() and reset() leave it unchanged, so reset() does not
     * clear it.
     */
    public DebugRefreshTokenImpl(String refreshToken)
    {
        this.refreshToken = refreshToken;
    }

    @Override
    public String get()
    {
        return refreshToken;
    }

    @Override
    public void set(String refreshToken)
    {
        // We don't save token because it's static
    }

    @Override
    public void reset()
    {
        // Nothing to reset
    }
}
