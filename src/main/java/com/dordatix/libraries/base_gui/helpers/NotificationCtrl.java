package com.dordatix.libraries.base_gui.helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationCtrl {

    /**
     * Uses NotificationChannel, so it needs API 26 or later. Registering an id that already exists
     * does not change its importance; only name and description are updated.
     */
    public static void createChannel(Context ctx, String channelId, String channelName, String channelDescription) {
        NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel mChannel =
                new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        mChannel.setDescription(channelDescription);
        mChannel.enableVibration(true);
        mChannel.enableLights(true);
        mNotificationManager.createNotificationChannel(mChannel);
    }
}
