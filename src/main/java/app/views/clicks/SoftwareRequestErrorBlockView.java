package app.views.clicks;

import app.kit.ui.ViewCallbacks;

/**
 * The software install's request-error screen (SoftwareRequestErrorFragment): its action button
 * reaches the controller the step hands it.
 */
public interface SoftwareRequestErrorBlockView extends ViewCallbacks {
    void setController(SoftwareRequestErrorFragment.Controller controller);
}
