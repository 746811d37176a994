package getters

import app.data.user.SetUserData
import app.graph.units.IdentityKeys
import app.json.FieldGetter
import com.google.common.collect.ImmutableList
import kotlin.reflect.KProperty1

/** Getter of the identity keys of the user data (app.keychain3.KeychainParser's "identity_keys"). */
class IdentityKeysGetter(val property: KProperty1<SetUserData, ImmutableList<IdentityKeys>?>) : FieldGetter {
    override fun get(target: Any?): Any? = property.get(target as SetUserData)
}
