/*
 * Pairs a WeatherKey with an enabled flag in a BaseParcelableAction.
 */
package app.home.models

import app.home.action.BaseParcelableAction
import com.dordatix.android.kit.weather.models.WeatherKey

class KeyedFlag(
    val key: WeatherKey,
    val enabled: Boolean
) : BaseParcelableAction()
