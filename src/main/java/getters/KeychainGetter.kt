package getters

import app.data.user.SetUserData
import app.graph.units.EncryptedKeychain
import app.json.FieldGetter
import kotlin.reflect.KProperty1

/** Getter of the encrypted keychain of the user data (app.keychain3.KeychainParser's "keychain"). */
class KeychainGetter(val property: KProperty1<SetUserData, EncryptedKeychain?>) : FieldGetter {
    override fun get(target: Any?): Any? = property.get(target as SetUserData)
}
