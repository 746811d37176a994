/*
 * Shows a home's unplaced modules. onCreate passes the HOME_ID extra to the injected
 * ModuleListListener through showError. onResume registers this activity as its
 * ModuleNavigationListener and calls hideLoading, and onPause calls showLoading. Through that
 * listener, onModulesSelected fills the header title and module list, and handleIntent starts
 * whatever activity a caller hands it.
 */
package com.dordatix.homemanagement.home.unplacedmodules

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dordatix.dordatix.R
import javax.inject.Inject
import app.crypto.suites.Cell
import app.menu.TitledIntentItem
import home.modules.ModuleListListener
import home.modules.ModuleNavigationListener

class UnplacedModulesManagementActivity : Hilt_UnplacedModulesManagementActivity(),
    ModuleNavigationListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var interator: ModuleListListener
    lateinit var roomView: UnplacedModulesManagementView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hmt_unplaced_modules_management_activity)
        roomView = findViewById(R.id.unplaced_modules_view)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        setTitle(R.string.HMT__COM_SETTINGS_MANAGE_MY_HOME)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeActionContentDescription(R.string.HMT__BACK)
        }
        // A missing HOME_ID extra makes `!!` throw during onCreate.
        val homeId = intent.getStringExtra("HOME_ID")!!
        // The home id is handed over in onCreate, before onResume registers this activity as the
        // navigation listener.
        interator.showError(homeId)
    }

//region ModuleNavigationListener methods

    override fun handleIntent(intent: Intent) {
        startActivity(intent)
    }

    override fun onModulesSelected(contentCells: List<Cell>, title: String, menuCells: List<TitledIntentItem>) {
        val view = roomView
        val settingsHeaderView = view.headerView
        // The header gets only a title, with a null popup menu, unlike the room screen.
        settingsHeaderView.applyHeader(
            title,
            null
        )

        // An empty list shows the no-modules view; the adapter takes the list either way.
        view.noModulesView.visibility = if (contentCells.isEmpty()) View.VISIBLE else View.GONE
        val adapter = view.cellAdapter
        adapter.cells = contentCells
        adapter.notifyDataSetChanged()
    }

//endregion

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the up arrow finishes the screen. Every item returns true.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered on each resume before hideLoading runs, so calls made through
        // ModuleNavigationListener reach this activity.
        interator.setNavigationListener(this)
        interator.hideLoading()
    }

    override fun onPause() {
        super.onPause()
        // showLoading on pause mirrors hideLoading on resume.
        interator.showLoading()
    }
}
