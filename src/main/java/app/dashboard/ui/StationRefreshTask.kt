/*
 * Posted by onStart; running it refreshes the presenter's default product view.
 */
package app.dashboard.ui

class StationRefreshTask(private val owner: ProductAddPresenter) : Runnable {
    override fun run() {
        owner.showDefaultProductView()
    }
}
