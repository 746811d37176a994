/*
 * LinearLayout base for the discover view that serves as its own Hilt component holder. The first
 * call to generatedComponent creates the view component manager, and later calls reuse it. Only
 * the two-argument constructor injects, casting this to DiscoverView and passing it to the
 * component.
 */
package app.discover2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dordatix.dordatix.discover.DiscoverView;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class DiscoverViewBase extends LinearLayout implements GeneratedComponentManager<Object> {
    /**
     * Stays null until the first generatedComponent call; this check-then-create step has no
     * locking.
     */
    public ViewComponentManager componentManager;
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    public DiscoverViewBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Guards against a second injection of the same view.
        if (!this.injected) {
            this.injected = true;
            ((DiscoverViewComponent) generatedComponent()).injectDiscoverView((DiscoverView) this);
        }
    }

    public DiscoverViewBase(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
