/*
 * Extends HomesMockLoader so that a model with no accounts gets its LOCAL_JSON_TEMP_LOADED config
 * entry set to Config.TRUE_VALUE before the inherited creation runs. Models that have accounts
 * pass through unchanged.
 */
package app.home7

import android.content.Context
import app.action.LoadResult
import app.action.TrackedValue
import app.dispatch2.ModelDispatcher
import app.home.action.HomeOptionsAction
import app.home.mock.HomesMockLoader
import app.home.model2.AccountSource
import app.home.model2.AppState
import app.home.model2.Config
import app.homes.mock.MockOutdoorTemperaturesEffect
import app.parsers.ReadOnlyHomeParser

class HomeDataDispatcher(context: Context,
                         homesDataMapper: ReadOnlyHomeParser) : HomesMockLoader(context,
                                                                                homesDataMapper) {

    override fun create(
        sourceDispatcher: ModelDispatcher<*>,
        model: AccountSource,
        parameters: HomeOptionsAction,
        action: TrackedValue<*>
    ): LoadResult<AccountSource> {
        val updatedModel = if (model.accounts.isEmpty())
            model.run {
                // The flag is put on a config builder, and the rebuilt config is then set on a
                // builder of the model, whose build result is what super.create receives.
                val builder: AppState.Builder = toBuilder()
                val settingsBuilder = config.toBuilder()
                settingsBuilder.put(MockOutdoorTemperaturesEffect.LOCAL_JSON_TEMP_LOADED, Config.TRUE_VALUE)
                builder.config = settingsBuilder.build()
                builder.build()
            }
        else
            model
        return super.create(sourceDispatcher, updatedModel, parameters, action)
    }

}
