package app.temperature

import android.content.Context
import android.view.View
import app.graph.units.User as CardConfig
import app.installer.ui.MeasureDetailsViewModel
import com.dordatix.dordatix.dashboard.bottomsheet.TemperatureConfigView

/**
 * Opens the link of the measure details card when clicked
 */
class SettingsLinkClickListener(private val dashboard: TemperatureConfigView, private val context: Context) : View.OnClickListener {
    /**
     * A card is rebuilt with a default config on every click. Without a link or a listener the
     * click does nothing.
     */
    override fun onClick(view: View) {
        with(dashboard) {
            val card = measureDetails.buildCard(context, CardConfig.Builder().build())
            card.link?.let {
                listener?.onLinkClicked(it)
            }
        }
    }
}

// The card's link is its more-info URL.
private val MeasureDetailsViewModel.link get() = moreInfoUrl
