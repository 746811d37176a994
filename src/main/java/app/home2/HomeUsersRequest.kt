/*
 * Names a command for one home's users: the type is fixed, the name is suffixed with the home id,
 * and merging keeps only the first parameters.
 */
package app.home2

import command.ArgumentMapper

/**
 * Identifies the home users request.
 */
class HomeUsersRequest(private val homeId: String) : ArgumentMapper {

    override fun getType(): String {
        return "HomeUsersRequest"
    }

    override fun getName(): String {
        return "HomeUsersRequest$homeId"
    }

    override fun mergeParameters(params1: Array<Any>, params2: Array<Any?>): Array<Any> {
        return params1
    }
}
