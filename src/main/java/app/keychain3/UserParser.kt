/*
 * Maps a SetUserDataRequest JSON object. It registers the signed-data, signature and id fields,
 * each with a field key, a builder-side handler and a getter. Parsing starts from a builder with
 * all three values null, and onEndParse builds the request from the builder's userId, userData and
 * signature.
 */
package app.keychain3

import app.data.user.SetUserDataRequest
import app.data.user.SetUserDataRequest.Builder as SetUserDataRequestBuilder
import app.json.ObjectAdapter
import forecast.json.ForecastGraphsAccessor
import forecast.json.ForecastGraphsBuilderSetter
import forecast.json.ForecastGraphsSetter2
import getters.SignatureGetter

class UserParser : ObjectAdapter<SetUserDataRequest, SetUserDataRequestBuilder>(SetUserDataRequest::class.java) {
    init {
        register(SecureStoreKeys.signedDataKey, ForecastGraphsSetter2(3), UserDataAccessor(SetUserDataRequest::userData))
        register(SecureStoreKeys.signatureKey, ForecastGraphsAccessor(3), SignatureGetter(SetUserDataRequest::signature))
        register(SecureStoreKeys.idKey, ForecastGraphsBuilderSetter(2), UserIdAccessor(SetUserDataRequest::userId))
    }

    override fun onBeginParse(): SetUserDataRequestBuilder {
        return SetUserDataRequestBuilder(null, null, null)
    }

    override fun onEndParse(builder: SetUserDataRequestBuilder): SetUserDataRequest {
        with(builder) {
            // Builder fields that were never filled stay null in the built request.
            return SetUserDataRequest(userId, userData, signature)
        }
    }
}
