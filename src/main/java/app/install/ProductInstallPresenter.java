package app.install;

/**
 * Presenter of the product install block; the block hands it the back press and the action
 * button's click.
 */
public interface ProductInstallPresenter {

    void onBackPressed();
}
