package com.dordatix.installer.android.block.wifipassword;

/**
 * Listener that is called for AskWifiPassword-related events
 */
public interface AskWifiPasswordListener {

    /**
     * Called when the user has entered a password
     * @param wifiPassword entered password
     */
    void onPasswordEntered(String wifiPassword);

    /**
     * Called when the user cancels action
     */
    void onCancel();
}
