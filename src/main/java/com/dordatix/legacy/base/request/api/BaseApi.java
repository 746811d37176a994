/*
 * Core API entry points: ApiListener registration, logout, fetching the current User through a
 * GenericListener, and access to the AuthManager.
 */
package com.dordatix.legacy.base.request.api;

import com.dordatix.auth.AuthManager;
import com.dordatix.legacy.base.models.user.User;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;

public interface BaseApi {
    /**
     * Listeners are added under a key but removed by instance.
     */
    void addApiListener(String key, ApiListener apiListener);

    void removeApiListener(ApiListener apiListener);

    void logout();

    void user(GenericListener<GenericResponse<User>> genericListener);

    AuthManager getAuthManager();
}
