/*
 * Static pass-through that sets a notification channel id on a framework `Notification.Builder`.
 */
package com.dordatix.android.notification;

import android.app.Notification;

public final class NotificationBuilderHelper {

    public static void setChannelId(Notification.Builder builder, String channelId) {
        builder.setChannelId(channelId);
    }

}
