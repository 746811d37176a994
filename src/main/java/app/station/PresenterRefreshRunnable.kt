/*
 * Run on the main thread after the presenter's start, to refresh the add-product view.
 */
package app.station

class PresenterRefreshRunnable(
    private val presenter: CurrentStationPresenter,
): Runnable {

    override fun run() {
        presenter.refreshAddProductView()
    }

}
