/*
 * Declares an interactor whose BaseInteractor payload is a list of WSDashboardExteriorModule, with
 * one call that selects a module by id.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.interfaces;

import com.dordatix.libraries.module_install.install.interactors.BaseInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.modules.WSDashboardExteriorModule;

import java.util.List;

public interface WSDashExtAdapterInteractor extends BaseInteractor<List<WSDashboardExteriorModule>> {
    void selectModule(String moduleId);
}
