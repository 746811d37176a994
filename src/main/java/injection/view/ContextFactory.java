package injection.view;

import android.view.View;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Builds a view's component from the activity component of the view's context (no fragment binding).
 */
public final class ContextFactory {

    private final ViewComponentManager componentManager;

    public ContextFactory(View view) {
        this.componentManager = new ViewComponentManager(view, false);
    }

    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }
}
