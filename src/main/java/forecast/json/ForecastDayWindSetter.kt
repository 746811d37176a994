/*
 * Sets one property on an untyped builder, choosing among four builder types by kind; each branch
 * casts both target and value, so a wrong pairing throws ClassCastException.
 */
package forecast.json

import com.dordatix.android.forecast.model.ForecastDay
import com.dordatix.android.kit.weather.models.sensors.WindHistoricItem
import com.google.common.collect.ImmutableList
import app.data.user.SetUserData as IdentityKeychain
import app.graph.units.IdentityKeys as KeychainKey
import app.json.Accessor as PropertySetter
import app.sync.ManageModuleIntent

internal class ForecastDayWindSetter(val kind: Int) : PropertySetter {
     override fun set(target: Any, value: Any) {
          // 0 sets cloudiness, 1 sets a Long timestamp and 2 sets a summary string; kinds of 3 and
          // up, or negative kinds, assign identityKeys, and the list's element type is not checked
          // at runtime.
          when (kind) {
               0 -> (target as ForecastDay.ForecastDayBuilder).setCloudiness(value as Float)
               1 -> (target as WindHistoricItem.Builder).setTimestamp(value as Long)
               2 -> (target as ManageModuleIntent.ManageModuleIntentBuilder).summary(value as String)
               else -> (target as IdentityKeychain.Builder).identityKeys = value as ImmutableList<KeychainKey>
          }
     }
}
