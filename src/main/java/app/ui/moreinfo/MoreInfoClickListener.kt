/*
 * Forwards a click to the MoreInfoView's listener, passing the URL fixed at construction.
 */
package app.ui.moreinfo

import android.view.View
import com.dordatix.dordatix.dashboard.moreinfo.MoreInfoView

internal class MoreInfoClickListener(view: MoreInfoView, url: String) : View.OnClickListener {

    private val view: MoreInfoView
    private val url: String

    init {
        this.view = view
        this.url = url
    }

    override fun onClick(v: View) {
        val view = this.view
        val url = this.url
        val listener = view.listener
        // The listener is read at click time; if none is set, the click is ignored.
        listener?.onLinkClicked(url)
    }
}
