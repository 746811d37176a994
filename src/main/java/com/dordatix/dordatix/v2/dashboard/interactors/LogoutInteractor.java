/*
 * Declares the logout operation and a separate wipe of locally stored app data.
 */
package com.dordatix.dordatix.v2.dashboard.interactors;

import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;

public interface LogoutInteractor {
    void logout(DordatixGenericActivity baseActivity);
    void clearLocalData();
}
