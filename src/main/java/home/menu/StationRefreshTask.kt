/*
 * Runnable that rebuilds the menu and pushes it to the view by calling the presenter's onHide.
 */
package home.menu

class StationRefreshTask(private val presenter: MenuPresenter) : Runnable {
    override fun run() {
        presenter.onHide()
    }
}
