/*
 * Holds a weather station and its widget configuration as a ForecastItem subtype.
 */
package widget

import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.dordatix.widget.model.WidgetConfiguration
import forecast5.ForecastItem

class StationWidgetItem(val station: WeatherStation, val widget: WidgetConfiguration) : ForecastItem()
