/*
 * Lets the success-screen presenter register itself as the view's callback.
 */
package installer.btsuccess;

import app.kit.ui.ViewCallbacks;

public interface BtSuccessView extends ViewCallbacks {
    void setPresenter(BtSuccessCallback btSuccessPresenter);
}
