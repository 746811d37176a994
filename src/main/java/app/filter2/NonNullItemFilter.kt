/*
 * Factory that builds a new HomeData holding only the modules whose id is non-null. The filtered
 * list keeps their order and is copied into an immutable list. The model's other fields go through
 * its builder unchanged, and the dispatcher, parameters and action are not used.
 */
package app.filter2

import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.devices2.DeviceDataRequest
import app.dispatch2.ModelDispatcher
import app.home.model.HomeData
import com.google.common.collect.ImmutableList

internal class NonNullItemFilter : RequestFactory<HomeData, DeviceDataRequest> {

    override fun create(
        sourceDispatcher: ModelDispatcher<*>,
        model: HomeData,
        parameters: DeviceDataRequest,
        action: TrackedValue<*>,
    ): LoadResult<HomeData> {
        // Keeps only the modules whose key is set
        val modules = model.modules?.filter { it.id != null }
        val builder = model.toBuilder()
        builder.modules = ImmutableList.copyOf(modules)
        val newData = builder.build()
        return LoadResult(newData)
    }
}
