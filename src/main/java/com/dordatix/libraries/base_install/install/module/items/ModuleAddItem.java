/*
 * List entry wrapping one ModulesInfoTypes value; it is neither a header nor selectable.
 */
package com.dordatix.libraries.base_install.install.module.items;

import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.station.types.ModulesInfoTypes;

public class ModuleAddItem
implements ModuleItem {
    public ModulesInfoTypes moduleInfoType;

    public ModuleAddItem(ModulesInfoTypes modulesInfoTypes) {
        this.moduleInfoType = modulesInfoTypes;
    }

    @Override
    public final boolean isHeader() {
        return false;
    }

    /**
     * Returns false, so no list entry shown here can be selected.
     */
    @Override
    public final boolean isSelectable() {
        return false;
    }
}
