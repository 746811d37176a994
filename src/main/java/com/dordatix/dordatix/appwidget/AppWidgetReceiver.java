/*
 * Broadcast receiver that, on its custom update action, finds the placed widgets of each known
 * widget type and sends the matching provider a standard widget update broadcast with those widget
 * ids. Other actions are logged and otherwise ignored. The storage manager is injected from the
 * dash scope each time a receiver instance is created.
 */
package com.dordatix.dordatix.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dordatix.storage.StorageManager;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.appwidget.helpers.WidgetHelper;
import com.dordatix.dordatix.appwidget.utils.WgtLog;
import com.dordatix.dordatix.v2.components.WSComponentMgr;

import javax.inject.Inject;

public class AppWidgetReceiver
    extends BroadcastReceiver
{
    @Inject
    StorageManager storageManager;

    /**
     * Injection happens in the constructor, so the field is set before onReceive runs on this
     * instance.
     */
    public AppWidgetReceiver()
    {
        ((WSComponentMgr) WSApplication.getApp().components()).getDashScope().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        WgtLog.debug("action: " + intent.getAction());
        switch (intent.getAction())
        {
            case "com.dordatix.dordatix.appwidget.action.DORDATIX_UPDATE":
                for (WidgetProvider.WidgetType widgetType : WidgetProvider.WidgetType.values())
                {
                    // The unknown type has no provider, so it is skipped before any id lookup.
                    if (widgetType == WidgetProvider.WidgetType.APPWIDGET_TYPE_UNKNOWN)
                    {
                        continue;
                    }
                    int[] appWidgetIds = WidgetHelper.getWidgetIdsOfType(context, widgetType);
                    // Types with no placed widgets send nothing; for example, if only two small
                    // outdoor widgets with ids 5 and 9 exist, a single broadcast goes to
                    // OutdoorSmallWidgetProvider with ids [5, 9].
                    if (appWidgetIds.length > 0)
                    {
                        Class providerClass = null;
                        // Maps each widget type to the provider class that renders it; this list
                        // must stay in step with the WidgetType values.
                        switch (widgetType)
                        {
                            case APPWIDGET_TYPE_RENMEREN_MEDIUM:
                                providerClass = RenmerenMediumWidgetProvider.class;
                                break;
                            case APPWIDGET_TYPE_RENMEREN_SMALL:
                                providerClass = RenmerenSmallWidgetProvider.class;
                                break;
                            case APPWIDGET_TYPE_INDOOR_MEDIUM:
                                providerClass = IndoorMediumWidgetProvider.class;
                                break;
                            case APPWIDGET_TYPE_INDOOR_SMALL:
                                providerClass = IndoorSmallWidgetProvider.class;
                                break;
                            case APPWIDGET_TYPE_OUTDOOR_MEDIUM:
                                providerClass = OutdoorMediumWidgetProvider.class;
                                break;
                            case APPWIDGET_TYPE_OUTDOOR_SMALL:
                                providerClass = OutdoorSmallWidgetProvider.class;
                                break;
                            case APPWIDGET_TYPE_RAINGAUGE_SMALL:
                                providerClass = RaingaugeSmallWidgetProvider.class;
                                break;
                            case APPWIDGET_TYPE_RAINGAUGE_MEDIUM:
                                providerClass = RaingaugeMediumWidgetProvider.class;
                                break;
                            default:
                                break;
                        }
                        Intent updateWidgetIntent = new Intent(context, providerClass);
                        // Uses the framework's update action and id extra so the provider handles
                        // the broadcast like a system-driven widget update.
                        updateWidgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                        updateWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

                        context.sendBroadcast(updateWidgetIntent);
                    }
                }

            default:
        }
    }
}
