/*
 * Builds a view-level component from the app and activity components once view() has supplied a
 * non-null view.
 */
package app.di2;

import android.view.View;

public final class ViewComponentBuilder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
    public final AppComponent appComponent;
    public final ActivityInjector activityComponent;
    /**
     * Null until view() runs; build() checks it but does not pass it to ViewInjector, which
     * receives only the two components.
     */
    public View view;

    public ViewComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent,
            ActivityInjector activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    /** The view the component is built for; build() needs it. */
    @Override
    public ViewComponentBuilder view(View view) {
        if (view == null) {
            throw new NullPointerException("view");
        }
        this.view = view;
        return this;
    }

    @Override
    public ViewComponent build() {
        // Without view() set, build() throws IllegalStateException with the message
        // "android.view.View must be set".
        if (view == null) {
            throw new IllegalStateException(View.class.getCanonicalName() + " must be set");
        }
        return new ViewInjector(appComponent, activityComponent);
    }
}
