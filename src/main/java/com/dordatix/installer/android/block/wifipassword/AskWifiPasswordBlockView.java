package com.dordatix.installer.android.block.wifipassword;

import com.dordatix.installer.base.ui.BlockView;

/**
 * UI contract for the class AskWifiPassword block
 */
public interface AskWifiPasswordBlockView extends BlockView {

    /**
     * Set the password that will be displayed in the UI
     * @param password wi-fi password
     */
    void setPassword(String password);

    /**
     * Set listener that will be called when events occur on the view
     * @param listener listener containing callbacks
     */
    void setListener(AskWifiPasswordListener listener);

}
