/*
 * Relays clicks from an add-module page to the adapter's optional listener. The shield and install
 * callbacks also track an analytics event carrying the module type's value, and that event is sent
 * even when no listener is set.
 */
package com.dordatix.dordatix.dashboard.top

import app.analytics.EventTracker
import app.sync.ModuleType
import com.dordatix.dordatix.dashboard.addmodule.AddOutsideModuleView
import analytics.AnalyticsEvent

class AddModuleEventListener(
    private val adapter: TopDashboardAdapter
) : AddOutsideModuleView.Listener {
    override fun onBuyClicked() {
        adapter.listener?.onAddModuleClicked()
    }

    override fun onShieldChanged(moduleType: ModuleType, shielded: Boolean) {
        adapter.listener?.onAddModuleTypeClicked(moduleType, shielded)
        // The bundle is filled inside apply before also hands the finished event to the tracker.
        AnalyticsEvent("AD_CLICKED", 1).apply {
            bundle.putString("item_name", "design_A")
            bundle.putString("module_type", moduleType.value)
        }.also { EventTracker.track(it) }
    }

    override fun onInstallClicked(moduleType: ModuleType) {
        adapter.listener?.onAddModuleDismissed(moduleType)
        AnalyticsEvent("AD_DISMISSED", 1).apply {
            bundle.putString("item_name", "design_A")
            bundle.putString("module_type", moduleType.value)
        }.also { EventTracker.track(it) }
    }

    override fun onHideClicked() {
        adapter.listener?.onAddModuleShown()
    }
}
