/*
 * Callback contract for creating a user, whose failure callback gets the error and a retry flag
 * and returns a boolean.
 */
package com.dordatix.base.request.mgt;

import com.dordatix.base.request.error.RequestError;

public interface MgtClient {
    public interface MgtResponse<T> {
        void onSuccess();

        boolean onFailure(RequestError reason, boolean willRetry);
    }

    void addUser(String s, String s1, String s2, String s3, Boolean aBoolean, MgtResponse<Void> mgtResponse);
}
