/*
 * handle checks the push type against five alert names; for those it builds one alert from the
 * bundle's "alert" text, the "deviceId" and "url" of the "extra_params" JSON, and the badge, then
 * hands it to the notification manager. Any other type, or a null one, shows nothing. The forced
 * widget update at the end runs on every call, whatever the type or the bundle held.
 */
package push;

import android.content.Context;
import android.os.Bundle;

import com.dordatix.android.notification.NotificationManager;
import com.dordatix.dordatix.widget.WidgetUpdateService;
import com.dordatix.dordatix.notification.SimpleAlertNotificationHandler;
import com.dordatix.library.utils.UtilsBundle;
import com.dordatix.library.utils.UtilsJSON;

import app.dispatch.CreatorDispatcher;
import app.notification.AppNotificationHandler;
import app.provider2.PushHandler;
import app.weather.StationValidator;

/**
 * The push handler that WeatherApplication gives the push dispatcher for every push type no kit
 * registered: station alerts (alarm, snapshot, battery status) are shown through
 * AppNotificationHandler, and any push makes the home-screen widgets update.
 */
public final class PushMessage implements PushHandler {
    private final Context context;
    private final NotificationManager notificationManager;
    public final CreatorDispatcher dispatcher;
    public final StationValidator currentStationNotifier;

    public PushMessage(Context context, NotificationManager notificationManager, CreatorDispatcher dispatcher,
            StationValidator currentStationNotifier) {
        this.context = context;
        this.notificationManager = notificationManager;
        this.dispatcher = dispatcher;
        this.currentStationNotifier = currentStationNotifier;
    }

    @Override
    public void handle(Bundle bundle, String pushType) {
        // A null type skips the switch, since switching on a null String throws
        // NullPointerException, but it still reaches the widget update.
        if (pushType != null) {
            switch (pushType) {
                case "alert":
                case "snapshot":
                case "NAMain-alarm_event":
                case "NAMain-snapshot_event":
                case "NAMain-battery_status":
                    String alert = bundle.getString("alert");
                    // A push without alert text shows nothing, and its extras and badge are not
                    // read.
                    if (alert != null) {
                        String extraParams = bundle.getString("extra_params");
                        // The "extra_params" JSON is parsed once for each key; for example,
                        // {"deviceId":"d","url":"u"} gives a deviceId of "d" and a url of "u".
                        String deviceId = UtilsJSON.getString(UtilsJSON.createJSONObject(extraParams), "deviceId");
                        String url = UtilsJSON.getString(UtilsJSON.createJSONObject(extraParams), "url");
                        // A missing or unreadable badge counts as 0.
                        Integer badge = UtilsBundle.parseInteger(bundle.getString("badge"));
                        notificationManager.notify(SimpleAlertNotificationHandler.createAlertData(alert, deviceId,
                                badge != null ? badge : 0, url), AppNotificationHandler.class);
                    }
                    break;
                default:
            }
        }
        WidgetUpdateService.Companion.startWidgetsUpdateForced(context);
    }
}
