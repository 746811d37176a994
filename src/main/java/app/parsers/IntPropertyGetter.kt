/*
 * Reads a nullable Int property from a HomeRef, which UserCountParser uses to emit the users
 * count.
 */
package app.parsers

import app.json.FieldGetter
import app.home.model.HomeRef
import kotlin.reflect.KProperty1

class IntPropertyGetter(val property: KProperty1<HomeRef, Int?>): FieldGetter {
    @Suppress("UNCHECKED_CAST")
    override fun get(instance: Any): Int? {
        val ref = instance as HomeRef
        return property.get(ref)
    }
}
