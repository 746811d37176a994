package app.discover2

class ViewPresenter : DiscoverListener {

    var view: DiscoverView? = null

    override fun detachView(view: DiscoverView) {
        // Only detach if the given view is the one currently attached
        if (this.view === view) {
            this.view = null
        }
    }

    /**
     * Replaces any view already attached without detaching it first.
     */
    override fun attachView(view: DiscoverView) {
        this.view = view
    }

    /**
     * Calls are dropped silently while no view is attached.
     */
    override fun onDismiss() {
        view?.dismiss()
    }

    override fun onRefresh() {
        view?.refresh()
    }
}
