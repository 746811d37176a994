package home.modules;

/**
 * Callbacks a module list screen implements for loading state, error display and navigation
 * wiring.
 */
public interface ModuleListListener {
    void showLoading();

    void hideLoading();

    void setNavigationListener(ModuleNavigationListener listener);

    void showError(String error);
}
