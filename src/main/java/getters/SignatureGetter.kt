package getters

import app.data.user.SetUserDataRequest
import app.json.FieldGetter
import kotlin.reflect.KProperty1

/** Getter of a user data request's signature (app.keychain3.UserParser's "signature"). */
class SignatureGetter(val property: KProperty1<SetUserDataRequest, String?>) : FieldGetter {
    override fun get(target: Any?): Any? = property.get(target as SetUserDataRequest)
}
