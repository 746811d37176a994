/*
 * View contract letting the association presenter hand its callback over.
 */
package associate;

import app.kit.ui.ViewCallbacks;
import app.presenter.PresenterCallback;

public interface AssociateModulesHost extends ViewCallbacks
{
    void setCallback(PresenterCallback callback);
}
