package app.install.software;

/**
 * The state holder that the app graph provides for the software install screens
 * (app.news.ComposeFactories.createLazyLayoutState creates one per request). The app's code only
 * creates it; it holds no state of its own yet.
 */
public final class InstallStateHolder {
    public InstallStateHolder() {
    }
}
