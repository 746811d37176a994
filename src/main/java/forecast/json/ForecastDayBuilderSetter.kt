package forecast.json

import com.dordatix.android.forecast.model.ForecastDay
import identity.IdentityKeychain
import keychain.Keychain
import mapping.PropertySetter
import modules.Module
import modules.ModuleItem

/**
 * kind 0 sets max temperature, 1 a module item, any other the keychain; mismatched types throw.
 */
internal class ForecastDayBuilderSetter(val kind: Int) : PropertySetter {
     override fun set(target: Any, value: Any) {
          when (kind) {
               0 -> (target as ForecastDay.ForecastDayBuilder).setHumidity(value as Float)
               1 -> (target as Module.Builder).item(value as ModuleItem)
               else -> (target as IdentityKeychain.Builder).keychain = value as Keychain
          }
     }
}
