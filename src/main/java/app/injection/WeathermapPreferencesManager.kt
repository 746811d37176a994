/*
 * Builds WeathermapPreferences snapshots from the default shared-preferences file and from the
 * unit settings of the current user held by the station data source, and delivers them to one
 * listener. bindUser with a listener registers for preference edits and data refreshes and sends
 * the stored snapshot at once; bindUser(null) removes both registrations. PreferenceChangeListener
 * and PreferencesWeatherObserver both reread through readPreferences and compare with current, so
 * the listener hears only real changes.
 */
package app.injection

import android.content.Context
import app.graph.units.FeelsLikeAlgo
import app.graph.units.PressureUnit
import app.graph.units.SpeedUnit
import app.graph.units.UnitSystem
import app.weather.StationDataAdapter
import app.weathermap.PreferencesListener
import com.dordatix.android.kit.weather.models.CurrentUser
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R

class WeathermapPreferencesManager(
    context: Context,
    weatherUserNotifier: StationDataAdapter
) {

    interface OnPreferencesChangedListener {
        fun onPreferencesChanged(preferences: WeathermapPreferences)
    }

    var listener: OnPreferencesChangedListener? = null

    private val dataSource = weatherUserNotifier
    val filterStationsKey = context.getString(R.string.preferences_filter_stations)
    val rainMeasurementKey = context.getString(R.string.preferences_rain_measurement)
    val windMeasurementKey = context.getString(R.string.preferences_wind_measurement)

    private val rainDayValue = context.getString(R.string.rain_measurement_day)
    private val rainHourValue = context.getString(R.string.rain_measurement_hour)
    private val rainLiveValue = context.getString(R.string.rain_measurement_live)

    private val windWindValue = context.getString(R.string.wind_measurement_wind)
    private val windGustValue = context.getString(R.string.wind_measurement_gust)

    /**
     * This name matches the androidx PreferenceManager default, so values edited in the preference
     * screen are read here.
     */
    private val preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    /**
     * Kept in a field because SharedPreferences holds registered listeners weakly; an inline
     * instance could be collected and stop receiving edits.
     */
    private val preferenceChangeListener = PreferenceChangeListener(this)
    private val dataObserver = PreferencesWeatherObserver(this)

    /**
     * Declared after the keys and the file because readPreferences uses them; placed earlier, it
     * would read them before they are set.
     */
    var current: WeathermapPreferences = readPreferences()

    fun bindUser(n: PreferencesListener?) {
        listener = n
        if (n != null) {
            preferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
            dataSource.addListener(dataObserver)
            // The new listener gets the stored snapshot, not a fresh read.
            listener?.onPreferencesChanged(current)
        } else {
            dataSource.removeListener(dataObserver)
            preferences.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        }
    }

    fun readPreferences(): WeathermapPreferences {
        // With no current user, units fall back to Metric and the defaults applied in the return.
        val user = dataSource.currentModel as CurrentUser?
        val unit: UnitSystem
        val pressureUnit: PressureUnit?
        val windUnit: SpeedUnit?
        val feelsLikeAlgorithm: FeelsLikeAlgo?
        if (user == null) {
            Logger.log("Failed to retrieve currently authenticated user.")
            unit = UnitSystem.Metric
            pressureUnit = null
            windUnit = null
            feelsLikeAlgorithm = null
        } else {
            unit = user.unit()
            pressureUnit = user.pressureUnit()
            windUnit = user.windUnit()
            feelsLikeAlgorithm = user.feelsLikeAlgorithm()
        }

        // A missing filter switch counts as on.
        val filterStations = preferences.getBoolean(filterStationsKey, true)

        // Stored strings are matched against resource values; an unset key reads as null, matches
        // none, is logged and becomes HOUR.
        val rainMeasurement = when(preferences.getString(rainMeasurementKey, null)) {
            rainDayValue -> RainMeasurement.DAY
            rainHourValue -> RainMeasurement.HOUR
            rainLiveValue -> RainMeasurement.LIVE
            else -> {
                Logger.log("Unhandled rain measurement value ${preferences.getString(rainMeasurementKey, null)}.")
                RainMeasurement.HOUR
            }
        }

        // Unset or unknown wind values likewise become WIND.
        val windMeasurement = when(preferences.getString(windMeasurementKey, null)) {
            windWindValue -> WindMeasurement.WIND
            windGustValue -> WindMeasurement.GUST
            else -> {
                Logger.log("Unhandled wind measurement value ${preferences.getString(windMeasurementKey, null)}.")
                WindMeasurement.WIND
            }
        }

        // Missing user units resolve here; e.g. with no user the result holds Metric, MBar, KpH
        // and FeelsLikeAlgorithmHumidex.
        return WeathermapPreferences(filterStations, rainMeasurement, windMeasurement, unit, pressureUnit ?: PressureUnit.MBar, windUnit ?: SpeedUnit.KpH, feelsLikeAlgorithm ?: FeelsLikeAlgo.FeelsLikeAlgorithmHumidex)
    }
}
