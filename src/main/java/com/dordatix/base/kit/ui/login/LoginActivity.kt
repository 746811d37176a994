/*
 * Shows a Compose onboarding screen built from the title and icon extras, then tells its caller
 * whether the user chose discovery mode. The login and sign-up callbacks open SignActivity for a
 * result, with request codes 1 and 0. When either one returns RESULT_OK, this activity finishes
 * with IS_DISCOVERY set to false. Skip finishes at once with IS_DISCOVERY set to true.
 */
package com.dordatix.base.kit.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.dordatix.base.kit.intent.sign.SignActivity
import onboarding.ProductSetupScreen
import app.typography.SignInComponents

class LoginActivity : Hilt_LoginActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 marks a missing extra. Both title and icon must be present, or onCreate throws before
        // any content is set.
        val title = intent.getIntExtra("arg_title", -1)
        val icon = intent.getIntExtra("arg_icon", -1)
        val discoveryModeArg = intent.getBooleanExtra("arg_discovery_access_enabled", false)
        if (title == -1 || icon == -1) {
            throw IllegalArgumentException("Missing required argument, use start activity pattern.")
        }

        this.setContent {
            SignInComponents.Theme {
                ProductSetupScreen(
                    title = title,
                    icon = icon,
                    discoveryModeArgument = discoveryModeArg,
                    // Tab 0 of the sign screen is the sign-in form and tab 1 the sign-up form.
                    onLoginClicked = {
                        startActivityForResult(SignActivity.createIntent(this, 0), 1)
                    },
                    onSignUpClicked = {
                        startActivityForResult(SignActivity.createIntent(this, 1), 0)
                    },
                    onSkipClicked = {
                        setResult(RESULT_OK, Intent().apply {
                            putExtra("IS_DISCOVERY", true)
                        })
                        finish()
                    }
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Either request code is accepted, so it makes no difference which sign tab finished. A
        // cancelled result leaves this screen open.
        if ((requestCode == 0 || requestCode == 1) && resultCode == RESULT_OK) {
            val isDiscovery = false
            setResult(RESULT_OK, Intent().apply {
                putExtra("IS_DISCOVERY", isDiscovery)
            })
            finish()
        }
    }
}
