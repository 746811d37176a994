package app.error.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the full-screen error view: a scroll view that builds its component from its context on
 * demand. The subclass injects itself once, checking and setting injected (as FullScreenErrorView's
 * init does).
 */
public abstract class FullScreenErrorViewBase extends ScrollView implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean injected;

    public FullScreenErrorViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
