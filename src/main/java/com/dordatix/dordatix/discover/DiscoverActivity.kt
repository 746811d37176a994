/*
 * Sets up one layout holding three panels: the main discover view and two sub-panels, the station
 * panel and the modules panel. It wires each panel's listener so the main view's buttons call
 * visible() on a sub-panel. Back taps close the sub-panels one at a time before the activity
 * handles back itself. Intents from the sub-panels go straight to startActivity. Requests to end
 * or enter discover mode turn on simulation mode on the application.
 */
package com.dordatix.dordatix.discover

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dordatix.base.kit.MultiKitApplication
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import com.dordatix.dordatix.discover.modules.DiscoverModulesView
import com.dordatix.dordatix.discover.station.DiscoverStationView
import dagger.hilt.android.AndroidEntryPoint
import viewvisibility.gone
import viewvisibility.visible

@AndroidEntryPoint
class DiscoverActivity : Hilt_DiscoverActivity() {

    /**
     * All three fields are lateinit and are only assigned in onCreate, so onBackPressed and the
     * listeners below depend on onCreate having run first.
     */
    private lateinit var discoverView: DiscoverView
    private lateinit var discoverStationView: DiscoverStationView
    private lateinit var discoverModulesView: DiscoverModulesView

    /**
     * The station panel is checked before the modules panel, so when both are visible the station
     * panel is closed first. Each press closes at most one panel, and only when neither is visible
     * does the default back handling run.
     */
    override fun onBackPressed() {
        if (discoverStationView.visibility == View.VISIBLE) {
            discoverStationView.gone()
        } else if (discoverModulesView.visibility == View.VISIBLE) {
            discoverModulesView.gone()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_discover)

        discoverView = findViewById(R.id.discover_view)
        discoverStationView = findViewById(R.id.discover_station_view)
        discoverModulesView = findViewById(R.id.discover_modules_view)

        discoverView.listener = object : DiscoverView.DiscoverViewListener {
            override fun onBackClicked() {
                // This sends toolbar back through the same chain as system back, so with a
                // sub-panel open it closes that panel instead of leaving the activity.
                onBackPressed()
            }

            override fun onStationClicked() {
                discoverStationView.visible()
            }

            override fun onModulesClicked() {
                discoverModulesView.visible()
            }
        }
        discoverStationView.listener = object : DiscoverStationView.Listener {
            override fun onBackClicked() {
                discoverStationView.gone()
            }

            // The safe cast yields null when the application is not a MultiKitApplication. The
            // call is then skipped and the message is logged instead of throwing.
            override fun onEndDiscoverMode() {
                (application as? MultiKitApplication)?.setSimulationMode(true)
                    ?: Logger.log("Application is not a MultiKitApplication instance.")
            }

            override fun openOnlineStore(intent: Intent) = startActivity(intent)

            override fun openVideo(intent: Intent) = startActivity(intent)
        }
        discoverModulesView.listener = object : DiscoverModulesView.DiscoverModulesViewListener {
            override fun onBackClicked() {
                discoverModulesView.gone()
            }

            // This matches onEndDiscoverMode above: both pass true, so neither panel ever turns
            // simulation mode off from here.
            override fun onDiscoverModeRequested() {
                (application as? MultiKitApplication)?.setSimulationMode(true)
                    ?: Logger.log("Application is not a MultiKitApplication instance.")
            }

            override fun onLaunchIntent(intent: Intent) = startActivity(intent)

            override fun onLaunchOtherIntent(intent: Intent) {
                startActivity(intent)
            }

        }

        // The options menu is rebuilt through the AppCompat delegate once the content view and all
        // listeners are in place.
        delegate.invalidateOptionsMenu()
    }

    companion object {
        private const val DEFAULT_CODE: Int = 0
    }

}
