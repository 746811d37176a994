/*
 * Hosts the home-management screen and acts as HomeNavigator for the injected HomeViewCallbacks.
 * onCreate routes the view's intent requests to a result launcher and passes the required HOME_ID
 * extra to interator.showError. showDialog rebuilds the header menu and replaces the adapter's
 * cells. onResume sets this activity as navigator and then calls hideLoading, while onPause calls
 * showLoading.
 */
package com.dordatix.homemanagement.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import com.dordatix.dordatix.R
import dagger.hilt.android.AndroidEntryPoint
import app.home5.HomeNavigator
import app.home5.HomeViewCallbacks
import javax.inject.Inject
import app.menu.TitledIntentItem
import app.crypto.suites.Cell

@AndroidEntryPoint
class HomeManagementActivity : Hilt_HomeManagementActivity(), HomeNavigator {

    private companion object {
        // Constant for unset states
        const val UNSET_STATE = 0
    }

    // region Variables

    @Inject
    lateinit var interator: HomeViewCallbacks
    private lateinit var homeView: HomeManagementView

    private lateinit var homeId: String

    /**
     * Registered at construction, as the result API requires; the callback reads homeId, which
     * onCreate sets before any result arrives.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // Reload the home after a successful result
            if (result.resultCode == Activity.RESULT_OK) {
                interator.showError(homeId)
            }
        }

    // endregion


    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects interator during super.onCreate, so interator is usable only after this
        // call.
        super.onCreate(savedInstanceState)

        setContentView(R.layout.hmt_home_management_activity)

        homeView = findViewById(R.id.home_view)
        homeView.listener = object : HomeManagementView.OnIntentRequestedListener {
            override fun onIntentRequested(intent: Intent) {
                activityLauncher.launch(intent)
            }
        }

        setSupportActionBar(findViewById(R.id.toolbar))
        setTitle(R.string.HMT__COM_SETTINGS_MANAGE_MY_HOME)
        // Get the ActionBar
        supportActionBar?.run {
            // Enable the Up button
            setDisplayHomeAsUpEnabled(true)
            // Set the Up button's content description
            setHomeActionContentDescription(R.string.HMT__BACK)
        }

        // HOME_ID is required: a missing extra makes !! throw and the activity fails to start.
        homeId = intent.getStringExtra("HOME_ID")!!
        interator.showError(homeId)
    }

    // Listen for toolbar back-button click
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Returns true for every item, so all items are consumed here, not only Up.
        return true
    }

    override fun onPause() {
        super.onPause()
        interator.showLoading()
    }

    override fun onResume() {
        super.onResume()
        interator.setNavigator(this)
        interator.hideLoading()
    }

    override fun showDialog(homeId: String, title: String, cells: List<Cell>, menuCells: List<TitledIntentItem>) {
        homeView.run {
            headerView.applyHeader(title, PopupMenu(context, headerView).apply {
                setForceShowIcon(true)
                for ((index, item) in menuCells.withIndex()) {
                    // The item id is its position in menuCells, the same list
                    // HomeItemClickListener receives. For entries with index 0 and a drawable id,
                    // the items get ids 0 and 1 and only the second gets an icon.
                    menu.add(UNSET_STATE, index, UNSET_STATE, item.title).run {
                        if (item.index != UNSET_STATE) {
                            setIcon(item.index)
                        }
                    }
                }
            })
            headerView.setListener(HomeItemClickListener(menuCells, this))
            adapter.cells = cells
            // The whole list is replaced, so every row is rebound.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Starts without a result, unlike the view's requests, so returning from it never triggers
     * showError.
     */
    override fun startActivity2(intent: Intent) {
        startActivity(intent)
    }
}
