package com.dordatix.widget.ui

/**
 * Layout options of a widget
 *
 * @property nameResId the resource id of the widget name
 * @property xMinRatio the minimum horizontal ratio
 * @property yMinRatio the minimum vertical ratio
 * @property resizeOnOrientationChange whether the view is resized on orientation change
 */
data class WidgetLayoutOptions(
    var nameResId: Int? = null,
    var xMinRatio: Float? = null,
    var yMinRatio: Float? = null,
    var resizeOnOrientationChange: Boolean? = null,
)
