package forecast.json

import com.dordatix.android.forecast.model.ForecastDay
import com.dordatix.android.forecast.model.ForecastGraphs
import com.google.common.collect.ImmutableList
import identity.UserSignature
import mapping.PropertySetter
import modules.Module
import modules.ModuleItem

/**
 * kind 0 sets hourly forecasts, 1 module items, any other the user id; mismatched types throw.
 */
internal class ForecastGraphsBuilderSetter(val kind: Int) : PropertySetter {
     override fun set(target: Any, value: Any) {
          when (kind) {
               0 -> (target as ForecastGraphs.Builder).hourlyForecasts(value as ImmutableList<ForecastDay>)
               1 -> (target as Module.Builder).items(value as ImmutableList<ModuleItem>)
               else -> (target as UserSignature.Builder).userId = value as String
          }
     }
}
