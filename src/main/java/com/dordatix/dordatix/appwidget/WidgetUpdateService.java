package com.dordatix.dordatix.appwidget;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.components.WSDashComponent;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;

/**
 * Background job that refreshes home-screen widgets, and the presenter the interactor reports back
 * to while widgets are saved.
 */
public class WidgetUpdateService extends JobIntentService implements WidgetPresenter {

    private static final String KEY_APPWIDGET_IDS = "widget_ids_key";
    private static final String KEY_APPWIDGET_TYPE = "widget_type_key";
    private static final String KEY_APPWIDGET_USER = "widget_update_from_user";
    private static final String ACTION_UPDATE_WIDGET = "action_update_widget";
    private static final String ACTION_FORCE_UPDATE = "action_force_update";

    protected WidgetInteractor interactor;

    /**
     * Number of widget operations started and not yet reported through onWidgetUpdated; the
     * service stops itself when it returns to zero.
     */
    private int pendingUpdates;

    public static void enqueueForceUpdate(@NonNull Context context) {
        Intent intent = new Intent(context, WidgetUpdateService.class);
        intent.setAction(ACTION_FORCE_UPDATE);
        // Every enqueueWork call for this class uses job id 1000, since JobIntentService expects
        // one id per service class.
        enqueueWork(context, WidgetUpdateService.class, 1000, intent);
    }

    /**
     * If successful, once last widget is updated, service dies by itself
     */
    public static void enqueueUpdate(Context context, int[] widgetIds, CommonWidgetProvider.WidgetType type) {
        enqueueIntent(context, createUpdateIntent(context, widgetIds, type.value, false));
    }

    @NonNull
    public static PendingIntent createUpdatePendingIntent(Context context, @NonNull int[] widgetIds, int widgetType) {
        Intent intent = createUpdateIntent(context, widgetIds, widgetType, true);
        // Sent to the receiver below, which re-enqueues it, because a PendingIntent broadcast
        // cannot start this job directly.
        intent.setComponent(new ComponentName(context, WidgetUpdaterBroadcastReceiver.class));
        // The request code comes from the ids, so each id set keeps its own PendingIntent; for {5}
        // it is 31 + 5 = 36. FLAG_UPDATE_CURRENT refreshes the extras of a matching one.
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
        ((WSDashComponent) ((WSComponentMgr) WSApplication.getApp().components()).getDashScope()).inject(this);
        interactor.attachPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached so callbacks no longer reach a destroyed service.
        interactor.attachPresenter(null);
    }

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        String action = intent.getAction();
        // An intent without an action is ignored.
        if (action != null) {
            switch (action) {
                case ACTION_UPDATE_WIDGET:
                    final int[] widgetIds = intent.getIntArrayExtra(KEY_APPWIDGET_IDS);
                    final CommonWidgetProvider.WidgetType widgetType =
                            CommonWidgetProvider.WidgetType.fromValue(intent.getIntExtra(KEY_APPWIDGET_TYPE, -1));
                    boolean updateFromUser = intent.getBooleanExtra(KEY_APPWIDGET_USER, false);
                    // A user refresh deletes each existing widget and saves it again after a short
                    // pause. Each delete and each save counts as one pending update.
                    if (updateFromUser) {
                        for (int i = 0; i < widgetIds.length; i++) {
                            int id = widgetIds[i];
                            if (interactor.hasWidget(id, widgetType)) {
                                pendingUpdates++;
                                interactor.deleteWidget(id, widgetType);
                            }
                        }
                        // wait before updating the widgets again
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            // If interrupted, the pause ends early and saving goes ahead.
                            e.printStackTrace();
                        }
                        updateWidgets(widgetIds, widgetType, true);
                    } else {
                        updateWidgets(widgetIds, widgetType, false);
                    }
                    break;
                case ACTION_FORCE_UPDATE:
                    interactor.start();
                    break;
                default:
                    // Only the two actions built by this class are expected.
                    throw new IllegalStateException("Action not handled: " + action);
            }
        }
    }

    private void updateWidgets(int[] widgetIds, CommonWidgetProvider.WidgetType widgetType, boolean updateFromUser) {
        for (int i = 0; i < widgetIds.length; i++) {
            int id = widgetIds[i];
            if (interactor.hasWidget(id, widgetType)) {
                pendingUpdates++;
                interactor.saveWidget(id, widgetType, updateFromUser);
            }
        }
    }

    /**
     * Only completion callbacks matter here, so the other presenter callbacks do nothing.
     */
    @Override
    public final void onDataLoaded(WidgetConfiguration configuration, ImmutableList<WeatherStationMain> stations) {
    }

    @Override
    public final void onWidgetUpdated() {
        pendingUpdates--;
        // Stops only when the count is exactly zero.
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

    public static final class WidgetUpdaterBroadcastReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The same intent is retargeted, so its action and extras, including the user flag
                // set to true, reach the service.
                intent.setComponent(new ComponentName(context, WidgetUpdateService.class));
                enqueueIntent(context, intent);
            }
        }
    }
}
