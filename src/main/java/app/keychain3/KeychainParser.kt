/*
 * Maps a SetUserData JSON object. It registers the key, keychain and identity-keys fields, each
 * with a field key, a builder-side handler and a getter for the property. Parsing starts from an
 * empty builder, and onEndParse builds the result from the builder's three fields.
 */
package app.keychain3

import app.data.user.SetUserData as UserDataKeychain
import app.data.user.SetUserData.Builder as UserDataKeychainBuilder
import app.json.ObjectAdapter
import app.parsers.HomeFieldKeys
import forecast.json.ForecastDayBuilderAccessor
import forecast.json.ForecastDayBuilderSetter
import forecast.json.ForecastDayWindSetter
import getters.IdentityKeysGetter
import getters.KeychainGetter

class KeychainParser : ObjectAdapter<UserDataKeychain, UserDataKeychainBuilder>(UserDataKeychain::class.java) {
    init {
        // The integer arguments passed to the handlers are kept exactly as given.
        register(HomeFieldKeys.key, ForecastDayBuilderAccessor(2), com.airbnb.lottie.ValueHolder(UserDataKeychain::keychainKey))
        register(HomeFieldKeys.keychain, ForecastDayBuilderSetter(2), KeychainGetter(UserDataKeychain::keychain))
        register(SecureStoreKeys.identityKeysKey, ForecastDayWindSetter(3), IdentityKeysGetter(UserDataKeychain::identityKeys))
    }

    override fun onBeginParse(): UserDataKeychainBuilder {
        return UserDataKeychainBuilder()
    }

    override fun onEndParse(builder: UserDataKeychainBuilder): UserDataKeychain {
        with(builder) {
            return UserDataKeychain(keychainKey, keychain, identityKeys)
        }
    }
}
