/*
 * Sets up the application process. Before the base context is attached, it removes three known
 * notification channels on Android 8.0 and later. In onCreate it wires the injected components
 * into shared registries: the network callback, a pulling task for the current-station behavior,
 * checkout providers, notification handlers, forecast dispatcher actions, log trees and analytics.
 * reportDualWifiFeature sends one-off feature events for BLE support and widget count and
 * settings, saves the current night mode and enqueues TestcryptService. The injected fields are
 * read only after super.onCreate(), which fills them; NABaseApp.attach runs before that call.
 */
package com.dordatix.dordatix

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.JobIntentService
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.FirebasePerformance
import com.dordatix.android.marketingpayment.MarketingPayment
import com.dordatix.android.marketingpayment.paypal.PaypalCheckoutProvider
import com.dordatix.android.marketingpayment.stripe.StripeCheckoutProvider
import com.dordatix.android.netcrypt.TestcryptService
import com.dordatix.dordatix.nslibrary.NABaseApp
import com.dordatix.dordatix.appwidget.RenmerenMediumWidgetProvider
import com.dordatix.dordatix.appwidget.IndoorMediumWidgetProvider
import com.dordatix.dordatix.appwidget.OutdoorMediumWidgetProvider
import com.dordatix.dordatix.appwidget.RaingaugeMediumWidgetProvider
import com.dordatix.dordatix.widget.WidgetPersistor
import com.dordatix.widget.WidgetUtils
import com.dordatix.logger.Logger
import com.dordatix.logger.LogTree
import com.dordatix.logger.android.FileOperator
import app.weather.config.WeatherFileConfiguration
import analytics.AnalyticsEvent
import analytics.bridge.AnalyticsTracker
import app.analytics.EventTracker
import app.crashlytics.CrashlyticsLogger
import app.theme.ThemeSettings
import app.weather.StationValidator
import app.weather.behavior.CurrentStationBehavior
import behavior.BehaviorScheduler as BehaviorPullingTask
import behavior.PullingScheduler
import app.dispatch2.ModelDispatcher
import app.widget.ForecastPollingAction
import app.widget.ForecastFreshnessAction
import app.notification.AppNotificationHandler
import app.notification.marketing.MarketingNotificationHandler
import app.network2.NetworkChangeCallback
import app.config3.RuntimeConfigVisitor
import push.PushMessage
import widget.LoadingEvent
import widget.StationWidgetItem
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.PruneWorkRunnable
import java.util.Locale
import com.dordatix.android.forecast.model.Forecast
import com.google.common.collect.ImmutableList
import javax.inject.Inject

class WeatherApplication : Hilt_WeatherApplication() {
    @Inject
    lateinit var networkCallback: NetworkChangeCallback
    @Inject
    lateinit var runtimeConfig: RuntimeConfigVisitor
    @Inject
    lateinit var registry: PullingScheduler
    @Inject
    lateinit var forecastBehavior: CurrentStationBehavior
    @Inject
    lateinit var forecastsDispatcher: ModelDispatcher<ImmutableList<Forecast>>
    @Inject
    lateinit var forecastPullingHandler: ForecastPollingAction
    @Inject
    lateinit var updateForecastWidgetHandler: ForecastFreshnessAction
    @Inject
    lateinit var marketingNotificationHandler: MarketingNotificationHandler
    @Inject
    lateinit var currentStationNotifier: StationValidator
    @Inject
    lateinit var stripeCheckoutProvider: StripeCheckoutProvider
    @Inject
    lateinit var paypalCheckoutProvider: PaypalCheckoutProvider

