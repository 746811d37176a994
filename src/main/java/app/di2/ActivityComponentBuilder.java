package app.di2;

import android.app.Activity;

public final class ActivityComponentBuilder {
    /**
     * Starts null; only the two parent components are fixed at construction.
     */
    public Activity activity;
    public final AppComponent appComponent;
    public final ActivityRetainedComponentImpl retainedComponent;

    public ActivityComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent) {
        super();
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }
}
