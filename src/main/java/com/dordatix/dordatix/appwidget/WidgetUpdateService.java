/*
 * Refreshes home-screen widgets through two start paths. Large widgets arrive as queued work:
 * enqueueUpdate, enqueueForceUpdate and the receiver behind createUpdatePendingIntent each queue
 * an intent. onHandleWork turns that intent into interactor delete and save calls and counts each
 * one in pendingUpdates; onWidgetUpdated stops the service when the count reaches zero. Small
 * widgets instead start the service with a widget id extra, and onStartCommand handles them
 * itself: it fetches station data, and optionally a forecast, through the dispatcher. It then
 * sends one response broadcast to the provider class recorded in smallWidgetRequests. The service
 * is attached to the interactor as presenter in onCreate and detached in onDestroy.
 */
package com.dordatix.dordatix.appwidget;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.netflux.action.forecast.actions.GetForecastAction;
import com.dordatix.legacy.base.weatherstation.netflux.action.stations.actions.GetStationDataAction;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.netflux.actions.ActionCompletion;
import com.dordatix.netflux.actions.ActionError;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.appwidget.helpers.WgtBroadcastSender;
import com.dordatix.dordatix.appwidget.helpers.WgtCache;
import com.dordatix.dordatix.appwidget.types.ReqParams;
import com.dordatix.dordatix.framework.types.WidgetMeasures;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class WidgetUpdateService extends JobIntentService implements WidgetPresenter {

    private static final String KEY_APPWIDGET_IDS = "widget_ids_key";
    private static final String KEY_APPWIDGET_TYPE = "widget_type_key";
    private static final String KEY_APPWIDGET_USER = "widget_update_from_user";
    private static final String ACTION_UPDATE_WIDGET = "action_update_widget";
    private static final String ACTION_FORCE_UPDATE = "action_force_update";

    /**
     * Set by injection in onCreate, then linked back to this service through attachPresenter.
     */
    protected WidgetInteractor interactor;

    /**
     * Fetches the station data for the small widgets.
     */
    protected WSGlobalDispatcher dispatcher;

    /**
     * Interactor deletes and saves not yet reported through onWidgetUpdated; a user refresh adds
     * one extra hold that it releases itself. Only the queued-work path changes it.
     */
    private int pendingUpdates;

    /**
     * Small widgets waiting for their data: widget id to the provider that gets the answer.
     */
    private final Map<Integer, Class> smallWidgetRequests = new HashMap<>();

    /**
     * Queues work that makes onHandleWork call interactor.start(), with no widget ids or type
     * attached.
     */
    public static void enqueueForceUpdate(@NonNull Context context) {
        Intent intent = new Intent(context, WidgetUpdateService.class);
        intent.setAction(ACTION_FORCE_UPDATE);
        // Job id 1000 is the same on every enqueue path, as JobIntentService expects one job id
        // per service class.
        enqueueWork(context, WidgetUpdateService.class, 1000, intent);
    }

    /**
     * If successful, once last widget is updated, service dies by itself
     */
    public static void enqueueUpdate(Context context, int[] widgetIds, CommonWidgetProvider.WidgetType type) {
        // updateFromUser is false, so onHandleWork only saves the widgets the interactor knows,
        // without deleting them first.
        enqueueIntent(context, createUpdateIntent(context, widgetIds, type.value, false));
    }

    @NonNull
    public static PendingIntent createUpdatePendingIntent(Context context, @NonNull int[] widgetIds, int widgetType) {
        // updateFromUser true marks a tap-triggered refresh, which deletes the widgets and then
        // saves them again.
        Intent intent = createUpdateIntent(context, widgetIds, widgetType, true);
        // The broadcast goes first to WidgetUpdaterBroadcastReceiver, which points it back at this
        // service and queues it.
        intent.setComponent(new ComponentName(context, WidgetUpdaterBroadcastReceiver.class));
        // Request code Arrays.hashCode(widgetIds) gives distinct id sets separate PendingIntents
        // unless their hashes collide. The same set, for example {3, 7} twice, maps to one
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes it with the newest extras, type
        // included.
        return PendingIntent.getBroadcast(context,
                Arrays.hashCode(widgetIds),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @NonNull
    private static Intent createUpdateIntent(Context context, int[] widgetIds, int widgetType, boolean updateFromUser) {
        Intent intent = new Intent(context, WidgetUpdateService.class);
        intent.setAction(ACTION_UPDATE_WIDGET);
        intent.putExtra(KEY_APPWIDGET_IDS, widgetIds);
        intent.putExtra(KEY_APPWIDGET_TYPE, widgetType);
        intent.putExtra(KEY_APPWIDGET_USER, updateFromUser);
        return intent;
    }

    private static void enqueueIntent(Context context, Intent intent) {
        enqueueWork(context, WidgetUpdateService.class, 1000, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((WSComponentMgr) WSApplication.getApp().components()).getDashScope().inject(this);
        interactor.attachPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        interactor.attachPresenter(null);
    }

    /**
     * The small widgets (WidgetProvider.startUpdateService) start this service with their widget id,
     * type and provider. The data of the station the widget shows are loaded, and the outcome goes
     * back to that provider (WgtBroadcastSender.sendResponseBroadcast). Other starts are work of
     * this job service.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An intent without the small-widget id extra, queued work included, is left to
        // JobIntentService's own handling, which leads to onHandleWork.
        if (intent == null || !intent.hasExtra("WIDGET_SERVICE_EXTRA_WIDGET_ID")) {
            return super.onStartCommand(intent, flags, startId);
        }
        // The default 0 is never returned, because the extra was checked above.
        final int widgetId = intent.getIntExtra("WIDGET_SERVICE_EXTRA_WIDGET_ID", 0);
        final WidgetProvider.WidgetType type = (WidgetProvider.WidgetType) intent.getSerializableExtra("WIDGET_SERVICE_EXTRA_WIDGET_PARAM_WIDGET_TYPE");
        // The entry also works as the waiting flag: the first response sent removes it, so later
        // callbacks for that id send nothing. A second start for the same id before then replaces
        // the stored provider class.
        smallWidgetRequests.put(widgetId, (Class) intent.getSerializableExtra("WIDGET_SERVICE_EXTRA_WIDGET_PROVIDER_CLASS"));
        // The measure widgets also get their station's forecast (WidgetProvider's make-forecast extra).
        final boolean makeForecast = intent.getBooleanExtra("WIDGET_PARAM_WIDGET_SHOULD_MAKE_FORECAST", false);
        // A widget with no station chosen yet is not configured.
        if (new WgtCache(widgetId).getStationId() == null) {
            // Answers at once without a fetch; the response still reads the null station id and
            // the module name from the cache.
            sendSmallWidgetResponse(widgetId, eWidgetECodes.eWidgetConfigurationProblem, null);
        } else {
            // The error and completion callbacks each check the map first, so whichever answers
            // first sends the only response for this id.
            dispatcher.promise().onError(new ActionError() {
                @Override
                public boolean onError(Object context, Error error, boolean handled) {
                    if (smallWidgetRequests.containsKey(widgetId)) {
                        sendSmallWidgetResponse(widgetId, eWidgetECodes.eWidgetNoConnectionNoCache, null);
                    }
                    return true;
                }
            }).onCompletion(new ActionCompletion() {
                @Override
                public void onFinished(boolean withErrors) {
                    if (makeForecast && smallWidgetRequests.containsKey(widgetId)) {
                        // Read again from the cache instead of captured, and passed as both
                        // arguments of GetForecastAction.
                        final String stationId = new WgtCache(widgetId).getStationId();
                        // respond runs only once the forecast action completes, so the measures
                        // are built after the forecast step.
                        dispatcher.promise().onCompletion(forecastDone -> respond()).dispatch(new GetForecastAction(stationId, stationId));
                    } else {
                        respond();
                    }
                }

                private void respond() {
                    // Not when a failed fetch was answered already.
                    if (smallWidgetRequests.containsKey(widgetId)) {
                        final WgtCache cache = new WgtCache(widgetId);
                        // The small types map to the measure types of the same name (indoor, outdoor, ...).
                        final WidgetConfiguration configuration = new WidgetConfiguration(widgetId, cache.getStationName(), cache.getModuleName(),
                                cache.getStationId(), cache.getModuleId(), CommonWidgetProvider.WidgetType.valueOf(type.name().replace("_SMALL", "")).value);
                        // The measures come from buildUpdateData for a configuration rebuilt from
                        // the cache. The type name loses each "_SMALL", and valueOf throws
                        // IllegalArgumentException if no CommonWidgetProvider type has the
                        // shortened name.
                        sendSmallWidgetResponse(widgetId, eWidgetECodes.eWidgetConnectionOK, interactor.buildUpdateData(configuration).measures);
                    }
                }
            }).dispatch(new GetStationDataAction(null, EnumSet.of(DeviceType.WeatherStation)));
        }
        // Returning START_NOT_STICKY without calling super keeps this start out of the job queue,
        // so onHandleWork never sees it, and the system does not restart the service for it after
        // a kill.
        return START_NOT_STICKY;
    }

    /**
     * Every call here passes null measures except the eWidgetConnectionOK answer.
     */
    private void sendSmallWidgetResponse(int widgetId, eWidgetECodes errorCode, WidgetMeasures measures) {
        final WgtCache cache = new WgtCache(widgetId);
        final ReqParams params = new ReqParams();
        params.widgetInfo.widgetId = widgetId;
        params.widgetInfo.stationId = cache.getStationId();
        params.widgetInfo.moduleName = cache.getModuleName();
        // remove both fetches the provider class and ends the wait; an id with no entry gives a
        // null callbackClass.
        params.callbackClass = smallWidgetRequests.remove(widgetId);
        WgtBroadcastSender.sendResponseBroadcast(params, errorCode, measures);
    }

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        // A null action is ignored, while an unknown one throws below.
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case ACTION_UPDATE_WIDGET:
                    final int[] widgetIds = intent.getIntArrayExtra(KEY_APPWIDGET_IDS);
                    final CommonWidgetProvider.WidgetType widgetType =
                            CommonWidgetProvider.WidgetType.fromValue(intent.getIntExtra(KEY_APPWIDGET_TYPE, -1));
                    boolean updateFromUser = intent.getBooleanExtra(KEY_APPWIDGET_USER, false);
                    // Each widget the interactor knows is deleted, and after a one-second pause
                    // every one of them is saved again.
                    if (updateFromUser) {
                        // Held until the saves are started, so the deletes alone cannot stop the service.
                        pendingUpdates++;
                        for (int i = 0; i < widgetIds.length; i++) {
                            int id = widgetIds[i];
                            if (interactor.hasWidget(id, widgetType)) {
                                pendingUpdates++;
                                interactor.deleteWidget(id, widgetType);
                            }
                        }
                        // wait before updating the widgets again
                        try {
                            // An interrupted sleep is only logged; the saves still follow.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        updateWidgets(widgetIds, widgetType, true);
                        // Example with two known ids: the hold plus two deletes plus two saves
                        // make 5, and this call drops it to 4. If each delete and save then
                        // reports once through onWidgetUpdated, the fourth report reaches 0 and
                        // stops the service.
                        onWidgetUpdated();
                    } else {
                        // With no hold, ids the interactor does not know add nothing, and this
                        // path never calls stopSelf itself.
                        updateWidgets(widgetIds, widgetType, false);
                    }
                    break;
                case ACTION_FORCE_UPDATE:
                    interactor.start();
                    break;
                default:
                    throw new IllegalStateException("Action not handled: " + action);
            }
        }
    }

    /**
     * Each save is counted before it starts, so the count already includes it when it reports
     * back; ids the interactor does not hold for this type are skipped.
     */
    private void updateWidgets(int[] widgetIds, CommonWidgetProvider.WidgetType widgetType, boolean updateFromUser) {
        for (int i = 0; i < widgetIds.length; i++) {
            int id = widgetIds[i];
            if (interactor.hasWidget(id, widgetType)) {
                pendingUpdates++;
                interactor.saveWidget(id, widgetType, updateFromUser);
            }
        }
    }

    @Override
    public final void onDataLoaded(WidgetConfiguration configuration, ImmutableList<WeatherStationMain> stations) {
    }

    @Override
    public final void onWidgetUpdated() {
        // Only an exact 0 stops the service; a count already at 0 drops to -1.
        pendingUpdates--;
        if (pendingUpdates == 0) {
            stopSelf();
        }
    }

    @Override
    public final void onNoConnection() {
    }

    @Override
    public final void onNoStationFound() {
    }

    /**
     * Outcome of one widget update, carried back to the widget's provider in UpdateData_t
     * (WidgetProvider picks the view from it).
     */
    public enum eWidgetECodes {
        eWidgetConnectionOK,
        eWidgetNoConnectionWithCache,
        eWidgetNoConnectionNoCache,
        eWidgetConfigurationProblem,
        eModuleDataIsNotActual
    }

    /**
     * Points the same intent, with its action and extras, at the service and queues it as work; a
     * null intent is dropped.
     */
    public static final class WidgetUpdaterBroadcastReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                intent.setComponent(new ComponentName(context, WidgetUpdateService.class));
                enqueueIntent(context, intent);
            }
        }
    }
}
