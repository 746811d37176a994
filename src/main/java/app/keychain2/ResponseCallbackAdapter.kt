package app.keychain2

import api.error.ApiError
import app.api.callback.ResultCallback as ResponseCallback
import app.melrelix.ZonesHolder

/**
 * Forwards the result of a ResponseCallback to a KeychainUpdater.UploadListener
 * @param callback the callback to forward to
 */
internal class ResponseCallbackAdapter(
    private val callback: KeychainUpdater.UploadListener
) : ResponseCallback<ZonesHolder<Void>> {
    /**
     * The ZonesHolder is dropped; the listener only learns that the call succeeded.
     */
    override fun onSuccess(response: ZonesHolder<Void>) {
        callback.onSuccess()
    }

    /**
     * Always returns true after forwarding; the flag is ignored.
     */
    override fun onError(error: ApiError, flag: Boolean): Boolean {
        callback.onError(error)
        return true
    }
}
