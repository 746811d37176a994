package app.di2;

/**
 * Tied to one activity component plus the app component.
 */
public final class ViewComponentBuilder {
    public final AppComponent appComponent;
    public final ActivityInjector activityComponent;

    public ViewComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent,
            ActivityInjector activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }
}
