/*
 * Shows a notification for a push only when its extra_params entry is present and parses as a JSON
 * object; subclasses supply the notification data and the handler class passed to the notification
 * manager.
 */
package com.dordatix.base.kit.push;

import android.os.Bundle;

import com.dordatix.android.notification.NotificationData;
import com.dordatix.android.notification.NotificationHandler;
import com.dordatix.android.notification.NotificationManager;
import com.dordatix.android.push.PushHandler;
import com.dordatix.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationPushHandler implements PushHandler {

    //Members
    private NotificationManager notificationManager;

    //Constructor
    public NotificationPushHandler(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    protected abstract NotificationData notificationData();
    protected abstract Class<? extends NotificationHandler> notificationHandlerClass();

    @Override
    public void handlePush(String alertMessage, Bundle extras) {
        try {
            String alert = extras.getString("alert");
            String extraParams = extras.getString("extra_params");
            // A missing entry is turned into a JSONException so it takes the same warn-and-skip
            // path as malformed JSON.
            if (extraParams == null) {
                throw new JSONException("extra_params is missing");
            }

            // Parsed only to validate the payload
            JSONObject jsonExtraParams = new JSONObject(extraParams);

            notificationManager.notify(notificationData(), notificationHandlerClass());
        } catch (JSONException e) {
            // Failures are only logged: no notification is shown and nothing is rethrown.
            Logger.warn("NotificationPushHandler fail to parse the push payload: %s", e.getMessage());
        }
    }
}
