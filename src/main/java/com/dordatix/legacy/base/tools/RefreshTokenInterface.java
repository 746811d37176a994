package com.dordatix.legacy.base.tools;

/**
 * Get, set and reset contract for a stored refresh token string.
 */
public interface RefreshTokenInterface {

    String get();

    void set(String refreshToken);

    void reset();

}
