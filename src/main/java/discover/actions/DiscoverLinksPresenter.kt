package discover.actions

/**
 * Presenter of the discover-modules links: the video and the online store, opened as intents that
 * come back to the attached view. DiscoverLinksPresenterImpl implements the actions; the modules
 * view calls them under its own names (the four members with bodies), which go to the same actions.
 */
interface DiscoverLinksPresenter {
    fun attachView(view: DiscoverLinksView)

    fun detachView(view: DiscoverLinksView)

    fun openVideo()

    fun openStore()

    fun close()

    fun attach(from: DiscoverLinksView) = attachView(from)

    fun detach(from: DiscoverLinksView) = detachView(from)

    fun onOnlineStoreClicked() = openStore()

    fun onWatchVideoClicked() = openVideo()
}
