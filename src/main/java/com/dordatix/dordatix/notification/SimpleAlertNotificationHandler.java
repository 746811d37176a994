/*
 * Builds and handles the notifications for station alerts. createAlertData packs a push into a
 * NotificationData bundle under the KEY_ constants. createNotificationView reads the alert text
 * and badge back from that bundle, and onNotificationEvent reads the url from it. Every
 * notification goes to one fixed channel and carries a single content event, EVENT_OPEN, which
 * brings the tap back to onNotificationEvent.
 */
package com.dordatix.dordatix.notification;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.dordatix.android.notification.NotificationData;
import com.dordatix.android.notification.NotificationEvent;
import com.dordatix.android.notification.NotificationHandler;
import com.dordatix.dordatix.R;

import java.util.Collections;
import java.util.List;

import app.notification2.NotificationChannelFactory;

/**
 * Shows the station alerts pushed by the cloud (alarm, snapshot, battery status). Tapping the
 * notification opens the alert's url when the push gave one, the app otherwise.
 */
public class SimpleAlertNotificationHandler extends NotificationHandler {

    /**
     * Bundle keys written by createAlertData and read by the view and event methods. If one side
     * is renamed alone, the reader gets null for a string or 0 for the badge.
     */
    static final String KEY_ALERT = "alert";
    static final String KEY_DEVICE_ID = "deviceId";
    static final String KEY_BADGE = "badge";
    static final String KEY_URL = "url";
    /**
     * Action of the single content event, and the only action onNotificationEvent claims.
     */
    static final String EVENT_OPEN = "open_alert";

    /**
     * Context given at construction, used only to read the app name for the title. The channel and
     * event methods use the context passed to them.
     */
    private final Context context;

    public SimpleAlertNotificationHandler(Context context) {
        this.context = context;
    }

    /**
     * One notification per alert text: the same alert pushed again replaces the shown one.
     */
    public static NotificationData createAlertData(String alert, String deviceId, int badge, String url) {
        NotificationData data = new NotificationData(alert);
        Bundle args = data.getData();
        args.putString(KEY_ALERT, alert);
        args.putString(KEY_DEVICE_ID, deviceId);
        args.putInt(KEY_BADGE, badge);
        args.putString(KEY_URL, url);
        return data;
    }

    @NonNull
    @Override
    public String createNotificationChannelId(@NonNull NotificationData notificationData) {
        // Same id as NotificationChannelFactory.createSimpleAlertChannel.
        return "com.dordatix.dordatix.notification.simple_alert";
    }

    @NonNull
    @Override
    public List<NotificationChannel> createNotificationChannels(@NonNull Context context) {
        return Collections.singletonList(NotificationChannelFactory.createSimpleAlertChannel(context.getString(R.string.__ALERTS)));
    }

    @NonNull
    @Override
    public List<NotificationEvent> createNotificationEvents(@NonNull NotificationData notificationData) {
        return Collections.singletonList(NotificationEvent.createContentEvent(notificationData, EVENT_OPEN));
    }

    @Override
    public NotificationCompat.Builder createNotificationView(@NonNull NotificationData notificationData, @NonNull NotificationCompat.Builder builder) {
        Bundle args = notificationData.getData();
        String alert = args.getString(KEY_ALERT);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(alert);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(alert));
        // A bundle built without createAlertData has no badge key, so getInt returns 0 here.
        builder.setNumber(args.getInt(KEY_BADGE));
        builder.setAutoCancel(true);
        return builder;
    }

    @Override
    public void onNotificationDismissed(@NonNull Context context, @NonNull NotificationData notificationData) {
    }

    @Override
    public boolean onNotificationEvent(@NonNull Context context, @NonNull String action, @NonNull NotificationData notificationData) {
        // Any other action returns false and is left to the caller as unhandled. EVENT_OPEN
        // returns true whichever way it opens.
        if (!EVENT_OPEN.equals(action)) {
            return false;
        }
        String url = notificationData.getData().getString(KEY_URL);
        // A null or empty url falls back to the host app. For example, a url of "" starts the app
        // instead of parsing an empty Uri.
        if (url == null || url.isEmpty()) {
            startHostApplication(context);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The context passed here need not be an activity, and Android requires a new task to
            // start an activity from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }
}
