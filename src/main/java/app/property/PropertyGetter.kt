/*
 * Reads a list-valued IdentityKeys property through the held KProperty1; a non-IdentityKeys
 * instance throws ClassCastException.
 */
package app.property

import app.graph.units.IdentityKeys
import app.json.FieldGetter
import kotlin.reflect.KProperty1

class PropertyGetter(
    val property: Any,
) : FieldGetter {
    override fun get(instance: Any): Any =
        (property as KProperty1<IdentityKeys, List<*>>).invoke(instance as IdentityKeys)
}
