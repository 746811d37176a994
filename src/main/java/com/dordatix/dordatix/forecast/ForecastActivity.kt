/*
 * Hosts a ForecastView for one station, read from the arg_station_id extra; onCreate throws if
 * that extra is missing. The activity draws the status bar itself, starting with the first
 * day-blue sky colour and then following the first colour of each gradient ForecastView reports.
 * Phones are locked to portrait and tablets are left free to rotate.
 */
package com.dordatix.dordatix.forecast

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.SkyColorUtils
import com.dordatix.dordatix.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ForecastActivity : Hilt_ForecastActivity() {

    private lateinit var stationId: String
    private lateinit var forecastView: ForecastView
    /**
     * Evaluated once, on first use in onCreate, after the base context is attached.
     */
    private val isTablet by lazy {
        baseContext.resources.getBoolean(R.bool.is_tablet)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val stringExtra = intent.getStringExtra("arg_station_id")
        if (stringExtra == null) {
            throw IllegalStateException(
                "Missing required argument (stationId), use start activity pattern.".toString()
            )
        }
        this.stationId = stringExtra

        setContentView(R.layout.activity_forecast)
        forecastView = findViewById(R.id.forecast_view)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val rootView = window.decorView
        val insetsHelper = WindowInsetsControllerCompat(window, rootView)
        // False keeps status bar icons light over the sky colours.
        insetsHelper.isAppearanceLightStatusBars = false
        val statusBarColor = SkyColorUtils.dayBlue.colors[0]
        window.statusBarColor = statusBarColor
        if (!isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        forecastView.listener =
            object : ForecastView.ForecastListener {
                override fun onStateChanged(skyGradientColor: SkyColorUtils.SkyGradientColor) {
                    window.statusBarColor = skyGradientColor.colors[0]
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // The id is set on every resume rather than only at creation, so the view receives it
        // again each time the activity returns to the foreground.
        forecastView.stationId = stationId
    }
}
