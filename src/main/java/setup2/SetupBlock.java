/*
 * Final subclass of WeatherStationConfig that adds no members of its own.
 */
package setup2;

import wac.WeatherStationConfig;

public final class SetupBlock extends WeatherStationConfig
{
}
