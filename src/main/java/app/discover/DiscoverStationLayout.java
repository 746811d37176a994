/*
 * Base layout for the discover-station view that injects its dependencies while it is being
 * constructed. The first call to generatedComponent creates a ContextFactory bound to this view
 * and keeps it. Each later call delegates to that same factory.
 */
package app.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dordatix.dordatix.discover.station.DiscoverStationView;

import injection.ComponentHolder;
import injection.view.ContextFactory;

public abstract class DiscoverStationLayout extends LinearLayout implements ComponentHolder {
    /**
     * Stays null until the first generatedComponent call creates it. After that it is reused for
     * the life of the view.
     */
    public ContextFactory componentManager;
    /**
     * Starts false. It is set before injection runs, so a repeat check on the same instance skips
     * a second injection.
     */
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        // The null check creates the factory lazily, so any caller, including the constructor,
        // gets the same instance.
        if (componentManager == null) {
            componentManager = new ContextFactory(this);
        }
        return componentManager.generatedComponent();
    }

    public DiscoverStationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast inside this block throws ClassCastException unless the concrete object is a
        // DiscoverStationView. Its component must also implement DiscoverStationInjector.
        if (!injected) {
            injected = true;
            ((DiscoverStationInjector) generatedComponent())
                    .injectDiscoverStationView((DiscoverStationView) this);
        }
    }

    public DiscoverStationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
