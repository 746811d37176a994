/*
 * Handles a HomeFlagAction for one home. With the flag set, it dispatches the same home id with
 * the flag cleared through PendingRequests, which joins identical concurrent requests. With the
 * flag cleared, it calls the home users API. The model is always returned unchanged; results
 * arrive through later dispatches.
 */
package app.home.state

import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.apicache.SimpleCacheKey
import app.dispatch2.ModelDispatcher
import app.home.action.HomeFlagAction
import app.home.model.HomeData
import com.dordatix.base.homeapi.HomeApi

internal class HomeUsersAction(private val homeApi: HomeApi) : RequestFactory<HomeData, HomeFlagAction> {

    private val pendingRequests = PendingRequests()

    override fun create(
        sourceDispatcher: ModelDispatcher<*>,
        model: HomeData,
        parameters: HomeFlagAction,
        action: TrackedValue<*>
    ): LoadResult<HomeData> {
        val isGetHomeUsersRequestNeeded = parameters.flag
        val homeId = parameters.homeId
        if (isGetHomeUsersRequestNeeded) {
            val getHomeUsersFailedParameters = HomeFlagAction(homeId, false)
            pendingRequests.dispatch(sourceDispatcher, getHomeUsersFailedParameters, action)
        } else {
            // Keeps the action pending until HomeUsersCallback releases it on success or error.
            action.callbacks.acquire()
            // The cache key is built from the model's current users status string.
            val apiKey = SimpleCacheKey(model.status?.users?.toString())
            val callback = HomeUsersCallback(action, sourceDispatcher, homeId)
            homeApi.getHomeUsersWithCache(apiKey, homeId, callback)
        }
        return LoadResult(model)
    }
}
