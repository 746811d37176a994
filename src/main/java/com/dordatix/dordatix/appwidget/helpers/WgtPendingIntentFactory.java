/*
 * Builds PendingIntents for widgets: update requests to a callback receiver, reconfiguration
 * screens, one shared update broadcast to AppWidgetReceiver, and opening the station dashboard.
 * The widget id serves as the request code because the system matches pending intents on request
 * code, action and component but ignores extras. Same-action intents for different widgets
 * therefore stay distinct. Variants with flag 0 return an existing matching PendingIntent with its
 * old extras. FLAG_CANCEL_CURRENT variants replace it so the new extras take effect.
 */
package com.dordatix.dordatix.appwidget.helpers;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.dordatix.dordatix.WSDashboardActivity;
import com.dordatix.dordatix.appwidget.AppWidgetReceiver;
import com.dordatix.dordatix.appwidget.WidgetProvider;
import com.dordatix.dordatix.nslibrary.NABaseApp;

public class WgtPendingIntentFactory {

    /**
     * Build a {@link PendingIntent} that broadcasts a widget update request to the given class.
     */
    public static PendingIntent getRequestUpdateIntent(final Integer wid, final Class classCallback) {
        // Stays null for a null widget id, so callers must handle a null result.
        PendingIntent pi = null;
        if (wid != null) {
            final Intent intent = new Intent(NABaseApp.getAppContext(), classCallback);
            intent.setAction(WidgetProvider.eWidgetProviderEvents.eActionDordatixRequestUpdateWidgetWithData.action);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, wid);
            // With flag 0 an existing PendingIntent for this widget is reused as is, which holds
            // the same widget id extra anyway.
            pi = PendingIntent.getBroadcast(NABaseApp.getAppContext(), wid, intent, 0);
        }
        return pi;
    }

    /**
     * Build a {@link PendingIntent} that opens the given activity to re-configure the widget.
     */
    public static PendingIntent getReconfigureIntent(final Integer appWidgetId, final Class classCallback) {
        PendingIntent pi = null;
        if (appWidgetId != null) {
            // show settings
            final Intent intent = new Intent(NABaseApp.getAppContext(), classCallback);
            intent.setAction("com.dordatix.dordatix.appwidget.action.DORDATIX_RECONFIGURE");
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

            pi = PendingIntent.getActivity(NABaseApp.getAppContext(), appWidgetId, intent, 0);
        }
        return pi;
    }

    public static PendingIntent getUpdateServiceIntent(final Context context) {
        final Intent updateIntent = new Intent(context, AppWidgetReceiver.class);
        updateIntent.setAction("com.dordatix.dordatix.appwidget.action.DORDATIX_UPDATE");
        // Request code 0 and no extras, so all callers share one PendingIntent for this action.
        final PendingIntent updatePendingIntent = PendingIntent.getBroadcast(context, 0, updateIntent, 0);
        return updatePendingIntent;
    }

    /**
     * Unlike getRequestUpdateIntent there is no null check; wid is unboxed for the request code
     * and must not be null.
     */
    public static PendingIntent getContextRequestUpdateIntent(final Context context, final Integer wid, final Class classCallback) {
        final Intent intent = new Intent(context, classCallback);
        intent.setAction(WidgetProvider.eWidgetProviderEvents.eActionDordatixRequestUpdateWidgetWithData.action);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, wid);
        return PendingIntent.getBroadcast(NABaseApp.getAppContext(), wid, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public static PendingIntent getStationDashboardIntent(final Context context, final Integer wid, final String stationId) {
        Intent intent = new Intent(context, WSDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The dashboard reads the station to display from this extra; the request code keeps each
        // widget's dashboard intent separate.
        intent.putExtra("com.dordatix.dordatix.station.to.display", stationId);
        return PendingIntent.getActivity(context, wid, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Build a {@link PendingIntent} from the given context that opens the given activity
     * to re-configure the widget.
     */
    public static PendingIntent getContextReconfigureIntent(final Context context, final Integer appWidgetId, final Class classCallback) {
        // As in getReconfigureIntent, but built from the given context and replacing any earlier
        // intent so the id extra is fresh; appWidgetId must not be null.
        final Intent intent = new Intent(context, classCallback);
        intent.setAction("com.dordatix.dordatix.appwidget.action.DORDATIX_RECONFIGURE");
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        return PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
