package com.dordatix.libraries.module_install.install.storage;

import com.dordatix.legacy.base.models.modules.Module;
import com.dordatix.libraries.base_install.install.depricated.ModulesInfo;
import com.dordatix.utils.tools.CollectionUtils;

/**
 * Tells whether a list of module infos (InstallationStorage.modulesToRemove) already holds that
 * module: the same MAC address (a module's id), case ignored.
 */
public class InstallationStorage$2 implements CollectionUtils.CollectionSelector<ModulesInfo> {
    final InstallationStorage storage;
    final Module module;

    public InstallationStorage$2(InstallationStorage storage, Module module) {
        this.storage = storage;
        this.module = module;
    }

    @Override
    public final boolean select(ModulesInfo info) {
        return info != null && info.mac != null && info.mac.equalsIgnoreCase(module.id());
    }
}
