/*
 * Pairs a weather station with a widget configuration and passes the station's name and id up to
 * StationConfigBase.
 */
package widget

import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.dordatix.widget.model.WidgetConfiguration
import device.StationConfigBase

class StationWidgetConfigItem(station: WeatherStation, val widget: WidgetConfiguration) : StationConfigBase(station.name(), station.id())
