/*
 * Request entry points; user fetches a GenericResponse wrapping a User and reports it to the given
 * GenericListener.
 */
package com.dordatix.base.request.api;

import com.dordatix.base.models.user.User;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;

public interface BaseApi {
    void addApiListener(String str, ApiListener apiListener);

    void logout();

    void user(GenericListener<GenericResponse<User>> listener);
}
