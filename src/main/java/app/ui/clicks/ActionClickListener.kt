/*
 * Routes clicks from three kinds of view by eventType: 0 opens a FooterView's link in a browser, 1
 * reports an online-store click to a DiscoverModulesView's interactor, and any other value handles
 * WeathermapView search buttons by matching the clicked view.
 */
package app.ui.clicks

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.dordatix.android.securityanalyzer.foreground.FooterView
import com.dordatix.logger.Logger
import com.dordatix.dordatix.discover.modules.DiscoverModulesView
import com.dordatix.dordatix.weathermap.WeathermapView

class ActionClickListener(val target: ViewGroup?, val eventType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (eventType) {
            0 -> {
                val viewModel = target as FooterView
                viewModel?.let {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it.linkUrl))
                    // The clicked view supplies the Context for the launch, so it must be non-null
                    // here.
                    view!!.context.startActivity(browserIntent)
                }
            }
            1 -> (target as DiscoverModulesView).interactor.onOnlineStoreClicked()
            else -> run {
                (target as WeathermapView).run {
                    // Any view other than the three search-bar controls is only logged.
                    when (view) {
                        weathermapSearchBack -> listener?.close()
                        weathermapSearchMicrophone -> listener?.startVoiceSearch()
                        weathermapSearchClear -> weathermapSearchAutocomplete.text.clear()
                        else -> Logger.log("Unhandled click event on $view.")
                    }
                }
            }
        }
    }
}
