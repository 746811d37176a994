/*
 * Contract for the logs notification: it supplies the builder, the channel, the channel name and
 * the zip file name.
 */
package app.feedback2;

import android.app.NotificationChannel;

import androidx.core.app.NotificationCompat;

public interface LogsNotificationConfig {

    NotificationCompat.Builder getManager();

    String getZipFileName();

    String getChannelName(String str);

    NotificationChannel createChannel();
}
