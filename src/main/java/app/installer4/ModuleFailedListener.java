package app.installer4;

/**
 * The module-failed page's presenter: told when the user presses the page's return button.
 */
public interface ModuleFailedListener {
    void onReturn();
}
