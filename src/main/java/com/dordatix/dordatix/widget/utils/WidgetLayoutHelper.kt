/*
 * Builds the preset WidgetLayoutOptions for each widget size, in three sets: default, landscape
 * tablet and portrait tablet. Each getter constructs a new WidgetLayoutOptions, sets a name string
 * resource and, for most sizes, x and y minimum ratios, then returns it, so every caller gets its
 * own object to change. Any field a getter leaves unset keeps the value from the
 * WidgetLayoutOptions constructor.
 */
package com.dordatix.dordatix.widget.utils

import com.dordatix.dordatix.R
import com.dordatix.widget.ui.WidgetLayoutOptions

object WidgetLayoutHelper {

    /**
     * Only the name is set, so both ratios and resizeOnOrientationChange keep their constructor
     * values; this is the one preset with no ratio at all.
     */
    fun getDefault2x1WidgetOptions() : WidgetLayoutOptions {
        val options = WidgetLayoutOptions()
        options.apply {
            nameResId = R.string.__WIDGET_SIZE_SMALL
        }
        return options
    }

    fun getDefault2x2WidgetOptions() : WidgetLayoutOptions {
        val options = WidgetLayoutOptions()
        options.apply {
            nameResId = R.string.__WIDGET_SIZE_SQUARE
            xMinRatio = 0.2f
            yMinRatio = 0.2f
        }
        return options
    }

    /**
     * Only the x ratio is set for the row shape, and y keeps its constructor value, as in both
     * tablet 4x1 presets.
     */
    fun getDefault4x1WidgetOptions() : WidgetLayoutOptions {
        val options = WidgetLayoutOptions()
        options.apply {
            nameResId = R.string.__WIDGET_SIZE_LARGE_ROW
            xMinRatio = 0.75f
        }
        return options
    }

    /**
     * The default set labels 4x2 as MEDIUM and 4x4 as LARGE, while both tablet sets use MEDIUM for
     * 3x2, LARGE for 4x2 and EXTRA_LARGE for 4x4, so one string resource stands for different grid
     * sizes across the sets.
     */
    fun getDefault4x2WidgetOptions() : WidgetLayoutOptions {
        val options = WidgetLayoutOptions()
        options.apply {
            nameResId = R.string.__WIDGET_SIZE_MEDIUM
            xMinRatio = 0.6f
            yMinRatio = 0.2f
        }
        return options
    }

    fun getDefault4x4WidgetOptions() : WidgetLayoutOptions {
        val options = WidgetLayoutOptions()
        options.apply {
            nameResId = R.string.__WIDGET_SIZE_LARGE
            xMinRatio = 0.85f
            yMinRatio = 0.5f
        }
        return options
    }

    //2x2
    fun getLandscapeTablet2x2WidgetOptions() : WidgetLayoutOptions {
        val options = WidgetLayoutOptions()
        options.apply {
            nameResId = R.string.__WIDGET_SIZE_SQUARE
            xMinRatio = 0.1f
            // Against the portrait 2x2 preset (x 0.15, y 0.15), landscape lowers x to 0.1 and
            // raises y to 0.4; every landscape preset that sets y pairs a lower x with a higher y
            // than its portrait twin, e.g. 4x2 is 0.2 by 0.6 here and 0.33 by 0.15 in portrait.
            yMinRatio = 0.4f
            // Every tablet preset sets this flag to true, and no default preset sets it.
            resizeOnOrientationChange = true
        }
        return options
    }

    //3x2
    fun getLandscapeTablet3x2WidgetOptions() : WidgetLayoutOptions {
        val options = WidgetLayoutOptions()
        options.apply {
            nameResId = R.string.__WIDGET_SIZE_MEDIUM
            xMinRatio = 0.2f
            yMinRatio = 0.4f
            resizeOnOrientationChange = true
        }
        return options
    }

    //4x1
    fun getLandscapeTablet4x1WidgetOptions() : WidgetLayoutOptions {
        val options = WidgetLayoutOptions()
        options.apply {
            nameResId = R.string.__WIDGET_SIZE_LARGE_ROW
            // Below the portrait 4x1 value of 0.33, in line with landscape presets taking a
            // smaller x ratio.
            xMinRatio = 0.2f
            resizeOnOrientationChange = true
        }
        return options
    }

    //4x2
    fun getLandscapeTablet4x2WidgetOptions() : WidgetLayoutOptions {
        val options = WidgetLayoutOptions()
        options.apply {
            nameResId = R.string.__WIDGET_SIZE_LARGE
            xMinRatio = 0.2f
            yMinRatio = 0.6f
            resizeOnOrientationChange = true
        }
        return options
    }

    //4x4
    fun getLandscapeTablet4x4WidgetOptions() : WidgetLayoutOptions {
        val options = WidgetLayoutOptions()
        options.apply {
            nameResId = R.string.__WIDGET_SIZE_EXTRA_LARGE
            xMinRatio = 0.3f
            yMinRatio = 0.6f
            resizeOnOrientationChange = true
        }
        return options
    }

    //2x2
    fun getPortraitTablet2x2WidgetOptions() : WidgetLayoutOptions {
        val options = WidgetLayoutOptions()
        options.apply {
            nameResId = R.string.__WIDGET_SIZE_SQUARE
            xMinRatio = 0.15f
            yMinRatio = 0.15f
            resizeOnOrientationChange = true
        }
        return options
    }

    //3x2
    fun getPortraitTablet3x2WidgetOptions() : WidgetLayoutOptions {
        val options = WidgetLayoutOptions()
        options.apply {
            nameResId = R.string.__WIDGET_SIZE_MEDIUM
            xMinRatio = 0.33f
            yMinRatio = 0.15f
            resizeOnOrientationChange = true
        }
        return options
    }

    //4x1
    fun getPortraitTablet4x1WidgetOptions() : WidgetLayoutOptions {
        val options = WidgetLayoutOptions()
        options.apply {
            nameResId = R.string.__WIDGET_SIZE_LARGE_ROW
            xMinRatio = 0.33f
            resizeOnOrientationChange = true
        }
        return options
    }

    //4x2
    fun getPortraitTablet4x2WidgetOptions() : WidgetLayoutOptions {
        val options = WidgetLayoutOptions()
        options.apply {
            nameResId = R.string.__WIDGET_SIZE_LARGE
            xMinRatio = 0.33f
            yMinRatio = 0.15f
            resizeOnOrientationChange = true
        }
        return options
    }

    //4x4
    fun getPortraitTablet4x4WidgetOptions() : WidgetLayoutOptions {
        val options = WidgetLayoutOptions()
        options.apply {
            nameResId = R.string.__WIDGET_SIZE_EXTRA_LARGE
            // The largest x ratio in the portrait set, where x runs 0.15, 0.33, 0.33, 0.33, 0.5
            // from 2x2 to 4x4.
            xMinRatio = 0.5f
            yMinRatio = 0.25f
            resizeOnOrientationChange = true
        }
        return options
    }

}
