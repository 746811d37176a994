/*
 * Merges mock outdoor temperature data from a bundled JSON asset into the current homes model,
 * once per account source. create returns the model unchanged when its config already has the
 * loaded flag or when there is no current model. Otherwise readHomes parses the asset, marks the
 * config as loaded, and returns the flagged model with a follow-up HomeListParameters that carries
 * the merged homes. A parse failure or a null parse result also leaves the model unchanged and
 * does not set the flag.
 */
package app.homes.mock

import android.content.Context
import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import com.dordatix.base.netflux.utils.AssetUtils as AssetReader
import app.dispatch2.ModelDispatcher
import app.events2.UpdateAction
import app.home.action.HomeListParameters
import app.home.model2.AccountSource
import app.home.models.PlaceholderItem
import app.home3.HomeDataMerger
import app.json.BooleanAdapter
import app.json.JsonKey
import app.parsers.ReadOnlyHomeParser
import com.google.gson.stream.JsonReader
import com.dordatix.logger.Logger
import java.io.StringReader

class MockOutdoorTemperaturesEffect(
    private val context: Context,
    private val baseDataNotifier: UpdateAction,
    private val getHomesDataMapper: ReadOnlyHomeParser,
) :
    RequestFactory<AccountSource, PlaceholderItem> {
    companion object {
        /**
         * This Boolean flag is stored in the account source config; once it is true, later calls
         * skip loading.
         */
        val LOCAL_JSON_TEMP_LOADED: JsonKey<Boolean> =
            JsonKey("local_json_temp_loaded", BooleanAdapter.INSTANCE as app.json.TypeAdapter<Boolean>)
    }

    override fun create(
        sourceDispatcher: ModelDispatcher<*>,
        model: AccountSource,
        parameters: PlaceholderItem,
        action: TrackedValue<*>,
    ): LoadResult<AccountSource> {
        if (model.config.get(LOCAL_JSON_TEMP_LOADED) == true) {
            return LoadResult(model)
        }
        // The homes to merge into come from the notifier's current model, not from the incoming
        // model.
        val homes = baseDataNotifier.currentModel ?: return LoadResult(model)

        return readHomes(model, homes)
    }

    private fun readHomes(model: AccountSource, outdoorTemperatures: AccountSource): LoadResult<AccountSource> {
        AssetReader.loadJSONAsset(
            context,
            AssetReader.getSimulationAssetPath(context, "getOutdoorTemperatures.json")
        ).let { getHomesDataJson ->
            val newOutdoorTemperatures: AccountSource? = try {
                JsonReader(StringReader(getHomesDataJson)).use {
                    (getHomesDataMapper.parse(it) as AccountSource?)
                        .apply {
                            Logger.info("Mocked outdoor temperatures loaded : $this")
                        }
                }
            } catch (e: Exception) {
                Logger.error(e)
                // Returning here without setting the flag means the next call reads the asset
                // again.
                return LoadResult(model)
            }
            if (newOutdoorTemperatures == null) return LoadResult(model)
            val newConfig = model.config.toBuilder().apply {
                set(LOCAL_JSON_TEMP_LOADED, true)
            }.build()
            val newActionSource = model.toBuilder().apply {
                config = newConfig
            }.build()
            // Current homes go to mergeHomes first and the parsed mock data second; the result is
            // returned as a follow-up item next to the flagged model.
            val mergedHomes = HomeDataMerger.mergeHomes(
                outdoorTemperatures,
                newOutdoorTemperatures
            )
            return LoadResult(newActionSource, listOf(HomeListParameters(mergedHomes, null)))
        }
    }
}
