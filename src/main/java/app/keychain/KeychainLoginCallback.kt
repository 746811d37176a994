/*
 * Handles the result of the request started by KeychainConfigureTask, and maps each error to one
 * of three messages that the presenter shows on the main thread. On success, an unlocked key store
 * goes straight to configureKeystore. Otherwise a key exchange is queued on the key store
 * manager's cache, with a device description built from brand, model and the email's local part,
 * and its KeystoreCallback moves on to configureKeystore once the exchange succeeds.
 */
package app.keychain

import android.os.Build
import api.error.ApiError
import api.error.OAuthErrorCode
import app.api.Session
import app.api.callback.ResultCallback
import app.compose.runtime.StringConcatUtils
import auth.TokenResponse as LoginResponse
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import keychain.BaseTask
import keychain.KeyExchangeTask
import java.util.Locale

class KeychainLoginCallback(
    val presenter: KeysharingPresenter,
    val password: String,
    val email: String,
) : ResultCallback<LoginResponse> {

    /**
     * TooManyConnections is checked before classification so that it gets its own message. An
     * internet issue gets the no-data message, and every other error reports a bad login or
     * password. The method returns true in every case.
     */
    override fun onError(error: ApiError, flag: Boolean): Boolean {
        if (error.oauthErrorCode == OAuthErrorCode.TooManyConnections) {
            presenter.showError(R.string.KIT__COM_LOGIN_ERROR_TOO_MANY_CONNECTION_FAILURE)
        } else {
            when (ApiError.classify(error)) {
                ApiError.ErrorKind.INTERNET_ISSUE -> presenter.showError(
                    R.string.KIT__CONNECTION_ISSUE_NO_DATA,
                )
                else -> presenter.showError(R.string.KIT__BAD_LOGIN_OR_PWD)
            }
        }
        return true
    }

    override fun onSuccess(response: LoginResponse) {
        val unlocked = presenter.keyStoreManager.unlocked
        val userEmail = email
        val userPassword = password
        if (unlocked) {
            presenter.configureKeystore(userPassword, userEmail)
            return
        }

        val provider = presenter.keyStoreConfigurerFactory
        // The session is created once and kept on the provider, so later successes reuse it with
        // the same request config.
        if (provider.session == null) {
            val session = Session()
            val keyRequestData = provider.request
            session.config = keyRequestData
            provider.session = session
        }

        val session = provider.session
        val title = ByteArray(0)
        // Example: the local part "dev" before the '@' becomes "Dev", and an email without '@'
        // adds no suffix.
        val atIndex = userEmail.indexOf('@')
        val extra: String? = if (atIndex != -1) {
            val localPart = userEmail.substring(0, atIndex)
            localPart.capitalize()
        } else {
            null
        }

        // Device description: Brand-Model[-EmailLocalPart], limited to 63 characters
        val manufacturer = Build.MANUFACTURER
        val brand = manufacturer.capitalize()
        val model = Build.MODEL
        val lowerModel = model.lowercase(Locale.ROOT)
        val lowerBrand = brand.lowercase(Locale.ROOT)
        // The brand prefix is dropped from the model when present, compared case-insensitively.
        // Brand "Xyz" and model "xyzPhone" give "Phone", so the description is "Xyz-Phone", or
        // "Xyz-Phone-Dev" with the email suffix.
        val deviceModel = if (lowerModel.startsWith(lowerBrand)) {
            val modelWithoutBrand = model.substring(brand.length)
            modelWithoutBrand.capitalize()
        } else {
            model.capitalize()
        }

        val sb = StringBuilder(StringConcatUtils.concatThreeStrings(brand, "-", deviceModel))
        if (extra != null) {
            sb.append('-')
            sb.append(extra)
        }
        var description = sb.toString()

        // A longer description is logged and reported, then cut to its first 63 characters.
        if (description.length > 63) {
            val message = "Device description exceeds max length and will be truncated. Original"
            Logger.warn("$message: $description")
            Logger.report(message)
            description = description.substring(0, 63)
            Logger.warn("Shortened to: $description")
        }

        val callback = KeystoreCallback(presenter, userPassword, userEmail)
        val task: BaseTask = KeyExchangeTask(
            presenter.keyStoreManager,
            session,
            presenter.keyStoreManager.keysGenerator,
            title,
            description,
        )
        task.callback = callback
        presenter.keyStoreManager.cache.add(task)
    }
}
