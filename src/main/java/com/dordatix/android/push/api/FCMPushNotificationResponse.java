/*
 * Wraps a backend reply to a push call and keeps only the error it carried. unregister fills this
 * error with NothingToModify when it turns that failure into success.
 */
package com.dordatix.android.push.api;

import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;

import org.json.JSONObject;

public class FCMPushNotificationResponse {

    protected RequestError error;

    public FCMPushNotificationResponse(GenericResponse<JSONObject> response) {
        this.error = response.getError();
    }

    @Override
    public String toString() {
        return "FCMPushNotificationResponse{" +
                "error=" + this.error +
                '}';
    }
}
