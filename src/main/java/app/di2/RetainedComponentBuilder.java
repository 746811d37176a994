package app.di2;

/**
 * Needs only the app component to build a retained component.
 */
public final class RetainedComponentBuilder {
    public final AppComponent appComponent;

    public RetainedComponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /** Each build makes a new retained component; the activity's retained-component holder keeps it. */
    public ActivityRetainedComponentImpl build() {
        return new ActivityRetainedComponentImpl(appComponent);
    }
}
