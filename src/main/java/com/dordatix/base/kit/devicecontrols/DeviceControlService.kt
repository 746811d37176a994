/*
 * Publishes device controls to one Flow subscriber through a single ControlPublisher, which caches
 * Control objects by key and pushes them out. Each request first makes sure a home is selected. If
 * one is, the ControlManager providers are reset at once; if not, RoutingController runs and the
 * reset waits for a dashboard route. When the selected home id changes, HomeChangeListener
 * dispatches home status and config actions whose completion goes to a ResponseCallback bound to
 * the publisher. The publisher is created in onCreate, so every entry point needs onCreate to have
 * run first.
 */
package com.dordatix.base.kit.devicecontrols

import android.app.PendingIntent
import android.os.Handler
import android.os.Looper
import android.service.controls.Control
import android.service.controls.actions.ControlAction
import android.service.controls.templates.ControlTemplate
import androidx.appcompat.app.LoggingResultFilter
import androidx.datastore.preferences.protobuf.RoutingOutcomeListener
import app.action.CallbackTracker
import app.analytics.EventTracker
import analytics.AnalyticsEvent
import app.callback.ForwardingCallback
import app.compat.ControlBuilder
import app.compat.ZonePositionId
import app.controls.ControlIdParser
import app.controls.ControlManager
import app.controls.ResponseCallback
import app.controls.StatefulControls
import app.dispatch.CreatorDispatcher
import app.events2.ConfirmAction
import app.events2.ConfirmListener
import app.home.action.GetHomeConfigsAction
import app.home.action.GetHomeStatusAction
import app.rooms.MessageHolder
import app.util.BundleByteUtils
import com.dordatix.base.kit.routing.CustomRoute
import com.dordatix.base.kit.routing.DashboardDetailsRoute
import com.dordatix.base.kit.routing.RoutingController
import com.dordatix.logger.Logger
import java.util.ArrayList
import java.util.concurrent.Flow
import java.util.function.Consumer
import javax.inject.Inject

class DeviceControlService : Hilt_DeviceControlService() {
    @Inject
    lateinit var controlFactory: ControlIdParser

    @Inject
    lateinit var dispatcher: CreatorDispatcher

    @Inject
    lateinit var routingManager: RoutingController

    @Inject
    lateinit var globalDeviceControlManager: ControlManager

    @Inject
    lateinit var selectedHomeNotifier: ConfirmAction

    /**
     * Assigned in onCreate; an entry point called before that throws, because the lateinit is
     * still uninitialized.
     */
    lateinit var publisher: ControlPublisher

    private val handler = Handler(Looper.getMainLooper())

    /**
     * HomeChangeListener.refresh compares the selected home id with this value to ignore repeated
     * notifications for the same home, then stores the new id here.
     */
    var lastHomeId: String = ""

    /**
     * A non-empty validText counts as a selected home: providers are then subscribed at once.
     * Otherwise routing starts, and providers are subscribed only if it routes to the dashboard.
     */
    fun ensureHomesLoaded() {
        val isHomeReady = selectedHomeNotifier.validText?.isNotEmpty() ?: false
        if (isHomeReady) {
            Logger.info("Homes already loaded -> request devices controls data")
            publisher.subscribeProviders()
            return
        }

        // Only onRouteToDashboard() acts; every other routing outcome, errors included, leaves providers
        // untouched.
        val callback = object : RoutingOutcomeListener {
            override fun onRouteToDashboard() {
                Logger.info("Homes just loaded -> request devices controls data")
                publisher.subscribeProviders()
            }

            override fun onNetworkError() {}
            override fun onError(error: Error) {}
            override fun onRouteToLogIn() {}
            override fun onRouteToInstaller(kitInstallers: ArrayList<*>) {}
            override fun onRouteToUserLegalsConsent() {}
        }

        routingManager.start(dispatcher, RoutingController.RouteRequest(callback, null, false))
    }

    override fun onCreate() {
        super.onCreate()
        // Constructing the publisher registers it on globalDeviceControlManager in its init block.
        // That block reads injected fields, so it must run after super.onCreate has performed
        // injection.
        publisher = ControlPublisher()
    }

