/*
 * Sets one property on a builder passed as Any, with kind choosing the builder type and the field;
 * a target or value of the wrong type throws ClassCastException.
 */
package forecast.json

import com.dordatix.android.forecast.model.ForecastDay
import app.data.user.SetUserData as IdentityKeychain
import app.graph.units.EncryptedKeychain as Keychain
import app.json.Accessor as PropertySetter
import app.sync.ManageModuleIntent
import app.sync.Variant

internal class ForecastDayBuilderSetter(val kind: Int) : PropertySetter {
     override fun set(target: Any, value: Any) {
          // kind 0 sets humidity, kind 1 sets schedule from a Variant, and anything else assigns
          // keychain.
          when (kind) {
               0 -> (target as ForecastDay.ForecastDayBuilder).setHumidity(value as Float)
               1 -> (target as ManageModuleIntent.ManageModuleIntentBuilder).schedule(value as Variant)
               else -> (target as IdentityKeychain.Builder).keychain = value as Keychain
          }
     }
}