    /**
     * Runs before onCreate, while this application has no base context yet, so the
     * NotificationManager is fetched from the incoming baseContext and not from this.
     */
    override fun attachBaseContext(baseContext: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                baseContext.getSystemService("notification") as NotificationManager
            // Every registered channel is logged, but only the three listed ids are deleted; any
            // other channel is kept. Channels are only read on API 26 and later, where they exist.
            notificationManager.notificationChannels?.forEach { channel ->
                Logger.info("Channel registered: ${channel.id}")
                when (channel.id) {
                    "com.dordatix.dordatix.notification.marketing",
                    "com.dordatix.dordatix.notification.default",
                    "DordatixDefaultChannel" -> notificationManager.deleteNotificationChannel(channel.id)
                }
            }
        }
        val locale = Locale.ROOT
        simulationMode =
            "netfluxApi".lowercase(locale).contains(
                "demo"
            )
        super.attachBaseContext(baseContext)
    }

    override fun reportDualWifiFeature() {
        super.reportDualWifiFeature()
        // The BLE flag is sent under "value" as the string "true" or "false".
        val hasBleSupport = packageManager.hasSystemFeature("android.hardware.bluetooth_le")
        EventTracker.track(
            AnalyticsEvent(
                "BLE_SUPPORT", 1
            ).also {
                it.params.putString("value", hasBleSupport.toString())
            })
        // Counts placed widget ids across the four medium providers together, so two outdoor
        // widgets and one indoor widget give a quantity of 3.
        val size = WidgetUtils.getWidgetIds(
            this@WeatherApplication, arrayListOf(
                RenmerenMediumWidgetProvider::class.java,
                IndoorMediumWidgetProvider::class.java,
                OutdoorMediumWidgetProvider::class.java,
                RaingaugeMediumWidgetProvider::class.java
            )
        ).size
        val widgetPersistor = WidgetPersistor(this@WeatherApplication)
        EventTracker.track(
            AnalyticsEvent(
                "FEATURE_WIDGET", 1
            ).apply {
                // putInt takes the value first and the key second. duration is the persisted
                // widget time interval, and transparency_quantity counts stored configurations
                // with hasTransparency set, for example 1 out of 3.
                putInt(size, "quantity")
                putInt(widgetPersistor.getTimeInterval(), "duration")
                widgetPersistor.getWidgetConfigurations().count { it.hasTransparency }.let { count ->
                    putInt(count, "transparency_quantity")
                }
            })
        (ThemeSettings.NightMode.values().firstOrNull {
            // Picks the NightMode entry whose nightMode equals AppCompat's current default and
            // saves it; if no entry matches, FOLLOW_SYSTEM is saved instead.
            it.nightMode == AppCompatDelegate.getDefaultNightMode()
        } ?: ThemeSettings.NightMode.FOLLOW_SYSTEM).save(this)
        // Queues TestcryptService as JobIntentService work under job id 1; a JobIntentService
        // class must be enqueued with the same id every time.
        JobIntentService.enqueueWork(
            this@WeatherApplication, TestcryptService::class.java, 1,
            Intent(this@WeatherApplication, TestcryptService::class.java)
        )
    }

    /**
     * NABaseApp.attach runs before super.onCreate, so this application is handed over before
     * injection and before the rest of setup.
     */
    override fun onCreate() {
        // The legacy WS* screens and widgets read their context from here.
        NABaseApp.attach(this)
        super.onCreate()
        // The request is built with no added criteria, so the injected callback is notified about
        // any network matching the builder's default capabilities.
        networkCallback.let {
            getSystemService("connectivity")
                .let { it as ConnectivityManager }
                .registerNetworkCallback(
                    NetworkRequest.Builder().build(),
                    it
                )
        }
        // Adds a BehaviorPullingTask for CurrentStationBehavior, built from the registry's own
        // dispatcher and provider, only when the map has no entry for the injected behavior's
        // class; an existing entry is left untouched.
        registry.behaviors.let { behaviors ->
            if (!behaviors.containsKey(forecastBehavior.javaClass)) {
                behaviors[CurrentStationBehavior::class.java] = BehaviorPullingTask(
                    forecastBehavior,
                    registry.dispatcher,
                    registry.provider,
                    registry
                )
            }
        }
        runtimeConfig.begin()
        runtimeConfig.begin()
        runtimeConfig.begin()
        runtimeConfig.begin()
        runtimeConfig.begin()
        // Checkout providers are added in order: Stripe first, then PayPal.
        MarketingPayment.addCheckoutProvider(checkoutProvider = stripeCheckoutProvider)
        MarketingPayment.addCheckoutProvider(checkoutProvider = paypalCheckoutProvider)
        // kitConfigStore receives a PushMessage that bundles this context, the notification
        // manager, the global event dispatcher and the station validator.
        notificationManager.let { notificationManager ->
            eventDispatcher.let { globalDispatcher ->
                currentStationNotifier.let { currentStationNotifier ->
                    kitConfigStore.onReceive(
                        PushMessage(
                            this,
                            notificationManager,
                            globalDispatcher,
                            currentStationNotifier
                        )
                    )
                    // Handlers are added after the PushMessage is passed on, with the app handler
                    // before the marketing handler.
                    notificationManager.addHandler(AppNotificationHandler(this))
                    notificationManager.addHandler(marketingNotificationHandler)
                }
            }
        }
        // On the same forecast dispatcher, LoadingEvent models go to the polling action and
        // StationWidgetItem models go to the widget freshness action.
        forecastsDispatcher.registerAction(
            LoadingEvent::class.java,
            forecastPullingHandler
        )
        forecastsDispatcher.registerAction(
            StationWidgetItem::class.java,
            updateForecastWidgetHandler
        )
        // Two log trees are added: the Crashlytics tree first, then a file tree whose minimal
        // priority comes from WeatherFileConfiguration read over the runtime config.
        Logger.addTree(CrashlyticsLogger())
        // The support log files: from the runtime log level on, messages go to the cache directory that the support
        // e-mail zips (FileOperator's defaults: logs_0.log / logs_1.log there).
        val logFiles = FileOperator.newBuilder(this).build()
        Logger.addTree(object : LogTree() {
            // An explicit tag wins; otherwise a tag is built from the caller stack element five
            // frames up.
            override fun getTag(): String? = super.getTag() ?: createStackElementTag(getStackTraceElement(5))
            override fun log(priority: Int, tag: String?, message: String?, t: Throwable?) = logFiles.relay(priority, tag, message, t)
        }.minimalPriority(WeatherFileConfiguration(this, runtimeConfig).settingValue))
        // The tracker gets both Firebase instances before it is seeded or registered.
        val analyticsTracker = AnalyticsTracker().also {
            it.analytics = FirebaseAnalytics.getInstance(applicationContext)
            it.performance = FirebasePerformance.getInstance()
        }
        EventTracker.getInstance().let {
            // The tracker's state is seeded before it is added as a listener. It counts as enabled
            // when EventTracker's flag is true (a null flag counts as false) or when events are
            // still pending.
            analyticsTracker.onEnabledChanged(it.enabled == true || it.pendingEvents.isNotEmpty())
            it.listeners.add(analyticsTracker)
        }
        ThemeSettings.of(this).apply()
        // Hands WorkManager's PruneWorkRunnable to its task executor, so pruning of finished work
        // records runs on that thread and not on the caller's.
        WorkManagerImpl.getInstance(this).let { messageStore ->
            PruneWorkRunnable(messageStore).let { pruneTask ->
                messageStore.workTaskExecutor.executeOnTaskThread(
                    pruneTask
                )
            }
        }
    }
}
