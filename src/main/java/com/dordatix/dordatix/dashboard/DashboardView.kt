/*
 * Compound dashboard layout that inflates a forecast section, a bottom section and a top section.
 * It relays their events to one DashboardViewListener. In init each child gets an anonymous
 * listener that forwards through a safe call, so events raised while no outer listener is set are
 * dropped. Several child events go to outer callbacks with different names. A map capture is first
 * composed into a full-dashboard bitmap before it is passed on.
 */
package com.dordatix.dordatix.dashboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.sync.ModuleType
import com.dordatix.android.kit.weather.models.sensors.Temperature
import com.dordatix.dordatix.R
import com.dordatix.dordatix.dashboard.bottom.DashboardBottomView
import com.dordatix.dordatix.dashboard.forecast.DashboardForecastView
import com.dordatix.dordatix.dashboard.top.DashBoardTopView
import dashboard.SensorCard

class DashboardView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?,
                                              defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Assigned once in init right after inflation, before any listener wiring; the ids must exist
     * in view_dashboard.
     */
    @JvmField
    val forecastView: DashboardForecastView
    @JvmField
    val bottomView: DashboardBottomView
    @JvmField
    val topView: DashBoardTopView

    /**
     * Read at event time by every forwarding call, so replacing it redirects later events without
     * rewiring the children.
     */
    var listener: DashboardViewListener? = null

    init {
        // Inflating with this view as root attaches the layout's views here, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.view_dashboard, this)

        forecastView = findViewById(R.id.dashboard_forecast_view)
        bottomView = findViewById(R.id.dashboard_bottom_view)
        topView = findViewById(R.id.dashboard_top_view)

        forecastView.listener = (object : DashboardForecastView.ForecastClickListener {
            override fun onForecastClick() {
                listener?.onForecastClicked()
            }
        })

        bottomView.listener = (object : DashboardBottomView.DashboardBottomListener {
            override fun onMeasureClicked(measureDetails: SensorCard) {
                listener?.onMeasureDetails(measureDetails)
            }

            override fun onAddModuleClicked() {
                listener?.onAddProduct()
            }

            // Unlike the top view's temperature-details tap, this goes to
            // onBottomTemperatureClicked and not to onTemperatureClicked.
            override fun onTemperatureClicked(temperature: Temperature) {
                // The flag is read as the dew point (showMeasureBottomSheet).
                listener?.onBottomTemperatureClicked(temperature, true)
            }

            override fun onIndoorUnreachable() {
                listener?.onConfigureWifi()
            }

            override fun onMapCaptured(mapBitmap: Bitmap) {
                // The composite is built only when a listener is set, so no bitmap is allocated
                // otherwise.
                listener?.let {
                    // Render the dashboard and paste the map snapshot over its bottom part
                    val width = this@DashboardView.width
                    val height = this@DashboardView.height
                    // Needs the view to be laid out first: a zero width or height makes
                    // createBitmap throw.
                    val dashboardBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(dashboardBitmap)
                    this@DashboardView.draw(canvas)
                    val bitmapWidth = mapBitmap.width
                    val bitmapHeight = mapBitmap.height
                    val mappedPixels = IntArray(bitmapWidth * bitmapHeight)
                    // Copies the map pixels using its width as the row stride. The map must fit
                    // inside the dashboard in both dimensions, or setPixels throws.
                    mapBitmap.getPixels(mappedPixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight)
                    // Pasted at x 0 and aligned to the bottom. With a 1080x1920 dashboard and a
                    // 1080x600 map, y is 1320, so rows 1320 to 1919 replace what draw rendered
                    // there.
                    dashboardBitmap.setPixels(mappedPixels, 0, bitmapWidth, 0, dashboardBitmap.height - bitmapHeight, bitmapWidth, bitmapHeight)
                    it.onMapCaptured(dashboardBitmap)
                }

            }

            override fun onMapClicked() {
                listener?.onRefresh()
            }

            // An ad tap opens the module store for the indoor weather station with enabled set to
            // false.
            override fun onAdClicked() {
                listener?.onModuleClicked(ModuleType.WeatherStationIndoor, false)
            }

            // Dismissing the ad raises onWeatherMapOpened, which DashboardActivityListener logs
            // before it opens the map.
            override fun onAdDismissed() {
                listener?.onWeatherMapOpened()
            }

            // Map load becomes onDashboardOpened, which DashboardActivityListener uses to show
            // loading.
            override fun onMapLoaded() {
                listener?.onDashboardOpened()
            }
        })

        // The top view shares onMeasureDetails, onAddProduct and onConfigureWifi with the bottom
        // view, so the outer listener cannot tell which section raised them.
        topView.listener = (object : DashBoardTopView.Listener {
            override fun onMeasureSelected(measureDetails: SensorCard) {
                listener?.onMeasureDetails(measureDetails)
            }

            override fun onAddModuleRequested() {
                listener?.onAddProduct()
            }

            override fun onTemperatureSelected(temperature: Temperature) {
                // The top view's temperature comes from its dew-point card (OutdoorMeasureListener).
                listener?.onBottomTemperatureClicked(temperature, true)
            }

            override fun onMeasureDismissed() {
                listener?.onConfigureWifi()
            }

            // State changes here and map taps in the bottom view both end in onRefresh.
            override fun onStateChanged() {
                listener?.onRefresh()
            }

            override fun onModuleStateChanged(moduleType: ModuleType, enabled: Boolean) {
                listener?.onModuleClicked(moduleType, enabled)
            }

            // DashboardActivityListener handles onTopSectionTapped with the same dashboard refresh
            // as onRefresh.
            override fun onModuleListRequested() {
                listener?.onTopSectionTapped()
            }

            // This is the only path that reaches onTemperatureClicked.
            override fun onTemperatureDetailsClicked(temperature: Temperature) {
                listener?.onTemperatureClicked(temperature)
            }
        })
    }

    /**
     * Each method is raised by one or more child events wired in init; onForecastClicked comes
     * only from the forecast view.
     */
    interface DashboardViewListener {
        fun onMeasureDetails(measureDetails: SensorCard)

        fun onAddProduct()

        fun onConfigureWifi()

        fun onMapCaptured(bitmap: Bitmap)

        fun onRefresh()

        fun onModuleClicked(moduleType: ModuleType, enabled: Boolean)

        fun onWeatherMapOpened()

        fun onDashboardOpened()

        fun onTopSectionTapped()

        fun onTemperatureClicked(temperature: Temperature)

        fun onForecastClicked()

        fun onBottomTemperatureClicked(temperature: Temperature, fromBottom: Boolean)
    }
}
