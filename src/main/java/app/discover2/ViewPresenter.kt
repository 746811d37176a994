package app.discover2

import discovermenu.ChannelSelectionBridge

class ViewPresenter : DiscoverListener {

    var view: ChannelSelectionBridge? = null

    override fun onItemRemoved(view: ChannelSelectionBridge) {
        // Only detach if the given view is the one currently attached
        if (this.view === view) {
            this.view = null
        }
    }

    /**
     * Replaces any view already attached without detaching it first.
     */
    override fun onItemSelected(view: ChannelSelectionBridge) {
        this.view = view
    }

    /**
     * Calls are dropped silently while no view is attached.
     */
    override fun onDismiss() {
        view?.onStationClicked()
    }

    override fun onRefresh() {
        view?.onModulesClicked()
    }
}
