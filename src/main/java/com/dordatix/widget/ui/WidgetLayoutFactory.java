/*
 * Static builders for WidgetLayout descriptors at fixed cell sizes from 1x1 to 4x4. Each size has
 * a one-argument form that delegates with null options, and a two-argument form that picks the
 * display name, two dimension resources and the column and row counts for that size. The
 * two-argument form then passes the caller's layout resource and options through unchanged.
 * No-argument shortcuts bind those builders to three fixed legacy layouts, and every call builds a
 * new object.
 */
package com.dordatix.widget.ui;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.dordatix.widget.R;

@SuppressWarnings("unused")
public final class WidgetLayoutFactory
{
    // =============================================================================================
    // Constructors
    // =============================================================================================

    private WidgetLayoutFactory()
    {
    }

    // =============================================================================================
    // Factory methods
    // =============================================================================================

    public static WidgetLayout build1x1Layout(@LayoutRes int layoutId)
    {
        // Null options means the size's own label string is always used.
        return build1x1Layout(layoutId, null);
    }

    public static WidgetLayout build1x1Layout(@LayoutRes int layoutId, @Nullable WidgetLayoutOptions options)
    {
        // A non-null name from the options replaces the default size label; when this is null, the
        // 1x1 label is used instead.
        Integer stringResource = getNameResId(options);

        // Arguments are the name string, the layout, a width-named dimension, a height-named
        // dimension, then columns and rows. Along any axis that spans one cell, wl_no_min fills
        // that axis's dimension slot.
        return new WidgetLayout(
            stringResource != null ? stringResource : R.string.WL__WL__WIDGET_PREVIEW_SIZE_1X1,
            layoutId,
            R.dimen.wl_no_min,
            R.dimen.wl_no_min,
            1, 1,
            options
        );
    }

    public static WidgetLayout build1x2Layout(@LayoutRes int layoutId)
    {
        return build1x2Layout(layoutId, null);
    }

    public static WidgetLayout build1x2Layout(@LayoutRes int layoutId, @Nullable WidgetLayoutOptions options)
    {
        Integer stringResource = getNameResId(options);

        // One column and two rows, so the width slot gets wl_no_min and the height slot gets
        // wl_two_cell_height_min.
        return new WidgetLayout(
            stringResource != null ? stringResource : R.string.WL__WL__WIDGET_PREVIEW_SIZE_1X2,
            layoutId,
            R.dimen.wl_no_min,
            R.dimen.wl_two_cell_height_min,
            1, 2,
            options
        );
    }

    public static WidgetLayout build2x1Layout(@LayoutRes int layoutId)
    {
        return build2x1Layout(layoutId, null);
    }

    public static WidgetLayout build2x1Layout(@LayoutRes int layoutId, @Nullable WidgetLayoutOptions options)
    {
        Integer stringResource = getNameResId(options);

        // Mirror of 1x2: the two-cell dimension moves to the width slot and the height slot gets
        // wl_no_min.
        return new WidgetLayout(
            stringResource != null ? stringResource : R.string.WL__WL__WIDGET_PREVIEW_SIZE_2X1,
            layoutId,
            R.dimen.wl_two_cell_width_min,
            R.dimen.wl_no_min,
            2, 1,
            options
        );
    }

    public static WidgetLayout build2x2Layout(@LayoutRes int layoutId)
    {
        return build2x2Layout(layoutId, null);
    }

    public static WidgetLayout build2x2Layout(@LayoutRes int layoutId, @Nullable WidgetLayoutOptions options)
    {
        Integer stringResource = getNameResId(options);

        return new WidgetLayout(
            stringResource != null ? stringResource : R.string.WL__WL__WIDGET_PREVIEW_SIZE_2X2,
            layoutId,
            R.dimen.wl_two_cell_width_min,
            R.dimen.wl_two_cell_height_min,
            2, 2,
            options
        );
    }

    public static WidgetLayout build3x1Layout(@LayoutRes int layoutId)
    {
        return build3x1Layout(layoutId, null);
    }

    public static WidgetLayout build3x1Layout(@LayoutRes int layoutId, @Nullable WidgetLayoutOptions options)
    {
        Integer stringResource = getNameResId(options);

        // With null options this yields the 3X1 label, wl_three_cell_width_min, wl_no_min, and
        // counts 3 and 1.
        return new WidgetLayout(
            stringResource != null ? stringResource : R.string.WL__WL__WIDGET_PREVIEW_SIZE_3X1,
            layoutId,
            R.dimen.wl_three_cell_width_min,
            R.dimen.wl_no_min,
            3, 1,
            options
        );
    }

    public static WidgetLayout build3x2Layout(@LayoutRes int layoutId)
    {
        return build3x2Layout(layoutId, null);
    }

