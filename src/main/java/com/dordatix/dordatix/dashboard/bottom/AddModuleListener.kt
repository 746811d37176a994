/*
 * Passes the add-module card's buttons to the pager adapter's listener, which is read at click
 * time, so callbacks are dropped while it is null. The install and hide buttons also send an
 * analytics event tagged with the indoor weather station module type and the item name "design_A",
 * whether or not a listener is set.
 */
package com.dordatix.dordatix.dashboard.bottom

import analytics.AnalyticsEvent
import android.os.BaseBundle
import com.dordatix.dordatix.dashboard.addmodule.AddInsideModuleView
import app.sync.ModuleType
import app.analytics.EventTracker

class AddModuleListener(val adapter: DashboardBottomPagerAdapter) : AddInsideModuleView.Listener {

    override fun onBuyClicked() {
        adapter.listener?.onAddModuleClicked()
    }

    override fun onInstallClicked() {
        adapter.listener?.onAdClicked()
        val moduleType = ModuleType.WeatherStationIndoor
        val event = AnalyticsEvent("AD_CLICKED", 1)
        val bundle: BaseBundle = event.bundle
        bundle.putString("item_name", "design_A")
        bundle.putString("module_type", moduleType.value)
        EventTracker.track(event)
    }

    /**
     * Hiding reports onAddModuleDismissed; its analytics event differs from the install one only
     * in name.
     */
    override fun onHideClicked() {
        adapter.listener?.onAddModuleDismissed()
        val moduleType = ModuleType.WeatherStationIndoor
        val event = AnalyticsEvent("AD_DISMISSED", 1)
        val bundle: BaseBundle = event.bundle
        bundle.putString("item_name", "design_A")
        bundle.putString("module_type", moduleType.value)
        EventTracker.track(event)
    }

}
