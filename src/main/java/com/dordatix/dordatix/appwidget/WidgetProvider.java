/*
 * Drives the home-screen measure widgets: subclasses supply a layout, a measure renderer, a config
 * activity and a widget type, and this base class handles the broadcasts. Update requests and
 * system update ticks go through startUpdateService, which shows a loading view and starts
 * WidgetUpdateService once per widget id. A response broadcast carrying UpdateData_t then picks an
 * error view, an outdated view or showMeasures, which calls the subclass's fillMeasures.
 * Connectivity, logout and enable events are handled in onReceive before the framework dispatch,
 * and per-widget timestamps and the last seen connection state are kept in the app preferences.
 */
package com.dordatix.dordatix.appwidget;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;

import com.dordatix.base.application.BApp;
import com.dordatix.base.tools.analytics.types.EDashAnalyticsEvent;
import com.dordatix.base.tools.analytics.wrapper.AnalyticsWrapper;
import com.dordatix.library.utils.log.ReleaseFlags;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.appwidget.helpers.WgtCache;
import com.dordatix.dordatix.appwidget.helpers.WgtPendingIntentFactory;
import com.dordatix.dordatix.appwidget.helpers.WidgetHelper;
import com.dordatix.dordatix.appwidget.types.UpdateData_t;
import com.dordatix.dordatix.appwidget.utils.WgtLog;
import com.dordatix.dordatix.framework.types.WidgetMeasures;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.v2.apps.formatters.PressureFormatter;
import com.dordatix.dordatix.v2.apps.formatters.RainFormatter;
import com.dordatix.dordatix.v2.apps.formatters.TemperatureFormatter;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

public abstract class WidgetProvider extends AppWidgetProvider
{
    private RainFormatter rainFormatter;
    private TemperatureFormatter temperatureFormatter;
    private PressureFormatter pressureFormatter;

    public WidgetProvider() {
        this.rainFormatter = new RainFormatter();
        this.temperatureFormatter = new TemperatureFormatter();
        this.pressureFormatter = new PressureFormatter();
    }

