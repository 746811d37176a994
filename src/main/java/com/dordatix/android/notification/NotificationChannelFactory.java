/*
 * Creates a framework `NotificationChannel` from the given id and display name, always at
 * `IMPORTANCE_DEFAULT`.
 */
package com.dordatix.android.notification;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {

    public static NotificationChannel createChannel(String channelId, String channelName) {
        return new NotificationChannel(channelId, channelName, android.app.NotificationManager.IMPORTANCE_DEFAULT);
    }
}
