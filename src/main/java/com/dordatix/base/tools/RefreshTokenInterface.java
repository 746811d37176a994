/*
 * Holds a token string with a getter, a setter and a refresh action.
 */
package com.dordatix.base.tools;

public interface RefreshTokenInterface {
    String getToken();
    void setToken(final String token);
    void refreshToken();
}
