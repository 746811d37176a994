/*
 * Posts notifications on a fixed channel from a parameter object. show first makes sure the
 * channel exists, then fills a Notification.Builder from NotificationParams_t. It turns each
 * button's intent array into a PendingIntent action and hands the result to the notification
 * manager.
 */
package com.dordatix.libraries.base_gui.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class NotificationCtrl {

    public static void createChannel(Context ctx, String channelId, String channelName, String channelDescription) {
        NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        // Default importance, with vibration and lights on; for an id that already exists, the
        // platform keeps that channel's importance and behaviour settings.
        NotificationChannel mChannel =
                new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        mChannel.setDescription(channelDescription);
        mChannel.enableVibration(true);
        mChannel.enableLights(true);
        mNotificationManager.createNotificationChannel(mChannel);
    }

    /** What one notification shows, and what tapping it or its buttons opens. */
    public static class NotificationParams_t {
        public PendingIntent contentIntent;
        public int smallIcon;
        public int number;
        public String title;
        public String message;
        public boolean autoCancel;
        public int color;
        public List<Button_t> buttons;

        /** An action button: its label, and the activities that it starts (the last on top). */
        public static class Button_t {
            public final String label;
            public final Intent[] intents;

            public Button_t(String label, Intent[] intents) {
                this.label = label;
                this.intents = intents;
            }
        }
    }

    private static final String CHANNEL_ID = "push";

    /**
     * Shared by all calls and seeded from the clock, so each button in this process gets its own
     * request code.
     */
    private static final AtomicInteger nextRequestCode = new AtomicInteger((int) System.currentTimeMillis());

    /**
     * Posts the notification on the push channel (made here when missing), under an id of its
     * own, so each call adds one notification.
     */
    public static void show(Context ctx, NotificationParams_t params) {
        // The channel id also serves as the channel's name and description.
        createChannel(ctx, CHANNEL_ID, CHANNEL_ID, CHANNEL_ID);
        Notification.Builder builder = new Notification.Builder(ctx, CHANNEL_ID)
                .setSmallIcon(params.smallIcon)
                .setContentTitle(params.title)
                .setContentText(params.message)
                .setNumber(params.number)
                .setColor(params.color)
                .setAutoCancel(params.autoCancel)
                .setContentIntent(params.contentIntent);
        // A null button list posts the notification with no actions.
        if (params.buttons != null) {
            for (NotificationParams_t.Button_t button : params.buttons) {
                // A distinct request code keeps each button's PendingIntent separate; with equal
                // codes and equal intents, FLAG_UPDATE_CURRENT would make the buttons share one
                // PendingIntent and overwrite its extras.
                PendingIntent intent = PendingIntent.getActivities(ctx, nextRequestCode.getAndIncrement(), button.intents,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                builder.addAction(new Notification.Action.Builder(null, button.label, intent).build());
            }
        }
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
