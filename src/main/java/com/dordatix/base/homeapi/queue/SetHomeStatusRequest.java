/*
 * Merges queued status updates for one home by folding a newer request's Home modules, matched by
 * id, into the earlier request's Home. Matched pairs go to BaseUpdater.updateModuleSync, and
 * unmatched modules are appended. Rooms and all other fields come from the earlier Home. The
 * merged Home replaces the Home in the earlier parameter array, which is returned.
 */
package com.dordatix.base.homeapi.queue;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.request.queue.SquashRequestInfo;
import com.google.common.collect.ImmutableList;

import java.util.LinkedList;
import java.util.List;

public class SetHomeStatusRequest implements SquashRequestInfo {

    public static final String TYPE = "SetHomeStatusRequest";

    private final String homeId;


    SetHomeStatusRequest(String homeId) {
        this.homeId = homeId;
    }

    /**
     * Without a Home on both sides, the earlier parameters come back unchanged. Example: earlier
     * modules [A] and newer [A2, D], where A2 shares A's id; updateModuleSync gets A2 and A, and
     * the result is [A, D].
     */
    @Override
    public Object[] squashParams(Object[] previousParams, Object[] updateParams) {

        Object[] ret = previousParams;

        Home previousHome = findHome(previousParams);
        Home updateHome = findHome(updateParams);
        if (previousHome != null && updateHome != null) {


            List<Module> modules = new LinkedList<>();
            if (previousHome.moduleList() != null) {
                modules.addAll(previousHome.moduleList());
            }

            if (updateHome.moduleList() != null) {

                for (Module updateModule : updateHome.moduleList()) {

                    Module oldModule = findModule(updateModule.id(), modules);
                    if (oldModule != null) {

                        //update module status
                        BaseUpdater.updateModuleSync(updateModule, oldModule);
                    } else {
                        modules.add(updateModule);
                    }
                }
            }

            Home newHome = previousHome.toBuilder().moduleList(ImmutableList.copyOf(modules)).build();
            ret = replaceHome(newHome, previousParams);
        }

        return ret;
    }

    @Override
    public String getSquashType() {

        return TYPE + homeId;
    }

    private static Home findHome(Object[] params) {

        for (int i = 0; i < params.length; i++) {
            if (params[i] instanceof Home) {
                return (Home)params[i];
            }
        }

        return null;
    }

    /**
     * Changes the given array in place rather than building a new one.
     */
    private static Object[] replaceHome(Home newHome, Object[] params) {
        for (int i = 0; i < params.length; i++) {
            if (params[i] instanceof Home) {
                params[i] = newHome;
            }
        }

        return params;
    }

    /**
     * Also finds modules appended during the current merge, so repeated ids in one update match
     * the first occurrence.
     */
    private static Module findModule(String moduleId, List<Module> modules) {

        for (Module module : modules) {
            if (module.id().equals(moduleId)) {
                return module;
            }
        }

        return null;
    }

    @Override
    public String getType() {
        return TYPE;
    }
}
