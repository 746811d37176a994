/*
 * Creates the high-importance cold-start notification channel with a fixed id.
 * ColdStartNotificationHandler returns the same id as its channel id.
 */
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class ChannelFactory {
    
   public static NotificationChannel createColdStartChannel(String channelName) {
      return new NotificationChannel("com.dordatix.coldstart", channelName, NotificationManager.IMPORTANCE_HIGH);
   }
}
