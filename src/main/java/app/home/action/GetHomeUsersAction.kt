package app.home.action

import app.home.model2.GetHomeUsersData
import app.model.HomeScoped

/**
 * Fetch home's users action
 *
 * @param homeUsers home's users
 */
class GetHomeUsersAction(homeUsers: GetHomeUsersData, homeId: String) : HomeScoped(homeId) {

    /**
     * Home's users
     */
    val homeUsers: GetHomeUsersData = homeUsers

}
