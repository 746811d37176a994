/*
 * Hands VIEW intents to a single StationIntentListener. onStart sends the video link through
 * onStationLost, onResume sends the store link through onStationFound, and onStop calls onCancel.
 * Each URL is read from a string resource through urlProvider's context.
 */
package app.discover

import android.content.Intent
import android.net.Uri
import com.dordatix.dordatix.R
import app.ui.UrlProvider

/**
 * Presenter that provides the station video link and the store link.
 */
class LinksPresenter(val urlProvider: UrlProvider) : DiscoverStationCallbacks {
    /**
     * Only one listener is held; addListener replaces any earlier one.
     */
    var view: StationIntentListener? = null

    override fun onStart() {
        val videoLink = urlProvider.context.getString(R.string.youtube_video_url)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(videoLink))
        if (view != null) {
            view!!.onStationLost(intent)
        }
    }

    override fun onStop() {
        if (view != null) {
            view!!.onCancel()
        }
    }

    override fun onResume() {
        if (view != null) {
            val installLink = urlProvider.context.getString(R.string.store_url_discover_station)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(installLink))
            view!!.onStationFound(intent)
        }
    }

    override fun addListener(view: StationIntentListener) {
        this.view = view
    }

    override fun removeListener(view: StationIntentListener) {
        // Removing a listener other than the current one, compared with equals, leaves the current
        // one in place.
        if (this.view == view) {
            this.view = null
        }
    }
}
