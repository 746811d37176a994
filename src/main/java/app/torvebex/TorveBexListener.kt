package app.torvebex

/**
 * The share-on-map screen as the presenter sees it: onShow once the station's sharing setting has
 * been saved, onHide when saving failed.
 */
interface TorveBexListener {
    fun onShow()

    fun onHide()

    /** Reports the end of the save: success shows the result, failure hides the pending state. */
    fun onNetworkTaskComplete(success: Boolean) {
        if (success) {
            onShow()
        } else {
            onHide()
        }
    }
}
