package app.weathermap

import com.dordatix.dordatix.weathermap.api.PublicMeasures

/**
 * Opens the public station picked on the weather map (WeatherMapHandler); the callback says whether
 * it failed and whether the map should close.
 */
interface WeatherMapSelectionSource {
    fun handleSelection(publicMeasures: PublicMeasures, weathermapSelectionListener: PublicMeasuresCallback)
}
