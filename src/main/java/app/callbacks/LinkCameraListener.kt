/*
 * Adapts one untyped owner to two callbacks: a link click builds a VIEW intent for the URL and
 * starts it through the launcher of the owner's link handler, while camera idle forwards to the
 * owner as a map view. Each callback casts the owner to a different type.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri
import app.links.IntentLauncher
import app.links.LinkHandler
import app.links.LinkHolder
import com.google.android.gms.maps.GoogleMap
import com.dordatix.android.kit.weather.utils.SpannableLink
import com.dordatix.dordatix.weathermap.WeathermapView

class LinkCameraListener(private val owner: Any) : SpannableLink.UrlClickListener, GoogleMap.OnCameraIdleListener {
    override fun onLinkClick(s: String) {
        with(owner as LinkHolder) {
            linkListener?.run {
                val callback = this as LinkHandler.ClickCallback
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(s))
                // NEW_TASK lets the intent start an activity from a context outside an activity
                // task.
                browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                (callback.parent.launcher as IntentLauncher).launch(browserIntent)
            }
        }
    }

    override fun onCameraIdle() {
        (owner as WeathermapView).onMapIdle()
    }
}
