package com.dordatix.base.kit.ui.addproducts

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.di.DialogReasons
import app.di.LogoutTask
import app.di2.ActivityComponent
import dagger.hilt.android.internal.managers.ActivityComponentManager
import logout.LogOutInterface

/**
 * The kit's product-installer chooser. ActivityInjector hands it the app's logout manager
 * (productInstaller, app.di.DialogReasons); the chooser's log-out dialog button
 * (LogOutDialogClickListener) ends the session through logOutManager: push registrations stop
 * first, then the session is dropped and the app restarts from its launcher.
 */
class AddProductInstallerActivity : AppCompatActivity() {

    lateinit var productInstaller: DialogReasons

    val logOutManager = LogOutInterface { LogoutTask(productInstaller, null).run() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before the superclass restores any state that could read the manager.
        (ActivityComponentManager(this).generatedComponent() as ActivityComponent).injectAddProductInstallerActivity(this)
        super.onCreate(savedInstanceState)
    }
}
