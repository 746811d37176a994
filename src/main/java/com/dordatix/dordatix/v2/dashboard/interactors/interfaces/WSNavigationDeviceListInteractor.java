/*
 * Declares an interactor typed on WSNavigationData and nests NavigationPresenter, a BasePresenter
 * over the same type, which adds navigation to a device given its string id and a Long module id.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.interfaces;

import com.dordatix.libraries.module_install.install.interactors.BaseInteractor;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSNavigationData;

public interface WSNavigationDeviceListInteractor extends BaseInteractor<WSNavigationData> {
    interface NavigationPresenter extends BasePresenter<WSNavigationData> {
        void navigateToDevice(String deviceId, Long moduleId);
    }
}
