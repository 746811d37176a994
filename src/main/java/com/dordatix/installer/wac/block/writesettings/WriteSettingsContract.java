/*
 * Calls the write-settings block makes on its view: handing over the callback and setting the
 * explanation text.
 */
package com.dordatix.installer.wac.block.writesettings;

import app.kit.ui.ViewCallbacks;

public interface WriteSettingsContract extends ViewCallbacks {

    void setCallback(WriteSettingsCallback callback);

    void setExplanation(String explanation);
}
