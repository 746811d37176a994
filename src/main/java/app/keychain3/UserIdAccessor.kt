/*
 * Reads a nullable string property from a target, which must be a SetUserDataRequest or the cast
 * fails.
 */
package app.keychain3

import app.data.user.SetUserDataRequest
import app.json.FieldGetter
import kotlin.reflect.KProperty1

class UserIdAccessor(val property: KProperty1<SetUserDataRequest, String?>) : FieldGetter {
    override fun get(target: Any?): Any? {
        val request = target as SetUserDataRequest
        return property.get(request)
    }
}
