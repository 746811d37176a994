/*
 * Shows a list of product installers and starts the chosen installer's intent, then closes itself
 * once that installer returns a successful result. The layout supplies a toolbar, which becomes
 * the action bar with an up arrow, and an AddProductView whose listener receives the selected
 * ProductInstaller. The injected ChannelSelectionBridge holds interactorCallback only between
 * onResume and onPause, and it is asked to refresh on every resume.
 */
package com.dordatix.dordatix.install.addproduct

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.dordatix.base.kit.install.ProductInstaller
import com.dordatix.dordatix.R
import dagger.hilt.android.AndroidEntryPoint
import installer.ChannelSelectionBridge
import installer.InteractorCallback
import javax.inject.Inject

@AndroidEntryPoint
class AddProductActivity : Hilt_AddProductActivity() {
    private lateinit var addProductToolbar: Toolbar
    private lateinit var addProductView: AddProductView
    private val interactorCallback = InteractorCallback(this)

    @Inject
    lateinit var interactor: ChannelSelectionBridge

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_product)
        addProductToolbar = findViewById(R.id.add_product_toolbar)
        addProductView = findViewById(R.id.add_product_view)

        setSupportActionBar(addProductToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.__INSTALLER_SETUP_TITLE)
        }
        delegate.invalidateOptionsMenu()

        addProductView.listener =
                object : AddProductView.AddProductListener {
                    override fun onProductSelected(productInstaller: ProductInstaller) {
                        // Request code 42 must match the check in onActivityResult, or a
                        // successful install would no longer close this screen.
                        startActivityForResult(productInstaller.installIntent, 42)
                    }
                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the installer started with code 42 finishes the activity. A
        // cancelled install leaves the user on the list to pick again.
        if (42 == requestCode && Activity.RESULT_OK == resultCode) {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow behaves exactly like the system back button.
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        // This pairs with the addCallback in onResume, so the callback is registered only while
        // the activity is in the foreground.
        interactor.removeCallback(interactorCallback)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        interactor.addCallback(interactorCallback)
        // Refresh runs after the callback is added, so the callback is already registered when
        // refresh is called.
        interactor.refresh()
    }
}
