/*
 * Acts as both getter and setter on untyped targets: get reads the pressure graph from a
 * ForecastGraphs whatever kind is, and set writes one field picked by kind.
 */
package forecast.json

import com.dordatix.android.forecast.model.ForecastGraphs
import com.dordatix.android.kit.weather.models.sensors.WindHistoricItem
import app.data.user.SetUserDataRequest as UserSignature
import app.json.FieldGetter as PropertyGetter
import app.json.Accessor as PropertySetter
import app.sync.ManageModuleIntent

internal class ForecastGraphsAccessor(val kind: Int) : PropertyGetter, PropertySetter {
     override fun get(target: Any): Any? {
          return (target as ForecastGraphs).getPressureGraph()
     }

     override fun set(target: Any, value: Any) {
          // No branch handles kind 0, so 0, like any kind besides 1 and 2, sets signature on a
          // UserSignature.Builder.
          when (kind) {
               1 -> (target as WindHistoricItem.Builder).setAngle(value as Int)
               2 -> (target as ManageModuleIntent.ManageModuleIntentBuilder).title(value as String)
               else -> (target as UserSignature.Builder).signature = value as String
          }
     }
}
