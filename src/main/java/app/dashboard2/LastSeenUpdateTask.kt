package app.dashboard2

class LastSeenUpdateTask (@JvmField val dashboard: DashboardPresenter, @JvmField val lastSeenTimeText: String?): Runnable {

    /**
     * The presenter's one-minute task: the relative last-seen text ("2 minutes ago") is worked out again
     * from the current station, and the task comes back a minute later until the screen stops.
     */
    constructor(dashboard: DashboardPresenter) : this(dashboard, null)

    override fun run() {
        if (lastSeenTimeText == null) {
            val station = dashboard.currentStationNotifier.validStation
            if (station != null) {
                dashboard.showLastUpdate(station.lastStatusTime)
            }
            dashboard.handler.postDelayed(this, DashboardPresenter.REFRESH_DELAY)
            return
        }
        // Nothing happens when the presenter has no view attached.
        dashboard.view?.setSyncedSince(lastSeenTimeText)
    }

}
