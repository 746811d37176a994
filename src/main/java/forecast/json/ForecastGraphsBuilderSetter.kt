/*
 * Writes one property on an untyped builder chosen by kind; a target or value of the wrong type
 * throws ClassCastException.
 */
package forecast.json

import com.dordatix.android.forecast.model.ForecastDay
import com.dordatix.android.forecast.model.ForecastGraphs
import com.google.common.collect.ImmutableList
import app.data.user.SetUserDataRequest as UserSignature
import app.json.Accessor as PropertySetter
import app.sync.ManageModuleIntent
import com.dordatix.android.forecast.model.ForecastMeasure

internal class ForecastGraphsBuilderSetter(val kind: Int) : PropertySetter {
     override fun set(target: Any, value: Any) {
          // 0 sets the temperature graph list, 1 sets the tags list and any other kind sets the
          // userId string; list element types are not checked at runtime.
          when (kind) {
               0 -> (target as ForecastGraphs.ForecastGraphsBuilder).setTemperatureGraph(value as ImmutableList<ForecastMeasure>)
               1 -> (target as ManageModuleIntent.ManageModuleIntentBuilder).tags(value as ImmutableList<String>)
               else -> (target as UserSignature.Builder).userId = value as String
          }
     }
}
