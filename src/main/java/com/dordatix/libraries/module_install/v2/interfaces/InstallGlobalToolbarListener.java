/*
 * Receiver for global toolbar actions and changes. GlobalToolbar calls it only when a listener was
 * given.
 */
package com.dordatix.libraries.module_install.v2.interfaces;

public interface InstallGlobalToolbarListener {
    void onBack();
    void onHelp();
    void onClose();
    void setTitle(CharSequence title);
    void resetToolbar();
    void hideLeftButton();
    void showRightButton();
    void setRightButtonText(String text);
}
