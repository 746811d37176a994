/*
 * Turns an incoming push bundle into either an in-app broadcast or a system notification. Nothing
 * is shown when the bundle or its key set is null, when the device is offline, when push_type is
 * missing, wifi_change or module_detected, or when alert is missing. While the dashboard activity
 * runs, pushes of any type except alert are re-sent as a broadcast that carries every bundle
 * entry. Otherwise a notification is built whose tap opens the dashboard, or opens the push's url
 * when extra_params holds one. The method returns null on every path.
 */
package com.dordatix.dordatix.gcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dordatix.base.application.BApp;
import com.dordatix.base.request.gcm.GcmNotificationHandler;
import com.dordatix.libraries.base_gui.BaseGuiApp;
import com.dordatix.libraries.base_gui.helpers.NotificationCtrl;
import com.dordatix.library.utils.UtilsBundle;
import com.dordatix.library.utils.UtilsJSON;
import com.dordatix.library.utils.UtilsNetwork;
import com.dordatix.library.utils.log.ReleaseFlags;
import com.dordatix.dordatix.WSDashboardActivity;
import com.dordatix.dordatix.nslibrary.DashBoardActivityBase;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.common.receivers.DordaTixReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class WSGCMIntentService implements GcmNotificationHandler {

    @Override
    public final Integer handleGcmMessage(Bundle data) {
        Context context = BApp.getContext();
        // A null bundle or key set ends handling at once; only a message string is assembled.
        if (data == null || data.keySet() == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("intent or extras is null, lets skip notification intent:").append(data);
        } else {
            // Check Internet connection
            if (!UtilsNetwork.isOffline(context)) {
                boolean dashActivityIsRunning = DashBoardActivityBase.isRunning();
                String ntype = data.getString("push_type");
                // badge arrives as a string and is converted here. A null result becomes a count
                // of 0 when the notification is built.
                Integer badge = UtilsBundle.toInteger(data.getString("badge"));
                String alert = data.getString("alert");

                // Only when logging is enabled, one line per bundle entry is formatted, with key
                // and value each padded to 20 characters.
                if (ReleaseFlags.logEnabled) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(" dashActivityIsRunning: ").append(dashActivityIsRunning)
                            .append(" ntype:").append(ntype)
                            .append(" ,badge:").append(badge)
                            .append(" ,alert:").append(alert);
                    Set<String> keys = data.keySet();
                    for (String key : keys) {
                        Object value = data.get(key);
                        sb = new StringBuilder();
                        sb.append(String.format("gcm_parameter   key: %-20s value: %-20s", key, value));
                    }
                }

                // wifi_change and module_detected pushes are not handled here
                if (ntype != null && !ntype.equals("wifi_change") && !ntype.equals("module_detected")
                        && alert != null) {
                    // Type alert never takes the broadcast path; it gets a notification even while
                    // the dashboard is open.
                    if (dashActivityIsRunning && !ntype.equals("alert")) {
                        // When the application is running send a broadcast
                        Iterator<String> iterator = data.keySet().iterator();

                        Intent broadcastIntent = new Intent(DordaTixReceiver.ACTION_PUSH_RECEIVED);
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            // Bundle.getString yields null for values that are not strings, so
                            // such entries travel as null extras.
                            broadcastIntent.putExtra(key, data.getString(key));
                        }
                        context.sendBroadcast(broadcastIntent);
                    } else {
                        // The raw extra_params string goes to the dashboard intent unchanged; the
                        // url field is parsed separately from the same string.
                        String notificationData = data.getString("extra_params", null);
                        String pushUrl = UtilsJSON.getString(UtilsJSON.parse(data.getString("extra_params")), "url");
                        int badgeCount = badge != null ? badge : 0;
                        NotificationCtrl.NotificationParams_t notificationParams = new NotificationCtrl.NotificationParams_t();
                        Intent notificationIntent = new Intent(NABaseApp.getAppContext(), WSDashboardActivity.class);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        notificationIntent.putExtra("notificationData", notificationData);
                        // A request code of its own per push, so each notification keeps its
                        // own extras.
                        notificationParams.contentIntent = PendingIntent.getActivity(NABaseApp.getAppContext(), (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        notificationParams.smallIcon = 2130837770;
                        notificationParams.number = badgeCount;
                        notificationParams.message = alert;

                        // Title and color come from the app's notification style, so all pushes
                        // share them.
                        notificationParams.title = NABaseApp.getNotificationStyle().getTitle();

                        notificationParams.autoCancel = true;
                        notificationParams.color = NABaseApp.getNotificationStyle().getColor();

                        // With a non-empty url, the dashboard content intent set above is
                        // replaced. Tapping then opens the url in a viewer, and one button
                        // carrying the same view intent is added.
                        if (pushUrl != null && !pushUrl.isEmpty()) {
                            notificationParams.buttons = new ArrayList<>(1);
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pushUrl));
                            notificationParams.contentIntent = PendingIntent.getActivity(BaseGuiApp.getAppContext(), 0, browserIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            NotificationCtrl.NotificationParams_t.Button_t detailButton = new NotificationCtrl.NotificationParams_t.Button_t(BaseGuiApp.getInstance().getString(2131231354), new Intent[]{browserIntent});
                            notificationParams.buttons.add(detailButton);
                        }
                        NotificationCtrl.show(NABaseApp.getAppContext(), notificationParams);
                    }
                }
            }
        }
        return null;
    }

}
