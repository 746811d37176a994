/*
 * Handles push messages by posting an alert notification for the listed alert-type actions. Then,
 * for every non-null action, it requests a widget refresh and fresh weather-station data. Actions
 * are matched by exact string. For a match, the alert text and badge come from the bundle, and the
 * device id and url come from the JSON in its extra_params string.
 */
package com.dordatix.dordatix.push;

import android.content.Context;
import android.os.Bundle;

import com.dordatix.android.notification.NotificationManager;
import com.dordatix.android.push.PushHandler;
import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.weatherstation.netflux.action.stations.actions.GetStationDataAction;
import com.dordatix.library.utils.UtilsBundle;
import com.dordatix.library.utils.UtilsJSON;
import com.dordatix.dordatix.appwidget.WidgetUpdateService;
import com.dordatix.dordatix.notification.SimpleAlertNotificationHandler;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.EnumSet;

public class AlertPushHandler implements PushHandler {
    private final Context context;
    private final NotificationManager notificationManager;
    private final Dispatcher dispatcher;

    public AlertPushHandler(Context context, NotificationManager notificationManager, Dispatcher dispatcher) {
        this.notificationManager = notificationManager;
        this.context = context;
        this.dispatcher = dispatcher;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void handlePush(String action, Bundle bundle) {
        // A null action returns before the refresh steps at the end, so those steps run for every
        // non-null action, matched or not.
        if (action == null) return;
        switch (action) {
            case "alert":
            case "snapshot":
            case "NAMain-alarm_event":
            case "NAMain-snapshot_event":
            case "NAMain-battery_status":
                String alert = bundle.getString("alert");
                // With no alert string, no notification is posted, but the refresh below still
                // happens.
                if (alert != null) {
                    String extraParamsMap = bundle.getString("extra_params");
                    String deviceId = UtilsJSON.getString(UtilsJSON.createJSONObject(extraParamsMap), "deviceId");
                    String url = UtilsJSON.getString(UtilsJSON.createJSONObject(extraParamsMap), "url");
                    // If parsing gives null, the badge passed on is 0.
                    Integer badge = UtilsBundle.parseInteger(bundle.getString("badge"));
                    notificationManager.notify(SimpleAlertNotificationHandler.createAlertData(alert, deviceId,
                            badge != null ? badge : 0,
                            url), SimpleAlertNotificationHandler.class);
                }
                break;
            default:
        }
        WidgetUpdateService.enqueueForceUpdate(context);
        // The station-data request is limited to the WeatherStation device type.
        dispatcher.dispatchAction(new GetStationDataAction(null, EnumSet.of(DeviceType.WeatherStation), false));
    }
}
