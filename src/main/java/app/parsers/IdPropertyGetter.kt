/*
 * Reads a non-null String property, used for the identity key id, from an IdentityKeys instance.
 */
package app.parsers

import app.json.FieldGetter
import app.graph.units.IdentityKeys
import kotlin.reflect.KProperty1

class IdPropertyGetter(val property: KProperty1<IdentityKeys, String>): FieldGetter {
    @Suppress("UNCHECKED_CAST")
    override fun get(instance: Any): String {
        val identityKeys = instance as IdentityKeys
        return property.get(identityKeys)
    }
}
