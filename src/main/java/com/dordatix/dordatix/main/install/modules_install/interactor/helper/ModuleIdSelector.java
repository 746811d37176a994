/*
 * Selector for CollectionUtils that accepts a Module whose id equals the id of the module it was
 * built with.
 */
package com.dordatix.dordatix.main.install.modules_install.interactor.helper;

import com.dordatix.legacy.base.models.modules.Module;
import com.dordatix.utils.tools.CollectionUtils;

public class ModuleIdSelector implements CollectionUtils.CollectionSelector {

    final ModulesHelper helper;
    final Module module;

    public ModuleIdSelector(ModulesHelper helper, Module module) {
        this.helper = helper;
        this.module = module;
    }

    @Override
    public final boolean select(Object object) {
        // The candidate's id is the receiver, so a candidate with a null id throws rather than
        // failing to match.
        return ((Module) object).id().equals(module.id());
    }
}