    inner class ControlPublisher : Flow.Publisher<Control> {
        /**
         * Only one subscriber is held; a new subscribe call replaces the previous one without
         * cancelling it.
         */
        var subscriber: Flow.Subscriber<in Control>? = null

        /**
         * Insertion-ordered, so pushControls emits controls in the order their keys were first
         * added.
         */
        val controls = LinkedHashMap<String, Control>()

        val homeListener = HomeChangeListener(this@DeviceControlService, this)

        /**
         * Filter used by pushControls; an empty list means every cached control is emitted.
         */
        var controlIds: List<String> = ArrayList<String>()

        init {
            globalDeviceControlManager.logKits()
            // Makes this instance the manager's publisher; a later ControlPublisher would take its
            // place.
            globalDeviceControlManager.publisher = this
        }

        /**
         * Adds homeListener to the selected-home notifier, then resets every provider currently
         * listed by the manager.
         */
        fun subscribeProviders() {
            selectedHomeNotifier.addListener(homeListener)

            val providers = globalDeviceControlManager.providers
            Logger.info("Start subscription from providers: %s", providers)
            for (provider in providers) {
                provider.reset()
            }
        }

        /**
         * Returns without emitting while the manager reports any loaded provider type. Otherwise
         * it sends the cached controls, limited to controlIds when that list is non-empty, and
         * completes only after an unfiltered push of a non-empty cache. Example: ids [a] with
         * cache {a, b} sends only a and no onComplete. Empty ids with cache {a, b} sends a, b,
         * then onComplete. An empty cache sends nothing.
         */
        fun pushControls() {
            if (!globalDeviceControlManager.loadedProviderTypes.isEmpty()) {
                return
            }

            for (control in controls.values) {
                if (controlIds.isNotEmpty() && !controlIds.contains(control.controlId)) {
                    continue
                }
                subscriber?.onNext(control)
            }
            if (controlIds.isEmpty() && controls.isNotEmpty()) {
                subscriber?.onComplete()
            }
        }

        override fun subscribe(subscriber: Flow.Subscriber<in Control>?) {
            this.subscriber = subscriber
            subscriber?.onSubscribe(object : Flow.Subscription {
                // After this, the safe calls in pushControls make every later push a no-op until a
                // new subscriber arrives.
                override fun cancel() {
                    this@ControlPublisher.subscriber = null
                }

                // The requested count n is not read; each request replays the whole filtered
                // cache.
                override fun request(n: Long) {
                    this@ControlPublisher.pushControls()
                }
            })

            EventTracker.track(
                AnalyticsEvent("DEVICECONTROL_ACTION", 1).apply {
                    BundleByteUtils.setActionName(this, "open_device_control")
                }
            )
        }

        /**
         * confirm does nothing; only refresh reacts to a changed, non-null selected home id.
         */
        inner class HomeChangeListener(
            private val service: DeviceControlService,
            private val publisher: ControlPublisher
        ) : ConfirmListener {
            override fun confirm() {}

            override fun refresh() {
                val newHomeId = service.selectedHomeNotifier.validText
                if (newHomeId == null || newHomeId == service.lastHomeId) {
                    return
                }
                service.lastHomeId = newHomeId
                // Both actions go out in one dispatchAll batch sharing this tracker, whose
                // completion is delivered to a ResponseCallback on the publisher.
                val tracker = CallbackTracker()
                tracker.setCompletionListener(ResponseCallback(publisher, 0))
                tracker.resultFilter = LoggingResultFilter()
                service.dispatcher.dispatchAll(
                    listOf(
                        GetHomeStatusAction(newHomeId),
                        GetHomeConfigsAction(newHomeId, null)
                    ),
                    tracker
                )

                EventTracker.track(
                    AnalyticsEvent("DEVICECONTROL_ACTION", 1).apply {
                        BundleByteUtils.setActionName(this, "get_home_status_and_config")
                    }
                )
            }
        }
    }

