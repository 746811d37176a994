package app.di2;

import app.viewmodel.ViewModelComponentFactory;

/**
 * Built from the app and retained components only; no activity component is involved.
 */
public final class ViewModelComponentBuilder implements ViewModelComponentFactory {
    public final AppComponent appComponent;
    public final ActivityRetainedComponentImpl retainedComponent;

    public ViewModelComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }
}
