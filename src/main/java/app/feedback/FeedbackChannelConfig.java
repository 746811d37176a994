/*
 * Sets the user-visible description text on a notification channel passed in by the caller.
 */
package app.feedback;

import android.app.NotificationChannel;

public final class FeedbackChannelConfig {
    public static void applyDescription(NotificationChannel notificationchannel) {
        notificationchannel.setDescription("Feedback Send mail log");
    }
}
