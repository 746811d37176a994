package app.feedback;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class FeedbackChannelFactory {
    public static NotificationChannel createFeedbackChannel() {
        // Keep the channel id unchanged: a new id makes the platform create a separate channel.
        return new NotificationChannel("com.dordatix.dordatix.notification.feedback_log", "Feedback Notification", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
