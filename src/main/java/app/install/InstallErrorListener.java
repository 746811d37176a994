package app.install;

/**
 * The two buttons of the install error screen.
 */
public interface InstallErrorListener {
    void onPrimaryClick();

    void onSecondaryClick();
}
