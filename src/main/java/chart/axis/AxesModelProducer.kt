/*
 * Builds a LoadResult for an account model and a home/station key. create casts its untyped model
 * and parameters, then pairs the account with a MessageHolder for the home id and a NameItem for
 * the station id. The companion maps AxesLimitValues to ChartBounds, keeping the order minX, maxX,
 * minY, maxY.
 */
package chart.axis

import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.chart3.ChartBounds
import app.dispatch2.ModelDispatcher
import app.home.action.BaseParcelableAction
import app.home.model2.AccountSource
import app.home.models.HomeStationKey
import app.home.models.NameItem
import app.rooms.MessageHolder

class AxesModelProducer : RequestFactory<Any, Any> {

    companion object {
        @JvmStatic
        fun AxesLimitValues.toAxisLimits() =
            ChartBounds(minX, maxX, minY, maxY)
    }

    override fun create(
        sourceDispatcher: ModelDispatcher<*>,
        model: Any,
        parameters: Any,
        action: TrackedValue<*>
    ): LoadResult<Any> {
        // Both casts throw ClassCastException if the dispatcher passes any other model or
        // parameter type.
        val homeAccount = model as AccountSource
        val homeKey = parameters as HomeStationKey

        return LoadResult<Any>(homeAccount, listOf<BaseParcelableAction>(
            MessageHolder(homeKey.homeId),
            NameItem(homeKey.stationId)))
    }
}
