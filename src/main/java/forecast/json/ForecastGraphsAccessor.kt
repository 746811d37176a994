package forecast.json

import com.dordatix.android.forecast.model.ForecastGraphs
import com.dordatix.android.kit.weather.models.sensors.WindHistoricItem
import identity.UserSignature
import mapping.PropertyGetter
import mapping.PropertySetter
import modules.Module

internal class ForecastGraphsAccessor(val kind: Int) : PropertyGetter, PropertySetter {
     /**
      * get expects a ForecastGraphs whatever kind is.
      */
     override fun get(target: Any): Any? {
          return (target as ForecastGraphs).hourlyForecasts()
     }

     /**
      * kind 1 sets wind angle, 2 module label; every other kind, including 0, sets the signature.
      */
     override fun set(target: Any, value: Any) {
          when (kind) {
               1 -> (target as WindHistoricItem.Builder).windAngle(value as Int)
               2 -> (target as Module.Builder).label(value as String)
               else -> (target as UserSignature.Builder).signature = value as String
          }
     }
}
