/*
 * Result handed to push callbacks, carrying the API error, if any, taken from the response.
 */
package app.push;

import api.error.ApiError;

public final class FcmPushResponse {
    public ApiError error;

    @Override
    public final String toString() {
        return "FCMPushNotificationResponse{error=" +
                this.error +
                '}';
    }
}
