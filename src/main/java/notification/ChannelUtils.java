/*
 * Raises a notification channel's importance to high; Android honours this only before the channel
 * is registered.
 */
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class ChannelUtils {

   public static void setHighImportance(NotificationChannel channel) {
      channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
   }
}
