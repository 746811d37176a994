/*
 * Presenter contract with show, hide and enable toggles plus a SettingsChangeListener to register.
 */
package app.settings3;

public interface ScreenPresenter {
    void hide();

    void setEnabled(boolean z);

    void setListener(SettingsChangeListener settingsChangeListener);

    void show();
}
