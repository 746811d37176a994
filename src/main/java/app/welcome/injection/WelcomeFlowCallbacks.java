package app.welcome.injection;

public interface WelcomeFlowCallbacks {

    void reset();

    /**
     * The same instance is later passed to removeListener.
     */
    void addListener(final GraphViewBase listener);

    void showProgress();

    void removeListener(final GraphViewBase listener);

    void hideProgress();

}
