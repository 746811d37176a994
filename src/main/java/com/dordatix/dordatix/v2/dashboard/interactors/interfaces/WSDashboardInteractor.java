/*
 * Declares an interactor typed on WSDashboardVM that adds no operations beyond those of
 * BaseInteractor.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.interfaces;

import com.dordatix.libraries.module_install.install.interactors.BaseInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashboardVM;

public interface WSDashboardInteractor extends BaseInteractor<WSDashboardVM> {
}
