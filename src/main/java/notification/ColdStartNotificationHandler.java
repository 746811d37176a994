package notification;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.x_2;
import androidx.core.app.y_2;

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

/**
 * Builds the cold-start notification only: it handles no events, creates no event list and ignores
 * dismissal.
 */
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
      com.google.android.gms.gcm.c_2.b();
      // The channel id is fixed in ChannelFactory and must equal the value returned by
      // createNotificationChannelId.
      NotificationChannel channel = ChannelFactory.createColdStartChannel(context.getString(R.string.KIT__COLD_START_CHANNEL));
      channel.setDescription(context.getString(R.string.KIT__COLD_START_CHANNEL_DESC));
      // Repeats the importance already set in ChannelFactory; it only matters before the channel
      // is registered.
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
   public final y_2 createNotificationView(NotificationData notificationData, y_2 builder) {
      Bundle data = notificationData.getData();
      String actionStatus = data.getString("PARAM_ACTION_STATUS");
      // Resolve the action status by name, falling back to the third value
      int status = 3;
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
      // CLEAR_TASK works only together with NEW_TASK; the pair starts the app in a fresh task.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      // FLAG_IMMUTABLE is mandatory from Android 12 on. UPDATE_CURRENT with request code 0 makes
      // each new notification refresh the same pending intent instead of adding another.
      int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
      PendingIntent launchIntent = PendingIntent.getActivity(context, 0, intent, flags);
      // When display data is missing, the error is logged and the builder is returned as received.
      if (visualDisplayData == null) {
         Logger.error("Notification data not complet to build the notification");
         return builder;
      }
      int themeColor = ThemeUtils.resolveColor(context, R.attr.colorPrimary, R.color.nui_blue);
      // Ordinal 0 never uses launchIntent; every other ordinal takes the same branch.
      int actionType = UnboxedEnums.ordinal(status);
      if (actionType == 0) {
         builder.s = 0;
         builder.t = 0;
         builder.u = true;
      } else if (actionType == 1) {
         builder.d(16, true);
         builder.g = launchIntent;
      } else {
         builder.d(16, true);
         builder.g = launchIntent;
      }
      builder.P.icon = 0;
      builder.e = null;
      builder.f = null;
      builder.D = themeColor;
      x_2 style = new x_2();
      style.c = null;
      builder.g(style);
      builder.m = 1;
      builder.c(2);
      builder.N = 2;
      return builder;
   }
}
