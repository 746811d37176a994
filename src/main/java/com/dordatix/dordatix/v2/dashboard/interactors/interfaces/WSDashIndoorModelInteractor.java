/*
 * Declares an interactor whose BaseInteractor payload is a list of WSDashboardInteriorModule, with
 * one call that selects an indoor module by id.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.interfaces;

import com.dordatix.libraries.module_install.install.interactors.BaseInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.modules.WSDashboardInteriorModule;

import java.util.List;

public interface WSDashIndoorModelInteractor extends BaseInteractor<List<WSDashboardInteriorModule>> {
    void selectIndoorModule(String moduleId);
}
