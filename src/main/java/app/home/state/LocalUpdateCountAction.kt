/*
 * Rebuilds the AccountSource with one config entry advanced. Nothing else in the model changes.
 */
package app.home.state

import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.dispatch2.ModelDispatcher
import app.home.action.LocalUpdateParameters
import app.home.model2.AccountSource
import app.json.IntegerAdapter
import app.json.JsonKey

/**
 * Increases by 1 the local update count.
 */
class LocalUpdateCountAction : RequestFactory<AccountSource, LocalUpdateParameters> {
    companion object {
        private const val LOCAL_UPDATE_COUNT_KEY = "local_update_count"
        /**
         * The cast lets the IntegerAdapter instance act as the typed adapter for this Int key.
         */
        val localUpdateCountKey: JsonKey<Int> = JsonKey<Int>(LOCAL_UPDATE_COUNT_KEY, IntegerAdapter.INSTANCE as app.json.TypeAdapter<Int>)
    }

    override fun create(
        sourceDispatcher: ModelDispatcher<*>,
        model: AccountSource,
        parameters: LocalUpdateParameters, action: TrackedValue<*>
    ): LoadResult<AccountSource> {
        // A missing entry reads as 0, so the first call stores 1. A stored 4 becomes 5.
        val localUpdateCount: Int = model.config.get(localUpdateCountKey, 0) + 1

        val builder = model.toBuilder()
        val configBuilder = model.config.toBuilder()
        configBuilder.set(localUpdateCountKey, localUpdateCount)
        with(builder) {
            // The config is rebuilt through its own builder and then set as a whole on the model
            // builder.
            config = configBuilder.build()
            val state = build()
            return LoadResult(state)
        }
    }
}
