package com.dordatix.libraries.module_install.install.storage;

import com.dordatix.legacy.base.models.modules.Module;
import com.dordatix.libraries.base_install.install.depricated.ModulesInfo;
import com.dordatix.utils.tools.CollectionUtils;

/**
 * Selects the station's module info (InstallationStorage.getKnownModules()) of that module: the
 * same MAC address (a module's id), case ignored.
 */
public class InstallationStorage$1 implements CollectionUtils.CollectionSelector<ModulesInfo> {
    final InstallationStorage storage;
    final Module module;

    public InstallationStorage$1(InstallationStorage storage, Module module) {
        this.storage = storage;
        this.module = module;
    }

    @Override
    public final boolean select(ModulesInfo info) {
        return info != null && info.mac != null && info.mac.equalsIgnoreCase(module.id());
    }
}
