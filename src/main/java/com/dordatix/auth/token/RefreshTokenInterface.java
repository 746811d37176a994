/*
 * Contract for getting, replacing and clearing one stored refresh token.
 */
package com.dordatix.auth.token;

public interface RefreshTokenInterface {
    String get();

    void set(String newRefreshToken);

    void reset();
}
