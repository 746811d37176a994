package graphutils

import android.graphics.Bitmap
import app.graph.units.SpeedUnit
import com.dordatix.library.utils.UnitConverter
import com.dordatix.library.utils.UtilsDraw

/**
 * Picks the graph cursor's wind icon the way the legacy dashboard's wind bitmaps do: an angle outside
 * 0..360 means a variable direction, a strength under 2 km/h (in the user's unit) means calm, otherwise the
 * arrow is turned by the angle.
 */
object WindIconUtils {

    fun isVariable(angle: Float): Boolean = angle < 0f || angle > 360f

    fun isCalm(strength: Float, unit: SpeedUnit?): Boolean {
        val threshold = when (unit) {
            SpeedUnit.MPH -> UnitConverter.kmhToMph(2f)
            SpeedUnit.KT -> UnitConverter.kmhToKnots(2f)
            SpeedUnit.MS -> UnitConverter.kmhToMs(2f)
            SpeedUnit.BFT -> UnitConverter.toBeaufortScale(2f)
            else -> 2f
        }
        return strength < threshold
    }

    fun rotate(bitmap: Bitmap, degrees: Int): Bitmap = UtilsDraw.rotateBitmap(bitmap, degrees)
}
