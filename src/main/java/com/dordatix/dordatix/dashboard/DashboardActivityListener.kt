/*
 * Turns dashboard view events into actions on the owning DashboardActivity. Most handlers forward
 * straight to activity.interactor, and some of them also pass the activity itself. A few start an
 * activity directly or switch the loading state. The weather-map handler first logs an analytics
 * event and then opens the map.
 */
package com.dordatix.dordatix.dashboard

import android.content.Intent
import android.graphics.Bitmap
import app.analytics.EventTracker
import com.dordatix.android.kit.weather.install.addproduct.AddProductActivity
import com.dordatix.android.kit.weather.install.wifi.ConfigureWifiActivity
import com.dordatix.android.kit.weather.models.sensors.Temperature
import app.sync.ModuleType
import dashboard.SensorCard
import analytics.AnalyticsEvent
import tracking.measure.MeasureAnalytics as Tracker

class DashboardActivityListener(@JvmField val activity: DashboardActivity) : DashboardView.DashboardViewListener {

    override fun onMeasureDetails(measureDetails: SensorCard) {
        activity.interactor.showMeasureDetails(measureDetails, activity)
    }

    override fun onAddProduct() {
        AddProductActivity.start(activity)
    }

    override fun onConfigureWifi() {
        activity.startActivity(Intent(activity, ConfigureWifiActivity::class.java))
    }

    override fun onMapCaptured(bitmap: Bitmap) {
        activity.interactor.shareBitmap(bitmap)
    }

    override fun onRefresh() {
        activity.interactor.refreshDashboard(activity)
    }

    override fun onModuleClicked(moduleType: ModuleType, enabled: Boolean) {
        activity.interactor.openModuleStore(moduleType, enabled)
    }

    override fun onWeatherMapOpened() {
        // The bundle records what was opened, the action and the source screen. The event itself
        // is sent through EventTracker.
        val analyticsEvent = AnalyticsEvent("VIEW", 1)
        analyticsEvent.bundle.putString("item_name", "weather_map")
        analyticsEvent.bundle.putString("action_name", "open")
        analyticsEvent.bundle.putString("from", "dashboard")
        // Lazily create the shared tracker
        if (Tracker.instance == null) {
            Tracker.instance = Tracker()
        }
        // demo is always sent as the string "false".
        analyticsEvent.bundle.putString("demo", false.toString())
        EventTracker.track(analyticsEvent)

        // The event is tracked before the map opens, so it is logged even if opening throws.
        activity.interactor.openWeatherMap()
    }

    override fun onDashboardOpened() {
        // Only turns loading on; nothing in this class turns it off.
        activity.setLoading(true)
    }

    override fun onTopSectionTapped() {
        activity.interactor.refreshDashboard(activity)
    }

    override fun onTemperatureClicked(temperature: Temperature) {
        activity.interactor.showTemperatureBottomSheet(temperature, activity)
    }

    override fun onBottomTemperatureClicked(temperature: Temperature, fromBottom: Boolean) {
        // fromBottom is passed on unchanged; both callers in DashboardView pass true.
        activity.interactor.showMeasureBottomSheet(temperature, fromBottom, activity)
    }

    override fun onForecastClicked() {
        activity.interactor.openForecast()
    }

}
