/*
 * Sends widget broadcasts: a reset after logout, an update request from the configuration screen,
 * and a response carrying measures and an error code. Request and response intents name the
 * callback class as their component and carry the widget id under the standard app-widget id
 * extra. The response also packs an UpdateData_t into the bundle under "WIDGET_PARAM_DATA".
 */
package com.dordatix.dordatix.appwidget.helpers;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.dordatix.appwidget.WidgetProvider;
import com.dordatix.dordatix.appwidget.WidgetUpdateService;
import com.dordatix.dordatix.appwidget.types.ReqParams;
import com.dordatix.dordatix.appwidget.types.UpdateData_t;
import com.dordatix.dordatix.appwidget.utils.WgtLog;
import com.dordatix.dordatix.framework.types.WidgetMeasures;
import com.dordatix.dordatix.nslibrary.NABaseApp;

public class WgtBroadcastSender {

    public static void sendResetOnLogoutBroadcast(final DordatixGenericActivity activity) {
        WgtLog.trace();
        final Intent intent = new Intent();
        // No component is set, so this intent reaches any receiver registered for the reset
        // action; a null activity means nothing is sent.
        intent.setAction(WidgetProvider.eWidgetProviderEvents.eActionDordatixResetWidgetOnLogout.action);
        if (activity != null) {
            activity.sendBroadcast(intent);
        }
    }

    public static void sendUpdateBroadcast(final DordatixGenericActivity activity, final Integer wid, final Class classCallback) {
        WgtLog.debug("wid:" + wid);
        // A null widget id sends nothing.
        if (wid != null) {
            final Intent intent = new Intent(activity, classCallback);
            intent.setAction(WidgetProvider.eWidgetProviderEvents.eActionDordatixRequestUpdateWidgetWithData.action);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, wid);
            // Request intents built in WgtPendingIntentFactory do not set this extra, so a
            // receiver can tell the two kinds apart.
            intent.putExtra("from_conf_activity", true);

            activity.sendBroadcast(intent);
        }
    }

    public static void sendResponseBroadcast(ReqParams requestParams, final WidgetUpdateService.eWidgetECodes errorCode, final WidgetMeasures measure) {

        WgtLog.debug("wid:" + requestParams.widgetInfo.widgetId + " ,classCallback:" + requestParams.callbackClass);

        if (requestParams.widgetInfo.widgetId != null) {
            // Built and sent from the application context, so it works from a service with no
            // activity.
            final Intent intent = new Intent(NABaseApp.getAppContext(), requestParams.callbackClass);
            intent.setAction(WidgetProvider.eWidgetProviderEvents.eActionDordatixResponseUpdateWidgetWithData.action);
            final Bundle bundle = new Bundle();
            bundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, requestParams.widgetInfo.widgetId);
            // putSerializable requires UpdateData_t to be Serializable; it bundles the widget
            // info, the measures and the error code together.
            bundle.putSerializable("WIDGET_PARAM_DATA", new UpdateData_t(requestParams.widgetInfo, measure, errorCode));

            intent.putExtras(bundle);

            NABaseApp.getAppContext().sendBroadcast(intent);
        }
    }
}
