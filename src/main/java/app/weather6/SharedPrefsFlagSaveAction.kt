/*
 * Stores one weather flag in private shared preferences and returns a copy of the account model
 * whose config carries the same flag value.
 */
package app.weather6

import android.content.Context
import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.dispatch2.ModelDispatcher
import app.home.model2.AccountSource
import app.home.models.KeyedFlag

class SharedPrefsFlagSaveAction(val appContext: Context) : RequestFactory<AccountSource, KeyedFlag> {
    override fun create(sourceDispatcher: ModelDispatcher<*>, model: AccountSource, parameters: KeyedFlag, action: TrackedValue<*>): LoadResult<AccountSource> {
        val preference = appContext.getSharedPreferences("WEA_SHARED_PREFERENCES", Context.MODE_PRIVATE)

        // The preference is keyed by the flag key's getKey(), while the config uses getValue().
        // commit() writes synchronously before the model is rebuilt.
        preference.edit().putBoolean(parameters.key.getKey(), parameters.enabled).commit()

        val configBuilder = model.getConfig().toBuilder()
        configBuilder.setFlag(parameters.key.getValue(), parameters.enabled)

        val appStateBuilder = model.toBuilder()
        appStateBuilder.config = configBuilder.build()

        return LoadResult(appStateBuilder.build())
    }

}
