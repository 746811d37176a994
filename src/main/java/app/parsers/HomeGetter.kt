/*
 * Getter that reads the nullable Home out of a GetHomeUsersData through the supplied property,
 * after casting the untyped instance.
 */
package app.parsers

import app.json.FieldGetter
import app.home.model2.GetHomeUsersData
import app.home.model.Home
import kotlin.reflect.KProperty1

class HomeGetter(val property: KProperty1<GetHomeUsersData, Home?>): FieldGetter {
    @Suppress("UNCHECKED_CAST")
    override fun get(instance: Any): Home? {
        val data = instance as GetHomeUsersData
        return property.get(data)
    }
}
