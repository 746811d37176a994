package installer.block;

import app.kit.ui.ViewCallbacks;

/**
 * Screen of the outdoor-position step (InstallPositionOutdoorBlockView); its button reaches the
 * presenter the step hands it.
 */
public interface InstallBlockView extends ViewCallbacks {
    void setPresenter(InstallPositionOutdoorPresenter presenter);
}
