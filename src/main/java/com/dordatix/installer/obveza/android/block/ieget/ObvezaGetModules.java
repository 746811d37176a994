/*
 * Lists the device's modules by requesting IE 12 with an index that starts at 0 and rises until
 * the device returns empty data. Each non-empty reply is parsed into a Module that records its
 * index. Each request is sent from the previous reply's listener, so requests never overlap. The
 * list is provided as moduleList only when the empty reply arrives.
 */
package com.dordatix.installer.obveza.android.block.ieget;

import com.dordatix.installer.data.Module;
import com.dordatix.installer.obveza.android.interruption.ObvezaModuleInstallError;
import com.dordatix.installer.obveza.android.interruption.ShowObvezaModuleInstallError;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaModuleInstallException;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.obveza.frames.ie.GetIERequestFrame;
import com.dordatix.obveza.frames.ie.GetIEResponseFrame;
import com.dordatix.obveza.frames.ie.IeFactory;
import com.dordatix.workflow.Block;

import java.util.ArrayList;
import java.util.List;

public class ObvezaGetModules extends Block {


    public ObvezaGetModules() {
        addRequiredParameter(ObvezaParameters.obvezaService);
        addProvidedParameter(SharedParameters.moduleList);
    }

    /**
     * Filled across the chain of replies and recreated in execute, so a rerun starts with an empty
     * list.
     */
    private List<Module> modules;
    /**
     * Index of the module currently requested, also stored in each Module as its position.
     */
    private int moduleIndex;

    @Override
    public final void execute() {
        modules = new ArrayList<>();
        moduleIndex = 0;
        ObvezaService service = getRequiredParameter(ObvezaParameters.obvezaService);
        requestModule(service);
    }

    private void requestModule(final ObvezaService service) {
        service.sendFrame(new GetIERequestFrame(12, moduleIndex, new ObvezaRequestFrame.Listener() {
            public void onResponse(Object frame) {
                GetIEResponseFrame getIEFrame = (GetIEResponseFrame) frame;
                // Empty data marks the end of the list. For example, data for indexes 0 and 1
                // followed by an empty reply for 2 gives a list of two modules.
                if (getIEFrame.getData().length > 0) {
                    com.dordatix.obveza.frames.ie.Module module = IeFactory.parseModuleInfo(getIEFrame.getData());
                    Logger.debug("getModuleFromResponse: " + module.getId() + ", " + module.getType() + ", " + module.getAddress());
                    // The parsed type's numeric value is mapped to Module.Type through fromCode.
                    // moduleIndex is read before the increment below, so the first module gets 0.
                    modules.add(new Module(module.getId(), Module.Type.fromCode(module.getType().value()), moduleIndex));
                    moduleIndex++;
                    // Asks for the next index from inside this listener.
                    requestModule(service);
                } else {
                    Logger.debug("No more modules.");
                    setParameter(SharedParameters.moduleList, modules);
                    finish();
                }
            }

            // Reuses the BaseObvezaGetIE error names but reports a ObvezaModuleInstallError for
            // ShowObvezaModuleInstallError. Modules found so far are not provided.
            public boolean onTimeout() {
                Logger.error("GetIERequestFrame - timeout");
                BaseObvezaGetIE.Error error = BaseObvezaGetIE.Error.IE_REQUEST_TIMEOUT;
                switch (error) {
                    case IE_REQUEST_TIMEOUT:
                        setParameter(ShowObvezaModuleInstallError.errorParameter,
                                new ObvezaModuleInstallError(1,
                                        "IE request timeout"));
                        break;
                    case COULD_NOT_GET_IE:
                    default:
                        setParameter(ShowObvezaModuleInstallError.errorParameter,
                                new ObvezaModuleInstallError(0,
                                        "Could not get modules"));
                        break;
                }
                context.handleException(new ObvezaModuleInstallException());
                return true;
            }
        }));

    }
}
