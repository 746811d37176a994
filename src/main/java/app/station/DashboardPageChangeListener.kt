/*
 * Sends an ad-display analytics event when the dashboard pager selects a page whose view is an
 * AddInsideModuleView. The scroll callbacks do nothing.
 */
package app.station

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.sync.ModuleType
import com.dordatix.dordatix.dashboard.addmodule.AddInsideModuleView
import com.dordatix.dordatix.dashboard.bottom.DashboardBottomView
import analytics.AnalyticsEvent
import app.analytics.EventTracker

class DashboardPageChangeListener(
    private val dashboardBottomView: DashboardBottomView
): ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        val adapter = dashboardBottomView.adapter
        // A negative position maps to no view, so no event is sent for it.
        val view: View? = if (position < 0) {
            null
        } else {
            adapter.views[position]
        }
        if (view is AddInsideModuleView) {
            // The module type is fixed to indoor weather station, whatever page was selected.
            val type = ModuleType.WeatherStationIndoor
            val analytics =
                AnalyticsEvent("AD_DISPLAYED", 1)

            val params = analytics.params
            // The item name is a fixed label, so every event from this listener carries the same
            // design value.
            params.putString("item_name", "design_A")
            params.putString("module_type", type.typeName)
            EventTracker.track(analytics)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

}
