package app.presenter;

/**
 * What the module-association step (AssociateModulesPresenter) hands its page
 * (AssociateModulesHost / AssociateModulesFragment): it holds the step, which the page's back
 * reaches through {@code target}.
 */
public final class PresenterCallback {
    public final Object target;

    public PresenterCallback(Object target) {
        this.target = target;
    }
}
