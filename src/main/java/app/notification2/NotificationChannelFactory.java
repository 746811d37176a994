/*
 * Builds an Android notification channel with a fixed id and default importance, named by the
 * caller. The channel is returned unregistered, and it takes effect only once it is created
 * through NotificationManager.
 */
package app.notification2;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelFactory {
    public static NotificationChannel createSimpleAlertChannel(final String channelName) {
        final int importance = NotificationManager.IMPORTANCE_DEFAULT; //Set the importance level
        final String channel_id_simple_alert = "com.dordatix.dordatix.notification.simple_alert";
        final NotificationChannel mChannel = new NotificationChannel(channel_id_simple_alert, channelName, importance);
        return mChannel;
    }
}
