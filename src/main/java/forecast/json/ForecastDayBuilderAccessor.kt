package forecast.json

import com.dordatix.android.forecast.model.ForecastDay
import identity.IdentityKeychain
import keychain.KeychainItem
import keychain.KeychainKey
import mapping.PropertyGetter
import mapping.PropertySetter

/**
 * kind 0 sets a ForecastDay minimum temperature; any other kind sets an IdentityKeychain key.
 */
internal class ForecastDayBuilderAccessor(val kind: Int) : PropertySetter, PropertyGetter {
     override fun set(target: Any, value: Any) {
          when (kind) {
               0 -> (target as ForecastDay.ForecastDayBuilder).setMinTemperature(value as Float)
               else -> (target as IdentityKeychain.Builder).keychainKey = value as KeychainKey
          }
     }

     /**
      * get expects a KeychainItem whatever kind is.
      */
     override fun get(target: Any): Any? = (target as KeychainItem).key()
}
