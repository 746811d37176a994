package selection

import android.view.View
import com.dordatix.dordatix.dashboard.bottomsheet.TemperatureSelector

/**
 * A tap on one of the two cards of a [TemperatureSelector]: position 1 selects the first card, any
 * other position the second. The selector is updated before its listener is told.
 */
class SelectorClickListener(
    private val selector: TemperatureSelector,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val firstSelected = position == 1
        selector.updateSelection(firstSelected)
        selector.listener?.onSelectionChanged(firstSelected)
    }
}
