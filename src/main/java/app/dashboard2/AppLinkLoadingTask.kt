package app.dashboard2

import androidx.appcompat.app.AppCompatActivity

/**
 * Posted while the routing resolves an app link: the dashboard shows its loading view until the routing
 * ends (the routing listener hides it).
 */
class AppLinkLoadingTask(@JvmField val dashboard: DashboardPresenter, @JvmField val activity: AppCompatActivity) : Runnable {

    override fun run() {
        // Skipped when the activity is already going away or no view is attached.
        if (!activity.isFinishing) {
            dashboard.view?.setLoading(true)
        }
    }
}
