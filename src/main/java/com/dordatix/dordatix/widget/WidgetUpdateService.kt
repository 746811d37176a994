/*
 * Queues widget refresh work on a JobIntentService and passes it on to an injected interactor, for
 * which the service also acts as the view. Companion helpers build intents that carry an action
 * and extras (widget ids, type, user flag, error code). These intents are either enqueued directly
 * or wrapped in broadcast PendingIntents, which the nested receiver forwards to the same work
 * queue. onHandleWork dispatches by action, and each widget with a valid configuration raises
 * requestedUpdate. Each showWidgetUpdated callback lowers it, and the service stops itself at
 * zero. The interactor is attached in onCreate and detached in onDestroy, so its callbacks reach
 * this service only while it is alive.
 */
package com.dordatix.dordatix.widget

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.logger.Logger
import com.dordatix.dordatix.widget.CommonWidgetProvider.WidgetType
import com.dordatix.dordatix.widget.model.WidgetConfiguration
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(JobIntentService::class)
class WidgetUpdateService : Hilt_WidgetUpdateService(),WidgetContract.View{

    companion object {
        /**
         * Delay in milliseconds passed to Thread.sleep for user-triggered refreshes, so the
         * refreshing feedback stays visible for about one second before the real update is
         * requested.
         */
        private const val UPDATE_DELAY = 1000

        /**
         * Every enqueue uses this one job id, which JobIntentService expects for all work sent to
         * the same service class.
         */
        private const val SERVICE_WORKS_ID = 1000

        private const val ACTION_START_WIDGET_UPDATE = "action_update_widget"

        private const val ACTION_START_WIDGET_ERROR = "action_start_widget_error"

        private const val ACTION_FORCE_UPDATE = "action_force_update"

        private const val WIDGET_IDS = "widget_ids_key"

        private const val WIDGET_TYPE = "widget_type_key"

        private const val WIDGET_UPDATE_FROM_USER = "widget_update_from_user"

        private const val WIDGET_ERROR_TYPE = "widget_error_type"

        /**
         * FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent, and
         * FLAG_IMMUTABLE stops the sender from changing the wrapped intent.
         */
        private val pendingIntentFlag = FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE

        private fun enqueueWork(context: Context, intent: Intent) {
            JobIntentService.enqueueWork(context, WidgetUpdateService::class.java, SERVICE_WORKS_ID,
                    intent)
        }

        /**
         * widgetsId may be null; onHandleWork then does nothing for this intent.
         */
        private fun updateWidgetsIntent(context: Context, widgetsId: IntArray?,
                                        type: Int, updateFromUser: Boolean) = Intent(context,
                WidgetUpdateService::class.java).apply {
            action = ACTION_START_WIDGET_UPDATE
            putExtra(WIDGET_IDS, widgetsId)
            putExtra(WIDGET_TYPE, type)
            putExtra(WIDGET_UPDATE_FROM_USER, updateFromUser)
        }

        private fun updateWidgetErrorIntent(context: Context, widgetsId: IntArray?,
                                            type: Int, widgetError: WidgetError) = Intent(context,
                WidgetUpdateService::class.java).apply {
            action = ACTION_START_WIDGET_ERROR
            putExtra(WIDGET_ERROR_TYPE, widgetError.value)
            putExtra(WIDGET_IDS, widgetsId)
            putExtra(WIDGET_TYPE, type)
        }

        /**
         * Carries only the action; onHandleWork hands it straight to widgetInteractor.forceUpdate
         * with no ids or type.
         */
        fun startWidgetsUpdateForced(context: Context) {
            Logger.log("startWidgetsUpdateForced")
            val intent = Intent(context, WidgetUpdateService::class.java).apply {
                action = ACTION_FORCE_UPDATE
            }
            enqueueWork(context, intent)
        }

        /**
         * Return pending intent to update widgets
         */
        fun updateWidget(context: Context, widgetsId: IntArray, type: Int): PendingIntent {
            Logger.log("updateWidget")
            val intent = updateWidgetsIntent(context, widgetsId, type, true)
            intent.component = ComponentName(context, WidgetUpdaterBroadcastReceiver::class.java)
            // The request code is the content hash of the id array, so a given array such as [3,
            // 7] always reuses and refreshes one PendingIntent, while other arrays get separate
            // ones.
            return PendingIntent.getBroadcast(context,
                    widgetsId.contentHashCode(),
                    intent,
                    pendingIntentFlag)
        }

        /**
         * Starts widgets update service.
         *
         * @param appwid Widgets Id that will be updated.
         * @param type Widget type.
         */
        fun updateWidgets(context: Context, appwid: IntArray, type: WidgetType) {
            Logger.log("updateWidgets")
            // updateFromUser is false here, so onHandleWork skips the refreshing feedback and the
            // delay.
            val intent = updateWidgetsIntent(context, appwid, type.value, false)
            enqueueWork(context, intent)
        }

        /**
         * Shares its request code with updateWidget for the same ids, but the different action
         * keeps the two PendingIntents apart.
         */
        fun updateWidgetWithError(context: Context, widgetsId: IntArray,
                                  type: Int, widgetError: WidgetError): PendingIntent {
            val intent = updateWidgetErrorIntent(context, widgetsId, type, widgetError)
            intent.component = ComponentName(context, WidgetUpdaterBroadcastReceiver::class.java)

            return PendingIntent
                    .getBroadcast(context, widgetsId.contentHashCode(),
                            intent,
                            pendingIntentFlag)
        }
    }