    /**
     * Formats a time given in seconds since the epoch as a numeric day/month plus the device's
     * time format, e.g. "05/03 14:20" on a day-first, 24-hour device; n must not be null because
     * it is unboxed.
     */
    public static String formatShortDateTime(final Context context, final Long n) {
        final Timestamp timestamp = new Timestamp(1000L * (long)n);
        Object o;
        try {
            // The first char of the user's date order picks day-first or month-first; Locale.US
            // keeps the digits plain whatever the device language.
            if (DateFormat.getDateFormatOrder(context)[0] == 'd') {
                o = new SimpleDateFormat("dd/MM", Locale.US);
            }
            else {
                o = new SimpleDateFormat("MM/dd", Locale.US);
            }
        }
        catch (Exception ex) {
            // If the date order cannot be read, API 18+ asks the platform for the best pattern for
            // the default locale; older devices fall back to MM/dd for the US locale and dd/MM
            // otherwise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                o = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd"), Locale.US);
            }
            else if (Locale.getDefault() == Locale.US) {
                o = new SimpleDateFormat("MM/dd", Locale.US);
            }
            else {
                o = new SimpleDateFormat("dd/MM", Locale.US);
            }
        }
        return ((SimpleDateFormat)o).format(timestamp) + " " + DateFormat.getTimeFormat(context).format(timestamp);
    }

    /**
     * Same scheme as formatShortDateTime but with English short weekday and month names, e.g. "Wed
     * 05 Mar" followed by the device-formatted time.
     */
    public static String formatLongDateTime(final Context context, final Long n) {
        final Timestamp timestamp = new Timestamp(1000L * (long)n);
        Object o;
        try {
            if (DateFormat.getDateFormatOrder(context)[0] == 'd') {
                o = new SimpleDateFormat("EEE dd MMM", Locale.US);
            }
            else {
                o = new SimpleDateFormat("EEE MMM dd", Locale.US);
            }
        }
        catch (Exception ex) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                o = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEE MMM dd"), Locale.US);
            }
            else if (Locale.getDefault() == Locale.US) {
                o = new SimpleDateFormat("EEE MMM dd", Locale.US);
            }
            else {
                o = new SimpleDateFormat("EEE dd MMM", Locale.US);
            }
        }
        return ((SimpleDateFormat)o).format(timestamp) + " " + DateFormat.getTimeFormat(context).format(timestamp);
    }

    /**
     * Preference key holding the last connectivity-triggered update time of one widget, e.g. id 42
     * gives "TIMESTAMP_LAST_WIDGET_CONNECTIVITY_UPDATE_42".
     */
    private static String getConnectivityTimestampKey(final int n) {
        return "TIMESTAMP_LAST_WIDGET_CONNECTIVITY_UPDATE_" + n;
    }

    /**
     * Maps the intent action to an event, handles it for the widgets of this provider's type, then
     * always passes the intent to AppWidgetProvider so the standard update, delete, enable and
     * restore callbacks still run.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        Bundle extras;
        if (intent != null) {
            extras = intent.getExtras();
        }
        else {
            extras = null;
        }
        String action;
        if (intent != null) {
            action = intent.getAction();
        }
        else {
            action = null;
        }
        // Unrecognised and null actions become eActionUnknown, so the switch below never sees
        // null.
        final eWidgetProviderEvents event = eWidgetProviderEvents.fromAction(action);
        if (action == null) {
            WgtLog.debug(this.getWidgetType() + "action is empty");
        }
        else {
            int widgetId;
            if (extras != null) {
                // A missing widget id becomes 0, and 0 is never treated as valid, so single-widget
                // events without an id are dropped.
                widgetId = extras.getInt("appWidgetId", 0);
            }
            else {
                widgetId = 0;
            }
            final int[] ids = WidgetHelper.getWidgetIdsOfType(context, this.getWidgetType());
            final boolean hasWidgets = ids.length > 0;
            // the id list is not guaranteed to be sorted, so look the id up linearly
            boolean isWidgetIdValid = false;
            if (hasWidgets && widgetId != 0) {
                for (final int id : ids) {
                    if (id == widgetId) {
                        isWidgetIdValid = true;
                        break;
                    }
                }
            }
            // Debug-only trace; it builds a WgtCache just to print the station name of the widget
            // in question.
            if (ReleaseFlags.DEBUG) {
                final WgtCache wgtCache = new WgtCache(widgetId);
                String idsText = "[";
                for (int length = ids.length, i = 0; i < length; ++i) {
                    idsText = idsText + " " + ids[i] + " ";
                }
                idsText = idsText + "]";
                WgtLog.debug(this.getWidgetType() + " ,event:" + event + " ,( action:" + action + " )  ,isWidgetIDValid:" + isWidgetIdValid + " ,wid:" + widgetId
                        + "( name: " + wgtCache.getStationName() + " )  ,ids:" + idsText);
            }
            switch (event) {
                case eActionConnChange: {
                    if (hasWidgets) {
                        // Reads the current network state directly rather than from the broadcast
                        // extras; connecting counts as connected.
                        final NetworkInfo activeNetworkInfo = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        final boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                        // connectivity state seen on the previous change event
                        final boolean wasConnected = WSApplication.getInstance().services.getPreferences().contains("aWIDGET_CONN_CHANGE")
                                && WSApplication.getInstance().services.getPreferences().getBoolean("aWIDGET_CONN_CHANGE");
                        WSApplication.getInstance().services.getPreferences().putBoolean("aWIDGET_CONN_CHANGE", isConnected);
                        // An absent stored flag counts as "was disconnected", so the first
                        // connected event after a fresh install counts as a change.
                        final boolean shouldChange = wasConnected != isConnected;
                        if (ReleaseFlags.DEBUG) {
                            final NetworkInfo networkInfo = (NetworkInfo)(extras != null ? extras.get("networkInfo") : null);
                            WgtLog.debug(this.getWidgetType() + " ids.size" + ids.length + " ,prevConn:" + wasConnected
                                    + " ,actConnState:" + isConnected + " shouldChange:" + shouldChange
                                    + " ninfo state:" + (networkInfo != null ? networkInfo.getState() : null)
                                    + " ,extra: " + extras);
                        }
                        // On every flip of the connection state, all stored per-widget update
                        // timestamps of this type are cleared.
                        if (shouldChange) {
                            for (final int id : ids) {
                                WSApplication.getInstance().services.getPreferences().remove(getConnectivityTimestampKey(id));
                            }
                        }
                        final long currentTimeMillis = System.currentTimeMillis();
                        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                        if (isConnected) {
                            // Whenever the event reports a connection, each widget of this type is
                            // refreshed one id at a time and its timestamp is set to the same
                            // instant.
                            for (final int id : WidgetHelper.getWidgetIdsOfType(context, this.getWidgetType())) {
                                final long lastUpdate = WSApplication.getInstance().services.getPreferences().getLong(getConnectivityTimestampKey(id));
                                if (lastUpdate != 0L) {
                                    Math.abs(currentTimeMillis - lastUpdate);
                                }
                                WgtLog.debug(this.getWidgetType() + "wid:" + id + " lets update");
                                this.onUpdate(context, appWidgetManager, new int[] { id });
                                WSApplication.getInstance().services.getPreferences().putLong(getConnectivityTimestampKey(id), currentTimeMillis);
                            }
                        }
                    }
                    break;
                }
                // After logout, each widget of this type loses its cached data and shows the
                // configuration error view, whose tap opens the config activity.
                case eActionDordatixResetWidgetOnLogout: {
                    for (final int id : WidgetHelper.getWidgetIdsOfType(context, this.getWidgetType())) {
                        WidgetHelper.clearWidgetCache(id);
                        this.showConfigErrorState(context, id);
                    }
                    break;
                }
                // When the first widget of a kind is enabled, the connectivity timestamps of any
                // existing ids of this type are cleared.
                case eActionWidgetEnable: {
                    if (hasWidgets) {
                        for (final int id : ids) {
                            WgtLog.debug(this.getWidgetType() + "reset");
                            WSApplication.getInstance().services.getPreferences().remove(getConnectivityTimestampKey(id));
                        }
                    }
                    break;
                }
                // A tap-to-refresh request for one known widget starts a manual update
                // (manualRefresh true) for that id only.
                case eActionDordatixRequestUpdateWidgetWithData: {
                    if (isWidgetIdValid) {
                        AppWidgetManager.getInstance(context);
                        this.startUpdateService(true, context, new int[] { widgetId });
                    }
                    break;
                }
                // Handles the result of an update for one known widget: the error code chooses the
                // view, and a success without measures is shown as a loading error.
                case eActionDordatixResponseUpdateWidgetWithData: {
                    if (isWidgetIdValid) {
                        final UpdateData_t updateData = (UpdateData_t)extras.get("WIDGET_PARAM_DATA");
                        WgtLog.debug(this.getWidgetType() + " wid:" + widgetId + " data_error:" + (updateData != null ? updateData.errorCode : null));
                        switch (updateData.errorCode) {
                            case eWidgetNoConnectionNoCache: {
                                this.showErrorState(context, widgetId);
                                break;
                            }
                            case eWidgetConfigurationProblem: {
                                this.showConfigErrorState(context, widgetId);
                                break;
                            }
                            case eWidgetConnectionOK: {
                                if (updateData.measures == null) {
                                    this.showErrorState(context, widgetId);
                                }
                                else {
                                    // Fresh data hides the refresh indicator; cached data from the
                                    // no-connection case keeps it visible.
                                    this.showMeasures(widgetId, true, updateData.measures);
                                }
                                break;
                            }
                            case eWidgetNoConnectionWithCache: {
                                if (updateData.measures == null) {
                                    this.showErrorState(context, widgetId);
                                }
                                else {
                                    this.showMeasures(widgetId, false, updateData.measures);
                                }
                                break;
                            }
                            // Data that is not current shows the subclass's outdated layout with a
                            // last-update label and a refresh message, keeping the cached names
                            // and the click targets.
                            case eModuleDataIsNotActual: {
                                final Integer n = widgetId;
                                final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), this.getOutdatedLayoutId());
                                final WgtCache wgtCache = new WgtCache(n);
                                remoteViews.setTextViewText(R.id.widget_row1column, NABaseApp.getLocalizedString(R.string.app_widget_measures_last_update));
                                remoteViews.setTextViewText(R.id.widget_error_message, NABaseApp.getLocalizedString(R.string.app_widget_measures_error_message_refresh));
                                if (wgtCache.getModuleName() != null) {
                                    remoteViews.setTextViewText(R.id.widget_top_row_name_module, wgtCache.getModuleName());
                                }
                                if (wgtCache.getStationName() != null) {
                                    remoteViews.setTextViewText(R.id.widget_top_row_name_station, wgtCache.getStationName());
                                }
                                this.bindClickIntents(remoteViews, n, wgtCache.getStationId());
                                AppWidgetManager.getInstance(context).updateAppWidget(n, remoteViews);
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                    else {
                        // The message says null, but this branch runs for any id that is 0 or not
                        // among this type's widgets.
                        WgtLog.warn("skip update, wid == null");
                    }
                    break;
                }
                case eActionUnknown: {
                    WgtLog.warn(this.getWidgetType() + "wrong action wid, skip for action:" + action);
                    break;
                }
                default: {
                    break;
                }
            }
        }
        super.onReceive(context, intent);
    }

    /**
     * Schedules the periodic widget updates when the first widget of this provider is added.
     */
    @Override
    public void onEnabled(final Context context) {
        WgtLog.trace();
        ConfigureWidgetActivity.scheduleUpdates(context);
        super.onEnabled(context);
    }

    /**
     * Drops the settings of the deleted widgets; once the widget preferences are empty, the update
     * alarm is cancelled through onDisabled, otherwise the schedule is rebuilt for the remaining
     * widgets.
     */
    @Override
    public void onDeleted(final Context context, final int[] array) {
        super.onDeleted(context, array);
        WidgetHelper.removeWidgetSettings(context, array);
        if (WidgetHelper.getWidgetPreferences(context).getAll().size() == 0) {
            this.onDisabled(context);
        }
        else {
            ConfigureWidgetActivity.scheduleUpdates(context);
        }
    }

    /**
     * Cancels the alarm that starts the update service; the PendingIntent from
     * WgtPendingIntentFactory is what the alarm is matched against.
     */
    @Override
    public void onDisabled(final Context context) {
        super.onDisabled(context);
        ((AlarmManager)context.getSystemService(Context.ALARM_SERVICE)).cancel(WgtPendingIntentFactory.getUpdateServiceIntent(context));
    }

    /**
     * After a backup restore the system gives old and new widget ids as parallel arrays; the
     * stored widget settings are moved from the old ids to the new ones.
     */
    @Override
    public void onRestored(final Context context, final int[] array, final int[] array2) {
        WgtLog.warn("attention, we will replace widget ids!");
        AnalyticsWrapper.getInstance().logDashEvent(EDashAnalyticsEvent.eWidgetOnRestore);
        WidgetHelper.migrateWidgetIds(context, array, array2);
    }

    /**
     * Writes the part before the first dot: "12.35" shows "12", and a string without a dot is
     * shown whole.
     */
    public static void setIntegerText(final RemoteViews remoteViews, final int n, final String s) {
        final String[] split = s.split("\\.");
        if (split.length == 1) {
            remoteViews.setTextViewText(n, (CharSequence)s);
        }
        else {
            remoteViews.setTextViewText(n, (CharSequence)split[0]);
        }
    }

    /**
     * Writes one decimal digit with its dot: "12" gives ".0", "12.3" gives ".3", and "12.35" gives
     * 35 / 10 = 3.5, rounded to 4, so ".4".
     */
    public static void setDecimalText(final RemoteViews remoteViews, final int n, final String s) {
        final String[] split = s.split("\\.");
        if (split.length == 1) {
            remoteViews.setTextViewText(n, (CharSequence)".0");
        }
        else {
            final int length = split[1].length();
            if (length > 1) {
                // Dividing by 10^(digits-1) rounds the fraction digits to a single leading digit.
                final double pow = Math.pow(10.0, length - 1);
                remoteViews.setTextViewText(n, (CharSequence)("." + Math.round(Double.parseDouble(split[1]) / pow)));
            }
            else {
                remoteViews.setTextViewText(n, (CharSequence)("." + split[1]));
            }
        }
    }

    /**
     * Loading-error view; a tap on the message sends an update request for this widget back to
     * this provider class.
     */
    private void showErrorState(final Context context, final Integer n) {
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_error_state);
        remoteViews.setTextViewText(R.id.widget_error_message, NABaseApp.getLocalizedString(R.string.app_widget_measures_loading_error_message));
        remoteViews.setOnClickPendingIntent(R.id.widget_error_message, WgtPendingIntentFactory.getRequestUpdateIntent(n, this.getClass()));
        AppWidgetManager.getInstance(context).updateAppWidget((int)n, remoteViews);
    }

    /**
     * Configuration-error view; a tap on the message opens this provider's configuration activity
     * for the widget.
     */
    private void showConfigErrorState(final Context context, final Integer n) {
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_error_state);
        remoteViews.setTextViewText(R.id.widget_error_message, NABaseApp.getLocalizedString(R.string.app_widget_measures_configuration_error_message));
        remoteViews.setOnClickPendingIntent(R.id.widget_error_message, WgtPendingIntentFactory.getReconfigureIntent(n, this.getConfigActivityClass()));
        AppWidgetManager.getInstance(context).updateAppWidget((int)n, remoteViews);
    }

    /**
     * For each id, first pushes the loading layout with a tap-to-retry target, then starts
     * WidgetUpdateService with the id, the manual flag, the stored widget type, whether it is a
     * measure type (sent as the forecast flag) and this provider class.
     */
    private void startUpdateService(final boolean manualRefresh, final Context context, final int[] array) {
        WgtLog.debug("Widgets : " + Arrays.toString(array));
        for (int length = array.length, i = 0; i < length; ++i) {
            final Intent intent = new Intent(context, WidgetUpdateService.class);
            WgtLog.trace();
            final Context appContext = NABaseApp.getApp();
            final RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), this.getLayoutId());
            remoteViews.setTextViewText(R.id.widget_row1column, NABaseApp.getLocalizedString(R.string.app_widget_measures_loading_message));
            remoteViews.setOnClickPendingIntent(R.id.widget_error_message, WgtPendingIntentFactory.getRequestUpdateIntent(array[i], this.getClass()));
            AppWidgetManager.getInstance(appContext).updateAppWidget(array[i], remoteViews);
            try {
                // Blocks the calling thread for 150 ms per widget, so four widgets add at least
                // 600 ms before the last service start.
                Thread.sleep(150L);
            }
            catch (Exception ex) {
                WgtLog.error(ex);
            }
            intent.putExtra("WIDGET_SERVICE_EXTRA_WIDGET_ID", array[i]);
            intent.putExtra("WIDGET_SERVICE_EXTRA_WIDGET_MANUAL_REFRESH", manualRefresh);
            // The type is read per id from stored settings rather than from getWidgetType, so it
            // matches the widget actually placed.
            final WidgetType widgetType = WidgetHelper.getWidgetType(context, array[i]);
            final boolean shouldMakeForecast = WidgetHelper.isMeasureWidgetType(widgetType);
            intent.putExtra("WIDGET_SERVICE_EXTRA_WIDGET_PARAM_WIDGET_TYPE", widgetType);
            intent.putExtra("WIDGET_PARAM_WIDGET_SHOULD_MAKE_FORECAST", shouldMakeForecast);
            intent.putExtra("WIDGET_SERVICE_EXTRA_WIDGET_PROVIDER_CLASS", this.getClass());
            context.startService(intent);
        }
    }

    /**
     * System-driven update ticks use manualRefresh false; tap-driven requests come through
     * onReceive with true.
     */
    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] array) {
        this.startUpdateService(false, context, array);
    }

    /**
     * Renders measures for a widget. A null id is ignored. b true hides the refresh indicator
     * (GONE), false shows it (VISIBLE).
     */
    private void showMeasures(final Integer n, final boolean b, final WidgetMeasures widgetMeasures) {
        if (n != null) {
            final WgtCache wgtCache = new WgtCache(n);
            final Context app = NABaseApp.getApp();
            final AppWidgetManager instance = AppWidgetManager.getInstance(app);
            // A fresh RemoteViews replaces the whole widget, so any view not set here shows its
            // layout default.
            final RemoteViews remoteViews = new RemoteViews(NABaseApp.getApp().getPackageName(), this.getLayoutId());
            if (wgtCache.getModuleName() != null) {
                remoteViews.setTextViewText(R.id.widget_top_row_name_module, (CharSequence)wgtCache.getModuleName());
            }
            if (wgtCache.getStationName() != null) {
                remoteViews.setTextViewText(R.id.widget_top_row_name_station, (CharSequence)wgtCache.getStationName());
            }
            int visibility;
            if (b) {
                visibility = View.GONE;
            }
            else {
                visibility = View.VISIBLE;
            }
            remoteViews.setViewVisibility(R.id.widget_top_row_refresh, visibility);
            // The subclass gets the application context and the units carried with the measures,
            // not units read elsewhere.
            final UserUnits units = widgetMeasures.units;
            wgtCache.getStationId();
            this.fillMeasures(app, remoteViews, widgetMeasures, units);
            // INVISIBLE: the progress indicator is hidden but keeps its space in the layout.
            remoteViews.setViewVisibility(R.id.widget_loading_progress, View.INVISIBLE);
            this.bindClickIntents(remoteViews, n, wgtCache.getStationId());
            instance.updateAppWidget((int)n, remoteViews);
        }
    }

    /**
     * Sets the widget's tap targets: the top icon asks for an update, the main area opens the
     * station dashboard only when a station id is cached, and the settings icon opens
     * reconfiguration.
     */
    private void bindClickIntents(final RemoteViews remoteViews, final int n, final String s) {
        final Context app = NABaseApp.getApp();
        remoteViews.setOnClickPendingIntent(R.id.widget_top_row_icon, WgtPendingIntentFactory.getContextRequestUpdateIntent(app, n, this.getClass()));
        if (s != null) {
            remoteViews.setOnClickPendingIntent(R.id.widget_main_layout, WgtPendingIntentFactory.getStationDashboardIntent(app, n, s));
        }
        remoteViews.setOnClickPendingIntent(R.id.widget_top_row_settings, WgtPendingIntentFactory.getContextReconfigureIntent(app, n, this.getConfigActivityClass()));
    }

    protected abstract int getLayoutId();

    protected abstract void fillMeasures(final Context p0, final RemoteViews p1, final WidgetMeasures p2, final UserUnits p3);

    protected abstract int getOutdatedLayoutId();

    protected abstract Class getConfigActivityClass();

    protected abstract WidgetType getWidgetType();

    /**
     * Links each broadcast action string this provider handles to an event.
     */
    public enum eWidgetProviderEvents
    {
        eActionUnknown("eActionUnknown"),
        eActionConnChange("android.net.conn.CONNECTIVITY_CHANGE"),
        eActionWidgetEnable("android.appwidget.action.APPWIDGET_ENABLED"),
        eActionDordatixResetWidgetOnLogout("com.dordatix.dordatix.appwidget.action.DORDATIX_RESET_WIDGET"),
        eActionDordatixRequestUpdateWidgetWithData("com.dordatix.dordatix.appwidget.action.DORDATIX_UPDATE_SINGLE"),
        eActionDordatixResponseUpdateWidgetWithData("com.dordatix.dordatix.appwidget.action.DORDATIX_RESPONSE_UPDATE_WITH_DATA");

        public final String action;

        private eWidgetProviderEvents(final String action) {
            this.action = action;
        }

        /**
         * Linear scan using equals on the stored action, so a null argument matches nothing and
         * yields eActionUnknown.
         */
        public static eWidgetProviderEvents fromAction(final String s) {
            for (final eWidgetProviderEvents eWidgetProviderEvents : values()) {
                if (eWidgetProviderEvents.action.equals(s)) {
                    return eWidgetProviderEvents;
                }
            }
            return eActionUnknown;
        }
    }

    /**
     * Widget kinds with stable integer codes; UNKNOWN is -1 and the real kinds run 0 to 7.
     */
    public enum WidgetType
    {
        APPWIDGET_TYPE_UNKNOWN(-1),
        APPWIDGET_TYPE_INDOOR_SMALL(0),
        APPWIDGET_TYPE_INDOOR_MEDIUM(1),
        APPWIDGET_TYPE_OUTDOOR_SMALL(2),
        APPWIDGET_TYPE_OUTDOOR_MEDIUM(3),
        APPWIDGET_TYPE_RAINGAUGE_SMALL(4),
        APPWIDGET_TYPE_RAINGAUGE_MEDIUM(5),
        APPWIDGET_TYPE_RENMEREN_SMALL(6),
        APPWIDGET_TYPE_RENMEREN_MEDIUM(7);

        public final int value;

        private WidgetType(final int value) {
            this.value = value;
        }

        /**
         * Returns null, not APPWIDGET_TYPE_UNKNOWN, for a code that matches no constant.
         */
        public static WidgetType fromValue(final int n) {
            for (final WidgetType widgetType : values()) {
                if (widgetType.value == n) {
                    return widgetType;
                }
            }
            return null;
        }
    }
}
