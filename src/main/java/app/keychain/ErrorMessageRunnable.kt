/*
 * Shows a string resource as an error on the presenter's view, and does nothing if no view is
 * attached when it runs.
 */
package app.keychain

class ErrorMessageRunnable(private val presenter: KeysharingPresenter, private val messageResId: Int) : Runnable {
    override fun run() {
        val view = presenter.view
        if (view != null) {
            val message = presenter.context.getString(messageResId)
            view.showError(message)
        }
    }
}
