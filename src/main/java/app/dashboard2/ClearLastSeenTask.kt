/*
 * Clears the synced-since text on the presenter's view, and does nothing when no view is attached.
 */
package app.dashboard2

class ClearLastSeenTask(@JvmField val dashboard: DashboardPresenter): Runnable {
    override fun run() {
        dashboard.view?.setSyncedSince(null)

    }
}
