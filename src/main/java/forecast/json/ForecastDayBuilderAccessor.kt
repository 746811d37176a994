/*
 * Reads and writes single properties on untyped targets: set picks a builder and a field by kind,
 * while get reads email from a LinkedUser.
 */
package forecast.json

import com.dordatix.android.forecast.model.ForecastDay
import app.data.user.SetUserData as IdentityKeychain
import app.graph.units.LinkedUser
import app.graph.units.EncryptedKeychainKey as KeychainKey
import app.json.FieldGetter as PropertyGetter
import app.json.Accessor as PropertySetter

internal class ForecastDayBuilderAccessor(val kind: Int) : PropertySetter, PropertyGetter {
     override fun set(target: Any, value: Any) {
          // kind 0 sets the minimum temperature on a ForecastDayBuilder; any other kind, such as
          // 3, assigns keychainKey on an IdentityKeychain.Builder.
          when (kind) {
               0 -> (target as ForecastDay.ForecastDayBuilder).setMinTemperature(value as Float)
               else -> (target as IdentityKeychain.Builder).keychainKey = value as KeychainKey
          }
     }

     /**
      * get expects a LinkedUser whatever kind is (the "email" getter of LinkedUserMapper).
      */
     override fun get(target: Any): Any? = (target as LinkedUser).email()
}
