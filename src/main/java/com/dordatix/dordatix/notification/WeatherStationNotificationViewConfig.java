package com.dordatix.dordatix.notification;

import com.dordatix.android.notification.NotificationData;
import com.dordatix.android.notification.NotificationHandler;
import com.dordatix.android.notification.NotificationViewConfig;
import com.dordatix.dordatix.R;

/**
 * Notifications of the weather station app carry the brand color and the notification bell as
 * small icon, whatever handler built them.
 */
public class WeatherStationNotificationViewConfig implements NotificationViewConfig {

    @Override
    public int defaultColor(NotificationData notificationData, Class<? extends NotificationHandler> handlerClass) {
        return R.color.main_brand_color;
    }

    @Override
    public int defaultIcon(NotificationData notificationData, Class<? extends NotificationHandler> handlerClass) {
        return R.drawable.nui_ic_notifications;
    }

    @Override
    public boolean overrideHandlerValues(NotificationData notificationData, Class<? extends NotificationHandler> handlerClass) {
        // The icon and color stay the same for every notification of the app.
        return true;
    }
}
