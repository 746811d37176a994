package com.dordatix.widget.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import com.dordatix.widget.WidgetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base preview of a widget. It inflates the current WidgetLayout into itself and sizes itself from
 * that layout's span. Subclasses give the default layout and refresh their views in
 * onLayoutUpdated.
 */
@SuppressWarnings("unused")
public abstract class WidgetView extends FrameLayout
{
    // =============================================================================================
    // Fields
    // =============================================================================================

    private List<WidgetLayout>  widgetLayouts;
    private WidgetLayout        defaultLayout;
    private WidgetLayout        currentLayout;
    private float               deviceDensity;

    // =============================================================================================
    // Constructors
    // =============================================================================================

    public WidgetView(Context context)
    {
        this(context, null);
    }

    public WidgetView(Context context, AttributeSet attrs)
    {
        this(context, attrs, -1);
    }

    public WidgetView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize(context);
    }

    // =============================================================================================
    // Initializers
    // =============================================================================================

    /**
     * The context is used to read the device density applied when measuring the widget.
     */
    @SuppressWarnings("WeakerAccess")
    public void initialize(Context context)
    {
        // Runs from the constructor, so getDefaultLayout and onLayoutUpdated are called before a
        // subclass's own field initialisers run.
        deviceDensity = WidgetUtils.getDeviceDensity(context);

        defaultLayout = getDefaultLayout();   // This should never be null
        currentLayout = defaultLayout;        // Ant this one too

        // A null default layout fails here with a NullPointerException.
        LayoutInflater.from(context).inflate(defaultLayout.getLayoutId(), this);

        // Update views once inflated, for subclasses
        onLayoutUpdated();
    }

    // =============================================================================================
    // Overriders
    // =============================================================================================

    /**
     * The width/height defined here is not required according to any specific requirement. It is
     * more of a visual guide line that allow us to have a good enough preview of our widget in
     * the preview screen. No need to be exact.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Preview size in dp
        int widthToApply = currentLayout.getPreviewSpanX() * 70 + 20;

        int heightToApply = currentLayout.getPreviewSpanY() * 70 + 30;

        // The incoming specs are ignored. For example, a 4x2 span gives 300 by 170 dp, which is
        // 600 by 340 px at density 2.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec((int)(widthToApply * deviceDensity), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec((int)(heightToApply * deviceDensity), MeasureSpec.EXACTLY)
        );
    }

    // =============================================================================================
    // Overridable methods
    // =============================================================================================

    /**
     * Get default layout for this view. The returned layout cannot be null.
     * @return The default layout
     */
    public abstract WidgetLayout getDefaultLayout();

    /**
     * Once the XML layout is inflated, this method is going to be called. This let developers
     * the opportunity to update accordingly views according to the current size.
     */
    public void onLayoutUpdated()
    {
        // The legacy appwidget views (com.dordatix.dordatix.appwidget.ui) name this hook bindViews.
        bindViews();
    }

    /**
     * Older name of {@link #onLayoutUpdated()}, overridden by the legacy appwidget views to look up
     * and fill their views.
     */
    public void bindViews()
    {
    }

    /**
     * Provides the list of layouts available for this widget view.
     * Note that this list can be constant, or re-hydrated according to the latest state.
     * It's up to each developer to decide which one is best for them.
     *
     * @return The list of layouts
     */
    public List<WidgetLayout> getAvailableWidgetLayouts()
    {
        // The base version offers only the default layout. The same list is cleared and refilled
        // on every call, so callers holding it see its contents change.
        if (widgetLayouts == null)
        {
            widgetLayouts = new ArrayList<>();
        }
        else
        {
            widgetLayouts.clear();
        }

        widgetLayouts.add(defaultLayout);
        return widgetLayouts;
    }

    // =============================================================================================
    // Getters / Setters
    // =============================================================================================

    /**
     * Update the current widget view layout with the requested one.
     * @param newLayout The new layout to be used
     */
    public void updateWidgetLayout(WidgetLayout newLayout)
    {
        // A null layout is ignored and the current layout stays in place.
        if (newLayout == null)
        {
            return;
        }

        currentLayout = newLayout;

        // Make sure that the layout that have been requested is available on this view.
        // Will be computed only once.
        if (widgetLayouts == null)
        {
            widgetLayouts = getAvailableWidgetLayouts();
        }

        // The membership check relies on WidgetLayout equality. An unsupported layout throws
        // before anything is inflated.
        if (!widgetLayouts.contains(newLayout))
        {
            throw new IllegalStateException("Requested layout isn't supported by this widget.");
        }

        // The old children are removed first, so only one layout is attached at a time.
        removeAllViews();

        LayoutInflater.from(getContext()).inflate(newLayout.getLayoutId(), this);

        // Update views once inflated, for subclasses
        onLayoutUpdated();
    }

    /**
     * Update the current widget view layout according to the given widget ID.
     * This methods is a wrapper around {@link #updateWidgetLayout(WidgetLayout)} method.
     *
     * @param appWidgetId The widget ID related to the current widget state
     * @see WidgetUtils#getWidgetLayout(Context, int, List, WidgetLayout)
     */
    public void updateWidgetLayout(int appWidgetId)
    {
        // This call refills the shared layout list before WidgetUtils picks from it.
        WidgetLayout widgetLayout = WidgetUtils.getWidgetLayout(
            getContext(),
            appWidgetId,
            getAvailableWidgetLayouts(),
            defaultLayout
        );

        updateWidgetLayout(widgetLayout);
    }

    /**
     * Builds a RemoteViews from the layout matching the given widget ID.
     * @return The related RemoteViews object
     */
    public RemoteViews toRemoteViews(int widgetId)
    {
        Context context = getContext();

        WidgetLayout widgetLayout = WidgetUtils.getWidgetLayout(
            context,
            widgetId,
            getAvailableWidgetLayouts(),
            defaultLayout
        );

        // Built from the layout id alone. Nothing from this view's current children is carried
        // into the RemoteViews.
        return new RemoteViews(context.getPackageName(), widgetLayout.getLayoutId());
    }

    /**
     * Older name of {@link #toRemoteViews(int)}: the RemoteViews of the layout that fits the widget.
     * The legacy appwidget views override it to fill the home-screen views and set their click
     * intents.
     */
    public RemoteViews createRemoteViews(int widgetId)
    {
        return toRemoteViews(widgetId);
    }

    /**
     * Older name of {@link #updateWidgetLayout(int)}: inflates the layout that fits the widget.
     */
    public void updateWidget(int appWidgetId)
    {
        updateWidgetLayout(appWidgetId);
    }

    /**
     * The configuration screen's preview follows the size of the widget being configured.
     */
    public void setWidgetId(int appWidgetId)
    {
        updateWidgetLayout(appWidgetId);
    }
}
