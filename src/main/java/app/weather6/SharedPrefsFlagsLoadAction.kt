/*
 * Restores every WeatherFlag from the same preferences file the save action writes, building a new
 * account model whose config holds each flag.
 */
package app.weather6

import android.content.Context
import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.dispatch2.ModelDispatcher
import app.home.model2.AccountSource
import app.home.models.SpacerItem
import com.dordatix.android.kit.weather.models.WeatherFlag

class SharedPrefsFlagsLoadAction(val appContext: Context) : RequestFactory<AccountSource, SpacerItem> {
    override fun create(sourceDispatcher: ModelDispatcher<*>, model: AccountSource, parameters: SpacerItem, action: TrackedValue<*>): LoadResult<AccountSource> {
        val preference = appContext.getSharedPreferences("WEA_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        val configBuilder = model.getConfig().toBuilder()
        // A flag that was never saved reads as false. For example, with only one flag stored as
        // true, every other flag is set to false in the config, replacing whatever the model held.
        WeatherFlag.values().forEach { flag -> configBuilder.setFlag(flag.getValue(), preference.getBoolean(flag.getKey(), false)) }

        val appStateBuilder = model.toBuilder()
        appStateBuilder.config = configBuilder.build()


        return LoadResult(appStateBuilder.build())
    }

}
