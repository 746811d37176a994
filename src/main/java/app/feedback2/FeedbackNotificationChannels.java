/*
 * Creates the support notification channel with a fixed ID, the display name the caller passes in,
 * and default importance.
 */
package app.feedback2;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class FeedbackNotificationChannels {

    private final static String FEEDBACK_NOTIFICATION_CHANNEL_ID =
            "com.dordatix.android.feedbackemail.support.notification";

    public static NotificationChannel createChannel(String channel) {
        // Because the ID never changes, registering the result again with the notification manager
        // addresses the same channel.
        return new NotificationChannel(
                FEEDBACK_NOTIFICATION_CHANNEL_ID,
                channel,
                NotificationManager.IMPORTANCE_DEFAULT);
    }
}
