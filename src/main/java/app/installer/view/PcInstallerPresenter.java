package app.installer.view;

/**
 * The PC-installer page's presenter: the step behind the page (PcInstallerStep), which the page's finish button reaches by casting it.
 */
public interface PcInstallerPresenter {
}
