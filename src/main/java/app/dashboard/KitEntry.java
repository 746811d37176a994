package app.dashboard;

/**
 * An entry a kit module adds to the app's shortcut set (app.di.ApplicationModule.buildShortcutSet).
 */
public interface KitEntry {
}
