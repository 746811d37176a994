/*
 * Back, dismiss and refresh callbacks, plus a readiness check for a view.
 */
package app.kit.ui;

public interface ViewCallbacks {
    void onBackPressed();

    void onDismiss();

    void onRefresh();

    boolean isReady();
}
