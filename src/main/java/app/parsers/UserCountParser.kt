/*
 * Parses a HomeRef that holds only a users count. FieldAdapter(0) writes users into the builder,
 * IntPropertyGetter reads it back, and onEndParse requires a value.
 */
package app.parsers

import app.json.ObjectAdapter
import app.parsers.HomeFieldKeys as FieldDescriptors
import app.home.model.HomeRef

class UserCountParser: ObjectAdapter<HomeRef, Any>(HomeRef::class.java) {

    init {
        register(FieldDescriptors.users, FieldAdapter(0), IntPropertyGetter(HomeRef::users))
    }

    override fun onBeginParse(): Any {
        return HomeRef.UserCountBuilder()
    }

    override fun onEndParse(instance: Any): HomeRef {
        val builder = instance as HomeRef.UserCountBuilder
        // Absent users throws IllegalStateException. Because FieldAdapter(0) skips nulls, an
        // explicit null also ends up here.
        return HomeRef(builder.users ?: error("users should not be null"))
    }

}
