/*
 * Decides whether the first module in the shared module list has the type code this block was
 * built with, and reports the answer through evaluate. initialize reads the required list, maps
 * the module's enum type to an integer code and compares it with expectedType. Only an exact match
 * evaluates TRUE. A null list, an empty list, a null module or an unknown type is logged and
 * evaluates FALSE.
 */
package com.dordatix.android.kit.weather.install.addproduct._4_checkmoduletype;

import com.dordatix.installer.data.Module;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.BaseIfBlock;
import com.dordatix.workflow.context.BlockContext;

import java.util.List;

/**
 * Checks that the type of the new module (the first one of the module list)
 * matches the expected module type.
 */
public class IsModuleTypeValid extends BaseIfBlock {

    /**
     * Uses the same numbering as the comment inside initialize.
     */
    private int expectedType;

    public IsModuleTypeValid(int moduleType) {
        this.expectedType = moduleType;
        // Declared here so that getRequiredParameter in initialize can read the list.
        addRequiredParameter(SharedParameters.moduleList);
    }

    @Override
    public final void initialize(BlockContext context) {
        List<Module> moduleList = getRequiredParameter(SharedParameters.moduleList);
        if (moduleList != null) {
            try {
                // An empty list throws here, and a null module throws on the switch; both are
                // caught below and end as FALSE.
                Module newModule = moduleList.get(0);
                // 0: outdoor, 1: indoor, 2: renmeren, 3: rain gauge
                int devicesType;
                switch (newModule.type) {
                    case ADDITIONAL:
                        devicesType = 1;
                        break;
                    case EXTERIOR:
                    // Both exterior variants share code 0, so an EXTERIOR_V2 module with
                    // expectedType 0 evaluates TRUE.
                    case EXTERIOR_V2:
                        devicesType = 0;
                        break;
                    case RENMEREN:
                        devicesType = 2;
                        break;
                    case CYVILOR:
                        devicesType = 3;
                        break;
                    default:
                        // Throwing routes unknown types through the same catch, which logs and
                        // falls through to FALSE.
                        throw new Exception("This type is unknown !");
                }
                if (devicesType == expectedType) {
                    evaluate(Boolean.TRUE);
                    // Returning here keeps evaluate from being called a second time with FALSE.
                    return;
                }
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        } else {
            Logger.error("The module found is null");
        }
        evaluate(Boolean.FALSE);
    }
}
