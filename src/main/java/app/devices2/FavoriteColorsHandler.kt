/*
 * Answers favorite-colors parameters against a SyncState. create copies the parameters'
 * favoriteColors into a new ArrayList and then throws NullPointerException, so it never returns a
 * LoadResult. The constructor wraps the MeasureCreator in a DelayedHandler bound to the main
 * looper.
 */
package app.devices2

import android.os.Looper
import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.dispatch.MeasureCreator
import app.dispatch2.ModelDispatcher
import app.home.state.DelayedHandler
import app.params.FavoriteColorsParams
import app.sync.SyncState
import java.util.ArrayList

class FavoriteColorsHandler(moduleDispatcher: MeasureCreator) : RequestFactory<SyncState, FavoriteColorsParams> {
    private val handler: DelayedHandler = DelayedHandler(
            Looper.getMainLooper(),
            moduleDispatcher)

    override fun create(sourceDispatcher: ModelDispatcher<*>, model: SyncState, parameters: FavoriteColorsParams, action: TrackedValue<*>): LoadResult<SyncState> {
        val favoriteColors = ArrayList(parameters.favoriteColors)

        throw NullPointerException()
    }
}
