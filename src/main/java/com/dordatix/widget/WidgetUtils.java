package com.dordatix.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.dordatix.widget.ui.WidgetLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the home-screen widgets: which widgets are placed, which layout fits a widget's
 * current size, and asking every widget of the app to redraw.
 */
public final class WidgetUtils
{
    private WidgetUtils()
    {
    }

    public static float getDeviceDensity(Context context)
    {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Ids of all placed widgets of the given providers, provider by provider.
     */
    public static List<Integer> getWidgetIds(Context context, List<? extends Class<?>> providerClasses)
    {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        List<Integer> widgetIds = new ArrayList<>();
        for (Class<?> providerClass : providerClasses)
        {
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, providerClass));
            if (ids != null)
            {
                for (int id : ids)
                {
                    widgetIds.add(id);
                }
            }
        }
        return widgetIds;
    }

    /**
     * The largest layout (by grid cells) whose minimum width and height fit the widget's current
     * size. The width and height used are those of the current orientation: the minimum width
     * and maximum height in portrait, the other way round in landscape. The default layout is
     * returned when the size is unknown or no layout fits.
     */
    public static WidgetLayout getWidgetLayout(Context context, int appWidgetId, List<WidgetLayout> layouts,
                                               WidgetLayout defaultLayout)
    {
        Bundle options = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId);
        if (options == null || layouts == null || layouts.isEmpty())
        {
            return defaultLayout;
        }
        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int width = options.getInt(landscape ? AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH : AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int height = options.getInt(landscape ? AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT : AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
        if (width <= 0 || height <= 0)
        {
            return defaultLayout;
        }

        Resources resources = context.getResources();
        float density = getDeviceDensity(context);
        WidgetLayout best = null;
        int bestCells = -1;
        for (WidgetLayout layout : layouts)
        {
            float minWidth = resources.getDimension(layout.getMinWidthResId()) / density;
            float minHeight = resources.getDimension(layout.getMinHeightResId()) / density;
            int cells = layout.getPreviewSpanX() * layout.getPreviewSpanY();
            if (width >= minWidth && height >= minHeight && cells > bestCells)
            {
                best = layout;
                bestCells = cells;
            }
        }
        return best != null ? best : defaultLayout;
    }

    /**
     * Sends the update broadcast to every widget provider of the app, with the ids of its placed
     * widgets, so each one redraws.
     */
    public static void updateWidgets(Context context)
    {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        Intent query = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.getPackageName());
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(query, PackageManager.GET_META_DATA);
        if (receivers == null)
        {
            return;
        }
        for (ResolveInfo receiver : receivers)
        {
            ActivityInfo info = receiver.activityInfo;
            if (info == null)
            {
                continue;
            }
            ComponentName provider = new ComponentName(info.packageName, info.name);
            int[] ids = appWidgetManager.getAppWidgetIds(provider);
            if (ids == null || ids.length == 0)
            {
                continue;
            }
            Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider);
            update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(update);
        }
    }

    /**
     * Redraws every widget, e.g. after a log out so they show the logged-out state.
     */
    public static void refreshWidgets(Context context)
    {
        updateWidgets(context);
    }
}
