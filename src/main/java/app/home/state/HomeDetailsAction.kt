/*
 * Builds a copy of the HomeData whose members come from the GetHomeUsersAction payload. All other
 * fields are carried over through its builder.
 */
package app.home.state

import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.dispatch2.ModelDispatcher
import app.home.action.GetHomeUsersAction
import app.home.model.HomeData

internal class HomeDetailsAction : RequestFactory<HomeData, GetHomeUsersAction> {

    override fun create(
        sourceDispatcher: ModelDispatcher<*>,
        model: HomeData,
        parameters: GetHomeUsersAction,
        action: TrackedValue<*>
    ): LoadResult<HomeData> {
        // When the payload has no home, members becomes null and replaces any earlier list.
        val home = parameters.homeUsers.home?.members

        val homeToReturn = model.toBuilder().let {
            it.members = home
            it.build()
        }
        return LoadResult(homeToReturn)
    }

}
