package com.dordatix.widget.ui;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * One size a home-screen widget can take: its name in the layout picker, the layout it inflates,
 * the minimum width and height (dimension resources) the widget needs for it, and the grid
 * cells it spans in the previewer.
 */
public final class WidgetLayout
{
    @StringRes
    private final int nameResId;
    @LayoutRes
    private final int layoutId;
    @DimenRes
    private final int minWidthResId;
    @DimenRes
    private final int minHeightResId;
    private final int previewSpanX;
    private final int previewSpanY;
    @Nullable
    private final WidgetLayoutOptions options;

    public WidgetLayout(@StringRes int nameResId, @LayoutRes int layoutId, @DimenRes int minWidthResId,
                        @DimenRes int minHeightResId, int previewSpanX, int previewSpanY,
                        @Nullable WidgetLayoutOptions options)
    {
        this.nameResId = nameResId;
        this.layoutId = layoutId;
        this.minWidthResId = minWidthResId;
        this.minHeightResId = minHeightResId;
        this.previewSpanX = previewSpanX;
        this.previewSpanY = previewSpanY;
        this.options = options;
    }

    public int getNameResId()
    {
        return nameResId;
    }

    public int getLayoutId()
    {
        return layoutId;
    }

    public int getMinWidthResId()
    {
        return minWidthResId;
    }

    public int getMinHeightResId()
    {
        return minHeightResId;
    }

    public int getPreviewSpanX()
    {
        return previewSpanX;
    }

    public int getPreviewSpanY()
    {
        return previewSpanY;
    }

    @Nullable
    public WidgetLayoutOptions getOptions()
    {
        return options;
    }
}
