/*
 * Writes parsed values into one of two builders chosen by kind: 0 stores a Home? into
 * GetHomeUsersData.Builder, and any other kind gives a string list to User.Builder.values.
 */
package app.parsers

import app.json.Accessor
import app.home.model2.GetHomeUsersData
import app.home.model.Home
import app.graph.units.User
import com.google.common.collect.ImmutableList

class SetterAdapter(val kind: Int): Accessor  {

    @Suppress("UNCHECKED_CAST")
    override fun set(instance: Any, value: Any?) {
        when (kind) {
            0 -> {
                val home = instance as GetHomeUsersData.Builder
                // A null value is accepted and clears home.
                home.home = value as Home?
            }
            else -> {
                val builder = instance as User.Builder
                // Only ImmutableList is checked at runtime, not its element type, and a null value
                // throws.
                builder.values(value as ImmutableList<String>)
            }
        }
    }

}
