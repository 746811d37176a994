package app.notification;

import android.content.Context;

import com.dordatix.dordatix.notification.SimpleAlertNotificationHandler;

/**
 * The app's handler for station alert notifications, registered with the notification manager
 * when the application starts; it shows alerts as SimpleAlertNotificationHandler does.
 */
public class AppNotificationHandler extends SimpleAlertNotificationHandler {

    public AppNotificationHandler(Context context) {
        super(context);
    }
}
