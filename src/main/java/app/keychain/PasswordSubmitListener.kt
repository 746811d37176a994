/*
 * Checks the password field when submit is tapped. A null or blank entry shows an error on the
 * view and stops. Otherwise the text goes to the view's listener through onFailure, if a listener
 * is set.
 */
package app.keychain

import android.view.View
import com.dordatix.base.kit.keysharing.DefaultKeychainConfigurationView

class PasswordSubmitListener(private val keychainView: DefaultKeychainConfigurationView) : View.OnClickListener {
    override fun onClick(view: View) {
        val input = keychainView.passwordInput
        val text = input.text
        if (text == null || text.isBlank()) {
            keychainView.showError("")
            return
        }
        val listener = keychainView.listener
        if (listener != null) {
            listener.onFailure(input.text.toString())
        }
    }
}
