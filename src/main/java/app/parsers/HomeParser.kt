/*
 * Builds GetHomeUsersData by starting from a builder with home cleared, then wrapping whatever
 * home that builder holds at the end, possibly null.
 */
package app.parsers

import app.json.ObjectAdapter
import app.home.model2.GetHomeUsersData

class HomeParser: ObjectAdapter<GetHomeUsersData, Any>(GetHomeUsersData::class.java) {

    override fun onBeginParse(): Any {
        return GetHomeUsersData.Builder().also {
            it.home = null
        }
    }

    override fun onEndParse(instance: Any): GetHomeUsersData {
        val builder = instance as GetHomeUsersData.Builder
        // Home stays null unless a setter such as SetterAdapter(0) stored one.
        return GetHomeUsersData(builder.home)
    }

}
