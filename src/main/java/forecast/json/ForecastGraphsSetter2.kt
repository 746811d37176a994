/*
 * Writes one property on a builder passed as Any, with kind picking among four builder types;
 * because kind is fixed, each instance always writes the same field, and a mismatched target or
 * value throws ClassCastException.
 */
package forecast.json

import com.dordatix.android.forecast.model.ForecastDay
import com.dordatix.android.forecast.model.ForecastGraphs
import com.dordatix.android.kit.weather.models.sensors.WindHistoricItem
import com.google.common.collect.ImmutableList
import app.data.user.SetUserDataRequest as UserSignature
import app.json.Accessor as PropertySetter
import app.sync.ManageModuleIntent
import com.dordatix.android.forecast.model.ForecastMeasure

internal class ForecastGraphsSetter2(val kind: Int) : PropertySetter {
     override fun set(target: Any, value: Any) {
          // 0 sets the precipitation graph, 1 sets an Int strength and 2 sets the source string;
          // every other kind, such as 7, sets userData.
          when (kind) {
               0 -> (target as ForecastGraphs.ForecastGraphsBuilder).setPrecipitationGraph(value as ImmutableList<ForecastMeasure>)
               1 -> (target as WindHistoricItem.Builder).setStrength(value as Int)
               2 -> (target as ManageModuleIntent.ManageModuleIntentBuilder).source(value as String)
               else -> (target as UserSignature.Builder).userData = value as String
          }
     }
}
