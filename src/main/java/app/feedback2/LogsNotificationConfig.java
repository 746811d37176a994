package app.feedback2;

import android.app.NotificationChannel;

import androidx.core.app.y_2;

/**
 * Supplies the channel id, display name and channel for log notifications.
 */
public interface LogsNotificationConfig {

    y_2 getManager();

    String getChannelId();

    String getChannelName(String str);

    NotificationChannel createChannel();
}
