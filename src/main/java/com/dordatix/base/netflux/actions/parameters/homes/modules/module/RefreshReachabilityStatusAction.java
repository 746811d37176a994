package com.dordatix.base.netflux.actions.parameters.homes.modules.module;

/** Asks for the status of one module again, to know whether it is reachable. */
public class RefreshReachabilityStatusAction extends BaseModuleAction {

    public RefreshReachabilityStatusAction(String homeId, String moduleId) {
        super(homeId, moduleId);
    }

    public String getModuleId() {
        return getId();
    }
}
