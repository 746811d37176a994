/*
 * A ViewStackSheet for the dashboard activity that keeps an optional user and an optional
 * navigation listener.
 */
package dashboard

import com.dordatix.dordatix.dashboard.DashboardActivity
import app.graph.units.User
import app.installer.ui.MeasureDetailsView
import app.dashboard.sheet.ViewStackSheet

class DashboardController(context: DashboardActivity, val dataSource: User?) : ViewStackSheet(context) {
    var listener: MeasureDetailsView.NavigationListener? = null
}
