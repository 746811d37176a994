/*
 * Starts or stops identification of a module. It records locally when the identify request was
 * made and produces a SetHomeStatusAction that sends the enabled flag for the home to apply.
 */
package com.dordatix.base.netflux.actions.handlers.homes.modules.module;

import com.dordatix.base.mapper.MapperKeys;
import com.dordatix.base.model.Data;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.netflux.actions.parameters.SetHomeStatusAction;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.IdentifyAction;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

public class IdentifyHandler implements ActionHandler<Module, IdentifyAction> {

    private final TimeServer timeServer;

    public IdentifyHandler(TimeServer timeServer) {
        this.timeServer = timeServer;
    }

    @Override
    public ActionResult<Module> execute(Dispatcher<?> dispatcher, Module module, IdentifyAction identifyAction, Action<?> action) {

        // IDENTIFY_START is stamped with timeServer.timeServerSec() whether identification is
        // being enabled or disabled. Other data entries are kept because the existing data is
        // rebuilt, not replaced.
        Module updatedModule = module.toBuilder()
                .data(module.data()
                        .toBuilder()
                        .put(MapperKeys.IDENTIFY_START, timeServer.timeServerSec())
                        .build())
                .build();

        // A sparse module with only the id, the bridge and the IDENTIFY flag, so the status
        // request carries just this one field.
        Module setHomeStatusModule = Module.builder()
                .id(module.id())
                .bridge(module.bridge())
                .data(Data.builder()
                        .put(MapperKeys.IDENTIFY, identifyAction.isEnabled())
                        .build())
                .build();
        SetHomeStatusAction setHomeStatusAction = new SetHomeStatusAction(module.homeId(), ImmutableList.of(setHomeStatusModule));

        // Returns both the stamped module and the status action, which the framework receives as a
        // follow-up.
        return new ActionResult<Module>(updatedModule, setHomeStatusAction);
    }
}
