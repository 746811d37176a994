package app.di2;

/**
 * Services take only the app component, with no retained or activity parent.
 */
public final class ServiceComponentBuilder {
    public final AppComponent appComponent;

    public ServiceComponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
