package com.dordatix.installer.android.block.permissions;

/**
 * The permission-error screen's listener: told when the user goes back from the screen.
 */
public interface ShowPermissionErrorListener {
    void onBack();
}
