package com.dordatix.android.kit.weather.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.dordatix.android.kit.weather.models.sensors.Measure

/**
 * One measure of a dashboard card (title, value, unit, icon, colour badge), as the card layouts and
 * the measure-details grid place it. The views and their sizes are those of the dashboard's
 * [com.dordatix.dordatix.dashboard.ui.MeasureView]; this class adds the binding calls the cards use.
 */
class MeasureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.dordatix.dordatix.dashboard.ui.MeasureView(context, attrs, defStyleAttr) {

    /**
     * A null measure shows the "unknown" value; a null unit, icon or badge colour hides that part.
     * precision is the number of decimals shown.
     */
    fun bindMeasure(
        title: String?,
        unit: String?,
        measure: Measure?,
        icon: Drawable? = null,
        precision: Int = 0,
        badgeColor: Int? = null
    ) {
        update(this, title, unit, measure, icon, badgeColor, precision)
    }

    /** Wind card: the title is optional, contentDescription is read out for the whole measure. */
    fun bindMeasure(
        unitLabel: String?,
        measure: Measure?,
        fractionDigits: Int,
        title: String? = null,
        contentDescription: String? = null
    ) {
        update(this, title, unitLabel, measure, numberOfDecimals = fractionDigits)
        this.contentDescription = contentDescription
    }

    /** Rain card: data is the rain amount shown with measureFractionDigits decimals. */
    fun bindMeasure(
        data: Measure?,
        unit: String?,
        measureFractionDigits: Int,
        title: String? = null
    ) {
        update(this, title, unit, data, numberOfDecimals = measureFractionDigits)
    }

    /** Same as the dashboard view's, with the rotation first. */
    fun setStartIcon(rotation: Float, icon: Drawable?) {
        setStartIcon(icon, rotation)
    }

    /** The wind cards' direction: the icon (an arrow) turned by the given angle, in degrees. */
    fun showSecondaryValue(angle: Float, icon: Drawable?) {
        setStartIcon(icon, angle)
    }

    companion object {
        /**
         * A value without title: with iconColor, a badge of that colour replaces the icon.
         */
        @JvmStatic
        fun bindMeasure(
            view: MeasureView,
            value: Measure?,
            unitText: String?,
            icon: Drawable? = null,
            iconColor: Int? = null
        ) {
            update(
                view,
                unit = unitText,
                measure = value,
                icon = if (iconColor != null) null else icon,
                circleColor = iconColor
            )
        }
    }
}