    // Forwards the widget pending intents to the service work queue
    class WidgetUpdaterBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.log("onReceive broadcast")
            // Points the received intent back at the service before enqueueing, keeping its action
            // and extras so onHandleWork sees the same data.
            intent.component = ComponentName(context, WidgetUpdateService::class.java)
            enqueueWork(context, intent)
        }
    }

    @Inject
    lateinit var widgetInteractor: WidgetContract.Interactor

    /**
     * Number of widget requests still waiting for a showWidgetUpdated callback; the service stops
     * when it falls to zero.
     */
    private var requestedUpdate = 0

    /**
     * Left empty because this view only reacts to showWidgetUpdated.
     */
    override fun showWidgetConfiguration(widgetConfiguration: WidgetConfiguration,
                                         stations: List<WeatherStation>) {}

    override fun showNoConnectionError() {}

    override fun showNoWidgetTypeInAccountError() {}

    override fun onCreate() {
        super.onCreate()
        // Attaching before any work is handled lets interactor callbacks such as showWidgetUpdated
        // reach this instance.
        widgetInteractor.attachView(this)
    }

    override fun onDestroy() {
        Logger.log("onDestroy")
        widgetInteractor.detachView(this)
        super.onDestroy()
    }

    override fun onHandleWork(intent: Intent) {
        when (intent.action) {
            ACTION_START_WIDGET_UPDATE -> {
                val widgetsId = intent.getIntArrayExtra(WIDGET_IDS)
                // A missing type extra yields -1, which is still passed to WidgetType.fromValue.
                val widgetTypeParam = intent.getIntExtra(WIDGET_TYPE, -1)
                val widgetType = WidgetType.fromValue(widgetTypeParam)
                val updateFromUser = intent.getBooleanExtra(WIDGET_UPDATE_FROM_USER, false)

                // A missing id array is ignored, leaving requestedUpdate unchanged.
                if (widgetsId != null) {
                    if (updateFromUser) {
                        performDelayedUpdate(widgetsId, widgetType)
                    } else {
                        performUpdate(widgetsId, widgetType, false)
                    }
                }
            }
            ACTION_START_WIDGET_ERROR -> {
                val widgetsId = intent.getIntArrayExtra(WIDGET_IDS)
                val widgetTypeParam = intent.getIntExtra(WIDGET_TYPE, -1)
                val widgetType = WidgetType.fromValue(widgetTypeParam)
                // A missing error extra falls back to the value of WidgetError.UNKNOWN.
                val widgetError = WidgetError
                        .valueOf(intent.getIntExtra(WIDGET_ERROR_TYPE, WidgetError.UNKNOWN.value))

                if (widgetsId != null) {
                    requestWidgetErrorView(widgetsId, widgetType, widgetError)
                }
            }
            ACTION_FORCE_UPDATE -> {
                widgetInteractor.forceUpdate()
            }
            // An intent without an action is ignored, while any unknown action throws
            // IllegalStateException through error().
            null -> {}
            else -> error("Action not handled: ${intent.action}")
        }
    }

    override fun showWidgetUpdated(widgetId: Int) {
        Logger.log("showWidgetUpdated")
        // Example: two valid widgets raise the counter to 2; the first callback lowers it to 1,
        // and the second lowers it to 0, which stops the service.
        requestedUpdate--
        if (requestedUpdate == 0) {
            Logger.log("showWidgetUpdated stop")
            stopSelf()
        }
    }

    /**
     * Shows the refreshing feedback on each widget with a valid configuration first, then waits
     * and runs the normal update with updateFromUser set to true.
     */
    private fun performDelayedUpdate(arrayWidgetId: IntArray,
                                          widgetType: WidgetType) {
        Logger.log("performDelayedUpdate")
        arrayWidgetId.forEach { widgetId ->
            if (widgetInteractor
                            .isConfigurationValid(widgetId,
                                    widgetType)) {
                requestedUpdate++
                widgetInteractor.updateRefreshingVisualFeedback(widgetId, widgetType)
            }
        }
        // Blocks the JobIntentService worker thread, so later queued work waits for this delay.
        Thread.sleep(UPDATE_DELAY.toLong())
        performUpdate(arrayWidgetId, widgetType, true)
    }

    /**
     * Perform widgets update.
     *
     * @param arrayWidgetId Ids of widgets to update.
     * @param widgetType Widget type.
     * @param updateFromUser True when the update was requested by the user.
     */
    private fun performUpdate(arrayWidgetId: IntArray,
                                   widgetType: WidgetType,
                                   updateFromUser: Boolean) {
        Logger.log("performUpdate (${arrayWidgetId.size})")
        // Widgets whose configuration is invalid are skipped and not counted, so they never need a
        // callback.
        arrayWidgetId.forEach { widgetId ->
            if (widgetInteractor
                            .isConfigurationValid(widgetId,
                                    widgetType)) {
                requestedUpdate++
                Logger.log("requestWidgetUpdate for $widgetType")
                widgetInteractor.requestWidgetUpdate(widgetId, widgetType, updateFromUser)
            }
        }
    }

    /**
     * Follows the same count-then-request pattern as performUpdate, but asks the interactor for an
     * error view instead of fresh data.
     */
    private fun requestWidgetErrorView(arrayWidgetId: IntArray, widgetType: WidgetType,
                                       widgetError: WidgetError) {
        Logger.log("requestWidgetErrorView (${arrayWidgetId.size})")
        arrayWidgetId.forEach { widgetId ->
            if (widgetInteractor
                            .isConfigurationValid(widgetId,
                                    widgetType)) {
                requestedUpdate++
                Logger.log("requestWidgetErrorView for $widgetType")
                widgetInteractor.requestWidgetErrorView(widgetId, widgetType, widgetError)
            }
        }
    }
}
