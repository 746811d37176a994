/*
 * Reads the optional signature from IdentityKeys and returns a null result unchanged, which
 * matches the optional signature in KeyRecordParser.
 */
package app.parsers

import app.json.FieldGetter
import app.graph.units.IdentityKeys
import kotlin.reflect.KProperty1

class SignaturePropertyGetter(val property: KProperty1<IdentityKeys, String?>): FieldGetter {
    @Suppress("UNCHECKED_CAST")
    override fun get(instance: Any): String? {
        val identityKeys = instance as IdentityKeys
        return property.get(identityKeys)
    }
}
