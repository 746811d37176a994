package app.units

import android.content.Context
import app.graph.units.UnitSystem
import com.dordatix.dordatix.R

/**
 * Every branch of getLabel returns the same GRP_UNIT_WH string, so the unit system passed in does
 * not change the label.
 */
class UnitLabel(context: Context, private val unit: UnitSystem) : UnitConverter(context) {
    override fun getLabel(): String {
        return when(unit) {
            UnitSystem.METRIC -> context.getString(R.string.GRP_UNIT_WH)
            UnitSystem.IMPERIAL -> context.getString(R.string.GRP_UNIT_WH)
            else -> context.getString(R.string.GRP_UNIT_WH)

        }
    }
}
