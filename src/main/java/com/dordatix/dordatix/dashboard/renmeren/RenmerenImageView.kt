/*
 * Draws a wind-direction icon over the image view's own content and redraws only when the wind's
 * icon data changes. setWind turns a Wind into icon data through toIconData, compares it with the
 * data stored last time, stores the new data, and calls invalidate only on a change. onDraw then
 * hands the stored data to windRenderer. currentWindState and lastWindState are assigned together
 * in both branches, so onDraw draws what the last setWind call stored, or no icon after a null
 * wind.
 */
package com.dordatix.dordatix.dashboard.renmeren

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.dordatix.android.kit.weather.models.sensors.Wind

class RenmerenImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attributeSet, defStyleAttr) {
    val windRenderer: RenmerenIconUtils = RenmerenIconUtils(context)
    private var currentWindState: RenmerenIconUtils.WindIconData? = null
    private var lastWindState: RenmerenIconUtils.WindIconData? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        currentWindState?.let { windRenderer.draw(canvas, it) }
    }


    fun setWind(wind: Wind?) {
        if (wind != null) {
            val iconData = RenmerenIconUtils.WindDirectionHelper.toIconData(wind)
            // Redraw only when the icon data differs from the previous one
            val shouldUpdate = if (lastWindState?.state != iconData.state || lastWindState?.label != iconData.label) true
            else if (lastWindState?.frames != iconData.frames) {
                // When the frame lists differ, equal sizes lead to an element-by-element scan that
                // sets update at the first differing index. Missing previous frames or a different
                // size count as changed at once.
                if (lastWindState?.frames != null && iconData.frames != null && lastWindState?.frames!!.size == iconData.frames.size) {
                    var update = false
                    for (i in 0 until lastWindState?.frames!!.size) {
                        if (i >= iconData.frames.size) break
                        if (lastWindState?.frames!!.get(i) != iconData.frames.get(i)) {
                            update = true
                            break
                        }
                    }
                    update
                } else true
            } else false

            currentWindState = iconData
            lastWindState = iconData

            if (shouldUpdate)
                invalidate()

        } else {
            // With no wind, a redraw is needed only if some icon data was stored before. Both
            // states are then cleared, so onDraw draws no icon.
            val shouldUpdate = lastWindState?.state != null || lastWindState?.label != null || lastWindState?.frames != null
            currentWindState = null
            lastWindState = null
            if (shouldUpdate)
                invalidate()
        }
    }
}

// The view's names of the wind icon's data: the shown symbol, the latest angle and the recent
// angles; toIconData builds them from the wind as the medium widget does.
private val RenmerenIconUtils.WindIconData.state get() = symbolType
private val RenmerenIconUtils.WindIconData.label get() = angle
private val RenmerenIconUtils.WindIconData.frames: List<Int> get() = historicAngles
private fun RenmerenIconUtils.WindDirectionHelper.toIconData(wind: Wind): RenmerenIconUtils.WindIconData {
    val history = getWindDirectionHistory(wind)
    // A missing latest measure or angle gives 0, and a fractional angle is truncated, so 123.7
    // becomes the label "123".
    val angle = wind.latestMeasure?.angle?.value?.toInt() ?: 0
    return RenmerenIconUtils.WindIconData(angle.toString(), history.symbolType, history.historicAngles)
}
