/*
 * Turns the completion of the post-upload dispatch into a result for the configurator's current
 * listener. A failure becomes onError and a success becomes onDone, and nothing is sent when the
 * listener is null.
 */
package app.keychain2

import app.action.CompletionListener
import com.dordatix.logger.Logger

internal class KeychainConfigListener(private val owner: KeychainConfigurator) :
    CompletionListener {

    override fun onComplete(hasError: Boolean) {
        if (hasError) {
            val listener = owner.listener
            listener?.onError(java.lang.Error("Could not get homes data"))
        } else {
            Logger.info("Keychain Configuration: Configure Keychain succeed")
            val listener = owner.listener
            listener?.onDone()
        }
    }
}
