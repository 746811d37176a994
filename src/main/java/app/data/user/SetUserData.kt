/*
 * Holds an encrypted keychain key, an encrypted keychain and a list of identity keys, each
 * nullable, with a mutable Builder whose fields start null.
 */
package app.data.user

import app.graph.units.EncryptedKeychain
import app.graph.units.EncryptedKeychainKey
import app.graph.units.IdentityKeys
import com.google.common.collect.ImmutableList

data class SetUserData(
    val keychainKey: EncryptedKeychainKey?,
    val keychain: EncryptedKeychain?,
    val identityKeys: ImmutableList<IdentityKeys>?
) {

    class Builder {
        
        var keychainKey: EncryptedKeychainKey? = null
        var keychain: EncryptedKeychain? = null
        var identityKeys: ImmutableList<IdentityKeys>? = null
    }
}
