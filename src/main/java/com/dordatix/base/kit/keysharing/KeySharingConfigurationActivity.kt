/*
 * Hosts the keychain configuration view on a screen with a toolbar and up navigation, and wires
 * the view to the injected interactor. The view is attached to the interactor in onResume and
 * detached in onPause, so the interactor holds it only while the screen is in the foreground. On
 * confirm, the view's callback shows a toast and finishes the activity. On dismiss it starts the
 * interactor's intent, and on failure it passes the value to interactor.showError.
 */
package com.dordatix.base.kit.keysharing

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import com.dordatix.dordatix.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.keychain.KeychainConfigurationCallbacks

@AndroidEntryPoint
class KeySharingConfigurationActivity : Hilt_KeySharingConfigurationActivity() {

    @Inject
    lateinit var interactor: KeychainConfigurationCallbacks

    private lateinit var configurationView: DefaultKeychainConfigurationView

    override fun onBackPressed() {
        // The toolbar's up button routes here too, so both ways out call finishFlow.
        super.onBackPressed()
        interactor.finishFlow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kit_keysharing_configuration_activity)
        setSupportActionBar(findViewById(R.id.toolbar))
        title = getString(R.string.KIT__KEY_SHARING_SETTINGS_ASK_PASSWORD_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The view must be found here, before setListener and before onResume hands it to the
        // interactor; reading the lateinit field any earlier would throw.
        configurationView =
            findViewById(R.id.keysharing_configuration_view)
        configurationView.setExplanationText(getString(R.string.KIT__KEY_SHARING_SETTINGS_ASK_PASSWORD_TEXT))
        configurationView.setListener(object : KeySharingView.KeySharingCallback {
            override fun onConfirm() {
                Toast.makeText(this@KeySharingConfigurationActivity, "Keychain configured!", Toast.LENGTH_SHORT)
                    .show()
                finish()
            }

            override fun onDismiss() {
                startActivity(interactor.createIntent())
            }

            override fun onFailure(password: String) {
                interactor.showError(password)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    override fun onPause() {
        super.onPause()
        interactor.onViewDetached(configurationView)
    }

    override fun onResume() {
        super.onResume()
        interactor.onViewAttached(configurationView)
    }
}
