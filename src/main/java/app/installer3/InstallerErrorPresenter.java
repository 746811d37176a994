package app.installer3;

import app.product.errors.ProductInstallErrorPresenter;

/** Presenter for the installer to display error pages */
public final class InstallerErrorPresenter extends ProductInstallErrorPresenter {
  public InstallerErrorPresenter() {}

  /**
   * A no-op, so this presenter displays no view.
   */
  @Override
  public void showErrorView() {}
}
