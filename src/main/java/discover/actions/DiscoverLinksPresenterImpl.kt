/*
 * Presenter that turns video and store requests into ACTION_VIEW intents built from string
 * resources and hands them to the attached view, and asks that view to dismiss on close; with no
 * view attached nothing is shown.
 */
package discover.actions

import android.content.Intent
import android.net.Uri
import app.ui.UrlProvider
import com.dordatix.dordatix.R

class DiscoverLinksPresenterImpl(
        private val urlProvider: UrlProvider) : DiscoverLinksPresenter {

    private var view: DiscoverLinksView? = null

    override fun attachView(view: DiscoverLinksView) {
        this.view = view
    }

    override fun detachView(view: DiscoverLinksView) {
        // Clears the reference only when this exact instance is attached, so a stale view
        // detaching late never drops a newer one.
        if (this.view === view) {
            this.view = null
        }
    }

    override fun openVideo() {
        val urlString: String = urlProvider.context.getString(R.string.youtube_video_url)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(urlString)
        view?.showVideo(intent)
    }

    override fun openStore() {
        view?.let {
            val urlString: String = urlProvider.context.getString(R.string.store_url_discover_modules)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(urlString)
            it.showStore(intent)
        }
    }

    override fun close() {
        view?.dismiss()
    }
}
