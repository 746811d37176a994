/*
 * Keychain password screen built as a ConstraintLayout. The constructor inflates its layout, looks
 * up the child views and starts with the password section and forgot-password button hidden.
 * Callers fill it through setExplanationText and setEmail and register one callback with
 * setListener; showProgress reaches that callback through onConfirm. showError resets the submit
 * button to idle, may shake it, focuses the password field and puts the message on its input
 * layout.
 */
package com.dordatix.base.kit.keysharing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.badge.TextLabelDrawable
import androidx.core.content.ContextCompat as ColorResolver
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dordatix.android.netatui.ui.button.LoadingButton
import com.dordatix.dordatix.R
import app.keychain.ClickDispatcher
import app.ui2.ClickListener

class DefaultKeychainConfigurationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = DEFAULT_VALUE,
) :
    ConstraintLayout(context, attrs, defStyle), KeySharingView {

    /**
     * Stays null until setListener is called, and showProgress does nothing until then.
     */
    var listener: KeySharingView.KeySharingCallback? = null
        // Set through setListener below; a public setter would clash with it (same JVM signature).
        private set
    private val explanationText: TextView
    private val emailText: TextView
    val submitButton: LoadingButton
    private val passwordInputLayout: TextInputLayout
    val passwordInput: TextInputEditText
    val forgotPassword: MaterialButton
    private val emailIcon: ImageView
    val explanationLayout: LinearLayout
    val passwordLayout: LinearLayout

    init {
        // Inflating with attachToRoot true makes this view the parent of the inflated layout, so
        // every findViewById below must run after this line.
        LayoutInflater.from(context).inflate(R.layout.kit_keychain_configuration, this, true)

        explanationLayout =
            findViewById(R.id.ks_keychain_configuration_explanation_layout)
        explanationText = findViewById(R.id.ks_keychain_configuration_explanation)
        passwordLayout =
            findViewById(R.id.ks_keychain_configuration_enter_password_layout)
        emailText = findViewById(R.id.ks_keychain_configuration_email)
        emailIcon =
            findViewById(R.id.ks_keychain_configuration_email_drawable)
        passwordInput =
            findViewById(R.id.ks_keychain_configuration_password)
        passwordInputLayout =
            findViewById(R.id.ks_keychain_configuration_password_layout)
        submitButton =
            findViewById(R.id.ks_keychain_configuration_submit_button)
        forgotPassword =
            findViewById(R.id.ks_keychain_configuration_forgot_password)

        passwordLayout.visibility = GONE
        submitButton.text = context.getString(R.string.BKS__PLEASE_ENTER_PASSWORD)
        submitButton.setOnClickListener(ClickDispatcher(this, 0))
        forgotPassword.visibility = GONE
        forgotPassword.setOnClickListener(ClickListener(this, 1))
    }

    fun setExplanationText(explanation: String) {
        explanationText.text = explanation
    }

    fun setEmail(email: String) {
        emailText.text = email
        // first() throws NoSuchElementException on an empty email. Otherwise the badge shows the
        // uppercased first character, so "bob" gives "B".
        val textLabelDrawable = TextLabelDrawable(email.first().uppercaseChar().toString())
        emailIcon.setImageDrawable(textLabelDrawable)
        emailIcon.setColorFilter(ColorResolver.getColor(context, R.color.nui_state_color_primary))
    }

    override fun showProgress() {
        listener?.onConfirm()
    }

    override fun showError(error: String) {
        submitButton.state = LoadingButton.LoadingButtonState.IDLE
        // The wiggle plays only when wiggleOnTap is enabled; otherwise takeIf yields null and
        // apply is skipped.
        submitButton.takeIf { it.wiggleOnTap }?.apply {
            buttonLayout.startAnimation(wiggleAnimation)
        }
        // The field takes focus before the error is set, so the cursor sits in the field that the
        // message is shown under.
        passwordInput.requestFocus()
        passwordInputLayout.error = error
    }

    override fun hideProgress() {
        submitButton.state = LoadingButton.LoadingButtonState.LOADING
    }

    /**
     * Replaces any earlier callback, since only one is held.
     */
    fun setListener(listener: KeySharingView.KeySharingCallback) {
        this.listener = listener
    }

    companion object {
        /**
         * Default style passed to ConstraintLayout when the two-argument constructor made by
         * JvmOverloads is used.
         */
        const val DEFAULT_VALUE = 0
    }
}
