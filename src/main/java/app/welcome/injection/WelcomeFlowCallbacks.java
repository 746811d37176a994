/*
 * Contract for driving a welcome flow: resetting it, managing WelcomeView2 listeners, and showing
 * or hiding progress.
 */
package app.welcome.injection;

public interface WelcomeFlowCallbacks {

    void reset();

    void addListener(final WelcomeView2 listener);

    void showProgress();

    void removeListener(final WelcomeView2 listener);

    void hideProgress();

}
