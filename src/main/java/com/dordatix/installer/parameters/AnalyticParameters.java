/*
 * Declares workflow parameter keys for install analytics: a start time, a module count and a list
 * of module type names.
 */
package com.dordatix.installer.parameters;

import com.dordatix.workflow.parameters.AnyParameter;
import com.dordatix.workflow.parameters.BlockParameter;

import java.util.List;

public final class AnalyticParameters
{
    /**
     * All three keys use the one-argument AnyParameter form, unlike the keys created with true
     * elsewhere.
     */
    public final static BlockParameter<Long> installStartTime = new AnyParameter<>("InstallStartTime");
    public final static BlockParameter<Integer> installQuantityOfModules = new AnyParameter<>("InstallQuantityOfModules");
    public final static BlockParameter<List<String>> installModuleTypes = new AnyParameter<>("InstallModuleTypes");
}
