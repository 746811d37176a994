package app.keychain2

import api.error.ApiError
import keychain.KeyStoreManager

/**
 * Adapter class that forwards callbacks from a [KeyStoreManager.ResultCallback] to a
 * [KeychainUpdater.UploadListener]
 * @param errorCallback a listener for errors
 * @param successAction an action to perform on success
 */
internal class CallbackForwarder(
    private val errorCallback: KeychainUpdater.UploadListener,
    private val successAction: () -> Unit
) : KeyStoreManager.ResultCallback {
    override fun onSuccess() = successAction()
    /**
     * Wraps the keystore Error in ApiError, the type the upload listener also receives from
     * ResponseCallbackAdapter.
     */
    override fun onError(error: Error) = errorCallback.onError(ApiError(error))
}
