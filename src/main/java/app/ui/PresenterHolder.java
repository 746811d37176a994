/*
 * Holds a mutable HomeController reference and declares a two-method start/stop callback
 * interface.
 */
package app.ui;

import app.ui4.HomeController;

public final class PresenterHolder {
    public HomeController presenter;

    public interface PresenterCallback {
        void onStart();

        void onStop();
    }
}
