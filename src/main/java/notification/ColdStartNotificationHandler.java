/*
 * Notification handler for the cold-start channel. It supplies that single channel and its fixed
 * id, and does nothing for events or dismissals. It builds the notification view from the data
 * bundle, driven by an action status read by name. A VisualDisplayData entry must be present, or
 * the builder is returned without any of the view settings.
 */
package notification;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import app.enums.HashUtils;
import app.enums.UnboxedEnums;
import app.theme.ThemeUtils;

import com.dordatix.android.notification.NotificationData;
import com.dordatix.android.notification.NotificationEvent;
import com.dordatix.android.notification.NotificationHandler;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ColdStartNotificationHandler extends NotificationHandler {

   public final Context context;

   public ColdStartNotificationHandler(Context context) {
      this.context = context;
   }

   @Override
   public final boolean onNotificationEvent(Context context, String eventName, NotificationData notificationData) {
      return false;
   }

   @Override
   public final void onNotificationDismissed(Context context, NotificationData notificationData) {

   }

   @Override
   public final List<NotificationChannel> createNotificationChannels(Context context) {
      // The channel's name and description come from string resources, so they follow the device
      // language.
      NotificationChannel channel = ChannelFactory.createColdStartChannel(context.getString(R.string.KIT__COLD_START_CHANNEL));
      channel.setDescription(context.getString(R.string.KIT__COLD_START_CHANNEL_DESC));
      ChannelUtils.setHighImportance(channel);
      return Arrays.asList(channel);
   }

   @Override
   public final String createNotificationChannelId(NotificationData notificationData) {
      return "com.dordatix.coldstart";
   }

   @Override
   public final List<NotificationEvent> createNotificationEvents(NotificationData notificationData) {
      return new ArrayList<NotificationEvent>();
   }

   @Override
   public final NotificationCompat.Builder createNotificationView(NotificationData notificationData, NotificationCompat.Builder builder) {
      Bundle data = notificationData.getData();
      String actionStatus = data.getString("PARAM_ACTION_STATUS");
      // Resolve the action status by name, falling back to the third value
      int status = 3;
      // Each candidate's name is compared to the bundle string. A missing or unmatched status
      // keeps the default, because equals on a null argument is false.
      for (int candidate : UnboxedEnums.values(3)) {
         if (HashUtils.name(candidate).equals(actionStatus)) {
            status = candidate;
            break;
         }
      }
      VisualDisplayData visualDisplayData = (VisualDisplayData)data.getSerializable("PARAM_VISUAL_DISPLAY");
      Context context = this.context;
      PackageManager packageManager = context.getPackageManager();
      Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
      // NEW_TASK is needed to start an activity from outside an activity; CLEAR_TASK makes the tap
      // start the app in a fresh task.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      // Android 12 and later require a mutability flag on PendingIntents. UPDATE_CURRENT lets a
      // later notification replace the extras stored under request code 0.
      int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
      PendingIntent launchIntent = PendingIntent.getActivity(context, 0, intent, flags);
      if (visualDisplayData == null) {
         Logger.error("Notification data not complet to build the notification");
         return builder;
      }
      int themeColor = ThemeUtils.resolveColor(context, R.attr.colorPrimary, R.color.nui_blue);
      int actionType = UnboxedEnums.ordinal(status);
      // Ordinal 0 shows a progress bar of unknown length and leaves the notification in place. Any
      // other ordinal lets a tap open the app and dismiss the notification.
      if (actionType == 0) {
         builder.setProgress(0, 0, true);
      } else if (actionType == 1) {
         builder.setAutoCancel(true);
         builder.setContentIntent(launchIntent);
      } else {
         builder.setAutoCancel(true);
         builder.setContentIntent(launchIntent);
      }
      builder.setSmallIcon(context.getApplicationInfo().icon);
      builder.setContentTitle(null);
      builder.setContentText(null);
      builder.setColor(themeColor);
      NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
      style.bigText(null);
      builder.setStyle(style);
      // Priority governs alerting on Android 7.1 and below; on newer versions the channel's
      // importance decides instead.
      builder.setPriority(NotificationCompat.PRIORITY_HIGH);
      builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
      // When the notification is grouped, only child notifications sound or vibrate, not the group
      // summary.
      builder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN);
      return builder;
   }
}
