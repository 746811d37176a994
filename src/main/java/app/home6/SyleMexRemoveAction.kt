/*
 * Starts an asynchronous request that removes the current user's access to the home in parameters.
 * The model is returned unchanged, and any later updates come from SyleMexCallback.
 */
package app.home6

import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.dispatch2.ModelDispatcher
import app.events2.LocationAction
import app.graph.units.User
import app.home.model.HomeData
import app.model.EmptyValueL
import com.dordatix.base.homeapi.HomeApi

class SyleMexRemoveAction(
        val homeApi: HomeApi,
        val userNotifier: LocationAction
) : RequestFactory<HomeData, EmptyValueL> {

    override fun create(
            sourceDispatcher: ModelDispatcher<*>,
            model: HomeData,
            parameters: EmptyValueL,
            action: TrackedValue<*>
    ): LoadResult<HomeData> {

        // Stays held until SyleMexCallback or the null-user branch releases it. Each path releases
        // it once.
        action.callbacks.acquire()

        // A non-null current model that is not a User makes this cast throw.
        val user = userNotifier.currentModel as User?

        if (user != null) {
            val isAddition = user.id() == user.id()

            val extraScoped = user.id()

            //Get callback
            val callback = SyleMexCallback(isAddition, sourceDispatcher, action, parameters)
            homeApi.removeUserAccessToHome(parameters.homeId, extraScoped, callback)
        } else {
            sourceDispatcher.reportError(action, Error("Can't remove home access, user null"), false)
            action.callbacks.release()
        }

        return LoadResult(model)
    }
}
