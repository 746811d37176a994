/*
 * Holds fixed chart layout sizes, chosen once at construction. Tablets and phones get separate
 * sets of values, and on phones screen density adds padding. margin, gutter and barPadding come
 * from density-scaled dp values, while every other size is a plain constant.
 */
package app.graph3

import android.content.Context
import android.util.DisplayMetrics
import core.base.utils.GraphUtils as GraphLayout

class ChartDimensions(context: Context, metrics: DisplayMetrics) {
    val margin: Int
    val gutter: Int
    val maxSize: Int
    val barPadding: Int

    val headerHeight: Int
    val labelWidth: Int
    private val largeSize: Int
    private val smallSize: Int

    val rowHeight: Int
    val densityPadding: Int
    val spacing: Int
    val gap: Int

    var useLargeLayout = true

    /**
     * Reads useLargeLayout on every access, so flipping the flag takes effect at once. Phones give
     * 60 when it is set and 80 when it is cleared; tablets give 90 either way.
     */
    val sizeForMode: Int
        get() = if (useLargeLayout) largeSize else smallSize

    init {
        val isTablet = GraphLayout.isTablet(context)
        if (isTablet) {
            largeSize = 90
            smallSize = 90
            maxSize = 384

            labelWidth = 64
            spacing = 10
            gap = 6
            rowHeight = 48
            densityPadding = 0
        } else {
            largeSize = 60
            smallSize = 80
            maxSize = 384

            labelWidth = 36
            spacing = 12
            gap = 9
            rowHeight = 36

            // Extra padding on high density screens
            val densityDpi = metrics.densityDpi
            // Matches HIGH and XHIGH exactly, so a density between XHIGH and XXHIGH, such as 400
            // dpi, falls to 0.
            densityPadding = when {
                densityDpi == DisplayMetrics.DENSITY_HIGH || densityDpi == DisplayMetrics.DENSITY_XHIGH -> 4
                densityDpi >= DisplayMetrics.DENSITY_XXHIGH -> 8
                else -> 0
            }
        }
        headerHeight = 49

        // Rounds density-scaled values: at density 3.0, barPadding is 9, gutter rounds 4.5 up to
        // 5, and margin is 48.
        barPadding = Math.round(3f * metrics.density)
        gutter = Math.round(3f * metrics.density / 2)
        margin = Math.round(16f * metrics.density)
    }
}