    public static WidgetLayout build3x2Layout(@LayoutRes int layoutId, @Nullable WidgetLayoutOptions options)
    {
        Integer stringResource = getNameResId(options);

        // Combines the three-cell width dimension with the two-cell height dimension, giving three
        // columns and two rows.
        return new WidgetLayout(
            stringResource != null ? stringResource : R.string.WL__WL__WIDGET_PREVIEW_SIZE_3X2,
            layoutId,
            R.dimen.wl_three_cell_width_min,
            R.dimen.wl_two_cell_height_min,
            3, 2,
            options
        );
    }

    public static WidgetLayout build4x1Layout(@LayoutRes int layoutId)
    {
        return build4x1Layout(layoutId, null);
    }

    public static WidgetLayout build4x1Layout(@LayoutRes int layoutId, @Nullable WidgetLayoutOptions options)
    {
        Integer stringResource = getNameResId(options);

        return new WidgetLayout(
            stringResource != null ? stringResource : R.string.WL__WL__WIDGET_PREVIEW_SIZE_4X1,
            layoutId,
            R.dimen.wl_four_cell_width_min,
            R.dimen.wl_no_min,
            4, 1,
            options
        );
    }

    public static WidgetLayout build4x2Layout(@LayoutRes int layoutId)
    {
        return build4x2Layout(layoutId, null);
    }

    public static WidgetLayout build4x2Layout(@LayoutRes int layoutId, @Nullable WidgetLayoutOptions options)
    {
        Integer stringResource = getNameResId(options);

        // Four columns by two rows, pairing wl_four_cell_width_min with wl_two_cell_height_min.
        return new WidgetLayout(
            stringResource != null ? stringResource : R.string.WL__WL__WIDGET_PREVIEW_SIZE_4X2,
            layoutId,
            R.dimen.wl_four_cell_width_min,
            R.dimen.wl_two_cell_height_min,
            4, 2,
            options
        );
    }

    public static WidgetLayout build4x4Layout(@LayoutRes int layoutId)
    {
        return build4x4Layout(layoutId, null);
    }

    public static WidgetLayout build4x4Layout(@LayoutRes int layoutId, @Nullable WidgetLayoutOptions options)
    {
        Integer stringResource = getNameResId(options);

        // The only size here whose height slot uses wl_four_cell_height_min; 4x4 is also the
        // largest size this factory builds.
        return new WidgetLayout(
            stringResource != null ? stringResource : R.string.WL__WL__WIDGET_PREVIEW_SIZE_4X4,
            layoutId,
            R.dimen.wl_four_cell_width_min,
            R.dimen.wl_four_cell_height_min,
            4, 4,
            options
        );
    }

    // =============================================================================================
    // Older form of this factory, called by the legacy appwidget views
    // (com.dordatix.dordatix.appwidget.ui): fixed sizes over one layout holding every slot those
    // views look up (the views skip the slots a size lacks).
    // =============================================================================================

    public static WidgetLayout createSmallLayout()
    {
        // Small maps to two columns by one row over the station layout.
        return build2x1Layout(R.layout.appwidget_legacy_station);
    }

    public static WidgetLayout createMediumLayout()
    {
        // Medium maps to 2x2.
        return build2x2Layout(R.layout.appwidget_legacy_station);
    }

    public static WidgetLayout createLargeLayout()
    {
        // Large maps to 4x2, twice as wide as medium.
        return build4x2Layout(R.layout.appwidget_legacy_station);
    }

    public static WidgetLayout createWideLayout()
    {
        // Wide maps to four columns by a single row.
        return build4x1Layout(R.layout.appwidget_legacy_station);
    }

    public static WidgetLayout createTallLayout()
    {
        // Tall maps to one column by two rows.
        return build1x2Layout(R.layout.appwidget_legacy_station);
    }

    public static WidgetLayout createExtraLargeLayout()
    {
        // Extra large maps to 4x4, the only station size with four rows.
        return build4x4Layout(R.layout.appwidget_legacy_station);
    }

    /** The wind gauge's sizes: its home-screen views carry their own ids. */
    public static WidgetLayout smallLayout()
    {
        // The same size mapping as the station shortcuts, small through tall, but over the anemo
        // layout and with no extra-large size.
        return build2x1Layout(R.layout.appwidget_legacy_anemo);
    }

    public static WidgetLayout mediumLayout()
    {
        return build2x2Layout(R.layout.appwidget_legacy_anemo);
    }

    public static WidgetLayout largeLayout()
    {
        return build4x2Layout(R.layout.appwidget_legacy_anemo);
    }

    public static WidgetLayout wideLayout()
    {
        return build4x1Layout(R.layout.appwidget_legacy_anemo);
    }

    public static WidgetLayout tallLayout()
    {
        return build1x2Layout(R.layout.appwidget_legacy_anemo);
    }

    public static WidgetLayout errorLayout()
    {
        // The error layout takes the smallest size, a single cell.
        return build1x1Layout(R.layout.appwidget_legacy_error);
    }

    // =============================================================================================
    // Helper methods
    // =============================================================================================

    private static Integer getNameResId(WidgetLayoutOptions options)
    {
        // Boxed, so that null can stand for no name override, which the builders replace with
        // their size label.
        return options != null ? options.getNameResId() : null;
    }
}
