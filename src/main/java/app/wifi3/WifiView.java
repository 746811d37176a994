/*
 * View for the wifi password page; showHint does nothing unless an implementation overrides it.
 */
package app.wifi3;

import app.kit.ui.ViewCallbacks;

public interface WifiView extends ViewCallbacks {
    
    void setPassword(String str);
    
    void setListener(PasswordInputListener listener);

    default void showHint() {
    }
}
