package app.dashboard2

class LastSeenUpdateTask (@JvmField val dashboard: DashboardPresenter, @JvmField val lastSeenTimeText: String): Runnable {

    override fun run() {
        // Nothing happens when the presenter has no view attached.
        dashboard.view?.setSyncedSince(lastSeenTimeText)
    }

}
