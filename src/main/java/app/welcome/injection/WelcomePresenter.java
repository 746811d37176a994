package app.welcome.injection;

/**
 * Presenter of the welcome screen; holds the view it drives while one is attached (null otherwise).
 */
public class WelcomePresenter {
    public WelcomeView2 view;
}
