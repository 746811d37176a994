/*
 * Hosts the bottom dashboard pager and its tab indicator, feeding station data from an injected
 * WeatherStationSource into DashboardBottomPagerAdapter. The source's callbacks update the
 * adapter's station or card flag, then call notifyDataSetChanged. Page events come back through
 * the adapter listener and go to this view's own listener, except add-module dismissal, which
 * restarts the source. The source is started and refreshed on attach and stopped on detach.
 */
package com.dordatix.dordatix.dashboard.bottom

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.kit.weather.models.sensors.Temperature
import com.dordatix.dordatix.R
import dashboard.SensorCard
import app.station.DashboardBottomInjector
import app.station.DashboardBottomLayout
import app.station.DashboardPageChangeListener
import app.station.WeatherStationCallback
import app.station.WeatherStationSource

class DashboardBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DashboardBottomLayout(context, attrs, defStyleAttr), WeatherStationCallback {

    /**
     * Set by the injector in init. Used on attach, on detach and on add-module dismissal.
     */
    lateinit var interactor: WeatherStationSource

    lateinit var dashboardBottomViewIndicator: TabLayout
    lateinit var dashboardBottomViewPager: ViewPager

    val adapter = DashboardBottomPagerAdapter(context)
    var listener: DashboardBottomListener? = null

    init {
        // Injects the dependencies once.
        if (!isInjected) {
            isInjected = true
            (generatedComponent() as DashboardBottomInjector).inject(this)
        }
        // Inflated after injection so the lookups below find the pager and indicator.
        LayoutInflater.from(context).inflate(R.layout.view_dashboard_bottom, this)

        dashboardBottomViewIndicator = findViewById(R.id.dashboard_bottom_view_indicator)
        dashboardBottomViewPager = findViewById(R.id.dashboard_bottom_view_pager)

        // Relays page events to the outer listener, read at event time, so events are dropped
        // while it is null.
        adapter.listener = object : DashboardBottomPagerAdapter.DashboardBottomAdapterListener {

            override fun onIndoorUnreachable() {
                listener?.onIndoorUnreachable()
            }

            override fun onMapCaptured(mapBitmap: Bitmap) {
                listener?.onMapCaptured(mapBitmap)
            }

            override fun onMapClicked() {
                listener?.onMapClicked()
            }

            override fun onAdClicked() {
                listener?.onAdClicked()
            }

            override fun onAdDismissed() {
                listener?.onAdDismissed()
            }

            override fun onMapLoaded() {
                listener?.onMapLoaded()
            }

            override fun onAddModuleClicked() {
                listener?.onAddModuleClicked()
            }

            override fun onAddModuleDismissed() {
                // Restarts the station source instead of notifying the outer listener.
                interactor.start()
            }

            override fun onMeasureClicked(measureDetails: SensorCard) {
                listener?.onMeasureClicked(measureDetails)
            }

            override fun onTemperatureClicked(temperature: Temperature) {
                listener?.onTemperatureClicked(temperature)
            }
        }

        // The tab layout follows the pager's adapter changes, so tabs appear once the adapter is
        // set on the next line.
        dashboardBottomViewIndicator.setupWithViewPager(dashboardBottomViewPager)
        dashboardBottomViewPager.adapter = adapter
        dashboardBottomViewPager.addOnPageChangeListener(DashboardPageChangeListener(this))
    }

    override fun onStationUpdated(station: WeatherStation) {
        adapter.station = station
        adapter.notifyDataSetChanged()
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // The add-module card can only appear while this flag is true.
        adapter.addModuleVisible = isLoading
        adapter.notifyDataSetChanged()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Unregisters this view from the source, then starts and refreshes it. Detach does the
        // reverse, stopping the source and registering the view again.
        interactor.removeListener(this)
        interactor.start()
        interactor.refresh()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        interactor.stop()
        interactor.addListener(this)
    }

    /**
     * Add-module dismissal has no counterpart here because the view handles it itself.
     */
    interface DashboardBottomListener {
        fun onAddModuleClicked()
        fun onIndoorUnreachable()
        fun onAdClicked()
        fun onAdDismissed()
        fun onMapLoaded()
        fun onTemperatureClicked(temperature: Temperature)
        fun onMapCaptured(mapBitmap: Bitmap)
        fun onMapClicked()
        fun onMeasureClicked(measureDetails: SensorCard)
    }

}
