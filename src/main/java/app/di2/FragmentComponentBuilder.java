package app.di2;

/**
 * Fragment builder keeps all three parent components: app, retained and activity.
 */
public final class FragmentComponentBuilder {
    public final AppComponent appComponent;
    public final ActivityRetainedComponentImpl retainedComponent;
    public final ActivityComponentImpl activityComponent;

    public FragmentComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent,
            ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.activityComponent = activityComponent;
    }
}
