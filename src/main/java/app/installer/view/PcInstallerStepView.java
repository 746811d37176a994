/*
 * View contract that receives the PC installer step as its presenter.
 */
package app.installer.view;

import app.kit.ui.ViewCallbacks;

public interface PcInstallerStepView extends ViewCallbacks {
    void bindPresenter(PcInstallerPresenter pcInstallerPresenter);
}
