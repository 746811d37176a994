/*
 * View contract whose implementations receive their presenter through setPresenter.
 */
package app.installer.block;

import app.kit.ui.ViewCallbacks;

public interface InstallerBlockView extends ViewCallbacks {

    void setPresenter(GraphViewBase presenter);
}