    /**
     * With a home selected, the cache is emptied before loading. Without one, each cached control
     * is rebuilt as a placeholder that opens its dashboard details screen. If the first requested
     * id belongs to another home, a MessageHolder for that home is dispatched. The id filter is
     * then stored and the cache pushed.
     */
    override fun createPublisherFor(controlIds: List<String>): Flow.Publisher<Control> {
        Logger.info("createPublisherFor %s", controlIds)
        // Cached controls are dropped on every new request once a home is selected; otherwise
        // they are rebuilt as placeholders below.
        if (selectedHomeNotifier.validText?.isNotEmpty() ?: false) {
            publisher.controls.clear()
        }
        ensureHomesLoaded()

        // Read again, rather than reusing the earlier check, because ensureHomesLoaded ran in
        // between.
        val isHomeReady: Boolean = selectedHomeNotifier.validText?.isNotEmpty() ?: false
        if (isHomeReady == false) {
            // Putting a value back under an existing key replaces it without changing size or
            // order, so this iteration over the same map is not disturbed.
            for ((key, value) in publisher.controls) {
                val control = value
                val parsedId: ControlId = controlFactory.parseControlId(control.controlId)
                val controlId = control.controlId
                val title: String = control.title.toString()
                val zone = control.subtitle
                val structure = control.structure
                val deviceType = control.deviceType
                ZonePositionId.check()
                val route: CustomRoute = DashboardDetailsRoute(parsedId.getHomeId(), parsedId.deviceId, parsedId.deviceId)
                // The request code is the route's hash plus a fixed constant. With
                // FLAG_CANCEL_CURRENT, an earlier matching PendingIntent with the same code is
                // cancelled and replaced.
                var requestCode = route.hashCode()
                requestCode += 7678
                val context = controlFactory.context
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    requestCode,
                    route.buildLaunchIntent(context),
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                // Subtitle and zone both take the old subtitle, and the no-template object gives
                // the placeholder no interactive template.
                val controlBuilder = StatefulControls.applyStatus(
                    ControlBuilder.create(
                        controlId,
                        pendingIntent
                    ).setTitle(title)
                        .setSubtitle(zone)
                        .setStructure(structure)
                        .setZone(zone)
                        .setDeviceType(deviceType)
                        .setControlTemplate(ControlTemplate.getNoTemplateObject())
                )
                publisher.controls.put(key, controlBuilder.build())
            }
        }
        // Only the first id's home is compared with the selected one; ids from other homes later
        // in the list are not checked.
        if (!controlIds.isEmpty()) {
            val selectedHomeId = controlFactory.parseControlId(controlIds[0]).getHomeId()
            if (selectedHomeId != selectedHomeNotifier.validText) {
                Logger.info("Current Home id does not match the control one --> Select new home.")
                val tracker = CallbackTracker()
                dispatcher.dispatchAll(setOf(MessageHolder(selectedHomeId)), tracker)
            }
        }
        publisher.controlIds = controlIds
        publisher.pushControls()
        return publisher
    }

    override fun createPublisherForAllAvailable(): Flow.Publisher<Control> {
        Logger.info("createPublisherForAllAvailable()")
        ensureHomesLoaded()

        // An empty filter makes pushControls emit every cached control and complete when the cache
        // is non-empty.
        publisher.controlIds = ArrayList<String>()
        publisher.pushControls()
        return publisher
    }

    /**
     * Calls consumer.accept(1) just before dispatching the first available model. When no provider
     * returns a model, the consumer is never called.
     */
    override fun performControlAction(controlId: String, action: ControlAction, consumer: Consumer<Int>) {
        Logger.info("performControlAction on %s", controlId)
        val deviceControlManager: ControlManager = globalDeviceControlManager
        val creatorDispatcher: CreatorDispatcher = dispatcher
        controlFactory.parseControlId(controlId)
        // The first provider able to build an action handles it
        for (provider in deviceControlManager.providers) {
            val model = provider.getModel()
            if (model != null) {
                consumer.accept(1)
                ForwardingCallback(model).also { callback ->
                    creatorDispatcher.dispatch(callback, null)
                }
                break
            }
        }
    }
}
