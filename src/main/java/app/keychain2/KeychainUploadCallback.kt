/*
 * Reports the result of a keychain upload to analytics and to the caller's KeychainListener. On
 * error it routes by the error code's enum position: two codes start a pull refresh that
 * re-decrypts the latest keychain and re-applies the same keys, two map to NETWORK, and all others
 * map to OTHER.
 */
package app.keychain2

import app.home.action.HomeOptionsAction
import analytics.AnalyticsEvent
import com.dordatix.logger.Logger
import api.error.ApiError
import keychain.FrameWrapper
import keychain.Keychain
import app.analytics.EventTracker

class KeychainUploadCallback(
        val version: Int,
        val listener: Keychain.KeychainListener,
        val keychainManager: KeychainManager,
        val keys: List<FrameWrapper>) : KeychainUpdater.UploadListener {

    override fun onSuccess() {
        val event = AnalyticsEvent("KEYCHAIN_SUCCESS", 1)
        event.params.putString("action_name", "upload")
        event.putInt(version, "version")
        EventTracker.track(event)
        listener.onSuccess()
    }

    override fun onError(error: ApiError) {
        // The analytics reason uses the code's value(), while the routing below uses its ordinal.
        val reason = error.code.value().toString()
        val event = AnalyticsEvent("KEYCHAIN_ERROR", 1)
        event.params.putString("action_name", "upload")
        event.params.putString("reason", reason)
        event.putInt(version, "version")
        EventTracker.track(event)

        // Error codes are matched by their position in ApiErrorCode
        when (error.code?.ordinal) {
            52, 14 -> {
                Logger.warn("Conflict while trying to update the keychain")

                // We need to pull refresh the keychain before we could
                // update it
                Logger.info("Pulling the latest version of the keychain")
                val pullRefresh = KeychainPullRefresh(keychainManager,
                        keys,
                        listener)
                // KeychainPullRefresh removes itself on its first refresh, so each conflict
                // retries once; the retry takes its version from the freshly pulled keychain and
                // sends the whole stored key list with the same listener.
                keychainManager.userNotifier.addListener(pullRefresh)
                keychainManager.baseDataDispatcher.dispatch(HomeOptionsAction(), null)
            }
            57, 54 ->
                listener.onError("Network Error while syncing keychain: ${error.message}",
                        Keychain.KeychainUpdateError.NETWORK)
            else -> listener.onError("Other error while syncing keychain: ${error.message}",
                    Keychain.KeychainUpdateError.OTHER)
        }
    }
}
