/*
 * Hosts the home management screen. onCreate inflates the layout, points the view's listener at
 * the same-package HomeManagementNavigator and installs the toolbar as the action bar. The
 * injected interactor is then driven with the presenter from the pause and resume callbacks.
 */
package com.dordatix.dordatix.management.home

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.dordatix.dordatix.R
import dagger.hilt.android.AndroidEntryPoint
import app.home.settings.HomeManagementNavigator as HomeManagementInteractor
import app.home.settings.HomeNameUpdater
import javax.inject.Inject

@AndroidEntryPoint
class HomeManagementActivity : Hilt_HomeManagementActivity() {

    lateinit var homeManagementView: HomeManagementView
    lateinit var homeManagementToolbar: Toolbar

    @Inject
    lateinit var interactor: HomeManagementInteractor
    /**
     * Built during construction, before onCreate runs, with the activity itself as argument.
     */
    private val presenter = HomeNameUpdater(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_management)
        homeManagementView = findViewById(R.id.home_management_view)
        homeManagementToolbar = findViewById(R.id.home_management_toolbar)
        // This HomeManagementNavigator is the local class; the imported one is only reachable as
        // HomeManagementInteractor.
        homeManagementView.listener = HomeManagementNavigator(this)

        setSupportActionBar(homeManagementToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.KW__COM_SETTINGS_MANAGE_MY_HOME))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Every item is reported as consumed, but only the up arrow enabled in onCreate triggers
        // back navigation.
        return true
    }

    override fun onPause() {
        super.onPause()
        interactor.refresh()
        interactor.showMessage(presenter)
    }

    override fun onResume() {
        super.onResume()
        interactor.showDialog(presenter)
        interactor.finishScreen()
    }
}
