package app.di2;

/**
 * Fragment builder keeps all three parent components: app, retained and activity.
 */
public final class FragmentComponentBuilder {
    public final AppComponent appComponent;
    public final ActivityRetainedComponentImpl retainedComponent;
    public final ActivityInjector activityComponent;

    public FragmentComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent,
            ActivityInjector activityComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.activityComponent = activityComponent;
    }
}
