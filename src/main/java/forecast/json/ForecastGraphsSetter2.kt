package forecast.json

import com.dordatix.android.forecast.model.ForecastDay
import com.dordatix.android.forecast.model.ForecastGraphs
import com.dordatix.android.kit.weather.models.sensors.WindHistoricItem
import com.google.common.collect.ImmutableList
import identity.UserSignature
import mapping.PropertySetter
import modules.Module

/**
 * kind 0 sets daily forecasts, 1 wind strength, 2 module name, any other user data; mismatched
 * types throw ClassCastException.
 */
internal class ForecastGraphsSetter2(val kind: Int) : PropertySetter {
     override fun set(target: Any, value: Any) {
          when (kind) {
               0 -> (target as ForecastGraphs.Builder).dailyForecasts(value as ImmutableList<ForecastDay>)
               1 -> (target as WindHistoricItem.Builder).windStrength(value as Int)
               2 -> (target as Module.Builder).name(value as String)
               else -> (target as UserSignature.Builder).userData = value as String
          }
     }
}
