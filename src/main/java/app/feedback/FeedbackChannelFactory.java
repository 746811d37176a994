package app.feedback;

import android.app.NotificationChannel;

public final class FeedbackChannelFactory {
    public static NotificationChannel createFeedbackChannel() {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT. Keep the channel id unchanged: a
        // new id makes the platform create a separate channel.
        return new NotificationChannel("com.dordatix.dordatix.notification.feedback_log", "Feedback Notification", 3);
    }
}
