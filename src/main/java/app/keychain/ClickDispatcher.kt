/*
 * Handles clicks for two kinds of container, chosen by kind. Kind 0 moves a
 * DefaultKeychainConfigurationView from its explanation to the password step, and any other kind
 * opens the modules dialog of a ConfigurationView. The container must match its kind, or the cast
 * throws ClassCastException.
 */
package app.keychain

import android.view.View
import android.view.ViewGroup
import com.dordatix.base.kit.keysharing.DefaultKeychainConfigurationView
import com.dordatix.dordatix.R
import com.dordatix.dordatix.widget.ConfigurationView

class ClickDispatcher(private val container: ViewGroup, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The explanation is swapped for the password form.
                val keychainView = container as DefaultKeychainConfigurationView
                keychainView.explanationLayout.visibility = View.GONE
                keychainView.passwordLayout.visibility = View.VISIBLE
                keychainView.passwordInput.requestFocus()
                keychainView.forgotPassword.visibility = View.VISIBLE
                val label = keychainView.context.getString(R.string.KIT__NEXT)
                val submitButton = keychainView.submitButton
                submitButton.text = label
                // From here on, taps on the submit button go to PasswordSubmitListener, which
                // checks the entered password.
                submitButton.setOnClickListener(PasswordSubmitListener(keychainView))
            }
            else -> {
                val configurationView = container as ConfigurationView
                ConfigurationView.openModulesDialog(configurationView, view)
            }
        }
    }
}
